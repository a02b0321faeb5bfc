// Stand-in for the RxEasyHttp library: logging through android.util.Log.
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {

    private HttpLog() {
    }

    public static void e(String msg) {
        Log.e("EasyHttp", msg);
    }
}
