// Stand-in for the RxEasyHttp library: a CallBack that shows a dialog while the request runs.
package com.zhouyou.http.callback;

import android.app.Dialog;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    private final IProgressDialog progressDialog;
    private final boolean isShowProgress;
    private final boolean isCancel;
    private Dialog dialog;

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        this.isCancel = isCancel;
    }

    @Override
    public void onStart() {
        if (dialog == null && progressDialog != null) {
            dialog = progressDialog.getDialog();
        }
        if (dialog != null) {
            // Cancelling the dialog here only closes it; the library's own callback also cancels
            // the running request when isCancel is true.
            dialog.setCancelable(isCancel);
            if (isShowProgress) {
                dialog.show();
            }
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(ApiException e) {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
