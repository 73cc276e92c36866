/*
 * Wraps a device entity with the display state a device-list row needs: text, image ids, flags
 * (low power, new, matched, virtual, selected, swiped), a sub-device count and the row's position
 * in its group. The entity constructor copies name, origin name, low-power flag and model from the
 * entity. setBaseDeviceEntity later refreshes only the low-power flag. Fields are public and also
 * have getters and setters, so the binder may use either.
 */
package com.evririo.melnovik.device.devicepage.listpage.bean;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class DeviceListWrapItem {
    /**
     * The view binder reads this entity's online state, position name, model and code on every
     * bind, so it must be non-null before the row is bound.
     */
    public BaseDeviceEntity baseDeviceEntity;
    public boolean lowPower;
    public boolean newDevices;
    /**
     * Set true to make the next bind play a highlight pulse. The binder clears it at that point,
     * so the pulse runs once per setting.
     */
    public boolean matchedDevice;
    public boolean virtualDevice;

    /**
     * The entity constructor fills this with the device model string.
     */
    public String leftImageName;
    public int rightImageId;
    public String mainInfo;
    public String originName;

    public int leftImageId;
    public int subDeviceCount;
    public boolean isSelected;
    /**
     * When true, the binder scrolls the row sideways by px156 to expose its slide buttons; when
     * false, it resets the scroll to zero.
     */
    public boolean isSwiped;
    /**
     * Defaults to true. The binder decides divider visibility from the neighbouring rows' view
     * types instead of this flag.
     */
    public boolean isShowBottomLine = true;
    /**
     * Defaults to MIDDLE, which squares all corners when the binder's new UI is on.
     */
    public LayoutPosition layoutPosition = LayoutPosition.MIDDLE;


    public DeviceListWrapItem() {
    }

    /**
     * The name, origin name, low-power flag and model are copied once, so later changes to these
     * values on the entity do not reach the row. rightImageId is set to the nav_up image and
     * leftImageId stays 0. A null entity throws here.
     */
    public DeviceListWrapItem(BaseDeviceEntity baseDeviceEntity) {
        this.baseDeviceEntity = baseDeviceEntity;
        rightImageId = R.mipmap.nav_up;
        mainInfo = baseDeviceEntity.getDeviceName();
        originName = this.baseDeviceEntity.getOriginName();
        lowPower = baseDeviceEntity.isLowPower();
        leftImageName = baseDeviceEntity.getModel();
    }

    public void setShowBottomLine(boolean showBottomLine) {
        isShowBottomLine = showBottomLine;
    }

    public void setSubDeviceCount(int subDeviceCount) {
        this.subDeviceCount = subDeviceCount;
    }

    public void setSwiped(boolean swiped) {
        isSwiped = swiped;
    }

    public void setVirtualDevice(boolean virtualDevice) {
        this.virtualDevice = virtualDevice;
    }

    public BaseDeviceEntity getBaseDeviceEntity() {
        return baseDeviceEntity;
    }

    public LayoutPosition getLayoutPosition() {
        return layoutPosition;
    }

    public int getLeftImageId() {
        return leftImageId;
    }

    public String getLeftImageName() {
        return leftImageName;
    }

    public String getMainInfo() {
        return mainInfo;
    }

    public String getOriginName() {
        return originName;
    }

    public int getRightImageId() {
        return rightImageId;
    }

    public int getSubDeviceCount() {
        return subDeviceCount;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public boolean isMatchedDevice() {
        return matchedDevice;
    }

    public boolean isNewDevices() {
        return newDevices;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowBottomLine() {
        return isShowBottomLine;
    }

    public boolean isSwiped() {
        return isSwiped;
    }

    public boolean isVirtualDevice() {
        return virtualDevice;
    }

    /**
     * Replaces the entity but refreshes only lowPower from it, so mainInfo, originName and
     * leftImageName keep the values taken from the earlier entity until set directly.
     */
    public void setBaseDeviceEntity(BaseDeviceEntity baseDeviceEntity) {
        this.baseDeviceEntity = baseDeviceEntity;
        this.lowPower = baseDeviceEntity.isLowPower();
    }

    public void setLayoutPosition(LayoutPosition layoutPosition) {
        this.layoutPosition = layoutPosition;
    }

    public void setLeftImageId(int leftImageId) {
        this.leftImageId = leftImageId;
    }

    public void setLeftImageName(String leftImageName) {
        this.leftImageName = leftImageName;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public void setMainInfo(String mainInfo) {
        this.mainInfo = mainInfo;
    }

    public void setMatchedDevice(boolean matchedDevice) {
        this.matchedDevice = matchedDevice;
    }

    public void setNewDevices(boolean newDevices) {
        this.newDevices = newDevices;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setRightImageId(int rightImageId) {
        this.rightImageId = rightImageId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The text leaves out layoutPosition.
     */
    @Override
    public String toString() {
        return "DeviceListWrapItem{" +
                "baseDeviceEntity=" + baseDeviceEntity +
                ", isLowPower=" + lowPower +
                ", isNewDevices=" + newDevices +
                ", isMatchedDevice=" + matchedDevice +
                ", isVirtualDevice=" + virtualDevice +
                ", leftImageName='" + leftImageName + '\'' +
                ", rightImageID=" + rightImageId +
                ", mainInfo='" + mainInfo + '\'' +
                ", originName='" + originName + '\'' +
                ", leftImageId=" + leftImageId +
                ", subDeviceCount=" + subDeviceCount +
                ", isSelected=" + isSelected +
                ", isSwiped=" + isSwiped +
                ", isShowBottomLine=" + isShowBottomLine +
                '}';
    }

    /**
     * Where a row sits in its group. When the binder's new UI is on, FIRST and LAST round one pair
     * of corners, SINGLE rounds all four and MIDDLE none.
     */
    public enum LayoutPosition {
        FIRST, MIDDLE, LAST, SINGLE
    }
}
