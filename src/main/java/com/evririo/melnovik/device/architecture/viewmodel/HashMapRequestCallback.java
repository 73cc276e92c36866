/*
 * Bridges the cloud write in setDeviceAttrRemote to its Single: the reply string becomes the
 * Single's value, and a failure becomes its error.
 */
package com.evririo.melnovik.device.architecture.viewmodel;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class HashMapRequestCallback implements ResultCallback<String> {
    public final DeviceViewModel viewModel;
    public final SingleEmitter emitter;

    public HashMapRequestCallback(DeviceViewModel viewModel,SingleEmitter emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String data) {
        emitter.onSuccess(data);
    }

    @Override
    public void onFailed(int code, String message) {
        // The ApiException2 carries the code that showRxError maps to a message.
        emitter.onError(new ApiException2(code,message));
    }
}
