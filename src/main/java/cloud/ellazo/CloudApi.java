/*
 * Builds request bodies and query strings for the app's cloud endpoints and hands them to the
 * shared ApiClient singleton. Each path is a relative constant below; most methods pass it
 * straight to ApiClient, while a group of them prefix H5UrlManager.getServerDomain() themselves
 * and call request, sendPost or sendGet with ApiClient.commonParams(). Plain methods report
 * through a ResultCallback, and the observe/query pairs wrap a callback-based helper in an RxJava
 * Single, turning onFailed into ApiException2 on the emitter. Some results are reshaped on the
 * way: lists filtered by model, history values summed or mapped by attribute, and empty bodies
 * replaced by default objects or empty lists. Device unbinding can wait on a service-usage check
 * that may show a confirmation dialog on the top activity first.
 */
package cloud.ellazo;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.module.foundation.R;
import com.drabevan.module.smart_connect.model.wifi.FastLinkHelper;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers;
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus;
import com.evririo.melnovik.application.repository.CloudStorageServiceStatusV2;
import com.evririo.melnovik.application.repository.DeviceSubscribeInfo;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import app.remote.ResultCallback;
import com.evririo.melnovik.device.adddevicepage.bean.BindUserWithHomeKit;
import com.evririo.melnovik.device.adddevicepage.view.bean.AddDeviceListCategoryEntitiy;
import com.evririo.melnovik.device.lock.bean.LogEntity;
import com.evririo.melnovik.device.lock.bean.VerifyManageBean;
import com.evririo.melnovik.ifttt.bean.DeviceDetailEntity;
import com.evririo.melnovik.login.bean.UserInfo;
import com.evririo.melnovik.nfc.lock.MelnovikLockKeyBean;
import com.evririo.melnovik.service.mainpage.bean.OfflineInferEntity;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;
import com.evririo.melnovik.user.minepage.bean.ConfigurationEntity;

import app.network2.ApiClient;
import app.network2.UserInfoManager;
import app.region.RegionHelper;
import app.gateway.H5UrlManager;

import logging.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云端 API 入口
 */
public class CloudApi {
    /**
     * Paths are relative. Methods that call request, sendPost or sendGet join them to
     * H5UrlManager.getServerDomain() themselves, while the other methods hand the bare path to
     * ApiClient.
     */
    public static final String lockQueryUrl = "app/v1.0/lumi/dev/lock/query";
    public static final String lockUpdateNameUrl = "app/v1.0/lumi/dev/lock/update/name";
    public static final String deviceGuideUrl = "app/v1.0/lumi/app/dev/guide/query";
    public static final String bluetoothUnbindGatewayUrl = "app/v1.0/lumi/dev/bluetooth/unbind/gateway";
    public static final String customActionQueryUrl = "app/v1.0/lumi/app/customaction/query";
    public static final String customActionSetUrl = "app/v1.0/lumi/app/customaction/set";
    public static final String customActionDeleteUrl = "app/v1.0/lumi/app/customaction/delete";
    public static final String bindQueryUrl = "app/v1.0/lumi/dev/bind/query";
    public static final String customActionWriteUrl = "app/v1.0/lumi/app/customaction/write";
    public static final String sequenceDetailUrl = "app/v1.0/lumi/app/sequence/detail";
    public static final String sequenceStopUrl = "app/v1.0/lumi/app/sequence/stop";
    public static final String bindKeyUrl = "app/v1.0/lumi/dev/bindkey";
    /**
     * Same path as bindQueryUrl; queryBindByKey sends its bindKey parameter here from a HashMap,
     * while queryBindStatus sends it to bindQueryUrl from a JSONObject.
     */
    public static final String bindQueryV2Url = "app/v1.0/lumi/dev/bind/query";
    public static final String viewConfigQueryUrl = "app/v1.0/lumi/app/view/config/query";
    public static final String countdownTaskUrl = "app/v1.0/lumi/devex/countdown/task";
    public static final String countdownQueryUrl = "app/v1.0/lumi/devex/countdown/task/query";
    public static final String countdownPauseUrl = "app/v1.0/lumi/devex/countdown/task/pause";
    public static final String bluetoothQueryUrl = "app/v1.0/lumi/dev/bluetooth/query";
    public static final String bluetoothReportUrl = "app/v1.0/lumi/dev/bluetooth/report";
    public static final String scenePanelConfigUrl = "app/v1.0/lumi/app/scene/panel/config";
    public static final String scenePanelTypeConfigUrl = "app/v1.0/lumi/app/scene/panel/type/config";
    public static final String scenePanelInfoUrl = "app/v1.0/lumi/app/scene/panel/info";
    public static final String scenePanelSubscribeUrl = "app/v1.0/lumi/app/scene/panel/query/subscribe";
    public static final String sceneAssociateInfoUrl = "app/v1.0/lumi/app/scene/panel/associate/info";
    public static final String sceneAssociateConfigUrl = "app/v1.0/lumi/app/scene/panel/associate/config";
    public static final String deviceUnbindUrl = "app/v1.0/lumi/dev/unbind";
    /**
     * Not final, unlike the other paths, so it can be reassigned; queryThreeCode reads it at call
     * time, so a new value applies to every later call.
     */
    public static String threeCodeQueryUrl = "app/v1.0/lumi/app/dev/threecode/query";
    public static final String configQueryByAreaUrl = "app/v1.0/lumi/app/config/queryByArea";
    public static final String positionDeviceQueryUrl = "app/v1.0/lumi/app/position/device/query";
    public static final String deviceTemplateQueryUrl = "app/v1.0/lumi/app/devicetemplate/query";
    public static final String positionGatewayQueryUrl = "app/v1.0/lumi/position/gateway/query";
    public static final String installCodeUrl = "app/v1.0/lumi/dev/installcode";
    public static final String replaceSelectUrl = "app/v1.0/lumi/dev/replace/select";
    public static final String viewSupportInfoQueryUrl = "app/v1.0/lumi/app/view/config/support/info/query";
    public static final String deviceDetailQueryUrl = "app/v1.0/lumi/app/dev/query/detail";
    public static final String panelConfigRefreshUrl = "app/v1.0/lumi/app/view/panel/config/refresh";
    public static final String deviceInfoUploadUrl = "app/v1.0/lumi/dev/info/upload";
    public static final String groupConfigGetUrl = "app/v1.0/lumi/app/group/config/get";
    /**
     * Same path as deviceUnbindUrl.
     */
    public static final String deviceUnbindSimpleUrl = "app/v1.0/lumi/dev/unbind";
    public static final String groupSetUrl = "app/v1.0/lumi/app/group/set";
    public static final String checkUsingServiceUrl = "app/v1.0/lumi/app/pay/services/checkUsing";
    public static final String offlineInferUrl = "app/v1.0/lumi/app/dev/query/offline/infer";
    public static final String deviceReplaceUrl = "app/v1.0/lumi/dev/replace";
    public static final String deviceSupportQueryUrl = "app/v1.0/lumi/app/dev/support/query";
    public static final String childrenQueryUrl = "app/v1.0/lumi/dev/children/query";
    public static final String alertDeviceQueryUrl = "app/v1.0/lumi/alert/device/query";
    public static final String subdeviceConnectInfoUrl = "app/v1.0/lumi/dev/subdevice/connect/info";
    public static final String alertSilencerUrl = "app/v1.0/lumi/alert/device/silencer";
    public static final String checkConfigUrl = "app/v1.0/lumi/dev/check/config";
    public static final String alertSilencerBatchUrl = "app/v1.0/lumi/alert/device/silencer/batch";
    public static final String deviceOnlineQueryUrl = "app/v1.0/lumi/app/dev/query/online";
    public static final String payServiceStatusUrl = "app/v1.0/lumi/app/pay/service/status";
    public static final String historyAggrQueryUrl = "app/v1.0/lumi/res/history/aggr/query";
    public static final String cloudStorageStatusUrl = "app/v1.0/lumi/app/cloud-storage/service/status";
    public static final String historyAggrQueryNewUrl = "app/v1.0/lumi/res/history/aggr/query/new";
    public static final String vasOpenStatusUrl = "app/v1.0/lumi/vas/dev/open/status";
    public static final String firmwareQueryUrl = "app/v1.0/lumi/ota/query/firmware";
    public static final String familyProtectIsOpenUrl = "app/v1.0/lumi/vas/device/familyProtectPlan/isOpen";
    public static final String firmwareUpgradeUrl = "app/v1.0/lumi/ota/upgrade/firmware";
    public static final String viewDataQueryNewUrl = "app/v1.0/lumi/app/view/data/query/new";
    public static final String firmwareUpgradeProgressUrl = "app/v1.0/lumi/ota/query/upgrade/firmware/progress";
    public static final String viewWriteNewUrl = "app/v1.0/lumi/app/view/write/new";
    /**
     * cancelFirmwareUpgrade writes this same path out as a literal rather than reading the
     * constant.
     */
    public static final String firmwareUpgradeCancelUrl = "app/v1.0/lumi/ota/upgrade/cancel";
    public static final String firmwareUpgradeProcessUrl = "app/v1.0/lumi/ota/upgrade/process/info";
    public static final String gatewaySupportUrl = "app/v1.0/lumi/position/gateway/support";
    public static final String gatewaySupportNewUrl = "app/v1.0/lumi/position/gateway/support/new";
    public static final String supportGatewayQueryUrl = "app/v1.0/lumi/app/dev/query/support/gateway";
    public static final String bindUserUrl = "app/v1.0/lumi/dev/bind/user";
    public static final String joinGatewayUrl = "app/v1.0/lumi/dev/join/gateway";
    /**
     * Computed from FastLinkHelper once, when CloudApi is initialised, rather than being a
     * literal. sendWifiConfig, sendWifiConfigMap and acknowledgeGatewayJoin post to it as a
     * complete URL, with no server-domain prefix and with null in place of commonParams().
     */
    public static final String sendWifiApiUrl = FastLinkHelper.INSTANCE.getSEND_WIFI_TO_GATEWAY_API();

    /**
     * Serialises the did/positionId body to text and sends it through postString, whereas
     * fetchBindKey hands postJson the JSONObject itself.
     */
    public static void bindUser(String str, String str2, ResultCallback resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("positionId", str2);
        ApiClient.getInstance().postString(bindUserUrl, jSONObject.toJSONString(), resultCallback);
    }

    /**
     * Requests a bind key for the position; submitBindKey sends the same single-field body to the
     * same path, but as text through postString.
     */
    public static void fetchBindKey(String str, ResultCallback resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("positionId", str);
        ApiClient.getInstance().postJson(bindKeyUrl, jSONObject, resultCallback);
    }

    /**
     * The body is {"deviceId": id} only; querySequenceDetail, by contrast, also needs an actionId.
     */
    public static void stopSequence(String str, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("deviceId", str);
        ApiClient.getInstance().postJson(sequenceStopUrl, jSONObject, resultCallback);
    }

    /**
     * Only the first entry of getDids() is sent. An empty list throws IndexOutOfBoundsException
     * before any request is made, and JSON.toJSON must yield an object for the JSONObject cast to
     * hold, or ClassCastException is thrown.
     */
    public static void bindUserWithHomeKit(BindUserWithHomeKit bindUserWithHomeKit, ResultCallback<String> resultCallback) {
        ApiClient.getInstance().postJson(bindUserUrl, (JSONObject) JSON.toJSON(bindUserWithHomeKit.getDids().get(0)), resultCallback);
    }

    /**
     * Passes the bind key as a request parameter built from a JSONObject.
     */
    public static void queryBindStatus(String str, ResultCallback resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("bindKey", str);
        ApiClient.getInstance().getWithParams(bindQueryUrl, jSONObject, resultCallback);
    }

    public static void joinGateway(ResultCallback<String> resultCallback) {
        // The body is the empty string; the caller supplies no fields.
        ApiClient.getInstance().postString(joinGatewayUrl, "", resultCallback);
    }

    /**
     * Cancels upgrades for a list of device ids by posting {"dids":[...]} to the full URL with the
     * common parameters.
     */
    public static void cancelFirmwareUpgrade(List<String> list, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("dids", list);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + "app/v1.0/lumi/ota/upgrade/cancel", jSONObject.toString(), ApiClient.commonParams(), resultCallback);
    }

    /**
     * For list [a, b] and area CHN the query reads symbols=[a, b]&area=CHN, because
     * List.toString() gives brackets and comma-space separators with no quotes. The text is built
     * once when the Single is created and is reused on every subscription; onTerminateDetach
     * releases the chain's references once it ends.
     */
    public static Single<List<ConfigurationEntity>> queryConfigurations(List<String> list, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("symbols=" + list.toString() + "&");
        sb.append("area=" + str);
        return Single.<List<ConfigurationEntity>>create(emiter -> queryConfigurationsByArea(sb, emiter)).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Unbinds only after checkServiceUsage reports success, which includes the user pressing
     * confirm when the device has a service in use. A failed check is passed to the caller with
     * its code and message, and in that case no unbind request is sent.
     */
    public static void unbindDeviceAfterServiceCheck(String str, ResultCallback<String> resultCallback) {
        checkServiceUsage(str, new MainThreadCallback<String>() {
            @Override
            public void onResponseFail(int i, String message) {
                resultCallback.onFailed(i, message);
            }

            @Override
            public void onResponseSuccess(String s) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("did", str);
                // Uses the same fixed unbindRule as unbindDevice; unbindDeviceWithRule lets the
                // caller choose the rule.
                jSONObject.put("unbindRule", "00001");
                ApiClient.getInstance().postJson(deviceUnbindUrl, jSONObject, resultCallback);
            }
        });
    }

    /**
     * Asks the server whether the device has services in use. If it does, a confirmation dialog is
     * shown on the top activity and onSuccess fires only when confirm is pressed. Otherwise
     * onSuccess fires at once with the raw body.
     */
    public static void checkServiceUsage(String str, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("deviceId", str);
        ApiClient.getInstance().getWithParams(checkUsingServiceUrl, jSONObject, new MainThreadCallback<String>() {
            @Override
            public void onResponseFail(int i, String message) {
                resultCallback.onFailed(i, message);
            }

            @Override
            public void onResponseSuccess(String s) {
                // The top activity is cast to FragmentActivity, so any other activity type throws
                // ClassCastException here. If there is no activity, or it is destroyed, or it has
                // no fragment manager, neither onSuccess nor onFailed is called, and the caller
                // gets no result.
                final FragmentActivity fragmentActivity = (FragmentActivity) AppManager.getInstance().getTopActivity();
                if (fragmentActivity != null && !fragmentActivity.isDestroyed() && fragmentActivity.getSupportFragmentManager() != null) {
                    // The body is read as an object holding usingServiceInfo, which carries the
                    // two flags read below; the raw body s is what gets delivered later.
                    JSONObject jSONObject = JSON.parseObject(s).getJSONObject("usingServiceInfo");
                    boolean z = jSONObject.getBoolean("hasUsingService");
                    boolean z2 = jSONObject.getBoolean("hasSubscribeService");
                    if (z) {
                        final SecondaryConfirmationDialog secondaryConfirmationDialog = new SecondaryConfirmationDialog();
                        secondaryConfirmationDialog.setTitle(fragmentActivity.getString(R.string.common_value_delete_pop_title));
                        secondaryConfirmationDialog.setGravity(17);
                        secondaryConfirmationDialog.setContentGravity(3);
                        secondaryConfirmationDialog.setUIType(1000);
                        // When a subscription service exists as well, the second delete text is
                        // shown; otherwise the first is shown. Both lead to the same confirm
                        // action.
                        if (z2) {
                            secondaryConfirmationDialog.setContentInfo(fragmentActivity.getString(R.string.common_value_delete_pop_text2));
                        } else {
                            secondaryConfirmationDialog.setContentInfo(fragmentActivity.getString(R.string.common_value_delete_pop_text1));
                        }
                        // Confirming closes the dialog and delivers the original service-check
                        // body, not the button text. No other listener is registered here, so
                        // closing the dialog another way delivers nothing to the callback.
                        secondaryConfirmationDialog.setConfirmClickListener(fragmentActivity.getString(R.string.common_delete_confirm),
                                (fragment, text) -> dismissAndDeliver(resultCallback, s, fragment, text));
                        secondaryConfirmationDialog.show(fragmentActivity.getSupportFragmentManager(), "checkDeviceService");
                        // Returning here stops the direct onSuccess below from firing while the
                        // dialog waits for confirmation.
                        return;
                    }
                    resultCallback.onSuccess(s);
                }
            }
        });
    }

    // Closes the confirmation dialog and hands the service check result on.
    private static void dismissAndDeliver(ResultCallback resultCallback, String result, DialogFragment fragment, String text) {
        fragment.dismiss();
        resultCallback.onSuccess(result);
    }

    public static Single<String> fetchViewSupportInfo() {
        // Each subscription sends a new request. retry(3) resubscribes after as many as three
        // failures, so up to four requests are made before the last error reaches the subscriber.
        return Single.<String>create(emiter -> queryViewSupportInfo(emiter)).retry(3L);
    }

    public static void unbindDevice(String str, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("unbindRule", "00001");
        // Unbinds straight away with the fixed rule, without the service-usage check that
        // unbindDeviceAfterServiceCheck runs first.
        ApiClient.getInstance().postJson(deviceUnbindUrl, jSONObject, resultCallback);
    }

    public static void checkDeviceConfig(String str, ResultCallback<String> resultCallback) {
        // The query is did=<id>, with the id appended as given.
        ApiClient.getInstance().getRequest(checkConfigUrl, "did=" + str, resultCallback);
    }

    /**
     * A countdown task is identified by subjectId plus extraKey; createCountdownTask and
     * pauseCountdownTask put the same pair in their bodies.
     */
    public static void queryCountdownTask(String str, String str2, ResultCallback<String> resultCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("subjectId", str);
        hashMap.put("extraKey", str2);
        ApiClient.getInstance().getWithParams(countdownQueryUrl, hashMap, resultCallback);
    }

    public static void unbindBluetoothGateway(String str, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("deviceId", str);
        ApiClient.getInstance().postJson(bluetoothUnbindGatewayUrl, jSONObject, resultCallback);
    }

    public static void deleteCustomAction(String str, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("customActionId", str);
        // Deletion sends the id as a parameter through getWithParams rather than as a posted body,
        // unlike the set and write calls for custom actions.
        ApiClient.getInstance().getWithParams(customActionDeleteUrl, jSONObject, resultCallback);
    }

    public static Single<JSONArray> queryViewDataRx(String str, String str2, List<String> list) {
        // Lazy wrapper: each subscription runs queryViewDataAsync, which calls queryViewData and
        // forwards its JSONArray or an ApiException2. No transformer is applied, so callers choose
        // the threads.
        return Single.create(emiter -> queryViewDataAsync(str, str2, list, emiter));
    }

    /**
     * Posts a body with typeValue and typeName to lockQueryUrl; the other lock queries send
     * deviceId and an integer type to the same path as parameters instead.
     */
    public static void queryLockLogs(String str, String str2, String str3, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("deviceId", str);
        jSONObject.put("typeValue", str2);
        jSONObject.put("typeName", str3);
        ApiClient.getInstance().postJson(lockQueryUrl, jSONObject, resultCallback);
    }

    /**
     * Builds the body for the aggregated history query. For dimension day the window runs from
     * local midnight today to now; for month it runs from local midnight on the 1st to now. Times
     * come from Calendar.getInstance(), so they use the device's default time zone and are fixed
     * when this method runs, not when the request goes out.
     */
    public static JSONObject buildHistoryRequest(String str, String str2, List<String> list) {
        Calendar instance = Calendar.getInstance();
        long j = 0;
        long j2 = 0;
        // 65535 is the largest char value and matches neither case, so any dimension other than
        // day or month leaves both startTime and endTime at 0. The hashCode() result is discarded,
        // but the call still throws NullPointerException for a null dimension.
        char c = 65535;
        str2.hashCode();
        if (str2.equals("day")) {
            c = 0;
        } else if (str2.equals("month")) {
            c = 1;
        }
        switch (c) {
            case 0:
                j2 = instance.getTimeInMillis();
                // Fields 11, 12, 13 and 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and
                // MILLISECOND. Example: if it is now 14:35:20.500 on the 17th, endTime is that
                // instant and startTime is 00:00:00.000 on the 17th.
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                j = instance.getTimeInMillis();
                break;
            case 1:
                j2 = instance.getTimeInMillis();
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                // Field 5 is Calendar.DAY_OF_MONTH. For the same example, startTime moves to
                // 00:00:00.000 on the 1st, while endTime stays at 14:35:20.500 on the 17th.
                instance.set(5, 1);
                j = instance.getTimeInMillis();
                break;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("subjectId", str);
        jSONObject.put("attrs", list);
        jSONObject.put("dimensionType", str2);
        jSONObject.put("startTime", Long.valueOf(j));
        jSONObject.put("endTime", Long.valueOf(j2));
        jSONObject.put("aggrType", "difference");
        return jSONObject;
    }

    /**
     * Reads view data by wrapping processMethod and readKeys in a one-element dataInfoBeans list.
     * On success only the data array is passed on. A body that fails to parse or has no data key
     * yields an empty JSONArray through onSuccess rather than a failure.
     */
    public static void queryViewData(String str, String str2, List<String> list, final ResultCallback<JSONArray> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        List arrayList = new ArrayList();
        jSONObject.put("subjectId", str);
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("processMethod", str2);
        jSONObject2.put("readKeys", list);
        arrayList.add(jSONObject2);
        jSONObject.put("dataInfoBeans", arrayList);
        ApiClient.getInstance().postJson(viewDataQueryNewUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                JSONArray jSONArray = new JSONArray();
                try {
                    JSONObject parseObject = JSON.parseObject(str);
                    if (parseObject.containsKey("data")) {
                        jSONArray = parseObject.getJSONArray("data");
                    }
                } catch (Exception e) {
                    // The parse error is printed and swallowed, and delivery continues with the
                    // empty array created above.
                    e.printStackTrace();
                }
                resultCallback.onSuccess(jSONArray);
            }

            @Override
            public void onFailed(int i, String str) {
                resultCallback.onFailed(i, str);
            }
        });
    }

    public static void uploadDeviceInfo(JSONObject jSONObject, ResultCallback<String> resultCallback) {
        // Posts the caller's object unchanged, serialised with toString(), to the full upload URL
        // with the common parameters.
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + deviceInfoUploadUrl, jSONObject.toString(), ApiClient.commonParams(), resultCallback);
    }

    public static Single<DeviceSubscribeInfo> observeCloudStorageStatus(String str) {
        // Lazy: queryCloudStorageStatus makes one status request per subscription.
        return Single.create(emiter -> queryCloudStorageStatus(str, emiter));
    }

    public static Single<List<DeviceDetailEntity>> observeDeviceDetails(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // The query text is dids=[d1, d2], taken from List.toString(); the parsed
        // DeviceDetailEntity list arrives through the Single.
        sb.append("dids=" + list.toString());
        return Single.<List<DeviceDetailEntity>>create(emiter -> queryDeviceDetails(sb, emiter)).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * A rename is a did/name body posted to the device info upload path, the same endpoint that
     * uploadDeviceInfo uses.
     */
    public static void updateDeviceName(String str, String str2, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("name", str2);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + deviceInfoUploadUrl, jSONObject.toString(), ApiClient.commonParams(), resultCallback);
    }

    public static Single<CloudStorageServiceStatusV2> observeVasOpenStatus(String str) {
        return Single.create(emiter -> queryVasOpenStatus(str, emiter));
    }

    public static void queryFirstDeviceDetail(String str, String str2, final ResultCallback<String> resultCallback) {
        // The did goes in as a one-item JSON array literal, for example dids=["d1"]&area=CHN.
        String str3 = "dids=[\"" + str + "\"]&area=" + str2;
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + deviceDetailQueryUrl, "GET", str3, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                JSONArray parseArray = JSON.parseArray(str);
                // Only the first element of the returned array is passed on, as JSON text; a null
                // parse result or an empty array gives an empty string instead.
                if (parseArray == null || parseArray.size() <= 0) {
                    resultCallback.onSuccess("");
                    return;
                }
                resultCallback.onSuccess(parseArray.getString(0));
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    public static void queryDeviceInfoBatch(List<String> list, ResultCallback<String> resultCallback) {
        // Same query as observeDeviceDetails, "dids=[d1, d2]", with the body passed on unparsed.
        ApiClient.getInstance().getRequest(deviceDetailQueryUrl, "dids=" + list.toString(), resultCallback);
    }

    public static void upgradeFirmware(List<String> list, Map<String, List<String>> map, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("dids", list);
        // type is fixed at "1". didMap is added only when a map is given, so a null map leaves the
        // key out of the body.
        jSONObject.put("type", "1");
        if (map != null) {
            jSONObject.put("didMap", map);
        }
        ApiClient.getInstance().postJson(firmwareUpgradeUrl, jSONObject, resultCallback);
    }

    public static Single<CloudStorageServiceOpenStatus> observeFamilyProtectStatus(String str) {
        // Lazy: queryFamilyProtectStatus makes one request per subscription.
        return Single.create(emiter -> queryFamilyProtectStatus(str, emiter));
    }

    /**
     * Example: subject s1, view v2 and options o give subjectId=s1&viewId=v2&options=o; empty or
     * null options drop the last pair. The builder is captured and read by queryViewConfigAsync on
     * each subscription.
     */
    public static Single<String> queryViewConfig(String str, String str2, String str3) {
        final StringBuilder sb = new StringBuilder();
        sb.append("subjectId=");
        sb.append(str);
        sb.append("&viewId=");
        sb.append(str2);
        if (!TextUtils.isEmpty(str3)) {
            sb.append("&options=");
            sb.append(str3);
        }
        return Single.create(emiter -> queryViewConfigAsync(sb, emiter));
    }

    public static void reportBluetoothData(String str, ResultCallback<String> resultCallback) {
        // The caller supplies the whole request body as text; this method adds nothing.
        ApiClient.getInstance().postString(bluetoothReportUrl, str, resultCallback);
    }

    public static Single<Map<String, String>> observeAggregateData(String str, String str2, List<String> list) {
        // The request, including its time window, is built when this method is called, so a Single
        // that is subscribed later or resubscribed still asks for the window fixed at that moment.
        // parseLogEntities turns the body into an attribute-to-value map, and any exception it
        // throws, checked ones included, becomes the Single's error through map.
        final JSONObject buildHistoryRequest = buildHistoryRequest(str, str2, list);
        return Single.<String>create(emiter -> queryHistoryAggregate(buildHistoryRequest, emiter)).<Map<String, String>>map(result -> parseLogEntities(result)).compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    public static void queryPositionDevices(String str, int i, int i2, final ResultCallback<String> resultCallback) {
        // Pages through a position's devices using startIndex and size; the wrapper callback
        // forwards the body and any failure unchanged.
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + positionDeviceQueryUrl, "GET", "positionId=" + str + "&startIndex=" + i + "&size=" + i2, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                resultCallback.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    /**
     * Same query as queryViewConfig plus an optional version. options is appended before version,
     * for example subjectId=s1&viewId=v2&options=o&version=3, and either pair is dropped when it
     * is empty.
     */
    public static void queryViewConfigWithVersion(String str, String str2, String str3, String str4, ResultCallback<String> resultCallback) {
        StringBuilder sb = new StringBuilder();
        sb.append("subjectId=");
        sb.append(str);
        sb.append("&viewId=");
        sb.append(str2);
        if (!TextUtils.isEmpty(str4)) {
            sb.append("&options=");
            sb.append(str4);
        }
        if (!TextUtils.isEmpty(str3)) {
            sb.append("&version=");
            sb.append(str3);
        }
        ApiClient.getInstance().getRequest(viewConfigQueryUrl, sb.toString(), resultCallback);
    }

    public static Single<DeviceSubscribeInfo> observePayServiceStatus(String str, String str2) {
        // Lazy: queryPayServiceStatus makes one request per subscription for the device and
        // service type.
        return Single.create(emiter -> queryPayServiceStatus(str, str2, emiter));
    }

    /**
     * Fetches one page of up to 100 devices from startIndex and keeps those whose model contains
     * any of the given strings. A null or empty filter list returns the whole devices array
     * unfiltered; a body with no devices array returns an empty string.
     */
    public static void queryPositionDevicesByModel(String str, int i, List<String> models, final ResultCallback<String> resultCallback) {
        String str2 = "positionId=" + str;
        String str3 = str2 + "&startIndex=" + i;
        String str4 = str3 + "&size=100";
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + positionDeviceQueryUrl, "GET", str4, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // The body must parse as a JSON object; a device entry without a model key makes
                // getString return null, and the contains call below then throws
                // NullPointerException.
                JSONArray jSONArray = JSON.parseObject(str).getJSONArray("devices");
                JSONArray jSONArray2 = new JSONArray();
                if (jSONArray == null) {
                    resultCallback.onSuccess("");
                    return;
                }
                if (models == null || models.size() <= 0) {
                    resultCallback.onSuccess(jSONArray.toJSONString());
                    return;
                }
                // Matching is by substring, device by device: with filter [sw], model ab.sw.v1 is
                // kept and ab.lt.v2 is dropped. The break stops at the first matching filter, so a
                // device that matches several filters is added only once, and device order is
                // preserved.
                for (int i = 0; i < jSONArray.size(); i++) {
                    for (String model : models) {
                        if (jSONArray.getJSONObject(i).getString("model").contains(model)) {
                            jSONArray2.add(jSONArray.get(i));
                            break;
                        }
                    }
                }
                resultCallback.onSuccess(jSONArray2.toJSONString());
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    /**
     * type is optional: model m1 with type t gives model=m1&type=t, and an empty type gives
     * model=m1.
     */
    public static void queryDeviceTemplate(String str, String str2, ResultCallback<String> resultCallback) {
        StringBuilder sb = new StringBuilder();
        sb.append("model=");
        sb.append(str);
        if (!TextUtils.isEmpty(str2)) {
            sb.append("&type=");
            sb.append(str2);
        }
        ApiClient.getInstance().getRequest(deviceTemplateQueryUrl, sb.toString(), resultCallback);
    }

    public static Single<Double> observeEnergyConsumption(String str, int i) {
        // Only i == 1 selects day; every other value, including 0 and 2, selects month.
        return queryEnergyCost(str, i != 1 ? "month" : "day");
    }

    /**
     * Optional filters follow the page window in a fixed order: tagId from str2, categoryValue
     * from str4, deviceName from str3, each left out when empty. Example: tag t1, empty category
     * and name lamp give positionId=p&startIndex=0&size=20&tagId=t1&deviceName=lamp. This method
     * appends the values without encoding them.
     */
    public static void queryPositionDevicesFiltered(String str, String str2, String str3, String str4, int i, int i2, final ResultCallback<String> resultCallback) {
        StringBuilder sb = new StringBuilder();
        sb.append("positionId=");
        sb.append(str);
        sb.append("&startIndex=");
        sb.append(i);
        sb.append("&size=");
        sb.append(i2);
        if (!TextUtils.isEmpty(str2)) {
            sb.append("&tagId=");
            sb.append(str2);
        }
        if (!TextUtils.isEmpty(str4)) {
            sb.append("&categoryValue=");
            sb.append(str4);
        }
        if (!TextUtils.isEmpty(str3)) {
            sb.append("&deviceName=");
            sb.append(str3);
        }
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + positionDeviceQueryUrl, "GET", sb.toString(), ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                resultCallback.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    public static Single<String> writeViewData(String str, String str2, JSONObject jSONObject) {
        final String str3 = str;
        final String str4 = str2;
        final JSONObject jSONObject2 = jSONObject;
        // Lazy: each subscription runs writeViewDataRx, which calls writeViewDataNew and forwards
        // its body or an ApiException2.
        return Single.create(emiter -> writeViewDataRx(str3, str4, jSONObject2, emiter));
    }

    /**
     * Requests the cost_energy history aggregate for the dimension and sums it with
     * sumEnergyValues. As in observeAggregateData, the time window is fixed when this method runs.
     */
    public static Single<Double> queryEnergyCost(String str, String str2) {
        ArrayList<String> arrayList = new ArrayList<>();
        final String str3 = str;
        arrayList.add("cost_energy");
        final JSONObject buildHistoryRequest = buildHistoryRequest(str3, str2, arrayList);
        return Single.<Double>create(emiter -> sumEnergyValues(buildHistoryRequest, emiter)).compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    public static void queryFirmwareInfo(String str, ResultCallback<String> resultCallback) {
        // An empty or null did passes a null query to request, so no did parameter is sent;
        // otherwise the query is did=<id>.
        if (TextUtils.isEmpty(str)) {
            str = null;
        } else {
            str = "did=" + str;
        }
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + firmwareQueryUrl, "GET", str, ApiClient.commonParams(), resultCallback);
    }

    /**
     * Same shape as queryViewData, but the single dataInfoBeans entry carries the caller's data
     * object instead of readKeys; the response body is forwarded unparsed.
     */
    public static void writeViewDataNew(String str, String str2, JSONObject jSONObject, final ResultCallback<String> resultCallback) {
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("subjectId", str);
        List arrayList = new ArrayList();
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put("processMethod", str2);
        jSONObject3.put("data", jSONObject);
        arrayList.add(jSONObject3);
        jSONObject2.put("dataInfoBeans", arrayList);
        ApiClient.getInstance().postJson(viewWriteNewUrl, jSONObject2, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                resultCallback.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    public static void queryCustomAction(String str, String str2, String str3, String str4, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("userDeviceId", str);
        jSONObject.put("deviceModel", str2);
        jSONObject.put("actionId", str3);
        // A null, empty or all-whitespace channel is sent as "0"; any other channel is sent
        // unchanged and untrimmed.
        if (TextUtils.isEmpty(str4) || TextUtils.isEmpty(str4.trim())) {
            str4 = "0";
        }
        jSONObject.put("channel", str4);
        ApiClient.getInstance().postJson(customActionQueryUrl, jSONObject, resultCallback);
    }

    public static void queryUpgradeProcess(String str, ResultCallback<String> resultCallback) {
        // Queries upgrade process info for one did; queryUpgradeProgress sends the same did=<id>
        // query to the progress path.
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + firmwareUpgradeProcessUrl, "GET", "did=" + str, ApiClient.commonParams(), resultCallback);
    }

    /**
     * Wraps the caller's data under the data key, with subjectId beside it.
     */
    public static void writeCustomAction(String str, JSONObject jSONObject, ResultCallback<String> resultCallback) {
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("subjectId", str);
        jSONObject2.put("data", jSONObject);
        ApiClient.getInstance().postJson(customActionWriteUrl, jSONObject2, resultCallback);
    }

    public static void queryCustomActionWithModes(String str, String str2, String str3, String str4, String str5, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("userDeviceId", str);
        jSONObject.put("deviceModel", str2);
        jSONObject.put("actionId", str3);
        if (TextUtils.isEmpty(str4) || TextUtils.isEmpty(str4.trim())) {
            str4 = "0";
        }
        jSONObject.put("channel", str4);
        // Same body as queryCustomAction, plus modes: a one-element list added only when the mode
        // is non-null and not blank by String.isBlank().
        if (!(str5 == null || str5.isBlank())) {
            List newArrayList = new ArrayList();
            newArrayList.add(str5);
            jSONObject.put("modes", newArrayList);
        }
        ApiClient.getInstance().postJson(customActionQueryUrl, jSONObject, resultCallback);
    }

    public static void queryUpgradeProgress(String str, ResultCallback<String> resultCallback) {
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + firmwareUpgradeProgressUrl, "GET", "did=" + str, ApiClient.commonParams(), resultCallback);
    }

    /**
     * An empty body yields a default DeviceSubscribeInfo rather than an error.
     */
    public static void queryCloudStorageStatus(final String str, final SingleEmitter emiter) throws Exception {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", str);
        ApiClient.getInstance().getWithParams(cloudStorageStatusUrl, hashMap, new ResultCallback<String>() {
            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }

            @Override
            public void onSuccess(String result) {
                DeviceSubscribeInfo deviceSubscribeInfo = new DeviceSubscribeInfo();
                if (!TextUtils.isEmpty(result)) {
                    deviceSubscribeInfo = JSON.parseObject(result, DeviceSubscribeInfo.class);
                }
                // did is then set to the requested device id in either case, so the result names
                // the device it was asked for, whatever the body held.
                deviceSubscribeInfo.did = str;
                emiter.onSuccess(deviceSubscribeInfo);
            }
        });
    }

    /**
     * Same body and path as fetchBindKey, but serialised to text and sent through postString.
     */
    public static void submitBindKey(String str, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("positionId", str);
        ApiClient.getInstance().postString(bindKeyUrl, jSONObject.toJSONString(), resultCallback);
    }

    /**
     * An empty body gives a default CloudStorageServiceStatusV2 instance. Unlike
     * queryCloudStorageStatus, no device id is copied into the result.
     */
    public static void queryVasOpenStatus(String str, final SingleEmitter emiter) throws Exception {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("did", str);
        ApiClient.getInstance().getWithParams(vasOpenStatusUrl, hashMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                CloudStorageServiceStatusV2 cloudStorageServiceStatusV2 = new CloudStorageServiceStatusV2();
                if (!TextUtils.isEmpty(str)) {
                    cloudStorageServiceStatusV2 = JSON.parseObject(str, CloudStorageServiceStatusV2.class);
                }
                emiter.onSuccess(cloudStorageServiceStatusV2);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    /**
     * Extends the bind key body with connectType and deviceCipherText, both passed through
     * untouched.
     */
    public static void submitBindKeyWithConnectType(String str, String str2, String str3, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("positionId", str);
        jSONObject.put("connectType", str2);
        jSONObject.put("deviceCipherText", str3);
        ApiClient.getInstance().postString(bindKeyUrl, jSONObject.toJSONString(), resultCallback);
    }

    /**
     * An empty body gives a default CloudStorageServiceOpenStatus; any other body is parsed into
     * that class.
     */
    public static void queryFamilyProtectStatus(String str, final SingleEmitter emiter) throws Exception {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("did", str);
        ApiClient.getInstance().getWithParams(familyProtectIsOpenUrl, hashMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                CloudStorageServiceOpenStatus cloudStorageServiceOpenStatus = new CloudStorageServiceOpenStatus();
                if (!TextUtils.isEmpty(str)) {
                    cloudStorageServiceOpenStatus = JSON.parseObject(str, CloudStorageServiceOpenStatus.class);
                }
                emiter.onSuccess(cloudStorageServiceOpenStatus);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void queryBluetoothByMac(String str, ResultCallback<String> resultCallback) {
        // The MAC address is appended to the query as given.
        ApiClient.getInstance().getRequest(bluetoothQueryUrl, "macAddress=" + str, resultCallback);
    }

    /**
     * Hands the raw body to the emitter. Only the error path checks isDisposed: RxJava ignores
     * onSuccess after disposal, but an onError after disposal would go to its global error
     * handler.
     */
    public static void queryHistoryAggregate(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().postJson(historyAggrQueryNewUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                if (!emiter.isDisposed()) {
                    emiter.onError(new ApiException2(i, s));
                }
            }
        });
    }

    public static void queryBindByKey(String str, ResultCallback<String> resultCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bindKey", str);
        ApiClient.getInstance().getWithParams(bindQueryV2Url, hashMap, resultCallback);
    }

    /**
     * Maps each entry of resultList to attr -> value. A null or empty body gives an empty map, and
     * a repeated attr keeps its last value. Example: entries (power, 3) and (voltage, 220) give
     * {power=3, voltage=220}.
     */
    public static Map parseLogEntities(String str) throws Exception {
        Map hashMap = new HashMap();
        if (str != null && !"".equals(str)) {
            for (LogEntity logEntity : JSON.parseArray(JSON.parseObject(str).getString("resultList"), LogEntity.class)) {
                hashMap.put(logEntity.getAttr(), logEntity.getValue());
            }
        }
        return hashMap;
    }

    public static void queryPositionGateways(String str, int i, ResultCallback<String> resultCallback) {
        String str2 = "&positionId=" + str;
        String str3 = "&startIndex=" + i;
        // Requests up to 300 gateways from startIndex. The query text begins with &positionId=,
        // and the size is fixed here.
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + positionGatewayQueryUrl, "GET", str2 + str3 + "&size=300", ApiClient.commonParams(), resultCallback);
    }

    /**
     * Like queryCloudStorageStatus, but the service type is also sent and copied onto the result,
     * so both did and type reflect the request even when the body is empty.
     */
    public static void queryPayServiceStatus(final String str, final String str2, final SingleEmitter emiter) throws Exception {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", str);
        hashMap.put("type", str2);
        ApiClient.getInstance().getWithParams(payServiceStatusUrl, hashMap, new ResultCallback<String>() {
            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }

            @Override
            public void onSuccess(String result) {
                DeviceSubscribeInfo deviceSubscribeInfo = new DeviceSubscribeInfo();
                if (!TextUtils.isEmpty(result)) {
                    deviceSubscribeInfo = JSON.parseObject(result, DeviceSubscribeInfo.class);
                }
                deviceSubscribeInfo.did = str;
                deviceSubscribeInfo.type = str2;
                emiter.onSuccess(deviceSubscribeInfo);
            }
        });
    }

    public static void queryDeviceOnline(String str, ResultCallback<String> resultCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("did", str);
        // Sends the did as a parameter and passes the body on unparsed.
        ApiClient.getInstance().getWithParams(deviceOnlineQueryUrl, hashMap, resultCallback);
    }

    /**
     * Adds the value of each resultList entry as a double: values 1.5, 2.25 and 0.25 give 4.0, and
     * an empty list gives 0.0. A body without resultList, or a missing or non-numeric value,
     * throws inside the callback instead of reaching the emitter.
     */
    public static void sumEnergyValues(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().postJson(historyAggrQueryNewUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                JSONArray jSONArray = JSON.parseObject(str).getJSONArray("resultList");
                double d = 0.0d;
                for (int i = 0; i < jSONArray.size(); i++) {
                    d += Double.parseDouble(jSONArray.getJSONObject(i).getString("value"));
                }
                // Both paths check isDisposed, so a subscriber that has gone away receives neither
                // the sum nor an error.
                if (!emiter.isDisposed()) {
                    emiter.onSuccess(d);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (!emiter.isDisposed()) {
                    emiter.onError(new ApiException2(i, s));
                }
            }
        });
    }

    public static void queryThreeCode(String str, ResultCallback<String> resultCallback) {
        // Reads threeCodeQueryUrl at call time and sends did=<id> to the full URL.
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + threeCodeQueryUrl, "GET", "did=" + str, ApiClient.commonParams(), resultCallback);
    }

    /**
     * Posts the association body built by observeSceneAssociate and passes the raw response on.
     */
    public static void saveSceneAssociateConfig(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().postJson(sceneAssociateConfigUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static Single<String> observeInstallCode(String str) {
        final JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        // The did body is built once and sent as parameters, through requestInstallCode, on each
        // subscription.
        return Single.<String>create(emiter -> requestInstallCode(jSONObject, emiter)).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    /**
     * Sends the body as request parameters to the associate info path.
     * queryScenePanelAssociateInfo does the same; it is fed by observeSceneAssociateByType, while
     * this one is fed by observeAssociateInfoTypes.
     */
    public static void querySceneAssociateInfo(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getWithParams(sceneAssociateInfoUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static Single<List<VerifyManageBean>> observeVerifyManage(String str, int i) {
        // Lock records of the given integer type, parsed as VerifyManageBean; observeLockKeys
        // sends the same request but parses MelnovikLockKeyBean.
        return Single.create(emiter -> queryVerifyManageList(str, i, emiter));
    }

    public static void queryScenePanelAssociateInfo(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getWithParams(sceneAssociateInfoUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static Single<List<MelnovikLockKeyBean>> observeLockKeys(String str, int i) {
        return Single.create(emiter -> queryLockKeyList(str, i, emiter));
    }

    public static void queryConfigurationsByArea(StringBuilder sb, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getRequest(configQueryByAreaUrl, sb.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // The body is parsed into ConfigurationEntity objects; a parse error is thrown
                // from the callback rather than passed to the emitter.
                emiter.onSuccess(JSON.parseArray(str, ConfigurationEntity.class));
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void queryLockRecordsByType(String str, int i, ResultCallback<String> resultCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", str);
        hashMap.put("type", Integer.valueOf(i));
        // Same request as queryVerifyManageList and queryLockKeyList, but the body reaches the
        // caller unparsed.
        ApiClient.getInstance().getWithParams(lockQueryUrl, hashMap, resultCallback);
    }

    public static void queryViewSupportInfo(final SingleEmitter emiter) throws Exception {
        // No query parameters are sent; the raw body is passed on for fetchViewSupportInfo's
        // retrying Single.
        ApiClient.getInstance().getRequest(viewSupportInfoQueryUrl, "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void queryOfflineInfer(StringBuilder sb, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getRequest(offlineInferUrl, sb.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // The body is parsed into one OfflineInferEntity; a parse error is thrown from the
                // callback rather than passed to the emitter.
                emiter.onSuccess((OfflineInferEntity) JSON.parseObject(str, OfflineInferEntity.class));
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static Single<OfflineInferEntity> observeOfflineInfer(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("did=" + str);
        // The query is did=<id>, built once and reused on each subscription.
        return Single.<OfflineInferEntity>create(emiter -> queryOfflineInfer(sb, emiter)).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    public static void queryViewDataAsync(String str, String str2, List list, final SingleEmitter emiter) throws Exception {
        queryViewData(str, str2, list, new ResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray jSONArray) {
                emiter.onSuccess(jSONArray);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    /**
     * area is always present; models and pids are appended only when non-empty, so an empty models
     * value with pids p1 gives area=CHN&pids=p1.
     */
    public static Single<List<AddDeviceListCategoryEntitiy>> observeAddDeviceCategories(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append("area=" + str);
        if (!TextUtils.isEmpty(str2)) {
            sb.append("&models=" + str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            sb.append("&pids=" + str3);
        }
        return Single.<List<AddDeviceListCategoryEntitiy>>create(emiter -> querySupportedCategories(sb, emiter)).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer());
    }

    public static void queryDeviceDetails(StringBuilder sb, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getRequest(CloudApi.deviceDetailQueryUrl, sb.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // The body is parsed into a DeviceDetailEntity list for observeDeviceDetails.
                emiter.onSuccess(JSON.parseArray(str, DeviceDetailEntity.class));
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void selectReplaceDevice(String str, ResultCallback<String> resultCallback) {
        // The did is appended to the query as given, and the body is passed on unparsed.
        ApiClient.getInstance().getRequest(replaceSelectUrl, "did=" + str, resultCallback);
    }

    /**
     * Reads the builder on each call, so resubscribing to queryViewConfig's Single sends the same
     * query text again.
     */
    public static void queryViewConfigAsync(StringBuilder sb, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getRequest(viewConfigQueryUrl, sb.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void querySequenceDetail(String str, String str2, ResultCallback<String> resultCallback) {
        // deviceId and actionId are appended as given.
        ApiClient.getInstance().getRequest(sequenceDetailUrl, "deviceId=" + str + "&actionId=" + str2, resultCallback);
    }

    public static void requestInstallCode(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getWithParams(installCodeUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void querySubdeviceConnectInfo(String str, ResultCallback<String> resultCallback) {
        // The query text begins with &did= and is sent to the full URL with the common parameters.
        String str2 = "&did=" + str;
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + subdeviceConnectInfoUrl, "GET", str2, ApiClient.commonParams(), resultCallback);
    }

    public static void queryVerifyManageList(String str, int i, final SingleEmitter emiter) throws Exception {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", str);
        hashMap.put("type", Integer.valueOf(i));
        ApiClient.getInstance().getWithParams(lockQueryUrl, hashMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // An empty or null body gives an empty list rather than an error; otherwise the
                // array is parsed into VerifyManageBean.
                if (TextUtils.isEmpty(str)) {
                    emiter.onSuccess(new ArrayList<>());
                } else {
                    emiter.onSuccess(JSON.parseArray(str, VerifyManageBean.class));
                }
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void queryChildDevices(String str, final ResultCallback<String> resultCallback) {
        String str2 = "did=" + str;
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + childrenQueryUrl, "GET", str2, ApiClient.commonParams(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // The body is parsed as an array and re-serialised; a null parse result is
                // replaced by "[]", so callers get array text on that path.
                JSON parseArray = JSON.parseArray(str);
                if (parseArray == null) {
                    resultCallback.onSuccess("[]");
                    return;
                }
                resultCallback.onSuccess(parseArray.toJSONString());
            }

            @Override
            public void onFailed(int i, String s) {
                resultCallback.onFailed(i, s);
            }
        });
    }

    public static void queryLockKeyList(String str, int i, final SingleEmitter emiter) throws Exception {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceId", str);
        hashMap.put("type", Integer.valueOf(i));
        ApiClient.getInstance().getWithParams(lockQueryUrl, hashMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // An empty or null body gives an empty list; otherwise the array is parsed into
                // MelnovikLockKeyBean.
                if (TextUtils.isEmpty(str)) {
                    emiter.onSuccess(new ArrayList<>());
                } else {
                    emiter.onSuccess(JSON.parseArray(str, MelnovikLockKeyBean.class));
                }
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void queryGatewaySupport(String str, String str2, int i, int i2, ResultCallback<String> resultCallback) {
        // Both gateway support queries build identical text, for example
        // positionId=p&model=m&startIndex=0&size=20; they differ only in path, gatewaySupportUrl
        // here and gatewaySupportNewUrl below.
        String str3 = "positionId=" + str + "&model=" + str2 + "&startIndex=" + i + "&size=" + i2;
        ApiClient.getInstance().getRequest(gatewaySupportUrl, str3, resultCallback);
    }

    public static void queryGatewaySupportNew(String str, String str2, int i, int i2, ResultCallback<String> resultCallback) {
        String str3 = "positionId=" + str + "&model=" + str2 + "&startIndex=" + i + "&size=" + i2;
        ApiClient.getInstance().getRequest(gatewaySupportNewUrl, str3, resultCallback);
    }

    public static void querySupportedCategories(StringBuilder sb, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getRequest(deviceSupportQueryUrl, sb.toString(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                // The body is parsed into AddDeviceListCategoryEntitiy objects for
                // observeAddDeviceCategories.
                emiter.onSuccess(JSON.parseArray(str, AddDeviceListCategoryEntitiy.class));
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void querySupportGateway(String str, String str2, ResultCallback<String> resultCallback) {
        // Queries by subjectModel and area. submitSupportGateway posts subjectModel alone, as
        // text, to this same path.
        ApiClient.getInstance().getRequest(supportGatewayQueryUrl, "subjectModel=" + str + "&area=" + str2, resultCallback);
    }

    public static void refreshPanelConfig(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        // Posts the subjectId/viewId body built by refreshViewPanel and passes the raw response
        // on.
        ApiClient.getInstance().postJson(panelConfigRefreshUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void queryDeviceGuide(String str, ResultCallback<String> resultCallback) {
        String str2;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("model", str);
        UserInfo userInfo2 = UserInfoManager.getInstance().getUserInfo2();
        // area comes from the signed-in user's info when that info is present and its area is
        // non-empty. Otherwise it comes from the region server code: USA maps to USA, and every
        // other code maps to CHN.
        if (userInfo2 == null || TextUtils.isEmpty(userInfo2.getArea())) {
            if (RegionHelper.getServerCode2(null).equals("USA")) {
                str2 = "USA";
            } else {
                str2 = "CHN";
            }
        } else {
            str2 = UserInfoManager.getInstance().getUserInfo2().getArea();
        }
        hashMap.put("area", str2);
        ApiClient.getInstance().getWithParams(deviceGuideUrl, hashMap, resultCallback);
    }

    /**
     * Sends the body as parameters to the scene panel info path. querySceneInfoAsync is identical,
     * so observeDeviceConfigs and observeDeviceTypes reach the same endpoint.
     */
    public static void querySceneInfo(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getWithParams(scenePanelInfoUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void refreshViewPanel(final String str, final String str2) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("subjectId", str);
        jSONObject.put("viewId", str2);
        // Fire and forget: the Single is subscribed at once with no consumers, and retry(2) allows
        // up to three requests. Because no error consumer is given, a final error goes to RxJava's
        // global error handler.
        Single.create(emiter -> refreshPanelConfig(jSONObject, emiter)).retry(2L).onTerminateDetach().compose(SchedulerTransformers.flowableIoMainTransformer()).subscribe();
    }

    public static void querySceneInfoAsync(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getWithParams(scenePanelInfoUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void replaceDevice(String str, String str2, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("oldDeviceId", str);
        jSONObject.put("newDeviceId", str2);
        // rename and remove are both fixed at "1"; the body is posted with the common parameters
        // to the full URL.
        jSONObject.put("rename", "1");
        jSONObject.put("remove", "1");
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + deviceReplaceUrl, jSONObject.toString(), ApiClient.commonParams(), resultCallback);
    }

    /**
     * Sends the body as parameters to the subscribe path. querySceneSubscribeAsync is identical,
     * so observeDeviceConfigIds and observeDeviceSubscribeTypeSameGateway reach the same endpoint.
     */
    public static void querySceneSubscribe(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getWithParams(scenePanelSubscribeUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static void unbindDeviceWithRule(String str, String str2, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        // The caller's rule string is sent as given, in place of the fixed rule used by
        // unbindDevice.
        jSONObject.put("unbindRule", str2);
        ApiClient.getInstance().postJson(deviceUnbindUrl, jSONObject, resultCallback);
    }

    public static void querySceneSubscribeAsync(JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        ApiClient.getInstance().getWithParams(scenePanelSubscribeUrl, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static Single<String> observeDeviceConfigs(String str, int i, List<String> list) {
        final JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("subjectType", Integer.valueOf(i));
        // configValues is fixed at [1, 2]; subjectType is sent as an integer and configIds as the
        // caller's list.
        jSONObject.put("configValues", Arrays.asList(new Integer[]{1, 2}));
        jSONObject.put("configIds", list);
        return Single.create(emiter -> querySceneInfo(jSONObject, emiter));
    }

    public static void writeViewDataRx(String str, String str2, JSONObject jSONObject, final SingleEmitter emiter) throws Exception {
        writeViewDataNew(str, str2, jSONObject, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                emiter.onSuccess(str);
            }

            @Override
            public void onFailed(int i, String s) {
                emiter.onError(new ApiException2(i, s));
            }
        });
    }

    public static Single<String> observeDeviceTypes(String str, int i, List<String> list) {
        final JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("subjectType", Integer.valueOf(i));
        // Same path as observeDeviceConfigs, but the caller's list goes under type, and no
        // configValues are sent.
        jSONObject.put("type", list);
        return Single.create(emiter -> querySceneInfoAsync(jSONObject, emiter));
    }

    public static void setAlertSilencer(String str, String str2, String str3, boolean z, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        // With z true, the body names a position and a device model, and the deviceId argument is
        // ignored. With z false, only deviceId is sent, and the position and model are ignored.
        if (z) {
            jSONObject.put("positionId", str);
            jSONObject.put("deviceModel", str2);
        } else {
            jSONObject.put("deviceId", str3);
        }
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + alertSilencerUrl, jSONObject.toString(), ApiClient.commonParams(), resultCallback);
    }

    public static Single<String> observeDeviceConfigIds(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        // configIds is sent as the caller's single string here, whereas observeDeviceConfigs sends
        // a list.
        jSONObject.put("configIds", str2);
        return Single.create(emiter -> querySceneSubscribe(jSONObject, emiter));
    }

    public static void setAlertSilencerBatch(List<String> list, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        // All ids go in one deviceIds list in a single request.
        jSONObject.put("deviceIds", list);
        ApiClient.getInstance().sendPost(H5UrlManager.getServerDomain() + alertSilencerBatchUrl, jSONObject.toString(), ApiClient.commonParams(), resultCallback);
    }

    public static Single<String> observeDeviceSubscribeType(String str, String str2) {
        // Shortcut that always sends sameGateway false.
        return observeDeviceSubscribeTypeSameGateway(str, str2, false);
    }

    public static void pauseCountdownTask(int i, String str, String str2, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        // method is the caller's integer; the task is identified by subjectId plus extraKey, as in
        // createCountdownTask.
        jSONObject.put("method", Integer.valueOf(i));
        jSONObject.put("subjectId", str);
        jSONObject.put("extraKey", str2);
        ApiClient.getInstance().postJson(countdownPauseUrl, jSONObject, resultCallback);
    }

    public static Single<String> observeDeviceSubscribeTypeSameGateway(String str, String str2, boolean z) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("type", str2);
        jSONObject.put("sameGateway", Boolean.valueOf(z));
        return Single.create(emiter -> querySceneSubscribeAsync(jSONObject, emiter));
    }

    public static Single<String> observeSceneAssociate(String str, int i, String str2, List<String> list, boolean z) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("subjectType", Integer.valueOf(i));
        jSONObject.put("type", str2);
        jSONObject.put("subjectIds", list);
        jSONObject.put("isFull", Boolean.valueOf(z));
        // This Single writes rather than reads: each subscription posts the body through
        // saveSceneAssociateConfig, so resubscribing repeats the write.
        return Single.create(emiter -> saveSceneAssociateConfig(jSONObject, emiter));
    }

    public static void acknowledgeGatewayJoin(ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        // The body is exactly {"ack":1}, posted to the gateway URL with null in place of the
        // common parameters.
        jSONObject.put("ack", Integer.valueOf(1));
        ApiClient.getInstance().sendPost(sendWifiApiUrl, jSONObject.toString(), null, resultCallback);
    }

    /**
     * Posts subjectModel=<model> as text to the path that querySupportGateway reads.
     */
    public static void submitSupportGateway(String str, ResultCallback<String> resultCallback) {
        ApiClient.getInstance().postString(supportGatewayQueryUrl, "subjectModel=" + str, resultCallback);
    }

    public static void sendWifiConfigMap(Map<String, String> map, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        // Copies each entry into a flat JSON object; an empty map sends {}.
        for (Map.Entry<String, String> next : map.entrySet()) {
            jSONObject.put(next.getKey(), next.getValue());
        }
        ApiClient.getInstance().sendPost(sendWifiApiUrl, jSONObject.toString(), null, resultCallback);
    }

    public static void queryAlertDevice(String str, String str2, boolean z, ResultCallback<String> resultCallback) {
        String str3;
        // z selects the key: positionId from str when true, deviceId from str2 when false; the
        // other argument is not used.
        if (z) {
            str3 = "positionId=" + str;
        } else {
            str3 = "deviceId=" + str2;
        }
        ApiClient.getInstance().sendGet(H5UrlManager.getServerDomain() + alertDeviceQueryUrl, str3, ApiClient.commonParams(), resultCallback);
    }

    public static void sendWifiConfig(String str, String str2, String str3, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("wifi", str);
        jSONObject.put("pwd", str2);
        jSONObject.put("bindKey", str3);
        // Adds country_domain from RegionHelper.getCoapServer() beside the network name, password
        // and bind key.
        jSONObject.put("country_domain", RegionHelper.getCoapServer());
        ApiClient.getInstance().sendPost(sendWifiApiUrl, jSONObject.toString(), null, resultCallback);
    }

    public static void queryAlertByPositionDevice(String str, String str2, ResultCallback<String> resultCallback) {
        ApiClient.getInstance().sendGet(H5UrlManager.getServerDomain() + alertDeviceQueryUrl, "positionId=" + str + "&deviceId=" + str2, ApiClient.commonParams(), resultCallback);
    }

    public static void createCountdownTask(int i, int i2, String str, String str2, String str3, Object obj, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("method", Integer.valueOf(i));
        jSONObject.put("countdown", Integer.valueOf(i2));
        jSONObject.put("subjectId", str);
        jSONObject.put("subjectModel", str2);
        jSONObject.put("extraKey", str3);
        // actions is any object the caller supplies; fastjson serialises it with the rest of the
        // body.
        jSONObject.put("actions", obj);
        ApiClient.getInstance().postJson(countdownTaskUrl, jSONObject, resultCallback);
    }

    public static void queryFirmwareByPosition(String str, ResultCallback<String> resultCallback) {
        // Same as queryFirmwareInfo but keyed by positionId; an empty or null position sends a
        // null query.
        if (TextUtils.isEmpty(str)) {
            str = null;
        } else {
            str = "positionId=" + str;
        }
        ApiClient.getInstance().request(H5UrlManager.getServerDomain() + firmwareQueryUrl, "GET", str, ApiClient.commonParams(), resultCallback);
    }

    /**
     * Copies seven fields from the bean. Unlike saveCustomAction, it sends no icon, channel,
     * subType or preview. The full URL is logged before the request is made.
     */
    public static void setCustomAction(ProfilesEntity.DefaultCustomActionsBean defaultCustomActionsBean, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("actionType", defaultCustomActionsBean.getActionType());
        jSONObject.put("customName", defaultCustomActionsBean.getCustomName());
        jSONObject.put("deviceModel", defaultCustomActionsBean.getDeviceModel());
        jSONObject.put("userDeviceId", defaultCustomActionsBean.getUserDeviceId());
        jSONObject.put("customActionId", defaultCustomActionsBean.getCustomActionId());
        jSONObject.put("value", defaultCustomActionsBean.getValue());
        jSONObject.put("actionId", defaultCustomActionsBean.getActionId());
        Logger.log("url = " + H5UrlManager.getServerDomain() + customActionSetUrl);
        ApiClient.getInstance().postJson(customActionSetUrl, jSONObject, resultCallback);
    }

    public static Single<String> observeSceneAssociateByType(String str, String str2, String str3) {
        final JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        jSONObject.put("type", str3);
        // subjectType is sent as a string here, whereas observeDeviceConfigs and
        // observeSceneAssociate send an integer; configValues is fixed at [1, 2].
        jSONObject.put("subjectType", str2);
        jSONObject.put("configValues", Arrays.asList(new Integer[]{1, 2}));
        return Single.create(emiter -> queryScenePanelAssociateInfo(jSONObject, emiter));
    }

    public static void setCustomActionSimple(String str, String str2, String str3, String str4, String str5, String str6, String str7, ResultCallback<String> resultCallback) {
        // Maps its seven strings onto saveCustomAction in order, as actionType, customName,
        // deviceModel, userDeviceId, customActionId, value and actionId, with icon, subType and
        // channel null and preview 0.
        saveCustomAction(str, str2, null, str3, str4, str5, str6, str7, null, 0, null, resultCallback);
    }

    public static Single<String> observeAssociateInfoTypes(String str, String str2, List<String> list) {
        final JSONObject jSONObject = new JSONObject();
        jSONObject.put("did", str);
        // types is the caller's list converted by JSON.toJSON; configValues is fixed at [1, 2].
        jSONObject.put("types", JSON.toJSON(list));
        jSONObject.put("subjectType", str2);
        jSONObject.put("configValues", Arrays.asList(new Integer[]{1, 2}));
        return Single.create(emiter -> querySceneAssociateInfo(jSONObject, emiter));
    }

    public static void saveCustomAction(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i, String str10, ResultCallback<String> resultCallback) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("actionType", str);
        jSONObject.put("customName", str2);
        jSONObject.put("icon", str3);
        jSONObject.put("deviceModel", str4);
        jSONObject.put("userDeviceId", str5);
        jSONObject.put("customActionId", str6);
        jSONObject.put("value", str7);
        jSONObject.put("actionId", str8);
        // icon and channel are put into the body even when null; subType is added only when
        // non-empty, and preview is the integer given.
        jSONObject.put("channel", str10);
        if (!TextUtils.isEmpty(str9)) {
            jSONObject.put("subType", str9);
        }
        jSONObject.put("preview", Integer.valueOf(i));
        ApiClient.getInstance().postJson(customActionSetUrl, jSONObject, resultCallback);
    }
}
