/*
 * Describes one row of a settings list. itemViewType picks the row kind, and the string fields
 * hold its label, description, shown value, click action and the key or keys used to match
 * updates. The static factories set a few fields on a Builder and call build. Subclasses create
 * their own instance and pass it to populate instead, so their setter and isOn overrides apply.
 * Rows can be parceled, and the parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.evririo.melnovik.device.settingpage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 对应设置页面的每一项bean
 */

public class SettingPageBean implements Parcelable{
    /**
     * Row kinds are plain ints stored in itemViewType. They run from 0 to 38 with 29 unused, and
     * the factories that take a type argument store any int as given.
     */
    public static final int TYPE_NORMAL = 0;//普通
    public static final int TYPE_SHOW_INFO = 1;// 单纯展示设备属性
    public static final int TYPE_PAGE_CHANGE = 2;
    public static final int TYPE_SWITCH = 3;
    public static final int TYPE_SHOW_CHANGE_DIALOG = 4;
    public static final int TYPE_CHANGE_DEVICE_NAME_DIALOG = 5;
    public static final int TYPE_SHOW_AND_JUMP = 6;
    public static final int TYPE_DEVICE_BASE_INFO = 7;
    public static final int TYPE_DEVICE_INFO_AND_JUMP = 8;
    public static final int TYPE_JUMP_WITH_SERVICE_INFO = 9;//用来更新本server属性的唯一id和跳转,例如设备名称
    public static final int TYPE_JUMP_HISTORY_PAGE = 10;// 跳转到历史信息页面
    public static final int TYPE_JUMP_ENERGY_STATISTICS = 11;// 跳转到统计页面
    public static final int TYPE_JUMP_CURRENT_POWER = 12;
    public static final int TYPE_BRIGHTNESS = 13;// 亮度
    public static final int TYPE_SINGLE_COMMAND = 14;// 执行单条命令
    public static final int TYPE_AUTOMATION = 15;
    public static final int TYPE_SHOW_ON_HOME_PAGE = 16;// 是否设为首页入口
    public static final int TYPE_VOLUME = 17;
    public static final int TYPE_JUMP_WITH_SERVICE_INFO_AND_ICON = 18;
    public static final int TYPE_SUPPORT_MI_APP = 19;// 支持小米，右边为图标的new条目
    public static final int TYPE_DEVICE_HISTORY = 20;//历史信息
    public static final int TYPE_DEVICE_REPLACE = 21;// 设备替换
    public static final int TYPE_IR_DEVICE = 22;// 红外ir品牌选择
    public static final int TYPE_SHOW_BOTTOM_CHOICES = 23;// 会弹出来一个底部的选择器
    public static final int TYPE_SHOW_TIME_PICKER = 24;// 时间选择器
    public static final int TYPE_MULTI_CHOICES = 25;// 多选
    public static final int TYPE_SERVICE_INFO_AND_ICON = 26;// 展示Service属性 包括可以跳转
    public static final int TYPE_GATEWAY_WIFI_MSG = 27;// 网关wifi
    public static final int TYPE_SCENE = 28;// 情景模式
    public static final int TYPE_DEVICE_BASE_INFO_LONGCLICK = 30;//长按可复制的基础信息
    public static final int TYPE_RIGHT_FILL_TEXT = 31;//右边填充文本
    public static final int TYPE_STATISTICS_OVERVIEW = 32; // 能耗统计的overview
    public static final int TYPE_CONDITION_SELECT = 33;//底部弹出的widget选择
    public static final int TYPE_RIGHT_ARROW_ONCLICK = 34;//右侧显示箭头可点击，无额外功能
    public static final int TYPE_VRF_POSITION_SETTING = 35;//跳转到手动设置风向
    public static final int TYPE_DEVICE_ASSOCIATION=36;

    public static final int TYPE_DEVICE_JUMP_ZIGBEE_CHART=37;
    public static final int TYPE_DEVICE_JUMP_CREATE_GROUP=38;



    public static final String LOADING = "loading";
    public static final String LOADING_CANCEL = "loading_CANCEL";

    /**
     * Defaults to 0, which is TYPE_NORMAL, when no kind is set.
     */
    public int itemViewType;
    public String mainInfo = "";
    public String mainInfoDesc = "";
    /**
     * The row's current value. The base isOn compares it with onValue, and subclasses may rewrite
     * it when it is set.
     */
    public String rightString = "";
    public String rightStringPostfix = "";
    public String clickPerformInfo = "";
    public boolean isNeedSubscribe;// 当前设置项目是否需要监听 订阅数据变化
    /**
     * Both start empty on a bare bean, but every Builder-made bean gets "0" and "1" unless its
     * factory passes others.
     */
    public String offValue = "";//在需要对断的时候设计
    public String onValue = "";
    /**
     * A single key for this row. The four-argument getShowOnHomePageBean sets it to null, so
     * readers must allow null.
     */
    public String updateKey = "";
    /**
     * Starts null, unlike the other strings, and changes only through setLoadingState.
     */
    private String loadingState;// 当前加载的状态
    private String iconName = "";
    private int nameIndex;
    /**
     * Extra keys for rows that follow several values. setUpdateKeys and the Builder append to this
     * list rather than replace it.
     */
    public List<String> updateKeys = new ArrayList<>();// 用于透传字段

    private boolean isSelected;// select 颜色的改变

    /**
     * Neither this flag nor isGone is written to or read from a parcel, so both are false on a
     * bean rebuilt from one.
     */
    private boolean rightFillSpace;// 当add的时候右边的icon占满全屏

    // 添加整体隐藏的属性
    private boolean isGone;

    /**
     * Reads fields in the same order writeToParcel writes them, and a change to one must be
     * mirrored in the other or every later field shifts. Strings that were null when written come
     * back null here, where the no-arg constructor would leave them empty.
     */
    public SettingPageBean(Parcel in) {
        itemViewType = in.readInt();
        mainInfo = in.readString();
        mainInfoDesc = in.readString();
        rightString = in.readString();
        rightStringPostfix = in.readString();
        clickPerformInfo = in.readString();
        // Booleans travel as one byte, and any nonzero byte means true.
        isNeedSubscribe = in.readByte() != 0;
        offValue = in.readString();
        onValue = in.readString();
        updateKey = in.readString();
        loadingState = in.readString();
        iconName = in.readString();
        nameIndex = in.readInt();
        isSelected = in.readByte() != 0;
        // Replaces the initial empty list with a new one built from the parcel.
        updateKeys = in.createStringArrayList();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLoadingState() {
        return loadingState;
    }
    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
    public void setLoadingState(String loadingState) {
        this.loadingState = loadingState;
    }

    /**
     * Keeps the field initializers. Factories then fill the fields through Builder.populate.
     */
    public SettingPageBean() {
    }

    public boolean isOn() {
        // Compares as text: with onValue "1", "1" is on, but "01" and "" are off.
        return !TextUtils.isEmpty(rightString) && rightString.equals(onValue);
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public boolean isNeedSubscribe() {
        return isNeedSubscribe;
    }

    public void setNeedSubscribe(boolean needSubscribe) {
        isNeedSubscribe = needSubscribe;
    }

    public String getMainInfo() {
        return mainInfo;
    }

    public void setMainInfo(String mainInfo) {
        this.mainInfo = mainInfo;
    }

    public String getRightString() {
        return rightString;
    }

    /**
     * Subclasses override this to convert incoming values. Builder.populate calls it too, so an
     * override also runs while the row is being built.
     */
    public void setRightString(String rightString) {
        this.rightString = rightString;
    }

    public String getClickPerformInfo() {
        return clickPerformInfo;
    }

    public void setClickPerformInfo(String clickPerformInfo) {
        this.clickPerformInfo = clickPerformInfo;
    }

    public String getOnValue() {
        return onValue;
    }

    public void setOnValue(String onValue) {
        this.onValue = onValue;
    }

    public String getOffValue() {
        return offValue;
    }

    public void setOffValue(String offValue) {
        this.offValue = offValue;
    }

    public String getUpdateKey() {
        return updateKey;
    }

    public void setUpdateKey(String updateKey) {
        this.updateKey = updateKey;
    }

    public int getNameIndex() {
        return nameIndex;
    }

    public void setNameIndex(int nameIndex) {
        this.nameIndex = nameIndex;
    }

    public String getRightStringPostfix() {
        return rightStringPostfix;
    }

    public void setRightStringPostfix(String rightStringPostfix) {
        this.rightStringPostfix = rightStringPostfix;
    }

    public String getMainInfoDesc() {
        return mainInfoDesc;
    }

    public void setMainInfoDesc(String mainInfoDesc) {
        this.mainInfoDesc = mainInfoDesc;
    }

    public boolean isRightFillSpace() {
        return rightFillSpace;
    }

    public void setRightFillSpace(boolean rightFillSpace) {
        this.rightFillSpace = rightFillSpace;
    }

    public List<String> getUpdateKeys() {
        return updateKeys;
    }

    public void setUpdateKeys(List<String> updateKeys) {
        // Appends instead of replacing, so two calls with ["a"] leave ["a", "a"]. A null list
        // throws.
        this.updateKeys.addAll(updateKeys);
    }

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    @Override
    public String toString() {
        // Only the fields listed here appear: description, loading state, icon, nameIndex,
        // updateKeys and the flags are left out.
        return "SettingPageBean{" +
                "itemViewType=" + itemViewType +
                ", mainInfo='" + mainInfo + '\'' +
                ", rightString='" + rightString + '\'' +
                ", rightStringPostfix='" + rightStringPostfix + '\'' +
                ", clickPerformInfo='" + clickPerformInfo + '\'' +
                ", isNeedSubscribe=" + isNeedSubscribe +
                ", offValue='" + offValue + '\'' +
                ", onValue='" + onValue + '\'' +
                ", updateKey='" + updateKey + '\'' +
                '}';
    }

    public static SettingPageBean getNormalBean(String mainInfo, String rightString) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_NORMAL)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .build();
    }

    /**
     * Same row kind as getShowOnHomePageBean, but with the caller's key and value instead of a
     * fixed "0".
     */
    public static SettingPageBean getDeviceUsePageBean(String mainInfo, String key, String rightString) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SHOW_ON_HOME_PAGE)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withUpdateKey(key)
                .build();
    }

    /**
     * Differs from getJumpWithServiceInfoBeanAndIcon below only in row kind; neither sets a shown
     * value.
     */
    public static SettingPageBean getServiceInfoBeanAndIcon(String mainInfo, String clickPerformInfo, String updateKey,String icon) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SERVICE_INFO_AND_ICON)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .withIconName(icon)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }
    public static SettingPageBean getJumpWithServiceInfoBeanAndIcon(String mainInfo, String clickPerformInfo, String updateKey,String icon) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_JUMP_WITH_SERVICE_INFO_AND_ICON)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .withIconName(icon)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }
    public static SettingPageBean getDeviceReplaceBean(String mainInfo, String rightString) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_DEVICE_REPLACE)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .build();
    }
    /**
     * The update key is fixed, so every row made here answers to the same update.
     */
    public static SettingPageBean getSupportMiAppBean(String mainInfo,String mainInfoDesc, String rightString,String clickPerformInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SUPPORT_MI_APP)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(mainInfoDesc)
                .withRightString(rightString)
                .withUpdateKey("support_mi_app")
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }

    public static SettingPageBean getIrBrandBean(String mainInfo, String rightString, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_IR_DEVICE)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .build();
    }

    public static SettingPageBean getGateWayWifiMsgBean(String mainInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_GATEWAY_WIFI_MSG)
                .withMainInfo(mainInfo)
                .build();
    }

    public static SettingPageBean getSceneBean(String mainInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SCENE)
                .withMainInfo(mainInfo)
                .build();
    }
    /**
     * Besides two getSwitchBean forms, this is the only factory in this class that can turn
     * needSubscribe on.
     */
    public static SettingPageBean getCurrentPowerBean(String mainInfo, String clickPerformInfo, String updateKey, boolean needSubscribe) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_JUMP_CURRENT_POWER)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .withClickPerformInfo(clickPerformInfo)
                .withNeedSubscribe(needSubscribe)
                .build();
    }



    /**
     * Each key in ust is appended to updateKeys in the given order, while updateKey stays empty.
     * With no keys, the list stays empty.
     */
    public static SettingPageBean getEnergyStatisticsBean(String mainInfo, String clickPerformInfo, String... ust) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_JUMP_ENERGY_STATISTICS)
                .withMainInfo(mainInfo)
                .withUpdateKeys(ust)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }

    /**
     * Built like getEnergyStatisticsBean, but with the history-page row kind.
     */
    public static SettingPageBean getHistoryPageBean(String mainInfo, String clickPerformInfo, String... ust) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_JUMP_HISTORY_PAGE)
                .withMainInfo(mainInfo)
                .withUpdateKeys(ust)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }

    public static SettingPageBean getDeviceHistoryBean(String mainInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_DEVICE_HISTORY)
                .withMainInfo(mainInfo)
                .build();
    }
    /**
     * subInfo is stored as the description line.
     */
    public static SettingPageBean getDeviceAssociate(String mainInfo, String subInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_DEVICE_ASSOCIATION)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(subInfo)
                .build();
    }
    /**
     * Starts with rightString "0", which equals the Builder's default offValue, so isOn reports
     * off until a value arrives.
     */
    public static SettingPageBean getShowOnHomePageBean(String mainInfo, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SHOW_ON_HOME_PAGE)
                .withMainInfo(mainInfo)
                .withRightString("0")
                .withUpdateKey(updateKey)
                .build();
    }

    /**
     * The row kind comes from type, whatever the name says. updateKey is set to null here rather
     * than left empty.
     */
    public static SettingPageBean getShowOnHomePageBean(String mainInfo, String subInfo, int type, String rightString) {
        return new SettingPageBean.Builder()
                .withItemViewType(type)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(subInfo)
                .withRightString(rightString)
                .withUpdateKey(null)
                .build();
    }

    /**
     * This two-argument form uses the device-name dialog kind and a fixed key. The three-argument
     * overload below uses TYPE_SHOW_CHANGE_DIALOG and the caller's key instead.
     */
    public static SettingPageBean getChangeDeviceNameDialogBean(String mainInfo, String rightString) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_CHANGE_DEVICE_NAME_DIALOG)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withUpdateKey("tag_device_name")
                .build();
    }

    public static SettingPageBean getChangeDeviceNameDialogBean(String mainInfo, String rightString, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SHOW_CHANGE_DIALOG)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .build();
    }

    /**
     * The same fields as the three-argument dialog form, plus a description line.
     */
    public static SettingPageBean getDialogBean(String mainInfo, String mainInfoDesc, String rightString, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SHOW_CHANGE_DIALOG)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(mainInfoDesc)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .build();
    }

    /**
     * Adds nameIndex to the getDialogBean fields.
     */
    public static SettingPageBean getJointNameDialogBean(String mainInfo, String mainInfoDesc, String rightString, String updateKey,int nameIndex) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SHOW_CHANGE_DIALOG)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(mainInfoDesc)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .withNameIndex(nameIndex)
                .build();
    }


    public static SettingPageBean getDeviceBaseInfoBean(String mainInfo, String rightString, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_DEVICE_BASE_INFO)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .build();
    }

    /**
     * Lets the caller choose the row kind for the same value and key fields.
     */
    public static SettingPageBean getDeviceBaseInfoBean(String mainInfo, String rightString, String updateKey, int type) {
        return new SettingPageBean.Builder()
                .withItemViewType(type)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .build();
    }


    public static SettingPageBean getDeviceInfoAndJumpBean(String mainInfo, String rightString, String clickPerformInfo, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_DEVICE_INFO_AND_JUMP)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withClickPerformInfo(clickPerformInfo)
                .withUpdateKey(updateKey)
                .build();
    }

    public static SettingPageBean getDeviceJumpZigbeeChartBean(String mainInfo,  String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_DEVICE_JUMP_ZIGBEE_CHART)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .build();
    }
    public static SettingPageBean getDeviceJumpCreateGroupBean(String mainInfo,  String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_DEVICE_JUMP_CREATE_GROUP)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .build();
    }

    public static SettingPageBean getJumpWithServiceInfoBean(String mainInfo, String clickPerformInfo, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_JUMP_WITH_SERVICE_INFO)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }


    public static SettingPageBean getShowAndJumpBean(String mainInfo, String clickPerformInfo, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SHOW_AND_JUMP)
                .withMainInfo(mainInfo)
                .withClickPerformInfo(clickPerformInfo)
                .withUpdateKey(updateKey)
                .build();
    }

    public static SettingPageBean getPageChangeBean(String mainInfo, String clickPerformInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_PAGE_CHANGE)
                .withMainInfo(mainInfo)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }

    public static SettingPageBean getAutomationBean(String mainInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_AUTOMATION)
                .withMainInfo(mainInfo)
                .build();
    }

    /**
     * Page-change variants that also carry a shown value and nameIndex. The longer form below adds
     * a description.
     */
    public static SettingPageBean getPageChangeBean(String mainInfo, String rightString, String clickPerformInfo, int nameIndex) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_PAGE_CHANGE)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withClickPerformInfo(clickPerformInfo)
                .withNameIndex(nameIndex)
                .build();
    }
    public static SettingPageBean getPageChangeBean(String mainInfo, String mainInfoDesc, String rightString, String clickPerformInfo, int nameIndex) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_PAGE_CHANGE)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(mainInfoDesc)
                .withRightString(rightString)
                .withClickPerformInfo(clickPerformInfo)
                .withNameIndex(nameIndex)
                .build();
    }

    /**
     * Sets no rightString, so the row stays off until a value is set, and needSubscribe stays
     * false.
     */
    public static SettingPageBean getSwitchBean(String mainInfo, String mainInfoDesc, String clickPerformInfo, String offValue, String onValue, int nameIndex) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SWITCH)
                .withMainInfo(mainInfo)
                .withNameIndex(nameIndex)
                .withClickPerformInfo(clickPerformInfo)
                .withMainInfoDesc(mainInfoDesc)
                .withOffValue(offValue)
                .withOnValue(onValue)
                .build();
    }

    /**
     * The caller's offValue and onValue define what isOn compares against. With off "close" and on
     * "open", a rightString of "open" reads as on.
     */
    public static SettingPageBean getSwitchBean(String mainInfo, String clickPerformInfo, String offValue, String onValue, String currentValue, boolean needSubscribe) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SWITCH)
                .withMainInfo(mainInfo)
                .withRightString(currentValue)
                .withClickPerformInfo(clickPerformInfo)
                .withNeedSubscribe(needSubscribe)
                .withOffValue(offValue)
                .withOnValue(onValue)
                .build();
    }

    /**
     * Starts empty, so isOn is false until a value arrives. "1" is the on value.
     */
    public static SettingPageBean getSwitchBean(String mainInfo, String clickPerformInfo, boolean needSubscribe) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_SWITCH)
                .withMainInfo(mainInfo)
                .withRightString("")
                .withClickPerformInfo(clickPerformInfo)
                .withNeedSubscribe(needSubscribe)
                .withOffValue("0")
                .withOnValue("1")
                .build();
    }




    /**
     * subInfo goes into clickPerformInfo here, while getVolumeBean below puts its subInfo into
     * rightString.
     */
    public static SettingPageBean getBrightnessBean(String mainInfo, String subInfo, String
            updateKey) {
        return new Builder()
                .withItemViewType(TYPE_BRIGHTNESS)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .withClickPerformInfo(subInfo)
                .build();
    }

    public static SettingPageBean getVolumeBean(String mainInfo, String subInfo, String
            updateKey) {
        return new Builder()
                .withItemViewType(TYPE_VOLUME)
                .withMainInfo(mainInfo)
                .withUpdateKey(updateKey)
                .withRightString(subInfo)
                .build();
    }
    /**
     * Uses TYPE_CONDITION_SELECT, not TYPE_SHOW_BOTTOM_CHOICES; getChoiceSettingBean uses the
     * latter.
     */
    public static SettingPageBean getBottomDialogBean(String mainInfo, String mainInfoDesc, String
            rightString,
                                                String updateKey) {
        return new Builder()
                .withItemViewType(TYPE_CONDITION_SELECT)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(mainInfoDesc)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .build();
    }

    public static SettingPageBean getSingleCommonBean(String mainInfo, String clickPerformInfo, String
            rightString) {
        return new Builder()
                .withItemViewType(TYPE_SINGLE_COMMAND)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }

    /**
     * The caller picks the row kind. Off and on are set to "0" and "1" explicitly, the same as the
     * Builder defaults.
     */
    public static SettingPageBean getCommonSettingBean(int type,String mainInfo,String mainInfoDesc,
                                                       String rightString,
                                                       String clickPerformInfo, int nameIndex) {
        return new Builder()
                .withItemViewType(type)
                .withMainInfo(mainInfo)
                .withMainInfoDesc(mainInfoDesc)
                .withRightString(rightString)
                .withOffValue("0")
                .withOnValue("1")
                .withClickPerformInfo(clickPerformInfo)
                .withNameIndex(nameIndex)
                .build();
    }
    /**
     * 时间选择器业务bean
     */
    public static SettingPageBean getTimePickerSettingBean(String mainInfo, String rightString, int nameIndex) {
        return new Builder()
                .withItemViewType(TYPE_SHOW_TIME_PICKER)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withNameIndex(nameIndex)
                .build();
    }

    public static SettingPageBean getChoiceSettingBean(String mainInfo, String rightString, int nameIndex) {
        return new Builder()
                .withItemViewType(TYPE_SHOW_BOTTOM_CHOICES)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withNameIndex(nameIndex)
                .build();
    }

    /**
     * The only factory here that sets selected; every other one builds with selected false.
     */
    public static SettingPageBean getMultiChoiceSettingBean(String mainInfo, boolean isSelected) {
        return new Builder()
                .withItemViewType(TYPE_MULTI_CHOICES)
                .withMainInfo(mainInfo)
                .withSelected(isSelected)
                .build();
    }
    public static SettingPageBean getOnClickBean(String mainInfo, String clickPerformInfo) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_RIGHT_ARROW_ONCLICK)
                .withMainInfo(mainInfo)
                .withClickPerformInfo(clickPerformInfo)
                .build();
    }
    public static SettingPageBean getJumpVrfPosition(String mainInfo, String rightString, String updateKey) {
        return new SettingPageBean.Builder()
                .withItemViewType(TYPE_VRF_POSITION_SETTING)
                .withMainInfo(mainInfo)
                .withRightString(rightString)
                .withUpdateKey(updateKey)
                .build();
    }

    /**
     * Always creates the base class, so a subclass with its own isOn comes back from a parcel as a
     * plain SettingPageBean using the base on/off rule.
     */
    public static final Creator<SettingPageBean> CREATOR = new Creator<SettingPageBean>() {
        @Override
        public SettingPageBean createFromParcel(Parcel in) {
            return new SettingPageBean(in);
        }

        @Override
        public SettingPageBean[] newArray(int size) {
            return new SettingPageBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the parcel constructor. rightFillSpace and isGone are not
        // written.
        dest.writeInt(itemViewType);
        dest.writeString(mainInfo);
        dest.writeString(mainInfoDesc);
        dest.writeString(rightString);
        dest.writeString(rightStringPostfix);
        dest.writeString(clickPerformInfo);
        dest.writeByte((byte) (isNeedSubscribe ? 1 : 0));
        dest.writeString(offValue);
        dest.writeString(onValue);
        dest.writeString(updateKey);
        dest.writeString(loadingState);
        dest.writeString(iconName);
        dest.writeInt(nameIndex);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeStringList(updateKeys);
    }
    /**
     * Collects values and then copies them onto a bean. The defaults match the bean's except
     * offValue "0" and onValue "1", so built switch rows compare against "1" unless told
     * otherwise.
     */
    public static class Builder {
        public int itemViewType;
        public String mainInfo = "";
        public String mainInfoDesc = "";
        public String rightString = "";
        public String rightStringPostfix = "";

        public String iconName = "";
        public String clickPerformInfo = "";
        public boolean needSubscribe;
        public String offValue = "0";
        public String onValue = "1";
        public String updateKey = "";
        public int nameIndex;
        public boolean selected;
        /**
         * Filled only by withUpdateKeys; each call adds to what is already there.
         */
        public List<String> updateKeys = new ArrayList<>();

        public Builder withItemViewType(int itemViewType) {
            this.itemViewType = itemViewType;
            return this;
        }

        public Builder withNeedSubscribe(boolean needSubscribe) {
            this.needSubscribe = needSubscribe;
            return this;
        }


        public Builder withMainInfo(String mainInfo) {
            this.mainInfo = mainInfo;
            return this;
        }
        public Builder withNameIndex(int nameIndex) {
            this.nameIndex = nameIndex;
            return this;
        }
        public Builder withMainInfoDesc(String mainInfoDesc) {
            this.mainInfoDesc = mainInfoDesc;
            return this;
        }
        public Builder withRightString(String rightString) {
            this.rightString = rightString;
            return this;
        }
        public Builder withRightStringPostfix(String rightStringPostfix) {
            this.rightStringPostfix = rightStringPostfix;
            return this;
        }

        public Builder withClickPerformInfo(String clickPerformInfo) {
            this.clickPerformInfo = clickPerformInfo;
            return this;
        }

        public Builder withOnValue(String onValue) {
            this.onValue = onValue;
            return this;
        }

        public Builder withOffValue(String offValue) {
            this.offValue = offValue;
            return this;
        }

        public Builder withUpdateKey(String updateKey) {
            this.updateKey = updateKey;
            return this;
        }

        public Builder withUpdateKeys(String... forUpdateKeys) {
            // Appends every given key in order; calling it with no keys adds nothing.
            updateKeys.addAll(Arrays.asList(forUpdateKeys));
            return this;
        }
        public Builder withIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }
        public Builder withSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public SettingPageBean build() {
            // Fills a fresh base-class bean. Subclasses pass their own instance to populate
            // instead.
            return populate(new SettingPageBean());
        }

        /**
         * Copies every Builder field onto the given bean through its setters, so subclass setter
         * overrides run here. It returns the same instance, typed as the caller's class.
         */
        public <T extends SettingPageBean> T populate(T settingPageBean) {
            settingPageBean.setItemViewType(itemViewType);
            settingPageBean.setMainInfo(mainInfo);
            settingPageBean.setMainInfoDesc(mainInfoDesc);
            // Going through the setter lets a subclass reparse the value as it arrives.
            settingPageBean.setRightString(rightString);
            settingPageBean.setRightStringPostfix(this.rightStringPostfix);
            settingPageBean.setClickPerformInfo(clickPerformInfo);
            settingPageBean.setNeedSubscribe(needSubscribe);
            settingPageBean.setUpdateKey(updateKey);
            settingPageBean.setNameIndex(nameIndex);
            settingPageBean.setOffValue(offValue);
            settingPageBean.setOnValue(onValue);
            // setUpdateKeys appends, so populating a bean that already holds keys adds to them.
            settingPageBean.setUpdateKeys(updateKeys);
            settingPageBean.setIconName(iconName);
            settingPageBean.setSelected(selected);
            return settingPageBean;
        }

    }
}
