/*
 * Holds string parameters in a concurrent map and derives base URLs from LumiConfigWrapper with
 * one trailing slash removed.
 */
package app.sdk.config;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK配置
 */
public final class SdkConfig {

    /**
     * 拓展参数
     */
    public final Map<String, String> params = new ConcurrentHashMap<>();

    public SdkConfig addParam(String key, String value) {
        // Null or empty keys and values are dropped, which also keeps nulls out of the
        // ConcurrentHashMap, since it rejects them; the method returns this for chaining.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.params.put(key, value);
        }
        return this;
    }

    /**
     * Removes one trailing slash only: "a/b//" becomes "a/b/". Null or empty input is returned as
     * is.
     */
    public final String trimTrailingSlash(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.endsWith("/")) {
            int lastIndex = url.lastIndexOf("/");
            if (lastIndex != -1) {
                return url.substring(0, lastIndex);
            }
        }
        return url;
    }

    /**
     * 获取通用Base Url 地址
     *
     * @return
     */
    public String getBaseUrl() {
        return trimTrailingSlash(LumiConfigWrapper.getBaseUrl());
    }

    /**
     * 获取拓展参数
     *
     * @param key
     * @return
     */
    public String getParam(String key) {
        return params.get(key);
    }

    /**
     * 获取拓展参数
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public String getParamOrDefault(String key, String defaultValue) {
        String value = getParam(key);
        // An empty stored value also falls back to defaultValue, though addParam never stores one.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defaultValue;
    }


    public String getBaseH5Url() {
        return trimTrailingSlash(LumiConfigWrapper.getBaseH5Url());
    }

    public String getBaseImageUrl() {
        return trimTrailingSlash(LumiConfigWrapper.getBaseImageUrl());
    }
}
