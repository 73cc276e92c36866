/*
 * Builds request bodies or query maps for the device resource, view, configuration, alias and
 * linkage endpoints, then hands each one to the HttpClient singleton together with the caller's
 * ResultCallback. Every method is static and keeps no state between calls. The path constants hold
 * relative endpoint paths. POST methods serialize a fastjson JSONObject to a string, and GET
 * methods pass a HashMap of query parameters. Some POSTs call postWithUrl with
 * NetworkUrls.getBaseUrl() prepended and HttpClient.defaultOptions(), while others call post with
 * the relative path alone.
 */
package com.drabevan.module.camera.setting.network;

import app.net.HttpClient;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LumiResourceApi {

//    API路径
    public static final String DEV_FILE_SET_PATH = "app/v1.0/lumi/app/file/dev/set";    //设备文件设置
    public static final String FILE_DELETE_PATH = "app/v1.0/lumi/app/file/del";    //文件删除
    public static final String DEVEX_FILE_INFO_PATH = "app/v1.0/lumi/devex/file/info";    //获取设备文件信息
    public static final String DEVEX_FILE_DOWNLOAD_PATH = "app/v1.0/lumi/devex/file/down";    //获取设备文件下载链接
    public static final String IFTTT_PARAM_DATA_PATH = "app/v1.0/lumi/ifttt/param/data";
    public static final String GATEWAY_NET_CHECK_PATH = "app/v1.0/lumi/app/dev/gateway/netCheck";    //网关的网络检测
    public static final String GATEWAY_SAME_NET_PATH = "app/v1.0/lumi/app/dev/gateway/sameNet";    //判断手机和网关是否在同一个网络
    public static final String BREAK_BINDING_PATH = "app/v1.0/lumi/app/dev/break/binding";    //断开绑定
    public static final String CONSUMABLE_MATERIAL_INFO_PATH = "app/v1.0/lumi/dev/consumable/material/info";    //查询耗材信息
    public static final String RES_QUERY_PATH = "app/v1.0/lumi/res/query";     // 获取设备属性
    public static final String RES_DIRECT_QUERY_PATH = "app/v1.0/lumi/res/direct/query";     //直连设备获取属性
    public static final String RES_HISTORY_QUERY_PATH = "app/v1.0/lumi/res/history/query";  //查询资源历史数据
    public static final String RES_WRITE_PATH = "app/v1.0/lumi/res/write";       //资源写入
    // 批量写入资源
    public static final String RES_WRITE_BATCH_PATH = "app/v1.0/lumi/res/write/batch";
    public static final String RES_SUBSCRIBE_PATH = "app/v1.0/lumi/res/subscribe";
    //发现子设备
    public static final String SUBDEVICE_CONNECT_START_PATH = "app/v1.0/lumi/dev/connect/subdevice/start";
    public static final String SUBDEVICE_CONNECT_STOP_PATH = "app/v1.0/lumi/dev/connect/subdevice/stop";

    public static final String PUSHMSG_SUBSCRIBE_PATH = "app/v1.0/lumi/additional/pushmsg/subscribe";
    public static final String RES_UNSUBSCRIBE_PATH = "app/v1.0/lumi/res/unsubscribe";
    public static final String RES_ATTR_SET_ALIAS_PATH = "app/v1.0/lumi/res/attr/set/alias";   // 用于设置资源的别名
    public static final String APP_RES_ATTR_ALIAS_QUERY_PATH = "app/v1.0/lumi/app/res/attr/alias/query";  // 用于查询设备的各资源别名
    public static final String RES_STATISTICS_QUERY_PATH = "app/v1.0/lumi/res/statistics/query";
    public static final String RES_STATISTICS_SUPPORT_QUERY_PATH = "app/v1.0/lumi/res/statistics/support/query";
    public static final String DEV_VOICE_LIST_PATH = "app/v1.0/lumi/app/dev/voice/list";    // 查询支持自定义的播放音频列表

    //配置
    public static final String VIEW_DATA_QUERY_PATH = "app/v1.0/lumi/app/view/data/query";
    public static final String VIEW_SUBSCRIBE_PATH = "app/v1.0/lumi/app/view/subscribe";
    public static final String VIEW_UNSUBSCRIBE_PATH = "app/v1.0/lumi/app/view/unsubscribe";
    public static final String VIEW_CUSTOM_CONFIG_PATH = "app/v1.0/lumi/app/view/custom/config";

    public static final String VIEW_WRITE_PATH = "app/v1.0/lumi/app/view/write";

    //资源历史数据查询日志
    public static final String RES_HISTORY_LOG_PATH = "app/v1.0/lumi/res/history/log";

    //统计数据查询日志
    public static final String RES_STATISTICS_LOG_PATH = "app/v1.0/lumi/res/statistics/log";

    public static final String RES_QUERY_BY_RESOURCE_ID_PATH = "app/v1.0/lumi/res/query/by/resourceId";
    public static final String APP_QUERY_LANGUAGE_PATH = "app/v1.0/lumi/app/query/language";

    public static final String LINKAGE_STATE_PATH = "app/v1.0/lumi/alert/device/linkage/state";    // 获取设备联动系统状态
    public static final String LINKAGE_SETTING_PATH = "app/v1.0/lumi/alert/device/linkage/setting";   // 用于打开/关闭设备联动系统

    /**
     * Fixes the type to the literal "melnovik-APP" and delegates, so this writes to the same
     * additional-config set endpoint as setAdditionalConfig.
     */
    public static void setAppConfig(final String key, final String value, ResultCallback<String> callback) {
        LumiResourceApi.setAdditionalConfig(key, value, "melnovik-APP", callback);
    }

    /**
     * The body is {"key":key,"value":value,"type":type}, posted to an absolute URL built from the
     * base URL. setAppAdditionalConfig posts the same body to the same path, but through post with
     * the relative path and no defaultOptions.
     */
    public static void setAdditionalConfig(final String key, final String value, final String type, ResultCallback<String> callback) {
        JSONObject args = new JSONObject();
        args.put("key", key);
        args.put("value", value);
        args.put("type", type);
        HttpClient.getInstance().postWithUrl(NetworkUrls.getBaseUrl() + "app/v1.0/lumi/app/additional/config/set", args.toString(), HttpClient.defaultOptions(), callback);

    }

    /**
     * isEnabled is sent as a JSON number under "enable", and the device id goes under "deviceId";
     * getLinkageState reads the same device's state back.
     */
    public static void setLinkageEnabled(final String did, final int isEnabled, ResultCallback<String> callback) {
        JSONObject args = new JSONObject();
        args.put("deviceId", did);
        args.put("enable", isEnabled);
        HttpClient.getInstance().post(LINKAGE_SETTING_PATH, args.toString(), callback);
    }

    /**
     * Read counterpart of setAdditionalConfig: key and type travel as query parameters instead of
     * a JSON body.
     */
    public static void getAdditionalConfig(final String key, final String type, ResultCallback<String> callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("type", type);
        HttpClient.getInstance().get("app/v1.0/lumi/app/additional/config/get", args, callback);
    }

    public static void getLinkageState(final String did, ResultCallback<String> callback) {
        Map<String, Object> args = new HashMap<>();
        args.put("deviceId", did);
        HttpClient.getInstance().get(LINKAGE_STATE_PATH, args, callback);
    }

    /**
     * 根据资源 id 查询设备资源
     */
    public static void queryResourceByResourceId(String did, List<String> keys, ResultCallback<String> callback) {
        // The body wraps one entry in a "data" array,
        // {"data":[{"subjectId":did,"options":[...keys]}]}, so each call covers a single device.
        JSONObject paramMap = new JSONObject();
        JSONArray datas = new JSONArray();
        JSONObject data = new JSONObject();
        data.put("subjectId", did);
        data.put("options", keys);
        datas.add(data);
        paramMap.put("data", datas);
        HttpClient.getInstance().postWithUrl(NetworkUrls.getBaseUrl() + RES_QUERY_BY_RESOURCE_ID_PATH, paramMap.toString(), HttpClient.defaultOptions(), callback);
    }

    /**
     * 查询耗材信息
     * v1.0/lumi/dev/consumable/material/info
     */
    public static void getConsumableMaterialInfo(String model, ResultCallback<String> callback) {
        // The model string is the only query parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("model", model);
        HttpClient.getInstance().get(CONSUMABLE_MATERIAL_INFO_PATH, map, callback);
    }

    /**
     * 查询设备属性别名
     */
    public static void queryAttrAlias(String did, ResultCallback<String> callback) {
        // The device id is sent as "subjectId"; queryAttrAliasByParams reaches the same endpoint
        // with a caller-built map instead.
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId", did);
        HttpClient.getInstance().get(APP_RES_ATTR_ALIAS_QUERY_PATH, map, callback);
    }

    /**
     * 查询设备属性别名
     */
    public static void queryAttrAliasByParams(Map<String, Object> map, ResultCallback<String> callback) {
        // The map is passed through unchanged, so the caller chooses every parameter name.
        HttpClient.getInstance().get(APP_RES_ATTR_ALIAS_QUERY_PATH, map, callback);
    }

    /**
     * Same body shape as queryResourceByResourceId, but posted to RES_QUERY_PATH; the "options"
     * array follows the Set's iteration order.
     */
    public static void queryResource(String did, Set<String> attrList, ResultCallback<String> callback) {
        JSONObject paramMap = new JSONObject();
        JSONArray datas = new JSONArray();
        JSONObject data = new JSONObject();
        data.put("subjectId", did);
        data.put("options", attrList);
        datas.add(data);
        paramMap.put("data", datas);
        HttpClient.getInstance().postWithUrl(NetworkUrls.getBaseUrl() + RES_QUERY_PATH, paramMap.toString(), HttpClient.defaultOptions(), callback);
    }

    /**
     * The caller's data array is embedded as given, and startTime and endTime go out as JSON
     * numbers beside the dimension string. The request uses the relative-path post.
     */
    public static void queryStatistics(JSONArray data, String dimension, long startTime, long endTime, ResultCallback<String> callback) {
        JSONObject paramMap = new JSONObject();
        paramMap.put("data", data);
        paramMap.put("dimension", dimension);
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        HttpClient.getInstance().post(RES_STATISTICS_QUERY_PATH, paramMap.toString(), callback);
    }

    /**
     * serviceId is the only query parameter.
     */
    public static void getStatisticsSupport(String serviceId, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", serviceId);
        HttpClient.getInstance().get(RES_STATISTICS_SUPPORT_QUERY_PATH, map, callback);
    }

    public static void queryViewData(String subjectId, String viewId, String options, String version, ResultCallback<String> callback) {
        // Passes empty strings for dataKeys and index, which queryViewDataFull drops through
        // TextUtils.isEmpty. The request therefore carries only subjectId, viewId and whichever of
        // options and version are non-null.
        queryViewDataFull(subjectId, viewId, options, version, "", "", callback);
    }

    public static void queryViewDataFull(String subjectId, String viewId, String options, String version, String dataKeys, String index, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("viewId", viewId);
        // options and version are skipped only when null, so an empty string is still sent. index
        // and dataKeys, by contrast, are skipped when null or empty.
        if (options != null) {
            map.put("options", options);
        }
        if (version != null) {
            map.put("version", version);
        }
        if (!TextUtils.isEmpty(index)) {
            map.put("index", index);
        }
        if (!TextUtils.isEmpty(dataKeys)) {
            map.put("dataKeys", dataKeys);
        }
        HttpClient.getInstance().get(VIEW_DATA_QUERY_PATH, map, callback);
    }

    //  查询支持自定义的播放音频列表
    public static void getVoiceList(String did, ResultCallback<String> callback) {
        // This endpoint takes the device id under "did", not the "subjectId" key used by the other
        // queries.
        Map<String, Object> map = new HashMap<>();
        map.put("did", did);
        HttpClient.getInstance().get(DEV_VOICE_LIST_PATH, map, callback);
    }

    public static void setAppAdditionalConfig(String key, String value, String type, ResultCallback<String> callback) {
        JSONObject args = new JSONObject();
        args.put("key", key);
        args.put("value", value);
        args.put("type", type);
        // Same body and path as setAdditionalConfig, sent through the relative-path post without
        // defaultOptions.
        HttpClient.getInstance().post("app/v1.0/lumi/app/additional/config/set", args.toString(), callback);
    }

    public static void writeView(String subjectId, String viewId, String options, String version, JSONObject data, ResultCallback<String> callback) {
        // Unlike queryViewDataFull, all five fields are put unconditionally, and data is nested as
        // a JSON object.
        JSONObject paramMap = new JSONObject();
        paramMap.put("subjectId", subjectId);
        paramMap.put("viewId", viewId);
        paramMap.put("options", options);
        paramMap.put("version", version);
        paramMap.put("data", data);
        HttpClient.getInstance().post(VIEW_WRITE_PATH, paramMap.toString(), callback);
    }
}
