package com.evsalin.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.evsalin.utils.SPUtil;
import com.zhouyou.http.subsciber.IProgressDialog;

/**
 * Sets the layout, binds its views, then lets the screen set itself up. mToken is the session
 * token saved at login; mProgressDialog gives the dialog shown while a request runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String mToken;
    protected IProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToken = (String) SPUtil.get("token", "");
        mProgressDialog = progressDialog(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The "please wait" dialog that requests show while they run.
     */
    static IProgressDialog progressDialog(Context context) {
        return () -> {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage("请稍候...");
            return dialog;
        };
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
