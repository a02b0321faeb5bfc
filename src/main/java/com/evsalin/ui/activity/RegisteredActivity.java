/*
 * Loads the registration URL from Api into a JavaScript-enabled WebView, with a back button that
 * finishes. Tapping tv_international finishes this page before opening
 * InternationalRegisteredActivity, so going back from there skips this page.
 */
package com.evsalin.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evsalin.base.Api;
import com.evsalin.base.BaseActivity;
import com.movingsitterservices.R;

/**
 * The registration page of the web site, with the switch to the international registration.
 */
public class RegisteredActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvtitle)).setText("注册");
        findViewById(R.id.ivback).setOnClickListener(v -> finish());
        findViewById(R.id.tv_international).setOnClickListener(v -> {
            finish();
            startActivity(new Intent(this, InternationalRegisteredActivity.class));
        });
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Api.INSTANCE.getREGISTER());
    }
}
