/*
 * Regroups a JSON array of entries that carry processMethod, dataKey and sometimes value into one
 * object per processMethod, in the order each method first appears. ResourceSyncManager sends
 * these groups as dataInfoBeans. groupKeys and groupReadKeys collect dataKeys under readKeys, and
 * only groupReadKeys drops repeats; groupDataValues collects dataKey-to-value pairs under data.
 * All three find an existing group through findByProcessMethod, a linear scan of the list built so
 * far.
 */
package app.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class JsonDataUtils {
    /**
     * Repeated dataKeys are kept: entries (m1,k1), (m2,k2), (m1,k1) give [{processMethod:m1,
     * readKeys:[k1,k1]}, {processMethod:m2, readKeys:[k2]}].
     */
    public static List<JSONObject> groupKeys(String dataKeys) {
        JSONArray jsonArray = JSON.parseArray(dataKeys);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String processMethod = object.getString("processMethod");
            String dataKey = object.getString("dataKey");
            JSONObject cache = findByProcessMethod(list, processMethod);
            if (cache != null) {
                JSONArray readKeys = cache.getJSONArray("readKeys");
                readKeys.add(dataKey);
            } else {
                // JSONObject(true) keeps insertion order, so processMethod serializes before
                // readKeys.
                JSONObject cache_new = new JSONObject(true);
                cache_new.put("processMethod", processMethod);
                JSONArray readKeys = new JSONArray();
                readKeys.add(dataKey);
                cache_new.put("readKeys", readKeys);
                list.add(cache_new);
            }
        }
        return list;
    }

    /**
     * A repeated dataKey within one method keeps its last value, because put replaces it:
     * (m1,k1,1) then (m1,k1,2) leaves data {k1:2}. Values are read with getString, so numbers
     * arrive as text.
     */
    public static List<JSONObject> groupDataValues(String sDataValues) {
        JSONArray jsonArray = JSON.parseArray(sDataValues);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String processMethod = object.getString("processMethod");
            String dataKey = object.getString("dataKey");
            String value = object.getString("value");
            JSONObject cache = findByProcessMethod(list, processMethod);
            if (cache != null) {
                JSONObject data = cache.getJSONObject("data");
                data.put(dataKey, value);
            } else {
                JSONObject cache_new = new JSONObject(true);
                cache_new.put("processMethod", processMethod);
                JSONObject data = new JSONObject(true);
                data.put(dataKey, value);
                cache_new.put("data", data);
                list.add(cache_new);
            }
        }
        return list;
    }

    /**
     * Same grouping as groupKeys, but each dataKey is added once per method; the contains check is
     * a linear scan of that method's readKeys.
     */
    public static List<JSONObject> groupReadKeys(String dataKeys) {
        JSONArray jsonArray = JSON.parseArray(dataKeys);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String processMethod = object.getString("processMethod");
            String dataKey = object.getString("dataKey");
            JSONObject cache = findByProcessMethod(list, processMethod);
            if (cache != null) {
                JSONArray readKeys = cache.getJSONArray("readKeys");
                if (!readKeys.contains(dataKey)) {
                    readKeys.add(dataKey);
                }
            } else {
                JSONObject cache_new = new JSONObject(true);
                cache_new.put("processMethod", processMethod);
                JSONArray readKeys = new JSONArray();
                readKeys.add(dataKey);
                cache_new.put("readKeys", readKeys);
                list.add(cache_new);
            }
        }
        return list;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so entries with no processMethod share one
     * group; returns null when no group matches yet.
     */
    private static JSONObject findByProcessMethod(List<JSONObject> list, String processMethod) {

        for (JSONObject object : list) {
            if (TextUtils.equals(object.getString("processMethod"), processMethod)) {
                return object;
            }
        }
        return null;
    }
}
