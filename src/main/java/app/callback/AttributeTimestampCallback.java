/*
 * Turns a JSON array response into one JSON object string for an RxJava Single. Each element's
 * "attr" becomes a key holding its "value", with that element's timestamp stored as text under a
 * sibling key.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class AttributeTimestampCallback implements ResultCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public AttributeTimestampCallback(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response) {
        // Flattens the list into one object keyed by attribute, plus a "<attr>_timeStamp" entry per attribute.
        JSONObject attrObj = new JSONObject();
        // Example: [{"attr":"mode","value":"2","timeStamp":42}] yields
        // {"mode":"2","mode_timeStamp":"42"}, and an empty array yields "{}".
        JSONArray attrs = JSON.parseArray(response);
        for (int i = 0; i < attrs.size(); i++) {
            JSONObject attObj = attrs.getJSONObject(i);
            String attr = attObj.getString("attr");
            String value = attObj.getString("value");
            // A repeated attr overwrites the earlier entry, so the last element in the array wins.
            attrObj.put(attr, value);
            // Appending "" turns the timestamp into text; when timeStamp is absent, getLong gives
            // null and the stored text is "null".
            attrObj.put(attr + "_timeStamp", attObj.getLong("timeStamp") + "");
        }
        emitter.onSuccess(attrObj.toString());
    }

    @Override
    public void onFailed(int code, String msg) {
        // Failures are not reported to the emitter.
    }
}
