/*
 * Adapts the scene-list request callback to an RxJava SingleEmitter, wrapping either the body or
 * the error code and message in a Result2.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

import net.sydalor.Result2;

public class SceneListCallback implements ResultCallback<String> {


    public final SceneListResource resource;
    public final SingleEmitter emitter;

    public SceneListCallback(SceneListResource resource, SingleEmitter emitter) {
        this.resource = resource;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String body) {
        emitter.onSuccess(Result2.success(body));
    }

    @Override
    public void onFailed(int i, String s) {
        // Failures are emitted through onSuccess as a Result2 failure, so the Single never errors
        // when a request fails.
        emitter.onSuccess(Result2.failure(i, s));
    }
}
