/*
 * JSON helpers: shape checks that look only at the first and last characters, and fastjson
 * conversion between objects and JSON text.
 */
package app.util2;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.List;

public class JsonUtils {
    public static Gson gson = new Gson();

    public static boolean isJson(String json) {
        return (isJsonObject(json) || isJsonArray(json));
    }

    public static boolean isJsonArray(String json) {
        if (json == null) {
            return false;
        }
        // No parsing or trimming happens, so " []" is rejected while "[x]" passes.
        return json.startsWith("[") && json.endsWith("]");
    }

    public static boolean isJsonObject(String json) {
        if (json == null) {
            return false;
        }
        return json.startsWith("{") && json.endsWith("}");
    }

    public static String toJson(Object o) {
        // Serialization and parsing here use fastjson, not the gson field.
        return JSON.toJSONString(o);
    }

    public static <T> T fromJson(String jsonStr, Class<T> tClass) {
        return JSON.parseObject(jsonStr, tClass);
    }

    public static <T> List<T> fromJsonArray(String jsonStr, Class<T> tClass) {
        return JSON.parseArray(jsonStr, tClass);
    }
}
