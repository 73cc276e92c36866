/*
 * Bridges ResultCallback to an RxJava SingleEmitter: success emits the result, and failure emits
 * an ApiException carrying the code and message.
 */
package com.drabevan.module.camera.setting.network;

import com.drabevan.external.http.exception.ApiException;

import io.reactivex.SingleEmitter;

public class ResultAdapter implements ResultCallback<String> {
    private final SingleEmitter<String> emitter;

    public ResultAdapter(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String result) {
        emitter.onSuccess(result);
    }

    @Override
    public void onFailed(int code, String msg) {
        emitter.onError(new ApiException(code, msg));
    }


}
