/*
 * Collects server path constants and resolves base URLs. getBaseUrl normalizes the configured API
 * URL to end in a slash, and extractBaseUrl cuts a full URL down to its scheme and host. The two
 * H5 getters lazily fill static fields from configuration, and the setters can override those
 * fields.
 */
package com.drabevan.module.camera.setting.network;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.external.utils.log.Logs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUrls {

    public static final String BASE_PATH = "app/v1.0/lumi";
    public static final String EU_SERVER = "https://eu.api.example/";
    public static final String TC_SERVER = "https://tc.api.example/";
    public static final String USA_SERVER = "https://usa.api.example/";
    public static final String AP_SERVER = "https://ap.api.example/";
    public static final String CN_SERVER = "https://cn.api.example/";
    public static final String H5_TAG = "H5";
    public static final String H5_V2_TAG = "H5_V2";

    /** 接口路径 */
    public static final String LOCK_HISTORY_QUERY_PATH = "app/v1.0/lumi/app/lock/res/history/query";
    public static final String RES_HISTORY_DELETE_PATH = "app/v1.0/lumi/res/history/delete";
    public static final String ADDITIONAL_CONFIG_SET_PATH = "app/v1.0/lumi/app/additional/config/set";
    public static final String ADDITIONAL_CONFIG_GET_PATH = "app/v1.0/lumi/app/additional/config/get";
    public static final String GROUP_HISTORY_DELETE_PATH = "app/v1.0/lumi/app/group/history/delete";
    public static final String APP_CLIENT_NAME = "vendor-APP";

    /**
     * 获取域名
     *
     * @param baseUrl 完整的请求地址
     * @return 匹配到的域名部分，未匹配时返回原值
     */
    public static String extractBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        try {
            Pattern pat = Pattern.compile("^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)");
            Matcher mat = pat.matcher(baseUrl);
            if (mat.find()) {
                return mat.group();
            } else {
                return baseUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return baseUrl;
        }
    }

    public static volatile String cachedBaseUrl;

    /**
     * 获取基础URL，保证以/结尾
     */
    public static String getBaseUrl() {
        String url = LumiConfigWrapper.getBaseUrl();
        // The slash is added only when missing, so it is never doubled.
        return url.endsWith("/") ? url : (url + "/");
    }

    public static String defaultH5Url = "";

    public static String defaultH5UrlV2 = "";

    /**
     * 获取基础H5 URL
     */
    public static String getBaseH5Url() {
        // Configuration is read only when the cache is empty or null, so a value set through
        // setBaseH5Url is kept; setting it to empty makes the next call read configuration again.
        if (TextUtils.isEmpty(defaultH5Url)) {
            Logs.d(new Object[]{"use default h5 url " + LumiConfigWrapper.getBaseH5Url()});
            defaultH5Url = LumiConfigWrapper.getBaseH5Url();
        }
        return defaultH5Url;
    }

    /**
     * 获取基础H5 URL V2
     */
    public static String getBaseH5UrlV2() {
        if (TextUtils.isEmpty(defaultH5UrlV2)) {
            LumiCoreManager.LumiCoreSDKConfig config = LumiCoreManager.Companion.getInstance().getLumiCoreSDKConfig();
            // With no config, no extensions or no BaseH5UrlV2 entry, nothing usable is cached and
            // the next call tries again; the entry must be a String because of the cast.
            if (config != null && config.getExtensions() != null) {
                defaultH5UrlV2 = (String)config.getExtensions().get("BaseH5UrlV2");
                Logs.d(new Object[]{"use default h5 url v2 " + defaultH5UrlV2});
            }
        }
        return defaultH5UrlV2;
    }

    /**
     * 设置默认H5 URL
     */
    public static void setBaseH5Url(String baseH5Url) {
        defaultH5Url = baseH5Url;
    }

    /**
     * 设置默认H5 URL V2
     */
    public static void setBaseH5UrlV2(String baseH5UrlV2) {
        defaultH5UrlV2 = baseH5UrlV2;
    }
}
