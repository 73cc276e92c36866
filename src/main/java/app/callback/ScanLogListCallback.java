/*
 * Reads a scan log response and emits its "scanId" and its "data" entries, parsed as LogEntity,
 * together as a Pair on an RxJava Single. Failures become ApiException2 errors.
 */
package app.callback;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.lock.bean.LogEntity;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class ScanLogListCallback implements ResultCallback<String> {
    private final SingleEmitter emitter;

    public ScanLogListCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject object = JSON.parseObject(response);
        String resultList = object.getString("data");
        // scanId is passed through as text and is null when the field is absent.
        String scanId = object.getString("scanId");
        List<LogEntity> result = JSON.parseArray(resultList, LogEntity.class);
        // A missing "data" list parses to null; replacing it with an empty list means subscribers
        // never get a null list.
        if (result == null) {
            result = new ArrayList<>();
        }
        emitter.onSuccess(new Pair<>(scanId, result));
    }

    @Override
    public void onFailed(int code, String msg) {
        emitter.onError(new ApiException2(code, msg));
    }
}
