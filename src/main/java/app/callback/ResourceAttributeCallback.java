/*
 * Flattens a JSON array of resource records into one JSON object string for an RxJava Single. Each
 * "resourceId" maps to its "value", with the timestamp stored as text under "<id>_timeStamp".
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.remote.ResultCallback;

import io.reactivex.SingleEmitter;

public class ResourceAttributeCallback implements ResultCallback<String> {
    private final DeviceApiManager apiManager;
    private final SingleEmitter emitter;

    public ResourceAttributeCallback(DeviceApiManager apiManager, SingleEmitter emitter) {
        this.apiManager = apiManager;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(String response1) {
        // Flattens the list into one object keyed by resource id, plus a "<id>_timeStamp" entry per resource.
        JSONObject attrObj = new JSONObject();
        // An empty array produces "{}" as the emitted value.
        JSONArray attrs = JSON.parseArray(response1);
        for (int i = 0; i < attrs.size(); i++) {
            JSONObject attObj = attrs.getJSONObject(i);
            String attr = attObj.getString("resourceId");
            String value = attObj.getString("value");
            // A repeated resourceId keeps only the later element's value and timestamp.
            attrObj.put(attr, value);
            // Example: {"resourceId":"4.1.85","value":"1","timeStamp":9} adds "4.1.85":"1" and
            // "4.1.85_timeStamp":"9"; a missing timeStamp is stored as "null".
            attrObj.put(attr + "_timeStamp", attObj.getLong("timeStamp") + "");
        }
        emitter.onSuccess(attrObj.toString());
    }

    @Override
    public void onFailed(int code, String msg) {
        // Failures are not reported to the emitter.
    }
}
