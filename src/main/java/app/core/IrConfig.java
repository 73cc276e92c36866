/*
 * Holds host-supplied string settings in a concurrent map and offers typed reads over them. Site
 * base URLs come from LumiConfigWrapper with one trailing slash trimmed.
 */
package app.core;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IR 配置对象。
 * <p>
 * 统一持有宿主自定义配置。
 */
public final class IrConfig {
    /**
     * 渠道配置键。
     */
    public static final String KEY_CHANNEL = "IR_KEY_CHANNEL";
    /**
     * 是否为国内服务器的配置键。
     */
    public static final String KEY_IS_CHINA_SERVER = "IR_KEY_IS_CHINA_SERVER";
    /**
     * melnovik 渠道标识。
     */
    public static final String CHANNEL_MELNOVIK = "melnovik";
    /**
     * 非 melnovik 渠道统一标识。
     */
    public static final String CHANNEL_OTHER = "other";

    /**
     * putConfig never stores an empty key or value, so a key that was never added and an empty
     * value both read back as null.
     */
    public final Map<String, String> configValues = new ConcurrentHashMap<>();

    public IrConfig() {
    }

    /**
     * 添加一项配置，key 或 value 为空时忽略。
     */
    public IrConfig putConfig(String key, String value) {
        // A null or empty key or value is skipped without error, and a repeated key overwrites the
        // earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            configValues.put(key, value);
        }
        return this;
    }

    /**
     * 当前渠道是否是 melnovik 渠道。
     */
    public boolean isMelnovikChannel() {
        // True only when the channel was put as exactly "melnovik"; a missing channel gives false.
        return TextUtils.equals(configValues.get(KEY_CHANNEL), CHANNEL_MELNOVIK);
    }

    /**
     * 去掉尾部 `/`。
     */
    public final String trimTrailingSlash(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Removes exactly one slash: "api/" gives "api", and "api//" gives "api/".
        if (url.endsWith("/")) {
            int index = url.lastIndexOf("/");
            if (index != -1) {
                return url.substring(0, index);
            }
        }
        return url;
    }

    public String getValue(String key) {
        return configValues.get(key);
    }

    public String getValueOrDefault(String key, String defaultValue) {
        String value = getValue(key);
        // An empty stored value also falls back to the default.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getValue(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Only the exact lowercase "true" gives true. "TRUE" or "1" give false, not the default.
        return TextUtils.equals(value, "true");
    }

    /**
     * 获取 H5 站点地址。
     */
    public String getH5BaseUrl() {
        return trimTrailingSlash(LumiConfigWrapper.getBaseH5Url());
    }

    /**
     * 获取图片站点地址。
     */
    public String getImageBaseUrl() {
        return trimTrailingSlash(LumiConfigWrapper.getBaseImageUrl());
    }

    /**
     * 获取 API 站点地址。
     */
    public String getApiBaseUrl() {
        return trimTrailingSlash(LumiConfigWrapper.getBaseUrl());
    }
}
