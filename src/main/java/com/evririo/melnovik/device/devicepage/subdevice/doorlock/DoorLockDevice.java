/*
 * Smart door lock entity built on BaseDeviceEntity. The constructor registers the door, lock and
 * reversed-lock prop names in the inherited propList. updatePropFromJSONStr lets the base class
 * take a JSON status string first, then parses those three props into int fields. openCause and
 * openUserId change only through their setters. toString prints the base identity fields followed
 * by the three parsed statuses.
 */
package com.evririo.melnovik.device.devicepage.subdevice.doorlock;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * <p>智能门锁的设备实体</p>
 */
public class DoorLockDevice extends BaseDeviceEntity {


    public static final String PROP_LOCK_STATUS = "remote_reg";
    public static final String PROP_REV_LOCK_STATUS = "remote_unlock";
    public static final String PROP_OPEN_CAUSE = "lock_open_uid";
    public static final String PROP_OPEN_USER_ID = "lock_card_wrong";
    public static final String PROP_DOOR_STATUS = "reverse_locked";
    public static final String PROP_LOCK_CMD_RES = "remote_reg";


    /**
     * 开门/闭门状态
     */
    public int doorStatus;

    /**
     * 锁定状态
     */
    public int revLockStatus;

    /**
     * 门锁遥控开关状态值
     */
    public int lockStatus;

    /**
     * 开锁原因
     */
    public int openCause;

    /**
     * 开锁用户的ID
     */
    public String openUserId;

    /**
     * Registers three prop names; the cause and user-id names are not added here.
     */
    public DoorLockDevice() {
        propList.add(PROP_DOOR_STATUS);
        propList.add(PROP_LOCK_STATUS);
        propList.add(PROP_REV_LOCK_STATUS);
    }

    public int getDoorStatus() {
        return doorStatus;
    }


    public int getLockStatus() {
        return lockStatus;
    }

    public int getOpenCause() {
        return openCause;
    }

    public String getOpenUserId() {
        return openUserId;
    }

    public int getRevLockStatus() {
        return revLockStatus;
    }

    public void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setOpenCause(int openCause) {
        this.openCause = openCause;
    }

    public void setOpenUserId(String openUserId) {
        this.openUserId = openUserId;
    }

    public void setRevLockStatus(int revLockStatus) {
        this.revLockStatus = revLockStatus;
    }

    @Override
    public String toString() {
        // The ints are wrapped in quotes like the strings, so a doorStatus of 1 prints as
        // doorStatus='1'.
        return getClass().getSimpleName() +
                "{" +
                "did='" + did + '\'' +
                ", name='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", isOnline=" + state +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", chipVersion='" + chipVersion + '\'' +
                ", deviceStatusMap='" + deviceStatusMap + '\'' +
                ", doorStatus='" + doorStatus + '\'' +
                ", revLockStatus='" + revLockStatus + '\'' +
                ", lockStatus='" + lockStatus + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // Each value is read after the base update and parsed with Integer.parseInt. A missing or
        // non-integer string throws NumberFormatException and skips the remaining assignments, so
        // a bad door status leaves lockStatus and revLockStatus at their old values.
        doorStatus = Integer.parseInt(getStatusByPropName(PROP_DOOR_STATUS));
        lockStatus = Integer.parseInt(getStatusByPropName(PROP_LOCK_STATUS));
        revLockStatus = Integer.parseInt(getStatusByPropName(PROP_REV_LOCK_STATUS));

    }

}
