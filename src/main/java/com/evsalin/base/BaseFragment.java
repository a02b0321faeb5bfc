/*
 * Base for fragments. onCreateView inflates the subclass's layout and binds its annotated views
 * with ButterKnife. It also reads the saved session token and builds the wait-dialog factory.
 * onViewCreated then calls initData, so a subclass can use getView and its bound fields there.
 */
package com.evsalin.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evsalin.utils.SPUtil;
import com.zhouyou.http.subsciber.IProgressDialog;

/**
 * Inflates the layout, binds its views, then calls initData once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected String mToken;
    protected IProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mToken = (String) SPUtil.get("token", "");
        // This is the same dialog factory the activities use. getActivity is the hosting activity
        // while the view is being created.
        mProgressDialog = BaseActivity.progressDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
