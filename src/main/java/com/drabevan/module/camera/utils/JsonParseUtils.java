package com.drabevan.module.camera.utils;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.utils.JsonUtils;

/**
 * JSON checks and parsing for the camera pages' view data.
 */
public final class JsonParseUtils {

    private JsonParseUtils() {
    }

    /** Text that parses as a JSON object or array. */
    public static boolean isValid(String text) {
        if (!JsonUtils.isJsonString(text)) {
            return false;
        }
        try {
            JSON.parse(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isJson(String text) {
        return isValid(text);
    }

    public static <T> T fromJson(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }
}
