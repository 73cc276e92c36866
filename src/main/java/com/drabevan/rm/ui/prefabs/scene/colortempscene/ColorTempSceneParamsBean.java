/*
 * Holds the parsed page parameters for a colour-temperature scene: a type string choosing add or
 * edit mode, the existing scene item, the device as JSON text, and the scene bounds and keys.
 * Fastjson fills it from the argument string through the setters. @Keep keeps these classes and
 * members from being removed or renamed by code shrinking, so that name-based mapping still works.
 */
package com.drabevan.rm.ui.prefabs.scene.colortempscene;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

@Keep
public class ColorTempSceneParamsBean {

    @Keep
    public static class SceneParam {
        private int channel;
        /**
         * Bounds are in the unit given by dividing one million by the stored temperature value.
         * The wheel maps rate 0..1 linearly between them, and equal bounds make every rate 0.
         */
        private int maxTemperature;
        private int minTemperature;
        /**
         * Key of the temperature entry. It is read from the item value in edit mode and written on
         * save.
         */
        private String colorTempValueKey;
        /**
         * Key of the brightness entry, whose value is a whole-number percentage.
         */
        private String lightValueKey;

        public int getChannel() {
            return channel;
        }



        public String getColorTempValueKey() {
            return colorTempValueKey;
        }

        public String getLightValueKey() {
            return lightValueKey;
        }

        public int getMaxTemperature() {
            return maxTemperature;
        }

        public int getMinTemperature() {
            return minTemperature;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setColorTempValueKey(String colorTempValueKey) {
            this.colorTempValueKey = colorTempValueKey;
        }

        public void setLightValueKey(String lightValueKey) {
            this.lightValueKey = lightValueKey;
        }

        public void setMaxTemperature(int maxTemperature) {
            this.maxTemperature = maxTemperature;
        }

        public void setMinTemperature(int minTemperature) {
            this.minTemperature = minTemperature;
        }
    }

    /**
     * Compared with the page constants of ColorTempScenePrefabActivity to choose add or edit mode.
     */
    private String type;
    private SceneItem item;
    /**
     * JSON text, not an object. The did and model getters parse it again on every call.
     */
    private String device;
    private SceneParam sceneParams;

    public String getDevice() {
        return device;
    }

    public String getDeviceDid() {
        // Parses the device JSON afresh and returns its did entry, or null if that entry is
        // absent.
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

    public String getType() {
        return type;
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

    public void setType(String type) {
        this.type = type;
    }

    @Keep
    public static class SceneItem {
        private String actionId;
        private String actionType;
        private String channel;
        private String customActionId;
        private String customName;
        private String deviceModel;
        private String icon;
        private String state;
        private String subType;
        private String userDeviceId;
        /**
         * JSON text keyed by the two SceneParam keys. The fragment parses a whole number from each
         * entry and treats any failure as 0.
         */
        private String value;

        public String getActionId() {
            return actionId;
        }

        public String getActionType() {
            return actionType;
        }

        public String getChannel() {
            return channel;
        }

        public String getCustomActionId() {
            return customActionId;
        }

        public String getCustomName() {
            return customName;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getIcon() {
            return icon;
        }

        public String getState() {
            return state;
        }

        public String getSubType() {
            return subType;
        }

        public String getUserDeviceId() {
            return userDeviceId;
        }

        public String getValue() {
            return value;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCustomActionId(String customActionId) {
            this.customActionId = customActionId;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
