/*
 * Carries the parameters a profile-cell add or edit flow needs. These are the device id, model and
 * sub type, a widget entity, a JSON attribute string, the scene mode, an add or edit mode, preset
 * beans, the channel, a source fragment name and a kelvin range. Callers assemble an instance with
 * Builder, which copies its fields in build. The instance can then travel as a Parcelable.
 * getAttrByKey reads single values out of mAttrs by parsing that JSON again on each call.
 */
package com.drabevan.sdk.rm.extra.prefab.light.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfilesGridItemBean;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

/**
 * 存放一些管理单元格情景参数
 */

public class ProfilesManageParams implements Parcelable {

    // rgb颜色类型
    public static final String COLOR_TYPE_RGB = "1";
    // 色温颜色类型
    public static final String COLOR_TYPE_TEMP = "3";
    // xy类型颜色
    public static final String COLOR_TYPE_XY = "0";
    // argb颜色类型
    public static final String COLOR_TYPE_ARGB = "2";

    /**
     * Colour-type codes are strings, and "-1" stands alongside "0" to "3" as the code for no
     * colour type.
     */
    public static final String COLOR_TYPE_NONE = "-1";



    /**
     * Keys looked up inside the mAttrs JSON through getAttrByKey.
     */
    public static final String KEY_ATTR_LEVEL = "attrLevel";
    public static final String KEY_ATTR_CHANNEL = "channel";
    public static final String KEY_ATTR_COLOR = "attrColor";
    public static final String KEY_ATTR_TEMP = "attrTemp";
    public static final String KEY_ATTR_COLOR_TYPE = "colorType";
    public static final String KEY_ATTR_CURTAIN_SCENE = "attrCurtainScene";
    public static final String KEY_ATTR_CURTAIN_SUPPORT_SPEED = "supportCurtainSpeed";
    public static final String KEY_ATTR_CURTAIN_SUPPORT_EXECUTE_IMMEDIATE = "supportExecuteImmediate";
    public static final String KEY_ATTR_CURTAIN_TYPE = "curtainType";

    /**
     * Values stored in mMode. 0 is also what an untouched int field or Builder gives, so the
     * default is MODE_ADD.
     */
    public static final int MODE_ADD = 0;

    public static final int MODE_EDIT = 1;
    /**
     * Android rebuilds instances through the Parcel constructor below.
     */
    public static final Creator<ProfilesManageParams> CREATOR = new Creator<ProfilesManageParams>() {
        @Override
        public ProfilesManageParams createFromParcel(Parcel in) {
            return new ProfilesManageParams(in);
        }

        @Override
        public ProfilesManageParams[] newArray(int size) {
            return new ProfilesManageParams[size];
        }
    };
    public String mDid;
    // model类型
    public String mModel;
    // model对应的子类型
    public String mSubType;

    public DeviceWidgetEntity mDeviceWidgetEntity;
    /**
     * Defaults to an empty string rather than null, here and in Builder, so it is null only if a
     * caller passes null.
     */
    public String mNextPage = "";
    // 参数属性（JSON）
    public String mAttrs;

    // 情景化模式
    public String mSceneMode;
    // 模式 0 - 新增 ，1 - 编辑
    public int mMode;
    // 默认cell
    public ProfilesEntity.DefaultCustomActionsBean mPreBean;

    // 默认情景对象
    public ProfilesGridItemBean mGridItemBean;


    // 通道
    public String mChannel;

    public String mSourceFragmentName;

    //单位是 上报的类型，设备kelvins的值
    public int mMinTemp;
    /**
     * Both bounds stay 0 when the Builder is never given them. LightQueueEntity.getKelvins and
     * getColorTemperature treat a zero bound as their 2700 or 6500 default.
     */
    public int mMaxTemp;
    /**
     * Defaults to true here, in Builder, and through the Parcel, which writes the current value.
     */
    public boolean isShowSceneIcon = true;

    public ProfilesManageParams() {
    }

    /**
     * 根据key来取相应的属性值
     *
     * @param key 属性key
     */
    public String getAttrByKey(String key) {
        // Passes null as the default, so a missing key yields null.
        return getAttrByKey(key, null);
    }

    /**
     * 根据key来取相应的属性值，没有取默认值
     *
     * @param key 属性key
     * @param def 默认值
     */
    public String getAttrByKey(String key, String def) {
        // mAttrs is parsed afresh on every lookup, and malformed JSON is not caught here. def
        // comes back only when parsing yields no object or the key is absent.
        JSONObject jsonObject = JSON.parseObject(mAttrs);
        if (jsonObject != null && jsonObject.containsKey(key)) {
            // A key present with a JSON null value returns null rather than def. getString turns
            // non-string values into text, so a number 50 comes back as "50".
            return jsonObject.getString(key);
        }

        return def;
    }

    /**
     * Field order must mirror writeToParcel exactly. mSubType is read after mGridItemBean, not
     * next to mModel, because that is where it is written. Parcel.readBoolean exists only from
     * Android API level 29.
     */
    public ProfilesManageParams(Parcel in) {
        mDid = in.readString();
        mModel = in.readString();
        // Each nested Parcelable is read with its own class's loader so Android can find its
        // CREATOR.
        mDeviceWidgetEntity = in.readParcelable(DeviceWidgetEntity.class.getClassLoader());
        mNextPage = in.readString();
        mAttrs = in.readString();
        mSceneMode = in.readString();
        mMode = in.readInt();
        mPreBean = in.readParcelable(ProfilesEntity.DefaultCustomActionsBean.class.getClassLoader());
        mGridItemBean = in.readParcelable(ProfilesGridItemBean.class.getClassLoader());
        mSubType = in.readString();
        mChannel = in.readString();
        mSourceFragmentName = in.readString();
        mMinTemp = in.readInt();
        mMaxTemp = in.readInt();
        isShowSceneIcon = in.readBoolean();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it at the same position here and in the Parcel constructor.
        dest.writeString(mDid);
        dest.writeString(mModel);
        dest.writeParcelable(mDeviceWidgetEntity, flags);
        dest.writeString(mNextPage);
        dest.writeString(mAttrs);
        dest.writeString(mSceneMode);
        dest.writeInt(mMode);
        dest.writeParcelable(mPreBean, flags);
        dest.writeParcelable(mGridItemBean, flags);
        dest.writeString(mSubType);
        dest.writeString(mChannel);
        dest.writeString(mSourceFragmentName);
        dest.writeInt(mMinTemp);
        dest.writeInt(mMaxTemp);
        dest.writeBoolean(isShowSceneIcon);
    }

    /**
     * Mirrors the params fields with the same defaults. Each setter returns the builder for
     * chaining, and build copies everything into a new instance. Object fields are copied by
     * reference, so instances built from one builder share the same widget entity and beans.
     */
    public static class Builder {
        private String mDid;
        private String mModel;
        private String mSubType;
        private DeviceWidgetEntity mDeviceWidgetEntity;
        private String mNextPage = "";
        private String mAttrs;
        private String mSceneMode;
        private ProfilesEntity.DefaultCustomActionsBean mPreBean;
        public int mMode;
        private ProfilesGridItemBean mGridItemBean;
        private String mChannel;
        private String mSourceFragmentName;
        private int minTemp;
        private int maxTemp;
        private boolean isShowSceneIcon = true;

        public Builder() {
        }

        public Builder attrs(String attrs) {
            this.mAttrs = attrs;
            return this;
        }

        /**
         * Unset values keep the builder's defaults: "" for nextPage, true for the scene icon flag,
         * and 0 for mode and both temperatures.
         */
        public ProfilesManageParams build() {
            ProfilesManageParams params = new ProfilesManageParams();
            params.mDid = mDid;
            params.mModel = mModel;
            params.mDeviceWidgetEntity = mDeviceWidgetEntity;
            params.mGridItemBean = mGridItemBean;
            params.mNextPage = mNextPage;
            params.mAttrs = mAttrs;
            params.mSceneMode = mSceneMode;
            params.mMode = mMode;
            params.mPreBean = mPreBean;
            params.mSubType = mSubType;
            params.mChannel = mChannel;
            params.mSourceFragmentName = mSourceFragmentName;
            // The builder's minTemp and maxTemp land in mMinTemp and mMaxTemp.
            params.mMinTemp = minTemp;
            params.mMaxTemp = maxTemp;
            params.isShowSceneIcon = isShowSceneIcon;
            return params;
        }

        public Builder channel(String channel) {
            this.mChannel = channel;
            return this;
        }

        public Builder deviceWidgetEntity(DeviceWidgetEntity deviceWidgetEntity) {
            this.mDeviceWidgetEntity = deviceWidgetEntity;
            return this;
        }

        public Builder did(String did) {
            this.mDid = did;
            return this;
        }

        public Builder gridItemBean(ProfilesGridItemBean gridItemBean) {
            this.mGridItemBean = gridItemBean;
            return this;
        }

        public Builder maxTemp(int maxTemp) {
            this.maxTemp = maxTemp;
            return this;
        }

        public Builder minTemp(int minTemp) {
            this.minTemp = minTemp;
            return this;
        }

        public Builder mode(int mode) {
            this.mMode = mode;
            return this;
        }

        public Builder model(String model) {
            this.mModel = model;
            return this;
        }

        /**
         * Passing null here replaces the "" default.
         */
        public Builder nextPage(String nextPage) {
            this.mNextPage = nextPage;
            return this;
        }

        public Builder preBean(ProfilesEntity.DefaultCustomActionsBean preBean) {
            this.mPreBean = preBean;
            return this;
        }

        public Builder sceneMode(String sceneMode) {
            this.mSceneMode = sceneMode;
            return this;
        }

        public Builder setShowSceneIcon(boolean isShowSceneIcon) {
            this.isShowSceneIcon = isShowSceneIcon;
            return this;
        }
        /**
         * Stores the given string as mSourceFragmentName.
         */
        public Builder sourceFragmentClass(String sourceFragmentClass) {
            this.mSourceFragmentName = sourceFragmentClass;
            return this;
        }
        /**
         * Sets the sub type that goes with the model.
         */
        public Builder subType(String subType) {
            this.mSubType = subType;
            return this;
        }
    }
}
