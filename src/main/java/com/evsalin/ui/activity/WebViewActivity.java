/*
 * A reusable page that any caller opens by passing a title and a URL. It holds no state beyond the
 * WebView.
 */
package com.evsalin.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evsalin.base.BaseActivity;
import com.movingsitterservices.R;

/**
 * Shows the "url" extra under a title bar with the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvtitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivback).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapped links would open outside the app; this one keeps them in
        // the WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
