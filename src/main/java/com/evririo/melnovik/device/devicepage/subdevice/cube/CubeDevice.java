/*
 * Holds a cube sensor's state. Two property names are registered in propList. After the base class
 * parses a JSON update, the status is kept as the raw string and the duration is parsed into an
 * int; toString prints the base fields followed by these two.
 */
package com.evririo.melnovik.device.devicepage.subdevice.cube;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class CubeDevice extends BaseDeviceEntity {

    /**
     * 数据属性key值
     */
    //状态
    public static final String PROP_CUBE_STATUS_VALUE = "cube_status";
    //持续时间
    public static final String PROP_ROTATE_TIME_VALUE = "rotate_time_length";

    /**
     * 状态
     */
    private String status;

    /**
     * 持续时间
     */
    private int rotate;

    public CubeDevice() {
        propList.add(PROP_CUBE_STATUS_VALUE);
        propList.add(PROP_ROTATE_TIME_VALUE);
    }

    public int getRotate() {
        return rotate;
    }

    public String getStatus() {
        return status;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // rotate is wrapped in quotes like the string fields, even though it is an int.
        return getClass().getSimpleName() + "{" +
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
                ", status='" + status + '\'' +
                ", rotate='" + rotate + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        this.status = getStatusByPropName(PROP_CUBE_STATUS_VALUE);
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric duration. By
        // then status has already been updated, and the exception leaves this method.
        this.rotate = Integer.parseInt(getStatusByPropName(PROP_ROTATE_TIME_VALUE));
    }
}
