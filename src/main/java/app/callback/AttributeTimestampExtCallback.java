/*
 * Flattens a JSON array response into one JSON object string for an RxJava Single. Each element
 * adds its "attr" to "value" pair and a "<attr>_timeStamp" text entry, and a shared top-level
 * "timeStamp" number is also set.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class AttributeTimestampExtCallback implements ResultCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public AttributeTimestampExtCallback(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response) {
        // Like the per-attribute flattening, but also keeps the last entry's timestamp under "timeStamp".
        JSONObject attrObj = new JSONObject();
        JSONArray attrs = JSON.parseArray(response);
        for (int i = 0; i < attrs.size(); i++) {
            JSONObject attObj = attrs.getJSONObject(i);
            String attr = attObj.getString("attr");
            String value = attObj.getString("value");
            // This put comes before the timeStamp put, so an attribute literally named "timeStamp"
            // has its value replaced by the number.
            attrObj.put(attr, value);
            // Each pass overwrites this key, so it ends up holding the last element's timestamp as
            // a number, not text; an empty array leaves it out.
            attrObj.put("timeStamp", attObj.getLong("timeStamp"));
            // Example: [{"attr":"a","value":"x","timeStamp":5}] gives
            // {"a":"x","timeStamp":5,"a_timeStamp":"5"}.
            attrObj.put(attr + "_timeStamp", attObj.getLong("timeStamp") + "");
        }
        emitter.onSuccess(attrObj.toString());
    }

    @Override
    public void onFailed(int code, String msg) {
        // Failures are not reported to the emitter.
    }
}
