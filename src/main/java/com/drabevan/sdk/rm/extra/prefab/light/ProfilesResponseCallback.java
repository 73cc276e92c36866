/*
 * Adapts the cloud query's string reply to the RxJava Single made in
 * ExistedDynamicChooseDialogFragment.loadProfiles. A success is parsed into ProfilesEntity and
 * emitted. A failure is emitted as an ApiException2 carrying the error type and message.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import io.reactivex.SingleEmitter;

public class ProfilesResponseCallback extends MainThreadCallback<String> {

    private final ExistedDynamicChooseDialogFragment fragment;
    private final SingleEmitter emitter;

    public ProfilesResponseCallback(final ExistedDynamicChooseDialogFragment fragment, final SingleEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onResponseSuccess(String response) {
        // fastjson maps the raw response string onto ProfilesEntity.
        ProfilesEntity profilesEntity = JSON.parseObject(response, ProfilesEntity.class);
        emitter.onSuccess(profilesEntity);
    }

    @Override
    public void onResponseFail(int errorType, String errorMsg) {
        // The error reaches the fragment's onProfilesError, which shows it as a toast.
        emitter.onError(new ApiException2(errorType, errorMsg));
    }
}
