/*
 * Holds the two lists of custom actions, default and user, that fastjson binds from the JSON keys
 * named on the accessors, along with the string codes used to classify those actions. Setting the
 * default list flags every bean in it as a default profile, while user beans keep the flag false,
 * so one bean type serves both lists. newProfiles edits a caller's list in place, dropping entries
 * whose sub-type equals SUB_TYPE_RGB. Each DefaultCustomActionsBean is Parcelable, keeps its raw
 * value string, and caches that string's parsed JSON object for attribute lookups.
 * parseValueObject parses the value afresh and accepts either an object or an array.
 */
package com.evririo.melnovik.service.mainpage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.JsonUtils;

import java.util.List;

public class ProfilesEntity {
    private List<DefaultCustomActionsBean> defaultCustomActions;

    /**
     * The same JSONField name is placed on both the getter and the setter, so serializing and
     * parsing use one key.
     */
    @JSONField(name = "DefaultCustomActions")
    public List<DefaultCustomActionsBean> getDefaultCustomActions() {
        return defaultCustomActions;
    }

    @JSONField(name = "DefaultCustomActions")
    public void setDefaultCustomActions(List<DefaultCustomActionsBean> defaultCustomActions) {
        // The list must not be null, since the loop dereferences it; flagging each bean here lets
        // later code tell default entries from user ones by isDefaultProfile alone.
        for (DefaultCustomActionsBean bean : defaultCustomActions) {
            bean.setDefaultProfile(true);
        }
        this.defaultCustomActions = defaultCustomActions;
    }

    private List<DefaultCustomActionsBean> userCustomActions;

    @JSONField(name = "UserCustomActions")
    public List<DefaultCustomActionsBean> getUserCustomActions() {
        return userCustomActions;
    }

    @JSONField(name = "UserCustomActions")
    public void setUserCustomActions(List<DefaultCustomActionsBean> userCustomActions) {
        // Stored as given; these beans keep defaultProfile false from its field initializer.
        this.userCustomActions = userCustomActions;
    }

    /**
     * Mutates only the list passed in, not the stored fields, so the list must be modifiable and
     * non-null.
     */
    public void newProfiles(List<DefaultCustomActionsBean> userCustomActions) {
        // Walking from the end means a removal only shifts indices already visited; for sub-types
        // ["1","2","1"], i=2 is removed, i=1 kept, i=0 removed, leaving ["2"].
        for (int i = userCustomActions.size() - 1; i >= 0; i--) {
            DefaultCustomActionsBean customActionsBean = userCustomActions.get(i);
            if (!TextUtils.isEmpty(customActionsBean.getSubType()) && TextUtils.equals(customActionsBean.getSubType(), SUB_TYPE_RGB)) {
                userCustomActions.remove(i);
            }
        }
    }


    public final static String SCENE_MODE = "scene_mode";
    public final static String DYNAMIC_SCENE_MODE = "dynamic_scene_mode";
    public final static String DYNAMIC_SCENE_MODE_NEW = "new_dynamic_scene_mode";

    /**
     * Sub-type codes are strings matched with TextUtils.equals against getSubType, as newProfiles
     * does with SUB_TYPE_RGB.
     */
    public final static String SUB_TYPE_RGB = "1";
    public final static String SUB_TYPE_TEMP = "2";
    public final static String SUB_TYPE_BRIGHTNESS = "3";
    public final static String SUB_TYPE_CURTAIN = "4";
    public final static String SUB_TYPE_P3 = "10086";

    /**
     * This family reuses values from the one above ("1" is both SUB_TYPE_RGB and
     * SUB_DYNAMIC_TYPE_TEMP), so a code must be read against the family it belongs to.
     */
    public final static String SUB_DYNAMIC_TYPE_BRIGHTNESS = "0";
    public final static String SUB_DYNAMIC_TYPE_TEMP = "1";
    public final static String SUB_DYNAMIC_TYPE_RGB = "2";

    public final static String KEY_WORD_BRIGHTNESS = "brightness";
    public final static String KEY_WORD_RGB = "rgb";
    public final static String KEY_WORD_TEMP = "temp";
    public final static String KEY_WORD_DYNAMIC = "dynamic";
    public final static String KEY_WORD_CURTAIN = "curtain";

    public final static String CURTAIN_TYPE_ROLL = "0";
    public final static String CURTAIN_TYPE_OPEN_CLOSE = "1";

    public static final String SEQUENCE_STATE_SENDING = "0";
    public static final String SEQUENCE_STATE_SEND_SUCCESS = "1";

    public static class DefaultCustomActionsBean implements Parcelable {

        private String actionId;
        private String actionType;
        private String customActionId;
        private String customName;
        private String deviceModel;
        private String icon;
        private String userDeviceId;
        private String value;
        private String subType;
        /**
         * Filled only by setValue and never parceled, so a bean rebuilt from a Parcel has it null
         * and getValueFromAttr returns "" until setValue runs again.
         */
        private JSONObject valueJsonObject;
        /**
         * Not written to the Parcel, so selection reads false after unparceling.
         */
        private boolean isSelected;
        private boolean defaultProfile = false;

        public DefaultCustomActionsBean() {
        }

        /**
         * Reads must follow writeToParcel's order exactly: nine strings ending with value, then
         * one byte for defaultProfile.
         */
        public DefaultCustomActionsBean(Parcel in) {
            actionId = in.readString();
            actionType = in.readString();
            customActionId = in.readString();
            customName = in.readString();
            deviceModel = in.readString();
            icon = in.readString();
            subType = in.readString();
            userDeviceId = in.readString();
            value = in.readString();
            defaultProfile = in.readByte() != 0;
        }

        public static final Creator<DefaultCustomActionsBean> CREATOR = new Creator<DefaultCustomActionsBean>() {
            @Override
            public DefaultCustomActionsBean createFromParcel(Parcel in) {
                return new DefaultCustomActionsBean(in);
            }

            @Override
            public DefaultCustomActionsBean[] newArray(int size) {
                return new DefaultCustomActionsBean[size];
            }
        };

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isDefaultProfile() {
            return defaultProfile;
        }

        public void setDefaultProfile(boolean defaultProfile) {
            this.defaultProfile = defaultProfile;
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getCustomActionId() {
            return customActionId;
        }

        public void setCustomActionId(String customActionId) {
            this.customActionId = customActionId;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUserDeviceId() {
            return userDeviceId;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }

        public String getValue() {
            return value;
        }

        /**
         * The raw string is always stored; an empty value or one that fails to parse as a JSON
         * object leaves whatever object was cached before.
         */
        public void setValue(String value) {
            this.value = value;
            if (!TextUtils.isEmpty(value)) {
                try {
                    this.valueJsonObject = JSON.parseObject(value);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Returns "" when there is no cached object, when attr is empty, or when the key is
         * absent; getString turns non-string values to text, so for value {"brightness":80} and
         * attr "brightness" the result is "80".
         */
        public String getValueFromAttr(String attr) {
            if (valueJsonObject == null) {
                return "";
            }
            if (TextUtils.isEmpty(attr)) {
                return "";
            }
            String result = valueJsonObject.getString(attr);
            return result != null ? result : "";
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        /**
         * Copies everything except customActionId, subType, isSelected and defaultProfile; value
         * goes through setValue so the cached JSON object is refreshed too.
         */
        public void updateFromBean(DefaultCustomActionsBean bean) {
            this.actionId = bean.actionId;
            this.actionType = bean.actionType;
            this.customName = bean.customName;
            this.deviceModel = bean.deviceModel;
            this.icon = bean.icon;
            this.userDeviceId = bean.userDeviceId;
            this.setValue(bean.value);
        }

        /**
         * 新格式: json Object，含 scene_set 时取 scene_set
         * 老格式: json Array，取第一个元素
         */
        public JSONObject parseValueObject() {
            // Parses the value on every call and ignores the cached valueJsonObject; returns null
            // when the value is neither valid form or is an empty array.
            JSONObject valueObject = null;
            if (JsonUtils.isValidJsonObject(this.getValue())) {
                valueObject = JSON.parseObject(this.getValue());
                // The nested scene_set object replaces the outer one only when that key exists;
                // otherwise the whole object is returned.
                if (valueObject.containsKey("scene_set")) {
                    valueObject = valueObject.getJSONObject("scene_set");
                }
            } else if (JsonUtils.isValidJsonArray(this.getValue())) {
                JSONArray jsonArray = JSON.parseArray(this.getValue());
                if (jsonArray.size() > 0) {
                    valueObject = jsonArray.getJSONObject(0);
                }
            }
            return valueObject;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(actionId);
            dest.writeString(actionType);
            dest.writeString(customActionId);
            dest.writeString(customName);
            dest.writeString(deviceModel);
            dest.writeString(icon);
            dest.writeString(subType);
            dest.writeString(userDeviceId);
            dest.writeString(value);
            // Written as 1 or 0 and read back as "not zero", since Parcel has no boolean write
            // here.
            dest.writeByte((byte) (defaultProfile ? 1 : 0));
        }
    }
}
