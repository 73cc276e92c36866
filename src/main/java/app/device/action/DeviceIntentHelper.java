/*
 * Holds action-name strings, the JSON key used to hand a device between components, and toJson.
 * toJson puts an LMIRDeviceDetailResult under the "device" key of a fastjson object and serializes
 * it.
 */
package app.device.action;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.meldador.controllers.bean.LMIRDeviceDetailResult;

public final class DeviceIntentHelper {

	public static final String ACTION_START_SELECT_POSITION_PAGE = "ACTION_START_SELECT_POSITION_PAGE";

	public static final String ACTION_START_OWN_GATEWAY = "ACTION_START_OWN_GATEWAY";

	public static final String ACTION_START_AUTO_PAGE = "ACTION_START_AUTO_PAGE";

	public static final String ACTION_START_SCENE_PAGE = "ACTION_START_SCENE_PAGE";

	public static final String ACTION_START_DEVICE_ASSOCIATION = "ACTION_START_DEVICE_ASSOCIATION";

	public static final String ACTION_START_SHORTCUT_PAGE = "ACTION_START_SHORTCUT_PAGE";

	public static final String ACTION_START_SHORTCUT_EDIT_PAGE = "ACTION_START_SHORTCUT_EDIT_PAGE";

	/**
	 * These two values differ from their field names, so match on the constant and not on the
	 * spelled-out name.
	 */
	public static final String ACTION_OPEN_H5 = "ACTION_MELNOVIK_OPEN_H5";

	public static final String ACTION_REMOVE_CONTROLLER = "ACTION_MELNOVIK_REMOVE_CONTROLLER";

	public static final String DEVICE_KEY = "device";

	/**
	 * Produces a one-key object of the form {"device": ...}. The inner value is whatever fastjson
	 * writes for the bean.
	 */
	public static String toJson(LMIRDeviceDetailResult device) {
		JSONObject jo = new JSONObject();
		jo.put(DEVICE_KEY, device);
		return jo.toJSONString();
	}

}
