/*
 * Adapts a callback-style ResultCallback to an RxJava ObservableEmitter, so that the
 * callback-based subscribeDeviceProps call can feed the Observable built in the fragment's
 * subscribeProp.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.ObservableEmitter;

/**
 * Passes subscribeDeviceProps results to the emitter. A failure becomes an ApiException2 error, which
 * ends the stream.
 */
class EmitterCallback implements ResultCallback<String> {
    private final MultiChannelDeviceControlFragment fragment;
    private final ObservableEmitter emitter;

    EmitterCallback(final MultiChannelDeviceControlFragment fragment, final ObservableEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String s) {
        // Pushes one item for each onSuccess call, so the stream stays open across repeated
        // successes until a failure arrives.
        emitter.onNext(s);
    }

    @Override
    public void onFailed(int code, String error) {
        emitter.onError(new ApiException2(code, error));
    }
}
