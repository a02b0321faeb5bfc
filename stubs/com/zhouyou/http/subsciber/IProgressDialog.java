// Stand-in for the RxEasyHttp library: supplies the dialog a ProgressDialogCallBack shows.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
