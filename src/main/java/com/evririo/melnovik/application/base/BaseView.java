/*
 * Declares the UI callbacks that presenters drive: loading indicators with optional success or
 * failure text, progress updates and error displays. It also declares getViewContext, which
 * BasePresenter uses to decide whether the view is still usable.
 */
package com.evririo.melnovik.application.base;

import android.content.Context;

public interface BaseView {
    void showLoading();
    void showLoadingSuccess(CharSequence msg);
    void showLoadingSuccess();
    void showLoadingFail(CharSequence msg);
    void showLoadingFail();
    void showLoading(boolean show);
    public void showErrorInfo(int errorCode, String errorInfo);

    void showNetworkErrorDialog(int around, String data);

    void showCustomLoading(String msg,int index);

    void showProgressLoading(String msg, int progress);

    void showProgressLoading(int progress);

    Context getViewContext();
}
