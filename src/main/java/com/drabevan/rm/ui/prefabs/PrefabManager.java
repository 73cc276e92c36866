package com.drabevan.rm.ui.prefabs;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens a prefab page by name. The RM UI's own prefabs are named by their route under
 * "/lm_msg_rmui/prefab/" (e.g. "scene/light") and get the params as their "prefab_json_params";
 * any other "prefab_..." name belongs to the host app, which hears it as an event
 * {"prefabName", "params"} from LumiRMUIManager's event dispatcher.
 */
public final class PrefabManager {

    private static final String PREFAB_ROUTE = "/lm_msg_rmui/prefab/";

    private static final Set<String> OWN_PREFABS = new HashSet<>(Arrays.asList(
            "countDown/main", "curtain/adjust", "curtain/scene", "curtain/tripSetting",
            "deviceReplace/main", "h5/common", "h5/deviceHistory", "h5/followLight", "h5/showWeb",
            "mistakenDelete/main", "other/remote_control_add", "p3/quickCool", "p3/workGuide",
            "scene/color", "scene/colorTemp", "scene/light", "sensor/writeResGuide",
            "vrf/select_wifi", "vrf/updateDatabase"));

    private PrefabManager() {
    }

    /**
     * False when the name is neither an own prefab nor a host one.
     */
    public static boolean handlePrefabEvent(Activity activity, String prefabName, String params) {
        if (TextUtils.isEmpty(prefabName)) {
            return false;
        }
        String name = prefabName.startsWith(PREFAB_ROUTE) ? prefabName.substring(PREFAB_ROUTE.length()) : prefabName;
        if (OWN_PREFABS.contains(name)) {
            ARouter.getInstance().build(PREFAB_ROUTE + name)
                    .withString(LumiRMPrefabBaseActivity.KEY_PREFAB_JSON_PARAMS, params)
                    .navigation(activity);
            return true;
        }
        if (prefabName.startsWith("prefab_")) {
            jumpToThird(activity, prefabName, params);
            return true;
        }
        return false;
    }

    /**
     * Hands a prefab the host app opens to the event dispatcher.
     */
    public static void jumpToThird(Activity activity, String prefabName, String params) {
        JSONObject event = new JSONObject();
        event.put("prefabName", prefabName);
        Object paramsObject = TextUtils.isEmpty(params) ? new JSONObject() : JSON.parse(params);
        event.put("params", paramsObject);
        LumiRMUIManager.getInstance().getEventDispatcher().pushEvent(event.toJSONString());
    }
}
