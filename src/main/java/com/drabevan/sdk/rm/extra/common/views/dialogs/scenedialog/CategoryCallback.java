/*
 * Turns the category-icon request's callback into one value on an RxJava SingleEmitter. A JSON
 * array body becomes a success list, and an error becomes a failure result.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import result.ApiResult;

public class CategoryCallback implements ResultCallback<String> {

    public final SceneListRepository repository;
    public final SingleEmitter emitter;

    public CategoryCallback(SceneListRepository repository, SingleEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String body) {
        List<String> icons = new ArrayList<>();
        // TextUtils.isEmpty covers both null and "", and both give an empty list. A body such as
        // ["x","y"] parses to a list of two strings.
        List<String> result = !TextUtils.isEmpty(body) ? JSON.parseArray(body, String.class) : icons;
        emitter.onSuccess(ApiResult.success(result));

    }

    @Override
    public void onFailed(int i, String s) {
        // The failure goes out through onSuccess as an ApiResult value, so the Single does not
        // error.
        emitter.onSuccess(ApiResult.failure(i, s));
    }
}
