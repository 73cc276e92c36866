/*
 * Bridges the cloud write in setDevicePropsWithCallback to its Single, passing the reply string
 * through as the value.
 */
package com.evririo.melnovik.device.architecture.viewmodel;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class MapRequestCallback implements ResultCallback<String> {
    public final DeviceViewModel viewModel;
    public final SingleEmitter emitter;

    public MapRequestCallback(DeviceViewModel viewModel, SingleEmitter emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String data) {
        emitter.onSuccess(data);
    }

    @Override
    public void onFailed(int code, String message) {
        // The ApiException2 carries the code that notifyFailed hands to the caller's onFailed.
        emitter.onError(new ApiException2(code,message));
    }
}
