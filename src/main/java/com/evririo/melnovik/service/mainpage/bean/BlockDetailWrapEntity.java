/*
 * Holds the display and control state for one block on a page. It wraps a BlockDetailEntity and
 * adds colours, icon names, on/off attribute values, alarm states and UI flags. The constructor
 * gives every string a non-null default and every collection an empty instance, but leaves the
 * wrapped entity null. getIconId, getShowLevel, setShowLevel and getOrder on a non-fake instance
 * read that entity directly, so setBlockDetailEntity must come first. getFakeOne builds a
 * placeholder whose order is fixed at -100. The two alarm setters normalise their input; the other
 * members are plain accessors.
 */
package com.evririo.melnovik.service.mainpage.bean;

import android.text.SpannableString;
import android.text.TextUtils;

import com.evririo.melnovik.service.bean.BlockDetailEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlockDetailWrapEntity {
    /**
     * Wrapped source entity; it is null until setBlockDetailEntity is called, and several getters
     * read through it.
     */
    private BlockDetailEntity blockDetailEntity;
    private int nameColor;
    /**
     * Default to "1" and "0" in the constructor; either can be replaced through its setter.
     */
    private String onAttrValue;
    private String offAttrValue;
    private int statusColor;
    private int blockBgImageId;
    private int styleInfoId;
    private String iconName;
    private String rawIconName;
    private String popupFragmentName;
    private String popupFragmentClassName;
    private String activeAttr;
    private List<String> combineAttr;
    private int runningStatus;
    private String ctrlStatus;
    private boolean online;
    private boolean isActive;
    private boolean isEditMode = false;
    private HashMap<String, String> actualAttr;
    private String blockShowInfo = "";
    private String subBlockShowInfo  = "";
    private boolean isIrService = false;
    private boolean isFake = false;


    private SpannableString styledInfo;

    private long attrTime;

    private boolean isShowControlPanel = false;
    /**
     * Public field that isControlPanelShowing and setControlPanelShowing also read and write, so
     * direct access and the accessors share one value.
     */
    public boolean isControlPanelShowing;
    private String defaultIconName;
    private int deviceIconId;
    private String deviceIconName;
    private boolean isReadOnly = false;
    /**
     * Starts at -1 both here and in the constructor, so any read before setRunningStatusChangeTime
     * returns -1.
     */
    private long runningStatusChangeTime = -1;

    private String alarmState;//报警中状态 待处理或已处理
    private String alarmConfirmState;//布防&撤防状态

    /**
     * Alarm states, on/off values and every string field get non-null defaults, and combineAttr,
     * actualAttr and styledInfo get empty instances, so their getters return usable values right
     * away. blockDetailEntity, the colours and the ids stay at Java defaults.
     */
    public BlockDetailWrapEntity() {
        this.alarmState = "0";// 0为待处理，1是已处理
        this.alarmConfirmState = "0";// 0为报警布防，1是报警撤防
        this.onAttrValue = "1";
        this.offAttrValue = "0";
        this.deviceIconId = 0;
        this.defaultIconName = "";
        this.blockShowInfo = "";
        this.subBlockShowInfo = "";
        this.deviceIconName = "";
        this.iconName = "";
        this.rawIconName = "";
        this.popupFragmentName = "";
        this.popupFragmentClassName = "";
        this.activeAttr = "";
        this.combineAttr = new ArrayList<>();
        this.runningStatusChangeTime = -1L;
        this.ctrlStatus = "";
        this.actualAttr = new HashMap<>();
        this.styledInfo = new SpannableString("");
        this.isIrService = false;
    }

    /**
     * Placeholder with isFake set and no wrapped entity; getOrder handles it without touching the
     * entity.
     */
    public static BlockDetailWrapEntity getFakeOne() {
        BlockDetailWrapEntity blockDetailWrapEntity = new BlockDetailWrapEntity();
        blockDetailWrapEntity.setFake(true);
        return blockDetailWrapEntity;
    }

    public String getActiveAttr() {
        return activeAttr;
    }

    public HashMap<String, String> getActualAttr() {
        return actualAttr;
    }

    public String getAlarmConfirmState() {
        return alarmConfirmState;
    }

    public String getAlarmState() {
        return alarmState;
    }

    public long getAttrTime() {
        return attrTime;
    }

    public int getBlockBgImageId() {
        return blockBgImageId;
    }

    public BlockDetailEntity getBlockDetailEntity() {
        return blockDetailEntity;
    }

    public String getBlockShowInfo() {
        // TextUtils.isEmpty treats null and "" alike, so an unset or cleared label falls back to
        // the entity name. With no entity, the stored value, possibly null, is returned as is.
        if (TextUtils.isEmpty(blockShowInfo)&&blockDetailEntity!=null) {
            return blockDetailEntity.getName();
        } else {
            return blockShowInfo;
        }
    }

    public List<String> getCombineAttr() {
        return combineAttr;
    }

    public String getCtrlStatus() {
        return ctrlStatus;
    }

    public String getDefaultIconName() {
        return defaultIconName;
    }

    public int getDeviceIconId() {
        return deviceIconId;
    }

    public String getDeviceIconName() {
        return deviceIconName;
    }

    /**
     * Reads the icon id straight from the wrapped entity, so blockDetailEntity must be set.
     */
    public String getIconId() {
        return blockDetailEntity.getIconId();
    }

    public String getIconName() {
        // A null or empty iconName falls back to the wrapped entity's icon id. For example, with
        // iconName "" the result is blockDetailEntity.getIconId(), which requires the entity to be
        // set.
        if (iconName != null && !"".equals(iconName)) {
            return iconName;
        }
        return blockDetailEntity.getIconId();
    }

    public int getNameColor() {
        return nameColor;
    }

    public String getOffAttrValue() {
        return offAttrValue;
    }

    public String getOnAttrValue() {
        return onAttrValue;
    }

    public int getOrder() {
        // Fake placeholders return -100 before the entity is read, so they work with a null
        // blockDetailEntity.
        if (isFake) {
            return -100;
        }
        return blockDetailEntity.getOrder();
    }

    public String getPopupFragmentClassName() {
        return popupFragmentClassName;
    }

    public String getPopupFragmentName() {
        return popupFragmentName;
    }

    public String getRawIconName() {
        return rawIconName;
    }


    public int getRunningStatus() {
        return runningStatus;
    }

    public long getRunningStatusChangeTime() {
        return runningStatusChangeTime;
    }

    /**
     * The show level lives on the wrapped entity, not in this object, so the entity must be set.
     */
    public int getShowLevel() {
        return blockDetailEntity.getShowLevel();
    }

    public int getStatusColor() {
        return statusColor;
    }

    public SpannableString getStyledInfo() {
        return styledInfo;
    }

    public String getSubBlockShowInfo() {
        return subBlockShowInfo;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isControlPanelShowing() {
        return isControlPanelShowing;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isFake() {
        return isFake;
    }

    public boolean isIrService() {
        return isIrService;
    }

    public boolean isOnLine() {
        return online;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public boolean isShowControlPanel() {
        return isShowControlPanel;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setActiveAttr(String activeAttr) {
        this.activeAttr = activeAttr;
    }

    /**
     * Stores the map reference as passed, so later changes the caller makes to that map show up
     * here.
     */
    public void setActualAttr(HashMap<String, String> actualAttr) {
        this.actualAttr = actualAttr;
    }

    public void setAlarmConfirmState(String alarmConfirmState) {
        // Only "0" and "1" are kept; any other string, such as "2" or "", is stored as "0". A null
        // argument makes the switch on a String throw NullPointerException.
        switch (alarmConfirmState) {
            case "0":// 0为布防
            case "1":// 1是撤防
                this.alarmConfirmState = alarmConfirmState;
                break;
            default:
                // 默认都是布防
                this.alarmConfirmState = "0";
                break;
        }
    }

    public void setAlarmState(String alarmState) {
        // Same rule as setAlarmConfirmState: "1" stays "1", "5" becomes "0", and null throws
        // NullPointerException.
        switch (alarmState) {
            case "0":// 0为待处理
            case "1":// 1是已处理
                this.alarmState = alarmState;
                break;
            default:
                // 默认都是待处理
                this.alarmState = "0";
                break;
        }
    }

    public void setAttrTime(long attrTime) {
        this.attrTime = attrTime;
    }

    public void setBlockBgImageId(int blockBgImageId) {
        this.blockBgImageId = blockBgImageId;
    }

    public void setBlockDetailEntity(BlockDetailEntity blockDetailEntity) {
        this.blockDetailEntity = blockDetailEntity;
    }

    public void setBlockShowInfo(String blockShowInfo) {
        this.blockShowInfo = blockShowInfo;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setCombineAttr(List<String> combineAttr) {
        this.combineAttr = combineAttr;
    }

    public void setControlPanelShowing(boolean controlPanelShowing) {
        isControlPanelShowing = controlPanelShowing;
    }

    public void setCtrlStatus(String ctrlStatus) {
        this.ctrlStatus = ctrlStatus;
    }

    public void setDefaultIconName(String defaultIconName) {
        this.defaultIconName = defaultIconName;
    }

    public void setDeviceIconId(int deviceIconId) {
        this.deviceIconId = deviceIconId;
    }

    public void setDeviceIconName(String deviceIconName) {
        this.deviceIconName = deviceIconName;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setFake(boolean fake) {
        isFake = fake;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIrService(boolean irService) {
        isIrService = irService;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setOffAttrValue(String offAttrValue) {
        this.offAttrValue = offAttrValue;
    }

    public void setOnAttrValue(String onAttrValue) {
        this.onAttrValue = onAttrValue;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPopupFragmentClassName(String popupFragmentClassName) {
        this.popupFragmentClassName = popupFragmentClassName;
    }

    public void setPopupFragmentName(String popupName) {
        this.popupFragmentName = popupName;
    }

    public void setRawIconName(String rawIconName) {
        this.rawIconName = rawIconName;
    }

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    public void setRunningStatusChangeTime(long runningStatusChangeTime) {
        this.runningStatusChangeTime = runningStatusChangeTime;
    }

    public void setShowControlPanel(boolean showControlPanel) {
        isShowControlPanel = showControlPanel;
    }

    /**
     * Writes through to the wrapped entity; nothing is stored on this wrapper, and
     * blockDetailEntity must be set.
     */
    public void setShowLevel(int level) {
        blockDetailEntity.setShowLevel(level);
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public void setStyledInfo(SpannableString styledInfo) {
        this.styledInfo = styledInfo;
    }

    public void setSubBlockShowInfo(String subBlockShowInfo) {
        this.subBlockShowInfo = subBlockShowInfo;
    }
}
