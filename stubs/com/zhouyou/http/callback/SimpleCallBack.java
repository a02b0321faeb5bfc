// Stand-in for the RxEasyHttp library: a CallBack with empty onStart and onCompleted.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
