/*
 * Holds the JSON arguments of the color scene screen, filled by fastjson through the public
 * setters. type selects add or edit mode, and item carries the saved scene, whose value is itself
 * a JSON string. sceneParams names the keys inside that value, and device is a JSON string read on
 * demand for its did and model.
 */
package com.drabevan.rm.ui.prefabs.scene.colorscene;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

@Keep
public class ColorSceneParamsBean {

    /**
     * Names the keys inside SceneItem.value: colorValueKey for the color and lightValueKey for
     * brightness. A colorValueKey of argb_value also switches the fragment to packed RGB encoding.
     */
    @Keep
    public static class SceneParam {
        private int channel;
        private String colorValueKey;
        private String lightValueKey;

        public int getChannel() {
            return channel;
        }

        public String getColorValueKey() {
            return colorValueKey;
        }

        public String getLightValueKey() {
            return lightValueKey;
        }


        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setColorValueKey(String colorValueKey) {
            this.colorValueKey = colorValueKey;
        }

        public void setLightValueKey(String lightValueKey) {
            this.lightValueKey = lightValueKey;
        }
    }

    /**
     * One saved scene. The fragment reads customName, customActionId and value, and an empty
     * customActionId makes an edit screen non-editable.
     */
    @Keep
    public static class SceneItem {
        private String actionId;
        private String actionType;
        private String customActionId;
        private String customName;
        private String icon;
        private String deviceModel;
        private String userDeviceId;
        private String state;
        private String subType;
        /**
         * JSON text holding the color and brightness strings under the keys given by SceneParam.
         */
        private String value;
        private String channel;

        public String getActionId() {
            return actionId;
        }

        public String getActionType() {
            return actionType;
        }

        public String getCustomActionId() {
            return customActionId;
        }

        public String getCustomName() {
            return customName;
        }

        public String getIcon() {
            return icon;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getUserDeviceId() {
            return userDeviceId;
        }

        public String getState() {
            return state;
        }

        public String getSubType() {
            return subType;
        }

        public String getValue() {
            return value;
        }

        public String getChannel() {
            return channel;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setCustomActionId(String customActionId) {
            this.customActionId = customActionId;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    /**
     * The fragment checks for "color_scene_edit" or "color_scene_add"; any other value gives a
     * non-editable screen with the add defaults.
     */
    private String type;
    /**
     * Raw JSON text, not an object; it is parsed again on each getDeviceDid or getDeviceModel
     * call.
     */
    private String device;
    private SceneItem item;
    private SceneParam sceneParams;

    public String getType() {
        return type;
    }

    public String getDevice() {
        return device;
    }

    /**
     * Parses device on each call and returns its did string; a missing key gives null.
     */
    public String getDeviceDid() {
        return JSON.parseObject(device).getString("did");
    }

    public String getDeviceModel() {
        return JSON.parseObject(device).getString("model");
    }

    public SceneItem getItem() {
        return item;
    }

    public SceneParam getSceneParams() {
        return sceneParams;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setItem(SceneItem item) {
        this.item = item;
    }

    public void setSceneParams(SceneParam sceneParams) {
        this.sceneParams = sceneParams;
    }
}
