/*
 * Holds the relative endpoint paths of a cloud API, together with static helpers that build
 * request bodies and send them through the shared ApiClient instance. Some helpers take a
 * ResultCallback and return nothing. Others return a Single whose create lambda calls a request*
 * method, which hands the emitter to a small callback class that turns failures into
 * ApiException2. Bodies are fastjson JSONObjects, HashMaps or hand-built query strings, and they
 * go out as GET parameters, JSON posts or pre-serialized string posts depending on the endpoint.
 * Because Single.create defers its lambda, no request is sent until something subscribes, and each
 * subscription sends the request again.
 */
package cloud.ellazo;

import android.text.TextUtils;

import app.gateway.H5UrlManager;
import app.network2.ApiClient;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassName SceneApi  场景接口工作类
 */

public class SceneApi {
    /**
     * Paths here are relative. queryDeviceDetail prefixes one with H5UrlManager.getServerDomain(),
     * while every other helper passes the bare path to ApiClient.
     */
    public static final String guideQuery = "app/v1.0/lumi/app/dev/guide/query";
    /**
     * 解出设备绑定接口
     */
    public static final String unbindDeviceRequest = "app/v1.0/lumi/dev/unbind";
    /**
     * 主动关联获取交互设备接口url
     */
    public static final String customActionQuery = "app/v1.0/lumi/app/customaction/query";
    /**
     * 配置主动关联的设备接口url
     */
    public static final String customActionSet = "app/v1.0/lumi/app/customaction/set";
    public static final String customActionDelete = "app/v1.0/lumi/app/customaction/delete";
    /**
     * Holds the same path as bindStatusQuery, so either constant reaches the same endpoint.
     */
    public static final String bindQuery = "app/v1.0/lumi/dev/bind/query";
    public static final String customActionWrite = "app/v1.0/lumi/app/customaction/write";
    public static final String sequenceDetail = "app/v1.0/lumi/app/sequence/detail";
    public static final String sequenceStop = "app/v1.0/lumi/app/sequence/stop";
    public static final String bindKey = "app/v1.0/lumi/dev/bindkey";
    public static final String bindStatusQuery = "app/v1.0/lumi/dev/bind/query";
    public static final String viewConfigQuery = "app/v1.0/lumi/app/view/config/query";
    public static final String countdownTask = "app/v1.0/lumi/devex/countdown/task";
    /**
     * queryCountdownTask sends subjectId and extraKey to this path as GET parameters.
     */
    public static final String countdownTaskQuery = "app/v1.0/lumi/devex/countdown/task/query";
    /**
     * pauseCountdownTask posts its JSON body here.
     */
    public static final String countdownTaskPause = "app/v1.0/lumi/devex/countdown/task/pause";
    /**
     * 查询对应的子设备上报的信息
     */
    public static final String bluetoothQuery = "app/v1.0/lumi/dev/bluetooth/query";
    public static final String bluetoothReport = "app/v1.0/lumi/dev/bluetooth/report";

    /**
     * 获取指定对象下的插卡配置
     */
    public static final String scenePanelConfig = "app/v1.0/lumi/app/scene/panel/config";
    /**
     * 设置指定控制器端及关联设备的插卡配置
     */
    public static final String scenePanelTypeConfig = "app/v1.0/lumi/app/scene/panel/type/config";


    /**
     * 获取指定对象下的插卡信息
     */
    public static final String scenePanelInfo = "app/v1.0/lumi/app/scene/panel/info";

    /**
     * 获取指定对象下关联下插卡配置
     */
    public static final String scenePanelQuerySubscribe = "app/v1.0/lumi/app/scene/panel/query/subscribe";
    /**
     * 获取指定对象下关联下插卡配置
     */
    public static final String scenePanelAssociateInfo = "app/v1.0/lumi/app/scene/panel/associate/info";

    /**
     * 获取指定对象下关联下插卡配置2
     */
    public static final String scenePanelAssociateConfig = "app/v1.0/lumi/app/scene/panel/associate/config";


    /**
     * Holds the same path as unbindDeviceRequest. The unbindDevice helper below posts to this
     * constant.
     */
    public static final String unbindDevice = "app/v1.0/lumi/dev/unbind";

    public static final String configQueryByArea = "app/v1.0/lumi/app/config/queryByArea";

    public static final String deviceTemplateQuery = "app/v1.0/lumi/app/devicetemplate/query";

    /**
     * 查询三码
     */
    public static String threeCodeQuery = "app/v1.0/lumi/app/dev/threecode/query";
    /**
     * 查询安装码
     */
    public static final String installCode = "app/v1.0/lumi/dev/installcode";
    /**
     * 获取设置设备属性和位置属性
     */
    public static final String positionDeviceQuery = "app/v1.0/lumi/app/position/device/query";

    /**
     * 获取服务端控制器支持的设备类型信息
     */
    public static final String viewConfigSupportInfoQuery = "app/v1.0/lumi/app/view/config/support/info/query";

    /**
     * 获取网关支持的属性和功能
     */
    public static final String positionGatewayQuery = "app/v1.0/lumi/position/gateway/query";

    /**
     * 把新的控制面板结果发送到云端
     */
    public static final String viewPanelConfigRefresh = "app/v1.0/lumi/app/view/panel/config/refresh";
    /**
     * 一键查询
     */
    public static final String replaceSelect = "app/v1.0/lumi/dev/replace/select";
    /**
     * 获取组信息
     */
    public static final String groupConfigGet = "app/v1.0/lumi/app/group/config/get";
    /**
     * 查询设备详情
     */
    public static final String deviceQueryDetail = "app/v1.0/lumi/app/dev/query/detail";
    /**
     * 添加到组
     */
    public static final String groupSet = "app/v1.0/lumi/app/group/set";
    /**
     * 上报设备信息
     */
    public static final String deviceInfoUpload = "app/v1.0/lumi/dev/info/upload";
    /**
     * 获取所有可配对的旧设备
     */
    public static final String deviceOfflineInfer = "app/v1.0/lumi/app/dev/query/offline/infer";

    /**
     * 查询所有支持的设备接口
     */
    public static final String deviceSupportQuery = "app/v1.0/lumi/app/dev/support/query";
    /**
     * 一件配对，将上一个设备替换为最新的设备
     */
    public static final String replaceDevice = "app/v1.0/lumi/dev/replace";
    /**
     * 获取存在异常的安防设备
     */
    public static final String alertDeviceQuery = "app/v1.0/lumi/alert/device/query";

    public static final String childrenQuery = "app/v1.0/lumi/dev/children/query";

    /**
     * 关闭单个安防设备的异常警告
     */
    public static final String alertDeviceSilencer = "app/v1.0/lumi/alert/device/silencer";
    /**
     * 获取子设备重连成功的信息
     */
    public static final String subdeviceConnectInfo = "app/v1.0/lumi/dev/subdevice/connect/info";

    /**
     * writeViewConfig posts its dataInfoBeans body to this path.
     */
    public static final String viewWriteNew = "app/v1.0/lumi/app/view/write/new";

    /**
     * 查询控制器是否有变化
     */
    public static final String checkConfig = "app/v1.0/lumi/dev/check/config";

    /**
     * 获取控制器的物理连接状态
     */
    public static final String deviceQueryOnline = "app/v1.0/lumi/app/dev/query/online";

    /**
     * requestEnergyAggr posts to historyAggrQueryNew, not to this path.
     */
    public static final String historyAggrQuery = "app/v1.0/lumi/res/history/aggr/query";
    public static final String historyAggrQueryNew = "app/v1.0/lumi/res/history/aggr/query/new";

    /**
     * 设备在线升级URL
     */
    public static final String otaQueryFirmware = "app/v1.0/lumi/ota/query/firmware";
    public static final String otaUpgradeFirmware = "app/v1.0/lumi/ota/upgrade/firmware";
    public static final String otaUpgradeProgressQuery = "app/v1.0/lumi/ota/query/upgrade/firmware/progress";
    public static final String otaUpgradeCancel = "app/v1.0/lumi/ota/upgrade/cancel";
    public static final String otaUpgradeProcessInfo = "app/v1.0/lumi/ota/upgrade/process/info";

    /**
     * 网关支持的设备模型
     */
    public static final String positionGatewaySupport = "app/v1.0/lumi/position/gateway/support";
    public static final String positionGatewaySupportNew = "app/v1.0/lumi/position/gateway/support/new";
    public static final String deviceQuerySupportGateway = "app/v1.0/lumi/app/dev/query/support/gateway";

    public static final String bindUser = "app/v1.0/lumi/dev/bind/user";

    /**
     * 发送网关服务的成功的接口：
     */

    public static final String joinGateway = "app/v1.0/lumi/dev/join/gateway";


    public static final String lockQuery = "app/v1.0/lumi/dev/lock/query";
    public static final String lockUpdateName = "app/v1.0/lumi/dev/lock/update/name";
    public static final String unbindGatewayBluetooth = "app/v1.0/lumi/dev/bluetooth/unbind/gateway";

    /**
     * Sends the same GET as subscribeSceneQuery but through an inline callback that behaves like
     * SceneSubscribeCallback. queryPanelAssociates goes through this method, and
     * queryPanelAssociatesSameGateway goes through the other.
     */
    public static void subscribeSceneQueryAsync(JSONObject object, SingleEmitter<String> emitter) throws Exception {
        ApiClient.getInstance().getWithParams(scenePanelQuerySubscribe, object, new ResultCallback<String>() {

            @Override
            public void onFailed(int code, String message) {
                emitter.onError(new ApiException2(code, message));
            }

            @Override
            public void onSuccess(String result) {
                emitter.onSuccess(result);
            }
        });
    }

    /**
     * Reuses the scenePanelQuerySubscribe endpoint. The JSONObject fields become GET parameters,
     * and the response string is emitted unchanged.
     */
    public static void subscribeSceneQuery(JSONObject object, SingleEmitter<String> emitter) throws Exception {
        ApiClient.getInstance().getWithParams(scenePanelQuerySubscribe, object, new SceneSubscribeCallback(emitter));
    }

    /**
     * 暂停倒数任务运行
     */
    public static void pauseCountdownTask(int method, String subjectId, String extraKey, ResultCallback<String> callback) {
        // method is stored as a number and subjectId and extraKey as strings; the caller's
        // callback receives the raw result of the post.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("method", method);
        jsonObject.put("subjectId", subjectId);
        jsonObject.put("extraKey", extraKey);

        ApiClient.getInstance().postJson(countdownTaskPause, jsonObject, callback);
    }

    /**
     * 根据关联的配置查询结果
     *
     * @param did         对应的did
     * @param subjectType 对应的类型
     */
    public static Single<String> queryPanelAssociateConfig(String did, int subjectType, String
            type, List<String> subjectIds, boolean isFull) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("subjectType", subjectType);
        jsonObject.put("type", type);
        // subjectIds is stored as the caller's List and isFull as a boolean.
        // requestPanelAssociateConfig posts the whole object as JSON.
        jsonObject.put("subjectIds", subjectIds);
        jsonObject.put("isFull", isFull);
        // The body is built once per call, so every subscription to the returned Single re-sends
        // this same JSONObject.
        return Single.create(emitter -> requestPanelAssociateConfig(jsonObject, emitter));
    }

    /**
     * 根据关联的配置查询结果
     *
     * @param did         对应的did
     * @param subjectType 对应的类型
     */
    public static Single<String> queryPanelAssociateInfo(String did, String subjectType, String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("type", type);
        jsonObject.put("subjectType", subjectType);
        // configValues is fixed to [1, 2] here and in queryPanelAssociateInfoTypes and
        // queryPanelInfo, so callers cannot choose it. subjectType is a String here but an int in
        // queryPanelAssociateConfig.
        jsonObject.put("configValues", Arrays.asList(1, 2));
        return Single.create(emitter -> requestPanelAssociateInfo(jsonObject, emitter));
    }


    /**
     * 根据关联的配置查询结果
     *
     * @param did         对应的did
     * @param subjectType 对应的类型
     */
    public static Single<String> queryPanelAssociateInfoTypes(String did, String subjectType, List<String> type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        // JSON.toJSON turns the list into a fastjson JSONArray under the key types.
        // queryPanelAssociateInfo hits the same endpoint with a single type string instead.
        jsonObject.put("types", JSON.toJSON(type));
        jsonObject.put("subjectType", subjectType);
        jsonObject.put("configValues", Arrays.asList(1, 2));
        return Single.create(emitter -> requestPanelAssociateInfoTypes(jsonObject, emitter));
    }

    public static void queryCountdownTask(String did, String extra, ResultCallback<String> callback) {
        // A HashMap, not a JSONObject, carries these GET parameters, and did is sent under the
        // name subjectId.
        HashMap<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("subjectId", did);
        jsonObject.put("extraKey", extra);
        ApiClient.getInstance().getWithParams(countdownTaskQuery, jsonObject, callback);
    }

    /**
     * 查询设备详情，返回结果数组中的第一项
     */
    public static void queryDeviceDetail(String did, String area, ResultCallback<String> callBack) {
        StringBuilder stringBuilder = new StringBuilder();
        // The query string is built by hand with did quoted inside a one-element array: did abc
        // and area x give dids=["abc"]&area=x.
        stringBuilder.append(String.format("dids=[\"%s\"]&area=%s", did, area));

        // Unlike the other helpers, this one builds the full URL itself and calls the generic
        // request method with the headers from ApiClient.commonParams().
        String url = H5UrlManager.getServerDomain() + SceneApi.deviceQueryDetail;
        String postData = stringBuilder.toString();
        HashMap<String, String> header = ApiClient.commonParams();
        ApiClient.getInstance().request(url, "GET", postData, header, new ResultCallback<String>() {
            @Override
            public void onFailed(int code, String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onSuccess(String result) {
                // The response is read as a JSON array, and only its first element, as a string,
                // is passed on. For [{"did":"a"},{"did":"b"}] the callback gets {"did":"a"}.
                JSONArray jsonArray = JSON.parseArray(result);
                if (jsonArray != null && jsonArray.size() > 0) {
                    String data = jsonArray.getString(0);
                    callBack.onSuccess(data);
                } else {
                    // A null or empty array still counts as success and delivers an empty string
                    // rather than calling onFailed.
                    callBack.onSuccess("");
                }
            }
        });
    }

    /**
     * 获取内部插卡对应的配置信息
     *
     * @param did      对应的设备
     * @param id       对应设备的详细配置信息
     * @param viewType 类型
     */
    public static Single<String> queryViewConfig(String did, String id, String viewType) {
        StringBuilder stringBuilder = new StringBuilder();
        // Produces subjectId=<did>&viewId=<id>. For did d1, id 5 and a null or empty viewType the
        // result is subjectId=d1&viewId=5, and options is added only when viewType has text.
        stringBuilder.append("subjectId=").append(did).append("&viewId=").append(id);
        if (!TextUtils.isEmpty(viewType)) {
            stringBuilder.append("&options=").append(viewType);
        }
        // The builder itself is captured, and requestViewConfig calls toString on it when a
        // subscription starts.
        return Single.create(emitter -> requestViewConfig(stringBuilder, emitter));
    }


    /**
     * 查询设备的安装码
     *
     * @param did 对应设备的did
     */
    public static Single<String> queryInstallCode(String did) {
        JSONObject json = new JSONObject();
        json.put("did", did);
        // onTerminateDetach drops the references held by the chain once it terminates or is
        // disposed. This method and queryEnergyCost are the only ones here that compose the
        // SchedulerTransformers transformer; every other Single is returned without it.
        return Single.<String>create(emitter -> requestInstallCode(json, emitter)).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }


    /**
     * 查询序列的详情
     *
     * @param did     对应设备的did
     * @param trigger 对应的actionId
     */
    public static void querySequenceDetail(String did, String trigger, final ResultCallback<String> callBack) {
        StringBuilder stringBuilder = new StringBuilder();
        // trigger is sent under the name actionId, and the string is passed to getRequest as the
        // query.
        stringBuilder.append("deviceId=").append(did).append("&actionId=").append(trigger);
        ApiClient.getInstance().getRequest(SceneApi.sequenceDetail, stringBuilder.toString(), callBack);
    }


    /**
     * 解出设备绑定
     *
     * @param did        需要解绑设备的did
     * @param unbindRule 解绑设备的规则
     */
    public static void unbindDevice(String did, String unbindRule, final ResultCallback<String> callBack) {
        JSONObject json = new JSONObject();
        json.put("did", did);
        // unbindRule is passed through as given, and the caller's callback gets the raw post
        // result.
        json.put("unbindRule", unbindRule);
        ApiClient.getInstance().postJson(SceneApi.unbindDevice, json, callBack);
    }


    /**
     * 下发新的插卡配置信息
     *
     * @param did              对应的did
     * @param sceneRelatedBean 配置信息
     */
    public static Single<String> setPanelConfig(String did, List<SceneRelatedBean> sceneRelatedBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        // The bean list is stored as is under configs. requestPanelConfig later serializes the
        // whole object with toString and posts it as a string.
        jsonObject.put("configs", sceneRelatedBean);
        return Single.create(emitter -> requestPanelConfig(jsonObject, emitter));

    }

    /**
     * 下发对应的类型及其对应的插卡配置信息
     *
     * @param did              对应的did
     * @param sceneRelatedBean 配置的信息
     */
    public static Single<String> setPanelTypeConfig(String did, SceneRelatedBean sceneRelatedBean) {
        JSONObject jsonObject = new JSONObject();
        // A single bean is wrapped in a one-element typeInfos list, and its subject type is copied
        // to the top level. This gives the same body shape that setPanelTypeConfigs builds from a
        // caller's list, and both go to scenePanelTypeConfig.
        ArrayList<SceneRelatedBean> sceneRelatedBeans = new ArrayList<>();
        sceneRelatedBeans.add(sceneRelatedBean);
        jsonObject.put("did", did);
        jsonObject.put("subjectType", sceneRelatedBean.getSubjectType());
        jsonObject.put("typeInfos", sceneRelatedBeans);
        return Single.create(emitter -> requestPanelTypeConfig(jsonObject, emitter));

    }


    /**
     * 下发对应的类型及其对应的插卡配置信息
     *
     * @param sceneRelatedBean 配置的信息
     */
    public static Single<String> setPanelTypeConfigs(String did, String subjectType, ArrayList<SceneRelatedBean> sceneRelatedBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("subjectType", subjectType);
        jsonObject.put("typeInfos", sceneRelatedBean);
        return Single.create(emitter -> requestPanelTypeConfigs(jsonObject, emitter));

    }


    /**
     * Posts to the same endpoint as requestPanelTypeConfig, but through an inline callback instead
     * of PanelTypeConfigCallback; both emit the result and ApiException2 in the same way.
     */
    public static void requestPanelTypeConfigs(JSONObject jsonObject, SingleEmitter<String> emitter) throws Exception {
        // The body is sent as a pre-serialized string through postString, not as a JSONObject.
        ApiClient.getInstance().postString(SceneApi.scenePanelTypeConfig, jsonObject.toString(), new ResultCallback<String>() {

            @Override
            public void onFailed(int code, String message) {
                emitter.onError(new ApiException2(code, message));
            }

            @Override
            public void onSuccess(String result) {
                emitter.onSuccess(result);
            }
        });
    }


    /**
     * 按照指定类型查询插卡的详细信息
     *
     * @param did          对应设备的did
     * @param subjectType  对应的类型
     * @param positionList 对应的配置列表
     */
    public static Single<String> queryPanelInfo(String did, int subjectType, List<String> positionList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("subjectType", subjectType);
        jsonObject.put("configValues", Arrays.asList(1, 2));
        // positionList is sent under configIds, together with the fixed configValues of [1, 2].
        jsonObject.put("configIds", positionList);
        return Single.create(emitter -> requestPanelInfo(jsonObject, emitter));
    }


    /**
     * 按照指定类型查询插卡的详细信息
     *
     * @param did         对应设备的did
     * @param subjectType 类型
     * @param type        对应配置列表
     */
    public static Single<String> queryPanelInfoByType(String did, int subjectType, List<String> type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("subjectType", subjectType);
        // Uses the scenePanelInfo endpoint like queryPanelInfo, but puts the list under type and
        // sends no configValues or configIds.
        jsonObject.put("type", type);
        return Single.create(emitter -> requestPanelInfoByType(jsonObject, emitter));
    }


    /**
     * 根据关联的配置查询结果
     *
     * @param did       对应的did
     * @param configIds 对应内部插卡的某个配置
     */
    public static Single<String> queryPanelAssociates(String did, String configIds) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        // configIds is a single String here, not a list, and the request goes out as GET
        // parameters through subscribeSceneQueryAsync.
        jsonObject.put("configIds", configIds);
        return Single.create(emitter -> subscribeSceneQueryAsync(jsonObject, emitter));
    }

    /**
     * 根据关联的配置查询结果
     *
     * @param did  对应的did
     * @param type 对应的类型
     */
    public static Single<String> queryPanelAssociatesSameGateway(String did, String type) {
        // Defaults sameGateway to false, so the flag is still sent, with the value false.
        return queryPanelAssociatesSameGateway(did, type, false);
    }

    /**
     * 根据关联的配置查询结果
     *
     * @param did         对应的did
     * @param type        对应的类型
     * @param sameGateway 是否查询同网关下
     */
    public static Single<String> queryPanelAssociatesSameGateway(String did, String type, boolean sameGateway) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("type", type);
        // The three fields become GET parameters for scenePanelQuerySubscribe, sent through
        // subscribeSceneQuery with a SceneSubscribeCallback.
        jsonObject.put("sameGateway", sameGateway);
        return Single.create(emitter -> subscribeSceneQuery(jsonObject, emitter));
    }


    /**
     * 写入配置节点到控制器上
     */
    public static void writeViewConfig(String did, String processMethod, JSONObject data, final ResultCallback<String>
            callBack) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectId", did);
        List<Object> jsonArray = new ArrayList<>();
        // Builds one entry {processMethod, data} and places it in a one-element dataInfoBeans
        // list, giving {"subjectId":did,"dataInfoBeans":[{"processMethod":m,"data":{...}}]}.
        JSONObject json = new JSONObject();
        json.put("processMethod", processMethod);
        json.put("data", data);
        jsonArray.add(json);
        jsonObject.put("dataInfoBeans", jsonArray);
        // The inline callback forwards both outcomes to callBack unchanged.
        ApiClient.getInstance().postJson(viewWriteNew, jsonObject, new ResultCallback<String>() {
            @Override
            public void onFailed(int code, String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);
            }
        });
    }


    public static void writeCustomAction(String subjectId, JSONObject data, final ResultCallback<String> callBack) {
        JSONObject jsonObject = new JSONObject();
        // data is nested under its own key next to subjectId and posted as JSON to
        // customActionWrite.
        jsonObject.put("subjectId", subjectId);
        jsonObject.put("data", data);
        ApiClient.getInstance().postJson(customActionWrite, jsonObject, callBack);
    }


    /**
     * 构建能耗查询
     *
     * @param did       查询的设备
     * @param barType   时间的类型
     * @param attrsList 查询的属性列表
     */
    public static JSONObject buildEnergyQuery(String did, String barType, List<String> attrsList) {
        long start = 0L;
        // start and end stay 0 for any barType other than day or month, so such queries go out
        // with startTime and endTime of 0.
        long end = 0L;
        Calendar calendar = Calendar.getInstance();
        switch (barType) {
            case "day":
                // end is read before the calendar is moved, so it is the current moment.
                end = calendar.getTimeInMillis();
                // Zeroing the time fields gives local midnight today: at 14:30 the start becomes
                // 00:00:00.000 of the same day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                start = calendar.getTimeInMillis();
                break;
            case "month":
                end = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Also moving to day 1 gives midnight at the start of the month: 14:30 on the 17th
                // gives 00:00 on the 1st.
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                start = calendar.getTimeInMillis();
                break;
            default:
                break;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectId", did);
        jsonObject.put("attrs", attrsList);
        jsonObject.put("dimensionType", barType);
        jsonObject.put("startTime", start);
        jsonObject.put("endTime", end);
        // dimensionType echoes barType as given, and every query built here asks for the
        // difference aggregation.
        jsonObject.put("aggrType", "difference");
        return jsonObject;
    }


    public static Single<Double> queryEnergyCost(String did, String barType) {
        ArrayList<String> types = new ArrayList<>();
        // Only the cost_energy attribute is requested. EnergySumCallback adds up every returned
        // value into one Double.
        types.add("cost_energy");
        JSONObject jsonObject = buildEnergyQuery(did, barType, types);
        return Single.<Double>create(emitter -> requestEnergyAggr(jsonObject, emitter))
                .compose(SchedulerTransformers.flowableIoMainTransformer());
    }


    public static void requestEnergyAggr(JSONObject jsonObject, SingleEmitter<Double> emitter) throws Exception {
        // Posts as JSON to historyAggrQueryNew.
        ApiClient.getInstance().postJson(historyAggrQueryNew, jsonObject, new EnergySumCallback(emitter));
    }


    public static void requestPanelAssociateConfig(JSONObject jsonObject, SingleEmitter<String> emitter) throws
            Exception {
        // Sent with postJson, so the JSONObject goes out as a JSON body.
        ApiClient.getInstance().postJson(scenePanelAssociateConfig, jsonObject, new AssociateConfigCallback(emitter));
    }


    public static void requestPanelAssociateInfo(JSONObject jsonObject, SingleEmitter<String> emitter) throws
            Exception {
        // Sent with getWithParams, so the fields become GET parameters.
        ApiClient.getInstance().getWithParams(scenePanelAssociateInfo, jsonObject, new AssociateInfoCallback(emitter));
    }


    public static void requestPanelAssociateInfoTypes(JSONObject jsonObject, SingleEmitter<String>
            emitter) throws
            Exception {
        // Uses the same endpoint and the same GET style as requestPanelAssociateInfo; only the
        // callback class differs.
        ApiClient.getInstance().getWithParams(scenePanelAssociateInfo, jsonObject, new AssociateInfoQueryCallback(emitter));
    }


    public static void requestViewConfig(StringBuilder stringBuilder, SingleEmitter<String> emitter) throws Exception {
        // The prepared query string is sent with getRequest to viewConfigQuery.
        ApiClient.getInstance().getRequest(viewConfigQuery, stringBuilder.toString(), new ViewConfigCallback(emitter));
    }

    public static void requestInstallCode(JSONObject json, SingleEmitter<String> emitter) throws Exception {
        ApiClient.getInstance().getWithParams(installCode, json, new InstallCodeCallback(emitter));

    }

    public static void requestPanelConfig(JSONObject jsonObject, SingleEmitter<String> emitter) throws Exception {
        // The body is serialized with toString and sent with postString, in the same way as the
        // two type-config requests.
        ApiClient.getInstance().postString(SceneApi.scenePanelConfig, jsonObject.toString(), new PanelConfigCallback(emitter));
    }


    public static void requestPanelTypeConfig(JSONObject jsonObject, SingleEmitter<String> emitter) throws
            Exception {
        ApiClient.getInstance().postString(SceneApi.scenePanelTypeConfig, jsonObject.toString(), new PanelTypeConfigCallback(emitter));
    }


    public static void requestPanelInfo(JSONObject jsonObject, SingleEmitter<String> emitter) throws Exception {
        ApiClient.getInstance().getWithParams(SceneApi.scenePanelInfo, jsonObject, new PanelInfoCallback(emitter));
    }

    public static void requestPanelInfoByType(JSONObject jsonObject, SingleEmitter<String> emitter) throws
            Exception {
        // Uses the same scenePanelInfo endpoint and GET style as requestPanelInfo; only the
        // callback class differs.
        ApiClient.getInstance().getWithParams(SceneApi.scenePanelInfo, jsonObject, new PanelInfoByTypeCallback(emitter));
    }


}
