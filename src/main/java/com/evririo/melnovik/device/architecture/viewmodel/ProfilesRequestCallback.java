/*
 * Completes the Single built by fetchProfiles from a CloudApi.queryCustomAction reply: the reply
 * string becomes a ProfilesEntity, and a failure becomes an ApiException2.
 */
package com.evririo.melnovik.device.architecture.viewmodel;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import io.reactivex.SingleEmitter;

public class ProfilesRequestCallback implements ResultCallback<String> {
    public final DeviceViewModel viewModel;
    public final SingleEmitter emitter;

    public ProfilesRequestCallback(DeviceViewModel viewModel,final SingleEmitter emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String data) {
        // A null or empty reply still succeeds, with a new empty ProfilesEntity instead of a
        // parse; any other string is parsed by fastjson into ProfilesEntity.
        if (data != null && !"".equals(data)) {
            emitter.onSuccess(JSON.parseObject(data, ProfilesEntity.class));
        } else {
            emitter.onSuccess(new ProfilesEntity());
        }
    }

    @Override
    public void onFailed(int i, String s) {
        emitter.onError(new ApiException2(i, s));
    }
}
