/*
 * Carries a block detail together with an int event type as one mutable message; both fields are
 * public and can also be reached through the getters and setters.
 */
package com.evririo.melnovik.device.event;

import com.evririo.melnovik.service.bean.BlockDetailEntity;

public class BlockDeviceEvent {

    /**
     * These are candidate values for eventType, but the constructor and setter accept any int and
     * do not check it against these three.
     */
    public static final int EVENT_TYPE_100 = 100;
    public static final int EVENT_TYPE_101 = 101;

    public static final int EVENT_TYPE_102 = 102;

    public int eventType;
    public BlockDetailEntity blockDetail;


    public BlockDeviceEvent(int eventType,BlockDetailEntity detail) {
        this.eventType = eventType;
        this.blockDetail = detail;
    }

    public BlockDetailEntity getBlockDetail() {
        return blockDetail;
    }

    public int getEventType() {
        return eventType;
    }

    public void setBlockDetail(BlockDetailEntity blockDetail) {
        this.blockDetail = blockDetail;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
