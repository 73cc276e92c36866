/*
 * Turns device-page messages from the RM UI prefab components into app navigation, and offers
 * static entry points that open device control and RM pages. After registerMessageObserver
 * attaches the shared messageObserver to the RM event dispatcher, each message is parsed as JSON
 * for prefabName and params.device (did, model, type). A switch on prefabName then sends the
 * request to an ARouter path, the ILMDeviceRouter service, the diagnostic activity or a
 * not-supported toast, and several names are accepted but do nothing. unregisterMessageObserver
 * detaches that same observer instance, and parse or lookup failures are caught and printed, not
 * thrown.
 */
package device.prefab;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.melnovik.assistant.common.utils.NotSupportUtils;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.observer.RMMsgObserver;
import com.drabevan.sdk.device.router.service.ILMDeviceRouter;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;
import com.evririo.melnovik.main.DeviceDiagnosticActivity;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

/**
 * 设备预制件页面路由
 */
public final class DevicePrefabRouter {

    public static final String LOG_TAG = "b";


    // 预制件定义的
    public static final String PAGE_AUTOMATION = "prefab_melnovik_device_automation_page"; // 预制件定义的
    public static final String PAGE_SCENE = "prefab_melnovik_device_scene_page"; // 预制件定义的
    public static final String PAGE_POSITION = "prefab_melnovik_device_position_page"; // 预制件定义的
    public static final String PAGE_MAINPAGE_CARD = "prefab_melnovik_device_mainpage_card_page"; // 预制件定义的
    /**
     * Handled by opening the offline diagnostic activity for the device.
     */
    public static final String PAGE_OFFLINE_DIAGNOSTIC = "prefab_melnovik_device_offline_diagnostic_page";

    public static final String PAGE_ROUTER = "prefab_melnovik_device_router"; // 预制件定义的
    public static final String PAGE_CUSTOM_RINGTONE = "prefab_melnovik_device_custom_ringtone_page";
    public static final String PAGE_PARENT = "prefab_melnovik_device_parent_page";
    public static final String PAGE_PRIVACY_PROTOCOL = "prefab_melnovik_device_privacy_protocol_page";
    public static final String PAGE_SUB_DEVICE_LIST = "prefab_melnovik_gateway_sub_device_list_page";
    public static final String PAGE_ASSOCIATION = "prefab_melnovik_device_association_page";
    public static final String PAGE_SELECT_CURTAIN_STYLE = "prefab_melnovik_select_curtain_style";
    public static final String PAGE_CREATE_GROUP = "prefab_melnovik_device_create_group_page";

    public static final String PAGE_MATTER_PAIRING_CODE = "prefab_melnovik_device_show_matter_pairing_code_page";
    public static final String PAGE_WELCOME_MATTER = "prefab_melnovik_device_show_welcome_matter_page";

    public static final String PAGE_FAQ = "prefab_melnovik_FAQ_page";
    public static final String PAGE_MATERIAL = "prefab_melnovik_device_material_page";
    public static final String PAGE_OPEN_WEBURL = "prefab_melnovik_open_weburl_page";


    /**
     * 进入设备控制页面
     */
    public static void openDeviceControl(Context context, String did, String model,  int parentId) {
        // Delegates to startDevicePage, which opens the page in "control" mode with the given
        // parentId.
        startDevicePage(context, did, model, parentId);
    }

    /**
     * Prefab组件
     */
    public static final RMMsgObserver<String> messageObserver = new RMMsgObserver<String>() {
        // Runs for each message the RM event dispatcher delivers once registerMessageObserver has
        // been called.
        @Override
        public void onHandleMessage(String msg) {
            Logs.d("onHandleMessage msg = " + msg);
            // Invalid JSON, a missing params or device object, or a null prefabName (a switch on a
            // null String throws NullPointerException) all land in the catch below, and the
            // message is dropped.
            try {
                // Expected shape, for example:
                // {"prefabName":"prefab_melnovik_device_router","params":{"device":{"did":"d1","model":"m1","type":3}}},
                // which gives did d1, model m1 and parentId 3.
                JSONObject jsonObject = JSON.parseObject(msg);
                JSONObject params = jsonObject.getJSONObject("params");
                JSONObject device = params.getJSONObject("device");


                String prefabName = jsonObject.getString("prefabName");
                String did = device.getString("did");
                String model = device.getString("model");
                device.getString("positionId");
                // getIntValue yields 0 when "type" is absent. Only the PAGE_ROUTER case uses this
                // value, as the parentId.
                int parentId = device.getIntValue("type");

                // There is no default branch, so an unknown prefabName is silently ignored.
                switch (prefabName) {
                    case PAGE_PRIVACY_PROTOCOL: {
                        BaseDeviceEntity baseDeviceEntity = new BaseDeviceEntity();
                        baseDeviceEntity.setDid(did);
                        baseDeviceEntity.setModel(model);
                        // The entity carries only did and model. It is serialized to a JSON string
                        // and passed under SettingPageConstants.OBJECT.
                        ARouter.getInstance().build("/device/privacy_protocol_no_model").withString(SettingPageConstants.OBJECT, JSON.toJSONString(baseDeviceEntity)).navigation();
                        break;
                    }
                    case  PAGE_ROUTER:{
                        // The message carries no Context, so the application context is used.
                        openDeviceControl(LumiConfigWrapper.getApp(), did, model,  parentId);
                        break;
                    }
                    case PAGE_MATTER_PAIRING_CODE: {
                        // matter 配对码页面
                        ARouter.getInstance().build("/lm_device_function/matter/pair/main").withString("did", did).withString("model", model).navigation();
                        break;
                    }
                    case PAGE_PARENT: {
                        // The ARouter service lookup may return null, and then the request is
                        // ignored.
                        ILMDeviceRouter deviceRouter = ARouter.getInstance().navigation(ILMDeviceRouter.class);
                        if (deviceRouter != null) {
                            // Opens the page in "detail" mode with parentId -1, not the type value
                            // from the message.
                            deviceRouter.startDevicePage(model, did, "", -1, "detail", false, null);
                        }
                        break;
                    }
                    case PAGE_OFFLINE_DIAGNOSTIC: {
                        BlockDetailEntity blockDetailEntity = new BlockDetailEntity();
                        blockDetailEntity.setSubjectId(did);
                        blockDetailEntity.setSubjectModel(model);
                        // The diagnostic subject is the device: did becomes the subject id and
                        // model the subject model.
                        DeviceDiagnosticActivity.startDiagnostic(LumiConfigWrapper.getApp(), blockDetailEntity);
                        break;
                    }
                    case PAGE_SUB_DEVICE_LIST:  {
                        ARouter.getInstance().build("/device/deviceList").withString("did", did).navigation();
                        break;
                    }
                    case PAGE_SELECT_CURTAIN_STYLE: {
                        // dataKey, value (passed on as curValue), title and valueList are read
                        // from params, not from device. A missing valueList makes getJSONArray
                        // return null, and the resulting exception is caught below.
                        ARouter.getInstance().build("/device/curtain_style_setting").withString("did", did)
                                .withString("dataKey", params.getString("dataKey"))
                                .withString("curValue", params.getString("value"))
                                .withString("title", params.getString("title"))
                                .withString("valueList", params.getJSONArray("valueList").toJSONString())
                                .navigation();
                        break;
                    }
                    case PAGE_POSITION: {
                        // The position page only shows a not-supported toast.
                        NotSupportUtils.INSTANCE.showNotSupportToast();
                        break;
                    }
                    case PAGE_MAINPAGE_CARD: {
                        // resourceId sits at the params level, beside device.
                        String resourceId = params.getString("resourceId");
                        ARouter.getInstance().build("/homepage/card_edit_main")
                                .withString("did", did)
                                .withString("model", model)
                                .withString("resourceId", resourceId)
                                .navigation();
                        break;
                    }
                    // This case and every one after it are recognised but take no action.
                    case PAGE_SCENE: {
                        break;
                    }
                    case PAGE_AUTOMATION: {
                        break;
                    }
                    case PAGE_CUSTOM_RINGTONE: {
                        break;
                    }
                    case PAGE_ASSOCIATION: {
                        break;
                    }
                    case PAGE_CREATE_GROUP: {
                        break;
                    }
                    case PAGE_WELCOME_MATTER: {
                        break;
                    }
                    case PAGE_FAQ: {
                        break;
                    }
                    case PAGE_MATERIAL: {
                        break;
                    }
                    case PAGE_OPEN_WEBURL: {
                        break;
                    }
                }

            } catch (Exception e) {
                // Only a stack trace is printed, and the observer stays registered for later
                // messages.
                e.printStackTrace();
            }
        }
    };

    /**
     * 跳转到设备控制页
     */
    public static void startDevicePage(Context context, String did, String model, int parentId) {
        // Same service lookup as PAGE_PARENT, but in "control" mode with the caller's parentId. If
        // the service is null, nothing opens.
        ILMDeviceRouter deviceRouter = ARouter.getInstance().navigation(ILMDeviceRouter.class);
        if (deviceRouter != null) {
            deviceRouter.startDevicePage(model, did, "", parentId, "control", false, null);
        }
    }


    /**
     * 注册消息监听
     */
    public static void registerMessageObserver() {
        // Messages are handled only after this call registers the single static observer. Pair it
        // with unregisterMessageObserver.
        LumiRMUIManager.getInstance().getEventDispatcher().register(messageObserver);
    }

    /**
     * 跳转Prefab RM设备页面
     */
    public static void launchRmPage(Context activity, String did, String model) {
        // The RM router takes model before did, the reverse of this wrapper's parameter order.
        LumiRMUIManager.getInstance().getRouter().launchRMPage(activity, model, did);
    }

    /**
     * 跳转Prefab RM设备页面
     */
    public static void launchRmPageWithFlag(Context activity, String did, String model, boolean flag) {
        // Same as launchRmPage, with flag forwarded unchanged.
        LumiRMUIManager.getInstance().getRouter().launchRMPage(activity, model, did, flag);
    }

    /**
     * 跳转Prefab RM设备页面
     */
    public static void launchRmPageWithParam(Context activity, String did, String model, boolean flag, String param) {
        // Same as launchRmPageWithFlag, with one extra string forwarded unchanged.
        LumiRMUIManager.getInstance().getRouter().launchRMPage(activity, model, did, flag, param);
    }

    /**
     * 跳转Prefab RM设备页面
     */
    public static void launchRmPageWithParams(Context activity, String did, String model, boolean flag, String p1, String p2) {
        // Same as launchRmPageWithFlag, with two extra strings forwarded in order.
        LumiRMUIManager.getInstance().getRouter().launchRMPage(activity, model, did, flag, p1, p2);
    }

    public static void unregisterMessageObserver() {
        // Removes the same static instance that registerMessageObserver added.
        LumiRMUIManager.getInstance().getEventDispatcher().unregister(messageObserver);
    }

}
