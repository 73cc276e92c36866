/*
 * Holds config key names and a concurrent map of string overrides, and returns the wrapper's base
 * URLs without a trailing slash.
 */
package lumi.rmsdk;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigStore {
    public static final String KEY_DEBUG_JS_LOG = "K_DEBUG_JS_LOG";
    public static final String KEY_SDK_CHANNEL = "K_SDK_CHANNEL";
    public static final String KEY_LOCAL_RES = "RMSDK_K_LOCAL_RES";


    public static final String LOG_TAG = "LumiRMSDKLog";

    public final Map<String, String > overrides = new ConcurrentHashMap<>();

   public String getBaseUrl() {
       return stripTrailingSlash(LumiConfigWrapper.getBaseUrl());
    }

    public String getBaseImageUrl() {
        return stripTrailingSlash(LumiConfigWrapper.getBaseImageUrl());
    }

    public final String stripTrailingSlash(String url) {
       if (TextUtils.isEmpty(url)) {
           return url;
       }
       if (url.endsWith("/")) {
           int index = url.lastIndexOf("/");
           if (index != -1) {
               return url.substring(0, index);
           }
       }
       return url;
    }

    public ConfigStore putOverride(String key, String value) {
        // Empty keys or values are ignored, so an override cannot be cleared through this method;
        // returns this for chaining.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            overrides.put(key, value);
        }
        return this;
    }

    public String getOverride(String key) {
       if (TextUtils.isEmpty(key)) {
           return null;
       }
       return overrides.get(key);
    }

    public String getOverrideOrDefault(String key, String defaultValue)
    {
        String v = getOverride(key);
        // Falls back to the default when the key is empty or has no override.
        return ((!TextUtils.isEmpty(v)) ? v : defaultValue);
    }
}
