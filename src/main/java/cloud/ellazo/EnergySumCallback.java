/*
 * Reduces an aggregation response to one total for a Single<Double>. onSuccess parses the JSON,
 * adds up the value of every entry in resultList and emits the sum. onFailed emits an
 * ApiException2 error. SceneApi.requestEnergyAggr supplies the emitter.
 */
package cloud.ellazo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class EnergySumCallback implements ResultCallback<String> {

    private final SingleEmitter<Double> emitter;

    public EnergySumCallback(SingleEmitter<Double> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("resultList");
        // The total starts at 0.0. Each value arrives as a string and is read with
        // Double.parseDouble, so "1.5" and "2.25" emit 3.75, and an empty resultList emits 0.0.
        double cost = 0.0;
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            double value = Double.parseDouble(json.getString("value"));
            cost = cost + value;
        }
        // Nothing is emitted once the subscriber has disposed, in either outcome.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(cost);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        if (!emitter.isDisposed()) {
            emitter.onError(new ApiException2(code, message));
        }
    }
}
