/*
 * Keeps the server domain, the alternate domain and two H5 base URLs in static fields, and sends a
 * few JSON API requests built on them. The server-domain setters trim a base URL to scheme, host
 * and trailing slash, point the global Retrofit domain at it, and open a one-shot latch. The
 * domain getters block on that latch, so a setter such as initDomain must run before any reader
 * returns. H5 URLs fall back lazily to build-config defaults and are written through CacheUtils
 * when the environment is switched.
 */
package app.gateway;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.log.Logs;
import com.evririo.melnovik.application.base.AppBuildConfig;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.utils.CacheUtils;
import app.remote.ResultCallback;

import app.network2.ApiClient;
import app.network2.UserInfoManager;
import app.region.BaseUrlManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class H5UrlManager extends ApiUrls {

    /**
     * Volatile, so a value written after the latch has opened is also seen by threads that read it
     * later.
     */
    public static volatile String serverDomain;
    public static volatile String alternateDomain;
    /**
     * Empty means unset: the getters replace an empty value with the build-config default on first
     * read.
     */
    public static String h5BaseUrl = "";
    public static String h5BaseUrlV2 = "";

    // Released once the server domain has been set
    public static CountDownLatch domainLatch = new CountDownLatch(1);

    /**
     * These paths are relative and APP_API_PREFIX has no leading slash, so they are appended to a
     * domain that already ends in "/".
     */
    public static final String RES_HISTORY_DELETE_PATH = APP_API_PREFIX + "/res/history/delete";
    public static final String LOCK_HISTORY_QUERY_PATH = APP_API_PREFIX + "/app/lock/res/history/query";
    public static final String ADDITIONAL_CONFIG_SET_PATH = APP_API_PREFIX + "/app/additional/config/set";
    public static final String ADDITIONAL_CONFIG_GET_PATH = APP_API_PREFIX + "/app/additional/config/get";
    public static final String GROUP_HISTORY_DELETE_PATH = APP_API_PREFIX + "/app/group/history/delete";

    /**
     * Sent as the "type" field by setConfigValue.
     */
    public static final String APP_CLIENT_TYPE = "melnovik-APP";

    public static String extractBaseDomain(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            // 定义匹配协议、域名和根路径的 Pattern
            Pattern pattern = Pattern.compile("^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)");

            // 执行匹配操作
            Matcher matcher = pattern.matcher(url);

            // 查找匹配的部分
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Unlike the server-domain setters, this neither changes the Retrofit global domain nor opens
     * the latch.
     */
    public static void updateAlternateDomainFromBaseUrl(String baseUrl) {
        alternateDomain = extractBaseDomain(baseUrl);
    }

    public static void updateServerDomainFromBaseUrl(String baseUrl) {
        serverDomain = extractBaseDomain(baseUrl);
        // 更新全局domain
        if (!TextUtils.isEmpty(serverDomain)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(serverDomain);
        }
        // Opens the latch even when the extracted domain is empty, so waiting getters return an
        // empty value instead of blocking; only the first countDown has any effect.
        domainLatch.countDown();
    }

    /**
     * Takes the domain as given (for example a base URL with a trailing "/"), with the same effects
     * as updateServerDomainFromBaseUrl: the global Retrofit domain follows a non-empty value, and
     * waiting readers are released.
     */
    public static void setServerDomain(String domain) {
        serverDomain = domain;
        if (!TextUtils.isEmpty(domain)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(domain);
        }
        domainLatch.countDown();
    }

    public static void setAlternateDomain(String domain) {
        alternateDomain = domain;
    }

    /**
     * Waits on the same latch as getServerDomain, so it blocks until a server domain is set even
     * if the alternate domain was set earlier; on interruption it returns the current value, which
     * may be null.
     */
    public static String getAlternateDomain() {
        try {
            domainLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return alternateDomain;
    }

    /**
     * Blocks until the server domain has been set, then returns it.
     * */
    public static String getServerDomain() {
        try {
            domainLatch.await();
        } catch (InterruptedException e) {
            // On interruption the trace is printed and the stored value, possibly null, is
            // returned without waiting further.
            e.printStackTrace();
        }
        return serverDomain;
    }

    public static void setH5BaseUrl(String h5BaseUrl) {
        H5UrlManager.h5BaseUrl = h5BaseUrl;
    }

    /**
     * The default is kept in memory only and is not saved through saveH5BaseUrl, so loadH5BaseUrl
     * still returns whatever was stored before.
     */
    public static String getH5BaseUrl() {
        if (TextUtils.isEmpty(h5BaseUrl)) {
            Logs.d(new Object[]{"use default h5 url " + AppBuildConfig.Companion.getBASE_H5_URL()});
            h5BaseUrl = AppBuildConfig.Companion.getBASE_H5_URL();
        }
        return h5BaseUrl;
    }

    /**
     * Passes H5_KEY both as the key and as the last argument; saveH5BaseUrl uses the same pair, so
     * both must change together.
     */
    public static String loadH5BaseUrl(Context context) {
        return (String) CacheUtils.get(context, H5_KEY, "", H5_KEY);
    }

    public static void saveH5BaseUrl(Context context, String url) {
        CacheUtils.put(context, H5_KEY, url, H5_KEY);
    }

    public static void setH5BaseUrlV2(String h5BaseUrlV2) {
        H5UrlManager.h5BaseUrlV2 = h5BaseUrlV2;
    }

    public static String getH5BaseUrlV2() {
        if (TextUtils.isEmpty(h5BaseUrlV2)) {
            Logs.d(new Object[]{"use default h5 url v2 " + AppBuildConfig.Companion.getBASE_H5_URL_V2()});
            h5BaseUrlV2 = AppBuildConfig.Companion.getBASE_H5_URL_V2();
        }
        return h5BaseUrlV2;
    }

    /**
     * Same key pairing as loadH5BaseUrl, here with H5_V2_KEY, matching saveH5BaseUrlV2.
     */
    public static String loadH5BaseUrlV2(Context context) {
        return (String) CacheUtils.get(context, H5_V2_KEY, "", H5_V2_KEY);
    }

    public static void saveH5BaseUrlV2(Context context, String url) {
        CacheUtils.put(context, H5_V2_KEY, url, H5_V2_KEY);
    }

    /**
     * Only "TEST", "DEBUG" and "CN_PREISSUE" select the test URLs; any other non-empty value, e.g.
     * "PROD" or lower-case "test", selects release. The default label is written first, but Java
     * picks a case by its value, so the order does not matter.
     */
    public static void switchH5Env(String env) {
        if (TextUtils.isEmpty(env)) {
            Logs.e(new Object[]{"env is null"});
            return;
        }
        Logs.d(new Object[]{"switch h5 base url env " + env});
        switch (env) {
            default:
                // Only the first URL is compared: if it already matches, the V2 URL is left as it
                // is even when it differs.
                if (AppBuildConfig.Companion.getRELEASE_H5_URL().equals(h5BaseUrl)) {
                    Logs.d(new Object[]{"same h5 url " + h5BaseUrl});
                    return;
                }
                // Both URLs are saved and then assigned, so the cached and in-memory values agree
                // once the switch finishes.
                saveH5BaseUrl(AppGlobals.getAppContext(), AppBuildConfig.Companion.getRELEASE_H5_URL());
                saveH5BaseUrlV2(AppGlobals.getAppContext(), AppBuildConfig.Companion.getRELEASE_H5_URL_V2());
                h5BaseUrl = AppBuildConfig.Companion.getRELEASE_H5_URL();
                h5BaseUrlV2 = AppBuildConfig.Companion.getRELEASE_H5_URL_V2();
                break;
            case "TEST":
            case "DEBUG":
            case "CN_PREISSUE":
                if (AppBuildConfig.Companion.getTEST_H5_URL().equals(h5BaseUrl)) {
                    Logs.d(new Object[]{"same h5 url " + h5BaseUrl});
                    return;
                }
                saveH5BaseUrl(AppGlobals.getAppContext(), AppBuildConfig.Companion.getTEST_H5_URL());
                saveH5BaseUrlV2(AppGlobals.getAppContext(), AppBuildConfig.Companion.getTEST_H5_URL_V2());
                h5BaseUrl = AppBuildConfig.Companion.getTEST_H5_URL();
                h5BaseUrlV2 = AppBuildConfig.Companion.getTEST_H5_URL_V2();
                break;
        }
    }

    /**
     * Uses the same environment grouping as switchH5Env; a null or empty env falls back to the
     * production URL.
     */
    public static String getDefaultH5CdnUrl(String env) {
        if (TextUtils.isEmpty(env)) {
            Logs.e(new Object[]{"env is null"});
            return "https://cdn.iot.example/cdn/common/mainland/prd/statics/default";
        }
        Logs.d(new Object[]{"switch h5 base url env " + env});
        switch (env) {
            case "TEST":
            case "DEBUG":
            case "CN_PREISSUE":
                return "https://cdn.iot.example/cdn/common/mainland/test/statics/default";
            default:
                return "https://cdn.iot.example/cdn/common/mainland/prd/statics/default";
        }
    }

    /**
     * Puts userId first and then copies params, so a params entry named "userId" replaces it.
     * params must not be null, and urlPath is passed to sendPost as given, with no domain
     * prepended.
     */
    public static void postWithUserId(String urlPath, HashMap<String, String> params, ResultCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserInfoManager.getInstance().getUserInfo2().getUserId());
        for (Map.Entry<String, String> item : params.entrySet()) {
            jsonObject.put(item.getKey(), item.getValue());
        }
        ApiClient.getInstance().sendPost(urlPath, jsonObject.toString(), ApiClient.commonParams(), callback);
    }

    public static Single<String> reportArgusLog(String url) {
        return Single.create(emitter -> sendArgusLog(emitter));
    }

    public static void sendArgusLog(SingleEmitter<? super String> emitter) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", "argus_log");
    }

    public static void queryLockHistory(String subjectId, long startTime, long endTime, List<String> attrs, int startIndex, int page, int size, ResultCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectId", subjectId);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("attrs", attrs);
        // A negative startIndex, or a size of zero or less, leaves that field out of the body;
        // e.g. startIndex -1 with size 0 sends only subjectId, the two times and attrs.
        if (startIndex >= 0) {
            jsonObject.put("startIndex", startIndex);
        }
        if (size > 0) {
            jsonObject.put("size", size);
        }
        // Posted with the relative path alone, through postString rather than sendPost.
        ApiClient.getInstance().postString(LOCK_HISTORY_QUERY_PATH, jsonObject.toString(), callback);
    }

    /**
     * The body is built at call time, but nothing is sent until the Single is subscribed; each
     * subscription sends one request.
     */
    public static Single<String> setConfigValue(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("value", value);
        jsonObject.put("type", APP_CLIENT_TYPE);
        return Single.create(emitter -> setAdditionalConfig(jsonObject, emitter));
    }

    public static void setAdditionalConfig(JSONObject params, SingleEmitter<? super String> emitter) throws Exception {
        ApiClient.getInstance().sendPost(getServerDomain() + ADDITIONAL_CONFIG_SET_PATH, params.toString(), ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                emitter.onSuccess(s);
            }

            @Override
            public void onFailed(int i, String s) {
                // Only the message is carried into the error; the numeric failure code is dropped.
                emitter.onError(new Throwable(s));
            }
        });
    }

    /**
     * Sets the server domain, falling back to the default base URL when none is set.
     */
    public static void initDomain() {
        String baseUrl2 = BaseUrlManager.getInstance().getBaseUrl2();
        // Only null triggers the fallback; an empty base URL is used as it is, giving an empty
        // server domain and opening the latch.
        if(baseUrl2 != null) {
            H5UrlManager.updateServerDomainFromBaseUrl(baseUrl2);
        } else {
            H5UrlManager.updateServerDomainFromBaseUrl(BaseUrlManager.getInstance().getDefaultBaseUrl());
        }
    }
}
