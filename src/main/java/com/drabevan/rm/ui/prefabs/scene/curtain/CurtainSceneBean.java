/*
 * Holds one curtain scene action as bound from JSON: the device as a raw JSON string, the
 * configured action in Item, and the value keys in SceneParams. The device id and model are read
 * by reparsing the device string on every call, while Item's own JSON value is parsed on demand
 * for a tilt angle or a scene setting. Getters and setters are plain field access, and the Keep
 * annotations stop a shrinker from renaming the fields that a name-based JSON binder fills.
 */
package com.drabevan.rm.ui.prefabs.scene.curtain;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

@Keep
public class CurtainSceneBean {

    private Item item;
    private String device;
    private SceneParams sceneParams;

    public String getDevice() {
        return device;
    }

    /**
     * Parses the device string again on each call and reads the "did" key; there is no exception
     * handling here, so malformed JSON fails in the caller, and an absent key gives null.
     */
    public String getDeviceId() {
        JSONObject jsonObject = JSON.parseObject(device);
        return jsonObject.getString("did");
    }

    /**
     * Same reparse as getDeviceId but for the "model" key; this is read from the device string and
     * is separate from Item's stored deviceModel field.
     */
    public String getDeviceModel() {
        JSONObject jsonObject = JSON.parseObject(device);
        return jsonObject.getString("model");
    }

    public Item getItem() {
        return item;
    }

    public SceneParams getSceneParams() {
        return sceneParams;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setSceneParams(SceneParams sceneParams) {
        this.sceneParams = sceneParams;
    }

    @Keep
    public static class Item {

        private String userDeviceId;// 设备唯一id
        private String customActionId;// 自定义Id
        private String actionType;// 操作功能标识
        private String actionId;// 功能ID
        private String deviceModel;// 设备model
        /**
         * state and channel are ints, so fields absent from the JSON leave them at 0.
         */
        private int state;
        /**
         * Holds a JSON object string; getCurtainAngle and getCurtainScene parse it rather than
         * storing separate fields.
         */
        private String value; // 功能对应的值
        private int channel;
        private String customName; // 自定义名字
        private String icon; // 自定义图标
        private String subType;

        public String getActionId() {
            return actionId;
        }

        public String getActionType() {
            return actionType;
        }

        public int getChannel() {
            return channel;
        }

        /**
         * Returns "" when value is null or not valid JSON, since any exception is caught and
         * logged, but returns null when the JSON parses and lacks the key; for example a value of
         * {"target_horizontal_tilt_angle":"30"} gives "30".
         */
        public String getCurtainAngle() {
            String curtainAngle = "";
            try {
                JSONObject jsonObject = JSON.parseObject(getValue());
                curtainAngle = jsonObject.getString("target_horizontal_tilt_angle");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return curtainAngle;
        }


        /**
         * Works as getCurtainAngle, with the same empty-string and null outcomes, but reads the
         * "curtain_scene" key.
         */
        public String getCurtainScene() {
            String curtainAngle = "";
            try {
                JSONObject jsonObject = JSON.parseObject(getValue());
                curtainAngle = jsonObject.getString("curtain_scene");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return curtainAngle;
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

        public int getState() {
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

        public void setChannel(int channel) {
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

        public void setState(int state) {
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

    @Keep
    public static class SceneParams {

        private String subType;
        /**
         * These keys are held as data only; Item's getters use their own fixed key strings, so
         * changing these fields does not change what those getters read.
         */
        private String sceneValueKey;// 情景模式的值 key
        private String  tiltValueKey;// 角度的值 key

        public String getSceneValueKey() {
            return sceneValueKey;
        }

        public String getSubType() {
            return subType;
        }

        public String getTiltValueKey() {
            return tiltValueKey;
        }

        public void setSceneValueKey(String sceneValueKey) {
            this.sceneValueKey = sceneValueKey;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setTiltValueKey(String tiltValueKey) {
            this.tiltValueKey = tiltValueKey;
        }
    }

}
