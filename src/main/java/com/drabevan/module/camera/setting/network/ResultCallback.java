/*
 * Receives a request's outcome, either a result or a failure code with message, and is marked for
 * worker-thread calls.
 */
package com.drabevan.module.camera.setting.network;

import androidx.annotation.WorkerThread;

/**
 * 网络请求结果回调接口
 *
 * @param <T> 返回结果类型
 */
@WorkerThread
public interface ResultCallback<T> {
    void onSuccess(T result);
    void onFailed(int code, String msg);
}
