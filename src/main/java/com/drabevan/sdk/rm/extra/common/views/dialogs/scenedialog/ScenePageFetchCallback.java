/*
 * Adapts the position-scene page request callback to the SingleEmitter of
 * SceneListRepository.observeScenes, whose map step parses the emitted Result2.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

import net.sydalor.Result2;

public class ScenePageFetchCallback implements ResultCallback<String> {
    public final SceneListRepository repository;
    public final SingleEmitter emitter;

    public ScenePageFetchCallback(SceneListRepository repository, SingleEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String body) {
        emitter.onSuccess(Result2.success(body));
    }

    @Override
    public void onFailed(int i, String s) {
        // A failure goes through onSuccess, so parseScenesResult sees a Result2.Failure and keeps
        // its code and message.
        emitter.onSuccess(Result2.failure(i, s));
    }
}
