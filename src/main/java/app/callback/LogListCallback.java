/*
 * Reads a paged log response and emits the "count" total and the "resultList" entries, parsed as
 * LogEntity, together as a Pair on an RxJava Single. Failures become ApiException2 errors.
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

public class LogListCallback implements ResultCallback<String> {
    private final SingleEmitter emitter;

    public LogListCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject object = JSON.parseObject(response);
        String resultList = object.getString("resultList");
        // getIntValue gives 0 when "count" is absent, so the total is never null.
        int totalCount = object.getIntValue("count");
        List<LogEntity> result = JSON.parseArray(resultList, LogEntity.class);
        // A missing list parses to null; replacing it with an empty list means subscribers can
        // iterate without a null check.
        if (result == null) {
            result = new ArrayList<>();
        }
        // Pair order is (total count, list), e.g. (12, ten entries) when more entries remain
        // beyond this page.
        emitter.onSuccess(new Pair<>(totalCount, result));
    }

    @Override
    public void onFailed(int code, String msg) {
        emitter.onError(new ApiException2(code, msg));
    }
}
