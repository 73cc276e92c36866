package com.evririo.melnovik.device.devicepage.subdevice.camera;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;

import io.reactivex.m0_2;

/**
 * @ClassName EmitterCallback
 */
public class EmitterCallback extends MainThreadCallback<String> {

    private final CameraMoreSettingFragment fragment;
    private final m0_2 emitter;

    public EmitterCallback(CameraMoreSettingFragment fragment, m0_2 emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onResponseSuccess(String responseBody) {
        emitter.onSuccess(responseBody);
    }

    @Override
    public void onResponseFail(int errorCode, String errorMessage) {
        // Failures reach the subscriber as ApiException2, carrying the code and message.
        emitter.onError(new ApiException2(errorCode, errorMessage));
    }
}
