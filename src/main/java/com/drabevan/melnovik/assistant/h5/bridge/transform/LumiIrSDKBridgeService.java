/*
 * Singleton that connects the IR SDK's action callbacks to app navigation. init registers one
 * static listener on IrSdk's callback router and release unregisters it. The listener parses the
 * params JSON, takes device fields from its "device" object and dispatches on the action name. It
 * opens the gateway settings page, shows a not-supported toast or routes to the shortcut card
 * editor.
 */
package com.drabevan.melnovik.assistant.h5.bridge.transform;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.melnovik.assistant.common.utils.NotSupportUtils;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;
import com.evririo.melnovik.device.settingpage.view.SettingPageActivity;

import app.core.IrSdk;
import app.core.IrCallback;

import org.jetbrains.annotations.NotNull;

public final class LumiIrSDKBridgeService {

    @NotNull
    public static final LumiIrSDKBridgeService INSTANCE = new LumiIrSDKBridgeService();

    private LumiIrSDKBridgeService() {

    }

    public final void init() {
        IrSdk.getInstance().getCallbackRouter().register(irActionListener);
    }

    public final void release() {
        IrSdk.getInstance().getCallbackRouter().unregister();
    }

    @NotNull
    private static final IrCallback irActionListener = (context, actionName, params) -> {
        Logs.d("actionName = " + actionName + " , params = " + params);

        // If params has no "device" object, object is null and each field below falls back to "".
        JSONObject object = JSON.parseObject(params).getJSONObject("device");
        // Inside a present device object, getString returns null for a missing key, so these
        // fields can still be null.
        String did = object == null ? "" : object.getString("did");
        String model = object == null ? "" : object.getString("model");
        String positionId = object == null ? "" : object.getString("positionId");
        String parentDeviceId = object == null ? "" : object.getString("parentDeviceId");
        String parentModel = object == null ? "" : object.getString("parentModel");

        // A switch on a null String throws NullPointerException, so an absent action name is
        // ignored here.
        if (actionName != null) {
            switch (actionName) {
                case "ACTION_START_OWN_GATEWAY": { // 去查看关联的网关
                    // Opens settings for the parent gateway with the application context, so no
                    // activity from the callback is needed.
                    SettingPageActivity.launch(LumiConfigWrapper.getApp(), parentDeviceId, parentModel);
                    break;
                }
                case "ACTION_START_SELECT_POSITION_PAGE": { // 选择房间页面
                    NotSupportUtils.INSTANCE.showNotSupportToast();
                    break;
                }
                case "ACTION_START_SHORTCUT_PAGE": { // 编辑快捷卡片页面
                    // ARouter navigation to the card editor route, passing the device's did and
                    // model as string extras.
                    ARouter.getInstance().build("/homepage/card_edit_main")
                            .withString("did", did)
                            .withString("model", model)
                            .navigation();
                    break;
                }
                // Recognized but left without an action; unknown action names also fall through
                // silently.
                case "ACTION_START_SHORTCUT_EDIT_PAGE": { // 暂不处理
                    break;
                }
            }
        }
    };

}
