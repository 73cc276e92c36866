/*
 * Turns device-cloud operations into HTTP requests through ApiClient. Most methods build a
 * fastjson JSONObject body or a parameter map and pass it on with a path constant. Two result
 * styles coexist. Callback methods hand the caller's ResultCallback straight to ApiClient. Emitter
 * methods wrap a SingleEmitter or ObservableEmitter in a per-endpoint callback class, and the
 * observe methods wrap those in lazy Single or Observable sources. Several subscription methods
 * first check the client id held by ClientIdManager and fail with code -1 before any request is
 * sent.
 */
package cloud.ellazo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import com.evririo.melnovik.application.utils.DateUtils2;
import com.evririo.melnovik.application.utils.JsonUtils;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel;
import com.evririo.melnovik.device.devicepage.listpage.bean.SubscribeItem;
import com.evririo.melnovik.language.LanguageForm;

import app.clientid.ClientIdManager;
import app.gateway.H5UrlManager;
import app.network2.ApiClient;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state: every member is static. Where a path constant is used, it is either
 * prefixed with H5UrlManager.getServerDomain() for sendPost and request, or passed bare to
 * getWithParams and postString.
 */
public class DeviceCloudApi {

    //配网控制
    public static final String SUBDEVICE_START_PATH = "app/v1.0/lumi/dev/connect/subdevice/start";
    //停止配网
    public static final String SUBDEVICE_STOP_PATH = "app/v1.0/lumi/dev/connect/subdevice/stop";
    //查询IFTTT参数数据
    public static final String IFTTT_PARAM_DATA_PATH = "app/v1.0/lumi/ifttt/param/data";
    //检查网关是否在同一网络
    public static final String GATEWAY_SAME_NET_PATH = "app/v1.0/lumi/app/dev/gateway/sameNet";
    //检查设备是否绑定
    public static final String BREAK_BINDING_PATH = "app/v1.0/lumi/app/dev/break/binding";
    //检查耗材
    public static final String CONSUMABLE_MATERIAL_INFO_PATH = "app/v1.0/lumi/dev/consumable/material/info";
    //检查网关的网络
    public static final String GATEWAY_NET_CHECK_PATH = "app/v1.0/lumi/app/dev/gateway/netCheck";
    //查询资源
    public static final String RES_QUERY_PATH = "app/v1.0/lumi/res/query";
    //直接查询
    public static final String RES_DIRECT_QUERY_PATH = "app/v1.0/lumi/res/direct/query";
    //根据资源Id查询
    public static final String RESOURCE_ID_QUERY_PATH = "app/v1.0/lumi/res/query/by/resourceId";
    //历史查询
    public static final String RES_HISTORY_QUERY_PATH = "app/v1.0/lumi/res/history/query";
    //写入资源
    public static final String RES_WRITE_PATH = "app/v1.0/lumi/res/write";
    //批量写入资源
    public static final String RES_WRITE_BATCH_PATH = "app/v1.0/lumi/res/write/batch";
    //订阅设备所有点接口
    public static final String RES_SUBSCRIBE_PATH = "app/v1.0/lumi/res/subscribe";
    //订阅推送消息
    public static final String PUSHMSG_SUBSCRIBE_PATH = "app/v1.0/lumi/additional/pushmsg/subscribe";
    //解除点的订阅
    public static final String RES_UNSUBSCRIBE_PATH = "app/v1.0/lumi/res/unsubscribe";
    //设置资源别名
    public static final String ATTR_SET_ALIAS_PATH = "app/v1.0/lumi/res/attr/set/alias";
    //查询资源别名
    public static final String ATTR_ALIAS_QUERY_PATH = "app/v1.0/lumi/app/res/attr/alias/query";
    //获取图表的统计数据
    public static final String STATISTICS_QUERY_PATH = "app/v1.0/lumi/res/statistics/query";
    //查询支持的统计数据
    public static final String STATISTICS_SUPPORT_QUERY_PATH = "app/v1.0/lumi/res/statistics/support/query";
    //语音列表
    public static final String VOICE_LIST_PATH = "app/v1.0/lumi/app/dev/voice/list";
    //查询VIEW接口数据
    public static final String VIEW_DATA_QUERY_PATH = "app/v1.0/lumi/app/view/data/query";
    //订阅VIEW接口数据
    public static final String VIEW_SUBSCRIBE_PATH = "app/v1.0/lumi/app/view/subscribe";
    //解除订阅VIEW接口数据
    public static final String VIEW_UNSUBSCRIBE_PATH = "app/v1.0/lumi/app/view/unsubscribe";
    //设置属性别名和icon或者属性位置
    public static final String VIEW_CUSTOM_CONFIG_PATH = "app/v1.0/lumi/app/view/custom/config";
    //修改view接口
    public static final String VIEW_WRITE_PATH = "app/v1.0/lumi/app/view/write";
    //历史日志查询
    public static final String HISTORY_LOG_PATH = "app/v1.0/lumi/res/history/log";
    //统计日志查询
    public static final String STATISTICS_LOG_PATH = "app/v1.0/lumi/res/statistics/log";

    //语言包版本
    public static final String LANGUAGE_QUERY_PATH = "app/v1.0/lumi/app/query/language";
    //查询联动状态
    public static final String LINKAGE_STATE_PATH = "app/v1.0/lumi/alert/device/linkage/state";
    //联动打开关闭
    public static final String LINKAGE_SETTING_PATH = "app/v1.0/lumi/alert/device/linkage/setting";


    //同步文件到云端
    public static final String FILE_DEV_SET_PATH = "app/v1.0/lumi/app/file/dev/set";
    //删除云端文件
    public static final String FILE_DELETE_PATH = "app/v1.0/lumi/app/file/del";
    //查询文件相关信息
    public static final String DEVEX_FILE_INFO_PATH = "app/v1.0/lumi/devex/file/info";
    //从设备中下载文件
    public static final String DEVEX_FILE_DOWN_PATH = "app/v1.0/lumi/devex/file/down";

    /**
     * Fixes the type to "melnovik-APP", the same type that getAdditionalConfigByQuery puts in its
     * query string, so both address the key under one type.
     */
    public static void setAdditionalConfigDefault(String key, String value, ResultCallback<String> resultCallback) {
        setAdditionalConfigWithType(key, value, "melnovik-APP", resultCallback);
    }

    /**
     * Posts key, value and type as a JSON body to the full URL built from the server domain, with
     * ApiClient.commonParams() given explicitly; setAdditionalConfig sends the same body through
     * postString instead.
     */
    public static void setAdditionalConfigWithType(String key, String value, String type, ResultCallback<String> resultCallback) {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("value", value);
        json.put("type", type);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + "app/v1.0/lumi/app/additional/config/set",
                json.toString(), ApiClient.commonParams(), resultCallback);
    }

    /**
     * 设置conf
     */
    public static void setAdditionalConfig(String key, String value, String type, ResultCallback<String> resultCallback) {
        // Same body as setAdditionalConfigWithType, but postString receives only the relative
        // path, with no explicit domain prefix and no commonParams() argument.
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("value", value);
        json.put("type", type);
        ApiClient.getInstance().postString("app/v1.0/lumi/app/additional/config/set", json.toString(), resultCallback);
    }

    /**
     * 获取公共信息
     */
    public static void getAdditionalConfig(String key, String type, ResultCallback<String> resultCallback) {
        // Key and type travel as GET parameters on the relative path; getAdditionalConfigByQuery
        // reaches the same endpoint with a hand-built query string and the full URL.
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("key", key);
        paramMap.put("type", type);
        ApiClient.getInstance().getWithParams("app/v1.0/lumi/app/additional/config/get", paramMap, resultCallback);
    }

    /**
     * 获取IFTTT参数数据
     */
    public static Single<String> observeParamData(String did, String paramId, String model, String definitionId) {
        // Nothing is requested until subscription, and each subscribe runs getParamData again and
        // sends a new request. An exception thrown inside the create lambda reaches the subscriber
        // as an error, as RxJava does for Single.create. onTerminateDetach drops the chain's
        // references once the Single ends or is disposed.
        return Single.<String>create(e -> getParamData(did, paramId, model, definitionId, e))
                .onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * 获取IFTTT参数数据
     */
    public static void getParamData(String did, String paramId, String model, String definitionId, final SingleEmitter callback) throws Exception {
        // The device id is sent under the name subjectId, next to paramId, model and definitionId,
        // all as GET parameters.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("subjectId", did);
        paramMap.put("paramId", paramId);
        paramMap.put("model", model);
        paramMap.put("definitionId", definitionId);
        // The callback turns a server failure into an ApiException2 that carries the server code
        // and message.
        ApiClient.getInstance().getWithParams(IFTTT_PARAM_DATA_PATH, paramMap, new DeviceCloudApi$ParamDataCallback(callback));
    }

    /**
     * 配网
     */
    public static void startSubdeviceConnect(String macAdddress, String installCode, ResultCallback<String> callback) {
        // The MAC address is sent as did. installCode is added only when it is neither null nor
        // empty, so a null or "" code yields a body holding did alone.
        JSONObject json = new JSONObject();
        json.put("did", macAdddress);
        if(!TextUtils.isEmpty(installCode)){
            json.put("installCode", installCode);
        }
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + SUBDEVICE_START_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    /**
     * 配网
     */
    public static void startSubdeviceConnectWithType(String macAdddress, int type, ResultCallback<String> callback) {
        // Posts to the same start path as startSubdeviceConnect, with an integer type field and no
        // installCode.
        JSONObject json = new JSONObject();
        json.put("did", macAdddress);
        json.put("type", type);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + SUBDEVICE_START_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    //停止配网
    public static void stopSubdeviceConnect(String deviceId, String clientId, ResultCallback<String> callback) {
        // The body carries only did and goes to the stop path with the common parameters.
        JSONObject json = new JSONObject();
        json.put("did", deviceId);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + SUBDEVICE_STOP_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }


    /**
     * 查询文件相关信息
     */
    public static void getFileInfo(String did, String fileType, final SingleEmitter callback) throws Exception {
        // GET with did and fileType; the response string or an ApiException2 reaches the emitter
        // through DeviceCloudApi$FileInfoCallback, and observeFileInfo is the Single wrapper for
        // it.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("did", did);
        paramMap.put("fileType", fileType);
        ApiClient.getInstance().getWithParams(DEVEX_FILE_INFO_PATH, paramMap, new DeviceCloudApi$FileInfoCallback(callback));
    }

    /**
     * 从设备中下载文件
     */
    public static void downloadDeviceFiles(String did, List<String> fileIds, String fileType, final SingleEmitter callback) throws Exception {
        // fileIds is serialized as a JSON array in the body, for example ["f1","f2"]; an empty
        // list is sent as [].
        JSONObject json = new JSONObject();
        json.put("did", did);
        json.put("fileIds", fileIds);
        json.put("fileType", fileType);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + DEVEX_FILE_DOWN_PATH, json.toString(),
                ApiClient.commonParams(), new DeviceCloudApi$FileDownloadCallback(callback));
    }

    /**
     * 同步文件到云端
     */
    public static void setDeviceFile(String fileType, String did,
                                     String fileId, String fileName, String body,  final SingleEmitter callback) throws Exception {
        // The device id goes under deviceId here, while the info and download requests send it as
        // did. body is put as a string value, so any JSON text inside it arrives escaped as one
        // string, not as a nested object.
        JSONObject json = new JSONObject();
        json.put("fileType", fileType);
        json.put("deviceId", did);
        json.put("fileId", fileId);
        json.put("fileName", fileName);
        json.put("body", body);

        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + FILE_DEV_SET_PATH, json.toString(),
                ApiClient.commonParams(), new DeviceCloudApi$FileSetCallback(callback));
    }

    /**
     * 删除云端文件
     */
    public static void deleteFiles(List<String> fileIds, String fileType, final SingleEmitter callback) throws Exception {
        // No device id is sent; the files are chosen by fileIds and fileType alone.
        JSONObject json = new JSONObject();
        json.put("fileIds", fileIds);
        json.put("fileType", fileType);

        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + FILE_DELETE_PATH, json.toString(),
                ApiClient.commonParams(), new DeviceCloudApi$FileDeleteCallback(callback));
    }

    /**
     * 写入单个资源
     */
    public static void writeResourceValue(String key, Object data, String subjectId, final SingleEmitter callback) throws Exception {
        // Wraps the single pair in a data object. Example: key "on", data 1 and subjectId "d1"
        // give {"subjectId":"d1","data":{"on":1}}. data keeps its own JSON type, so a number stays
        // a number, unlike writeResourceData, where every value is a String.
        JSONObject json = new JSONObject();
        JSONObject object = new JSONObject();
        object.put(key, data);
        json.put("subjectId", subjectId);
        json.put("data", object);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_WRITE_PATH, json.toString(),
                ApiClient.commonParams(), new DeviceCloudApi$WriteSingleCallback(callback));
    }

    /**
     * 写入单个资源
     */
    public static Single<String> observeWriteResourceValue(String did, String key, Object data) {
        // Takes (did, key, data), but writeResourceValue expects (key, data, subjectId). The
        // lambda reorders the arguments, so a change to either signature needs this call updated.
        return Single.<String>create(e -> writeResourceValue(key, data, did, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Unlike the Single wrappers, this Observable is not composed with the scheduler transformer,
     * so threading is left to the caller. DeviceCloudApi$SameNetObservableCallback never calls
     * onComplete, so operators that wait for completion, such as toList, emit nothing on success.
     */
    public static Observable<String> observeSameNetwork(String gatewayId) {
        return Observable.<String>create(e -> checkGatewaySameNetwork(gatewayId, e)).onTerminateDetach();
    }

    public static  Single<String>  observeBinding(String did) {
        // The Single completes with the raw response string, and a failure arrives as an
        // ApiException2.
        return Single.<String>create(e -> checkBreakBinding(did, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Each subscription sends a new delete request, and the Single succeeds with the raw response
     * string.
     */
    public static Single<String> observeDeleteFiles(List<String> fileIds, String fileType) {
        return Single.<String>create(e -> deleteFiles(fileIds, fileType, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * fileType comes last here but first in setDeviceFile. The lambda passes each argument by
     * position, so reordering either signature needs this call updated.
     */
    public static Single<String> observeSetDeviceFile(String did,
                                                       String fileId, String fileName, String body, String fileType) {
        return Single.<String>create(e -> setDeviceFile(fileType, did, fileId, fileName, body, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * positionId is handed to checkGatewayNet, which sends it as a GET parameter next to did.
     */
    public static  Single<String>  observeNetCheck(String did, String positionId) {
        return Single.<String>create(e -> checkGatewayNet(did, positionId, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Rx form of writeResourceMap: it uses the same path and body shape, and delivers the result
     * through DeviceCloudApi$WriteMapCallback instead of a ResultCallback.
     */
    public static Single<String> changeDevicePropsRx(String did, Map<String, String> data) {
        return Single.<String>create(e -> writeResourceData(did, data, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Lazy Single over getFileInfo; a server failure reaches the subscriber as ApiException2.
     */
    public static Single<String> observeFileInfo(String did, String fileType) {
        return Single.<String>create(e -> getFileInfo(did, fileType, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * 写入资源
     */
    public static void writeResourceData(String did, Map<String, String> data, final SingleEmitter callback) throws Exception {
        // The map is placed whole under data, so {"on":"1","mode":"2"} becomes
        // {"subjectId":did,"data":{"on":"1","mode":"2"}}. Every value is a string because of the
        // Map<String, String> type.
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("data", data);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_WRITE_PATH, json.toString(),
                ApiClient.commonParams(), new DeviceCloudApi$WriteMapCallback(callback));
    }

    //写入单个资源
    public static void writeResourceProperty(String did, String prop, Object value, ResultCallback<String> callback) {
        // Builds the same body as writeResourceValue but reports to a ResultCallback, so failures
        // arrive as an onFailed code and message rather than as ApiException2.
        JSONObject json = new JSONObject();
        JSONObject object = new JSONObject();
        object.put(prop, value);
        json.put("subjectId", did);
        json.put("data", object);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_WRITE_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    //写入资源
    public static void writeResourceMap(String did, Map<String, String> propList, ResultCallback<String> callback) {
        // Callback twin of writeResourceData: both post an identical body to RES_WRITE_PATH.
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("data", propList);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_WRITE_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }


    /**
     * Lazy Single over downloadDeviceFiles: nothing is posted until subscription, and each
     * subscribe posts again.
     */
    public static Single<String> observeDownloadFiles(String did, List<String> fileIds, String fileType) {
        return Single.<String>create(e -> downloadDeviceFiles(did, fileIds, fileType, e)).onTerminateDetach()
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * 批量写入资源
     */
    public static void batchWriteResources(Map<String, Map<String, String>> data, ResultCallback<String> callback) {
        // Each map entry becomes one subject object, in the map's iteration order. Example:
        // {"d1":{"on":"1"}} gives {"subjects":[{"subjectId":"d1","data":{"on":"1"}}]}. An empty
        // map sends an empty subjects array.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, Map<String, String>> entry : data.entrySet()) {
            JSONObject input = new JSONObject();
            input.put("subjectId", entry.getKey());
            input.put("data",  entry.getValue());
            jsonArray.add(input);
        }
        json.put("subjects", jsonArray);
        // DisableCircularReferenceDetect makes fastjson write a repeated object in full. Without
        // it, two entries sharing one inner Map instance would serialize the second as a "$ref"
        // pointer instead of its fields.
        final String body = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_WRITE_BATCH_PATH, body,
                ApiClient.commonParams(), callback);
    }


    //订阅设备所有点接口
    public static void subscribeAttrs(String didList, List<String> cmdList, ResultCallback<String> callback) {
        // Passes byId false, so cmdList is sent under attrs. didList is used as one subject id and
        // is not split.
        subscribeResources(didList, cmdList, false, callback);
    }

    public static void prepareSubscribePush(String clientId, String cmd, List<String> didList, ResultCallback<String> callback) {

        // The check reads the client id held by ClientIdManager, not the clientId argument. When
        // that id is null or empty, a non-null callback gets onFailed(-1, ...) synchronously, and
        // the method returns before any body is built.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        JSONObject json = new JSONObject();
        json.put("clientId", clientId);
        json.put("object", didList);
        json.put("pushType", cmd);
    }

    //订阅推送消息
    public static void subscribePushMessage(String clientId, String cmd, List<String> didList, int type, ResultCallback<String> callback) {
        // Unlike the resource subscriptions, this request is sent without the ClientIdManager
        // check. The caller's clientId goes straight into the body, with the device list under
        // object and cmd under pushType.
        JSONObject json = new JSONObject();
        json.put("clientId", clientId);
        json.put("object", didList);
        json.put("subscribeType", type);
        json.put("pushType", cmd);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + PUSHMSG_SUBSCRIBE_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }


    //订阅设备所有点接口
    public static void subscribeItems(List<SubscribeItem> dataList, ResultCallback<String> callback) {
        // Same client id guard as the other subscription methods: a missing id fails with code -1
        // before any request.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Each item contributes its did as subjectId and its option as attrs. An empty list still
        // sends {"data":[]}.
        for (SubscribeItem item : dataList) {
            JSONObject input = new JSONObject();
            input.put("subjectId", item.getDid());
            input.put("attrs",  item.getOption());
            jsonArray.add(input);
        }
        json.put("data", jsonArray);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_SUBSCRIBE_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }


    public static void buildSubscribeItems(List<SubscribeItem> dataList, ResultCallback<String> callback) {
        // Same client id guard as subscribeItems, with the same -1 failure.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        // Builds the same data array as subscribeItems from each item's did and option.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (SubscribeItem item : dataList) {
            JSONObject input = new JSONObject();
            input.put("subjectId", item.getDid());
            input.put("attrs",  item.getOption());
            jsonArray.add(input);
        }
        json.put("data", jsonArray);
    }

    public static void buildSubscribeAttrs(String did, List<String> attrs, ResultCallback<String> callback) {
        // Same client id guard as the other subscription methods.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        // Builds a one-element data array for a single device, matching the body that
        // subscribeResources makes when byId is false.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject input = new JSONObject();
        input.put("subjectId", did);
        input.put("attrs", attrs);
        jsonArray.add(input);
        json.put("data", jsonArray);
    }

    //订阅设备所有点接口
    public static void subscribeAttrSet(String did, Set<String> cmdList, ResultCallback<String> callback) {
        // A missing client id fails with code -1 before the request, as in subscribeResources.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject input = new JSONObject();
        input.put("subjectId", did);
        // The Set keeps attribute names unique and is serialized as a JSON array in the set's
        // iteration order.
        input.put("attrs", cmdList);
        jsonArray.add(input);
        json.put("data", jsonArray);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_SUBSCRIBE_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }
    //订阅设备所有点接口
    public static void subscribeResources(String did, List<String> cmdList, boolean byId, ResultCallback<String> callback) {
        // Guards on the ClientIdManager id, so subscribeAttrs inherits the same -1 failure.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject input = new JSONObject();
        input.put("subjectId", did);
        // byId picks both the key inside the subject object and the top-level flag. Example: byId
        // true with ["r1"] gives
        // {"data":[{"subjectId":did,"resourceIds":["r1"]}],"byResourceId":1}. byId false puts
        // attrs in place of resourceIds and leaves out byResourceId.
        if(byId){
            input.put("resourceIds", cmdList);
        } else {
            input.put("attrs", cmdList);
        }
        jsonArray.add(input);
        json.put("data", jsonArray);
        if(byId){
            json.put("byResourceId", 1);
        }
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_SUBSCRIBE_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    //查询点的信息
    public static void queryResourcesSet(String did, Set<String> cmdList, ResultCallback<String> callback) {
        // Sends the set as options in a one-subject data array to the query path.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject input = new JSONObject();
        input.put("subjectId", did);
        input.put("options", cmdList);
        jsonArray.add(input);
        json.put("data", jsonArray);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_QUERY_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    //查询点的信息
    public static void queryResources(String did, List<String> cmdList, ResultCallback<String> callback) {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject input = new JSONObject();
        input.put("subjectId", did);
        // Copying into a HashSet drops duplicate names and loses the list order. Example:
        // ["a","b","a"] is sent as two options in HashSet order, so the server sees each name
        // once.
        Set<String> cmdSet = new HashSet<>(cmdList);
        input.put("options", cmdSet);
        jsonArray.add(input);
        json.put("data", jsonArray);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_QUERY_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    //根据资源id查询
    public static void queryResourceByIds(String did, List<String> cmdList, ResultCallback<String> callback) {
        // Unlike queryResources, the list is sent unchanged, with duplicates and order kept, to
        // the query-by-resource-id path.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject input = new JSONObject();
        input.put("subjectId", did);
        input.put("options", cmdList);
        jsonArray.add(input);
        json.put("data", jsonArray);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RESOURCE_ID_QUERY_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }


    //直接查询点的信息
    public static void queryDirectResource(String did, List<String> cmdList, ResultCallback<String> callback) {
        // Sends a flat body with did and attrs, not the data array of subjects that the other
        // queries use.
        JSONObject json = new JSONObject();
        json.put("did", did);
        json.put("attrs", cmdList);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_DIRECT_QUERY_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    //检查网关的子设备的网络
    public static void checkGatewayNet(String did, String positionID, final SingleEmitter callback) throws Exception {
        // positionID is sent as positionId, and failures reach the emitter as ApiException2 via
        // DeviceCloudApi$NetCheckCallback.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("did", did);
        paramMap.put("positionId", positionID);
        ApiClient.getInstance().getWithParams(GATEWAY_NET_CHECK_PATH, paramMap, new DeviceCloudApi$NetCheckCallback(callback));
    }


    //检查是否是解绑的设备
    public static void checkBreakBinding(String did, final SingleEmitter callback) throws Exception {
        // Only did is sent as a GET parameter; the emitter gets the raw response string or an
        // ApiException2.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("did", did);
        ApiClient.getInstance().getWithParams(BREAK_BINDING_PATH, paramMap, new DeviceCloudApi$BindingCheckCallback(callback));
    }

    public static void checkGatewaySameNetwork(String gatewayId, final ObservableEmitter emitter) throws Exception {
        // Takes an ObservableEmitter rather than a SingleEmitter, so it pairs with
        // observeSameNetwork and cannot be called from a Single.create lambda.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("gatewayId", gatewayId);
        ApiClient.getInstance().getWithParams(GATEWAY_SAME_NET_PATH, paramMap, new DeviceCloudApi$SameNetObservableCallback(emitter));
    }


    public static void queryConsumableMaterialInfo(String model, ResultCallback<String> callback) {
        // Looks up by model alone, with no device id.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("model", model);
        ApiClient.getInstance().getWithParams(CONSUMABLE_MATERIAL_INFO_PATH, paramMap, callback);
    }



    public static void queryResourceHistory(String did, long startTime, long endTime, int startIndex, int size, List<String> attrs, ResultCallback<String> callback){
        // All six values are sent as given, with no conversion or range check; attrs becomes a
        // JSON array.
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("attrs", attrs);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        json.put("startIndex", startIndex);
        json.put("size", size);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + RES_HISTORY_QUERY_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    public static void queryAttrAlias(String did, ResultCallback<String> callback) {
        // The device id goes as subjectId. queryAttrAliasByParams hits the same path with a
        // parameter map built by the caller.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("subjectId", did);
        ApiClient.getInstance().getWithParams(ATTR_ALIAS_QUERY_PATH, paramMap, callback);
    }

    public static void queryAttrAliasByParams(Map<String, Object> paramMap, ResultCallback<String> callback) {
        // The map is passed on as is, so the caller must supply subjectId and any other parameters
        // itself.
        ApiClient.getInstance().getWithParams(ATTR_ALIAS_QUERY_PATH, paramMap, callback);
    }

    public static void setResourceAlias(String did, String attrs, String name, String option, ResultCallback<String> callback) {
        // The field names differ from the parameter names: attrs is sent as attr and option as
        // options.
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("attr", attrs);
        json.put("name", name);
        json.put("options", option);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + ATTR_SET_ALIAS_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    public static void querySupportedStatistics(String serviceId, ResultCallback<String> callback) {
        // GET with serviceId as the only parameter.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("serviceId", serviceId);
        ApiClient.getInstance().getWithParams(STATISTICS_SUPPORT_QUERY_PATH, paramMap, callback);
    }

    public static void queryHistoryLog(String did, List<String> attrs,
                                       List<String> extAttrs, long startTime, long endTime, String scanId,
                                       int size, List<Integer> valueTypes,
                                       ResultCallback<String> callback) {
        // attrs is sent as resourceIds and extAttrs as paddingResourceIds; scanId, size and
        // valueTypes pass through unchanged.
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("resourceIds", attrs);
        json.put("paddingResourceIds", extAttrs);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        json.put("scanId", scanId);
        json.put("size", size);
        json.put("valueTypes", valueTypes);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + HISTORY_LOG_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    public static void logResourceStatistics(String did, long startTime, long endTime, int aggrType, String attr, String resourceIds, String dimension, String scanId, int size, ResultCallback<String> callback) {
        // Each single value is wrapped in a one-element array inside one data entry keyed by did.
        // Example: did "d1", attr "t", resourceIds "r1" and aggrType 2 give data
        // [{"did":"d1","attrs":["t"],"resourceIds":["r1"],"aggrTypes":[2]}].
        JSONObject json = new JSONObject();
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        json.put("size", size);
        json.put("scanId", scanId);
        json.put("dimension", dimension);
        JSONArray jsonArray = new JSONArray();
        JSONArray attrs = new JSONArray();
        JSONArray ids = new JSONArray();
        JSONArray aggrTypes = new JSONArray();
        JSONObject input = new JSONObject();
        input.put("did", did);
        attrs.add(attr);
        ids.add(resourceIds);
        aggrTypes.add(aggrType);
        input.put("attrs",  attrs);
        input.put("resourceIds",  ids);
        input.put("aggrTypes",  aggrTypes);
        jsonArray.add(input);
        json.put("data", jsonArray);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + STATISTICS_LOG_PATH, json.toString(),
                ApiClient.commonParams(), callback);
    }

    public static void queryResourceStatistics(JSONArray data, String dimension, long startTime, long endTime, ResultCallback<String> callback) {
        // The caller builds the data array, which is placed as is. The body goes through
        // postString with the relative path rather than through sendPost.
        JSONObject json = new JSONObject();
        json.put("data", data);
        json.put("dimension", dimension);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        ApiClient.getInstance().postString(STATISTICS_QUERY_PATH, json.toString(), callback);
    }
    //语音列表
    public static void queryVoiceList(String did, ResultCallback<String> callback) {
        // GET with did as the only parameter.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("did", did);
        ApiClient.getInstance().getWithParams(VOICE_LIST_PATH, paramMap, callback);
    }

    public static void queryViewData(String did, String viewId, String options, String version, ResultCallback<String> callback) {
        // Passes empty dataKeys and index, which queryViewDataWithKeys then leaves out of the
        // parameters.
        queryViewDataWithKeys(did, viewId, options, version, "", "", callback);
    }
    public static void queryViewDataWithKeys(String did, String viewId, String options, String version, String dataKeys, String index, ResultCallback<String> callback) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("subjectId", did);
        paramMap.put("viewId", viewId);
        // options and version are left out only when null, so an empty string is still sent. index
        // and dataKeys are left out when null or empty.
        if(options != null){
            paramMap.put("options", options);
        }
        if(version != null){
            paramMap.put("version", version);
        }
        if(!TextUtils.isEmpty(index)){
            paramMap.put("index", index);
        }
        if(!TextUtils.isEmpty(dataKeys)){
            paramMap.put("dataKeys", dataKeys);
        }
        ApiClient.getInstance().getWithParams(VIEW_DATA_QUERY_PATH, paramMap, callback);
    }

    public static void getAdditionalConfigByQuery(String key, ResultCallback<String> callback) {
        // Builds the query string by plain concatenation and calls request with method "GET", the
        // full URL and the common parameters. The type is fixed to melnovik-APP, as in
        // setAdditionalConfigDefault.
        String params = "key=" + key + "&type=melnovik-APP";
        ApiClient.getInstance().request(H5UrlManager.getServerDomain()  + "app/v1.0/lumi/app/additional/config/get",
                "GET",
                params,
                ApiClient.commonParams(),
                callback);
    }

    /**
     * 订阅VIEW点
     */
    public static void subscribeView(String did, String viewId, String option, String version, ResultCallback<String> callback) {
        // Same client id guard as the resource subscriptions: a missing id gives onFailed(-1, ...)
        // and no request.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("viewId", viewId);
        // options is added only when non-empty, while version is put whatever its value.
        if (!TextUtils.isEmpty(option)) {
            json.put("options", option);
        }
        json.put("version", version);
        ApiClient.getInstance().postString(VIEW_SUBSCRIBE_PATH, json.toString(), callback);

    }



    public static void unsubscribeView(String did, String viewId, String option, String version, ResultCallback<String> callback) {
        // Mirrors subscribeView, with the same guard and body, posted to the unsubscribe path.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            Logger.i("-------------request client id is empty" + DateUtils2.formatYearMonthDayHourMinute(System.currentTimeMillis()));
            if (callback != null) {
                callback.onFailed(-1, "Client id is empty.");
            }
            return;
        }
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("viewId", viewId);
        if (!TextUtils.isEmpty(option)) {
            json.put("options", option);
        }
        json.put("version", version);
        ApiClient.getInstance().postString(VIEW_UNSUBSCRIBE_PATH, json.toString(), callback);

    }

    public static void writeViewData(String did, String viewId, String option, String version, JSONObject data, ResultCallback<String> callback) {
        // Unlike writeViewDataWithIndex, options is always put, and no timestamps are recorded on
        // data before sending.
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("viewId", viewId);
        json.put("options", option);
        json.put("version", version);
        json.put("data", data);
        ApiClient.getInstance().postString(VIEW_WRITE_PATH, json.toString(), callback);
    }

    public static void writeViewDataWithIndex(String did, String viewId, String index, String option, String version, JSONObject data, ResultCallback<String> callback) {
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        // index is added only when it is neither null nor empty.
        if(!TextUtils.isEmpty(index)){
            json.put("index", index);
        }
        json.put("viewId", viewId);
        json.put("options", option);
        json.put("version", version);
        json.put("data", data);
        // This runs before json.toString(). data is the same object placed in json, so anything
        // recordPropTimestamps changes in it is also serialized into the body.
        DeviceViewModel.recordPropTimestamps(data, System.currentTimeMillis());
        ApiClient.getInstance().postString(VIEW_WRITE_PATH, json.toString(), callback);
    }

    public static void setViewCustomConfig(String did, String dataKey, String value, String name, String icon, String extPosition, ResultCallback<String> callback) {
        // subjectId and dataKey are always sent. Each of value, name, icon and extPosition is sent
        // only when non-empty, so an empty string is dropped the same as null.
        JSONObject json = new JSONObject();
        json.put("subjectId", did);
        json.put("dataKey", dataKey);
        if (!TextUtils.isEmpty(value)) {
            json.put("value", value);
        }
        if (!TextUtils.isEmpty(name)) {
            json.put("name", name);
        }
        if (!TextUtils.isEmpty(icon)) {
            json.put("icon", icon);
        }
        if (!TextUtils.isEmpty(extPosition)) {
            json.put("extPosition", extPosition);
        }
        ApiClient.getInstance().postString(VIEW_CUSTOM_CONFIG_PATH, json.toString(), callback);
    }

    public static void getLanguageVersion(List<LanguageForm> form, ResultCallback<String> callback) {
        // The body is the form list as serialized by JsonUtils.toFastJsonString, with no wrapping
        // object.
        ApiClient.getInstance().postString(LANGUAGE_QUERY_PATH, JsonUtils.toFastJsonString(form), callback);
    }

    public static void setLinkageEnabled(String did, int shouldOpen, ResultCallback<String> callback) {
        // shouldOpen is sent unchanged as the integer enable field, and the device id is sent as
        // deviceId.
        JSONObject json = new JSONObject();
        json.put("deviceId", did);
        json.put("enable", shouldOpen);
        ApiClient.getInstance().postString(LINKAGE_SETTING_PATH, json.toString(), callback);
    }

    public static void getLinkageState(String did, ResultCallback<String> callback) {
        // GET with the device id as deviceId, the same name that setLinkageEnabled uses.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("deviceId", did);
        ApiClient.getInstance().getWithParams(LINKAGE_STATE_PATH, paramMap, callback);
    }




}
