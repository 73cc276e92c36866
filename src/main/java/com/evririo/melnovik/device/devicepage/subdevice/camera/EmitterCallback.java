/*
 * Lets a callback-based device write be used inside Single.create: a successful reply body
 * completes the Single, and a failure becomes an ApiException2 carrying the error code and
 * message.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;

import io.reactivex.SingleEmitter;

/**
 * @ClassName EmitterCallback
 */
public class EmitterCallback extends MainThreadCallback<String> {

    private final CameraMoreSettingFragment fragment;
    private final SingleEmitter emitter;

    public EmitterCallback(CameraMoreSettingFragment fragment, SingleEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onResponseSuccess(String responseBody) {
        emitter.onSuccess(responseBody);
    }

    @Override
    public void onResponseFail(int errorCode, String errorMessage) {
        emitter.onError(new ApiException2(errorCode, errorMessage));
    }
}
