/*
 * Adapts a ResultCallback into an RxJava SingleEmitter. A successful list of block details becomes
 * the Single's value. A failure code and message become an ApiException2 error.
 * SettingPageActFragment.fetchBlockDetails creates one per service-list load.
 */
package com.evririo.melnovik.device.settingpage.view;

import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import io.reactivex.SingleEmitter;

import java.util.List;

public class EmitterDataCallback implements ResultCallback<List<BlockDetailEntity>> {

  public final SingleEmitter mEmitter;
  public final SettingPageActFragment fragment;

  public EmitterDataCallback(SettingPageActFragment fragment, SingleEmitter emitter) {
    this.fragment = fragment;
    this.mEmitter = emitter;
  }

  @Override
  public void onSuccess(List<BlockDetailEntity> blockDetailEntities) {
    mEmitter.onSuccess(blockDetailEntities);

  }

  @Override
  public void onFailed(int code, String errorMessage) {
    mEmitter.onError(new ApiException2(code, errorMessage));
  }
}
