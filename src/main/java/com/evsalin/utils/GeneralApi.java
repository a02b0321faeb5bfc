package com.evsalin.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.zhouyou.http.model.HttpHeaders;

/**
 * What every request shares: its headers, and the dialog that shows a refusal from the server.
 */
public class GeneralApi {

    public static HttpHeaders getHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept", "application/json");
        headers.put("Accept-Language", "zh-CN");
        return headers;
    }

    public static void showCommonErrorDialog(Context context, int code, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("温馨提示!")
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
