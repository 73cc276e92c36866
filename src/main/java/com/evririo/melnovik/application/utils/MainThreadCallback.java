package com.evririo.melnovik.application.utils;

import android.os.Handler;
import android.os.Looper;

import app.remote.ResultCallback;

/**
 * 把子线程里的结果转到主线程：onSuccess/onFailed 被投递到主线程后分别回调
 * onResponseSuccess/onResponseFail
 */
public abstract class MainThreadCallback<T> implements ResultCallback<T> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(T data) {
        MAIN_HANDLER.post(() -> onResponseSuccess(data));
    }

    @Override
    public void onFailed(int errCode, String desc) {
        MAIN_HANDLER.post(() -> onResponseFail(errCode, desc));
    }

    public abstract void onResponseSuccess(T data);

    public abstract void onResponseFail(int errCode, String message);
}
