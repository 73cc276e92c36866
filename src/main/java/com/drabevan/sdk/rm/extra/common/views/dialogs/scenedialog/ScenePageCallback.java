/*
 * Adapts the position-scene page request callback to the RxJava SingleEmitter of
 * ScenePageResource, turning the body or the error into a Result2.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

import net.sydalor.Result2;

public class ScenePageCallback implements ResultCallback<String> {

    public final ScenePageResource resource;
    public final SingleEmitter emitter;

    public ScenePageCallback(ScenePageResource resource, SingleEmitter emitter) {
        this.resource = resource;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String body) {
        emitter.onSuccess(Result2.success(body));
    }

    @Override
    public void onFailed(int i, String s) {
        // Errors arrive as a Result2 failure value, not through onError.
        emitter.onSuccess(Result2.failure(i, s));
    }
}
