/*
 * Looks up a curtain device's "curtain_direct" property and publishes it as an ApiResult that
 * pairs it with the did. queryDirection pushes a did into didSource, and switchMap then runs
 * DirectionQueryFunction, which asks DeviceApiManager for the property and turns the reply into an
 * Integer through a Single. The constructor's observer copies each outcome into the static
 * directionResult, which every instance shares and which setDirection can also write. All writes
 * use setValue, so the writing methods must run on the main thread.
 */
package com.evririo.melnovik.device.settingpage.view.curtain;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import app.remote.ResultCallback;

import app.callback.DeviceApiManager;

import schedulers.AppSchedulers;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import result.ApiResult;

public class CurtainSettingModel extends ViewModel {

    /**
     * Static, so a value posted by any instance, or through postDirectionResult, reaches every
     * observer of getDirectionResult.
     */
    public static MutableLiveData<ApiResult<Pair<String, Integer>>> directionResult = new MutableLiveData<>();

    public MutableLiveData<String> didSource = new MutableLiveData<>();

    @SuppressLint("CheckResult")
    public LiveData<ApiResult<Pair<String, Integer>>> directionResults = Transformations.switchMap(didSource, new DirectionQueryFunction(this));

    public CurtainSettingModel() {
        // observeForever keeps directionResults active without a lifecycle owner, and that is what
        // makes switchMap run the query at all.
        directionResults.observeForever(curtainDirectionResult -> postDirectionResult(curtainDirectionResult));
    }

    public static void postDirectionResult(ApiResult curtainDirectionResult) {
        directionResult.setValue(curtainDirectionResult);
    }

    public LiveData<ApiResult<Pair<String, Integer>>> getDirectionResult() {
        return directionResult;
    }

    public void queryDirection(String did) {
        didSource.setValue(did);
    }

    public void setDirection(String did, int position) {
        directionResult.setValue(ApiResult.success(new Pair<>(did, position)));
    }

    public static class DirectionQueryFunction implements Function1<String, LiveData<ApiResult<Pair<String, Integer>>>> {

        public final CurtainSettingModel model;

        public DirectionQueryFunction(CurtainSettingModel model) {
            this.model = model;
        }

        public static void postDirectionSuccess(String did, MutableLiveData<ApiResult<Pair<String, Integer>>> result, Integer it) throws Exception {
            result.setValue(ApiResult.success(new Pair<>(did, it)));
        }

        /**
         * An ApiException2, which onFailed produces, keeps its own code; any other Throwable, such
         * as one thrown inside requestDirection, is reported with code -1.
         */
        public static void postDirectionError(MutableLiveData<ApiResult<Pair<String, Integer>>> result, Throwable it) throws Exception {
            if (it instanceof ApiException2) {
                result.setValue(ApiResult.error(((ApiException2) it).getCode(), it.getMessage()));
            } else {
                result.setValue(ApiResult.error(-1, it.getMessage()));
            }
        }

        @Override
        public LiveData<ApiResult<Pair<String, Integer>>> invoke(String s) {
            MutableLiveData<ApiResult<Pair<String, Integer>>> result = new MutableLiveData<>();
            String curtainDid = s;
            // Single.create routes an exception thrown by requestDirection to the error branch,
            // and observeOn moves both branches to the main thread, where setValue on result is
            // allowed.
            Single.<Integer>create(emitter -> {
                requestDirection(curtainDid, emitter);
            }).observeOn(AppSchedulers.mainThread())
                    .subscribe(it -> {
                        postDirectionSuccess(curtainDid, result, it);
                    }, it -> {
                        postDirectionError(result, it);
                    });
            return result;
        }

        public final void requestDirection(String did, SingleEmitter<Integer> emitter) throws Exception {
            List<String> propKeyList = new ArrayList<>();
            propKeyList.add("curtain_direct");
            DeviceApiManager.getInstance().queryPropsBatch(did, propKeyList, new DirectionResultCallback(this, emitter));
        }

        public static class DirectionResultCallback implements ResultCallback<String> {
            public final DirectionQueryFunction parent;
            public final SingleEmitter<Integer> emitter;

            public DirectionResultCallback(DirectionQueryFunction parent, SingleEmitter<Integer> emitter) {
                this.parent = parent;
                this.emitter = emitter;
            }

            @Override
            public void onSuccess(String data) {
                JSONObject json;
                try {
                    json = JSON.parseObject(data);
                    Set<String> jsonKey = json.keySet();
                    // 3 is reported whenever no usable "curtain_direct" value is found
                    if (jsonKey.isEmpty()) {
                        emitter.onSuccess(3);
                        return;
                    }
                    // Only a "curtain_direct" entry whose string passes DateTimeUtils.isDigitsOnly
                    // ends the loop early. For example, {"curtain_direct":"1"} emits 1, while
                    // {"curtain_direct":"abc"} falls through to the final emission.
                    for (String key : jsonKey) {
                        switch (key) {
                            case "curtain_direct":
                                String curtainDirect = json.getString("curtain_direct");
                                if (DateTimeUtils.isDigitsOnly(curtainDirect)) {
                                    emitter.onSuccess(Integer.parseInt(curtainDirect));
                                    return;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    emitter.onSuccess(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onSuccess(3);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures go to onError wrapped in ApiException2, so postDirectionError can keep
                // the code.
                emitter.onError(new ApiException2(code, msg));
            }
        }

    }

}
