package com.evsalin.server.utils;

import android.util.Log;

import com.evsalin.base.Api;

/**
 * Logs only while Api.showLog is on.
 */
public class NLog {

    public static void e(String tag, Object msg) {
        if (Api.INSTANCE.getShowLog()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
