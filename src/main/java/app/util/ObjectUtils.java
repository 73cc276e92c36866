/*
 * Converts an object or list to another class by serializing it to JSON and parsing it back with
 * fastjson, so fields carry over by JSON name; nullToEmpty maps null to "".
 */
package app.util;

import android.text.TextUtils;

import java.util.List;

public class ObjectUtils {
    public static <T> T convertTo(Object obj, Class<T> clazz) {
        return JsonUtils.fromJson(JsonUtils.toJson(obj), clazz);
    }

    public static <T> List<T> convertListTo(List<T> list, Class<T> clazz) {
        return JsonUtils.fromJsonArray(JsonUtils.toJson(list), clazz);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
