/*
 * Mutable holder for the outcome of a dynamic sequence on a device, carrying device id, action id,
 * state, sequence id, message type and timestamp as strings with plain getters and setters.
 */
package com.drabevan.sdk.rm.extra.prefab.light.entity;

public class DynamicSqeResultEvent {
    private String deviceId;
    private String messageType;
    private String actionId;
    private String state;
    private String seqId;
    private String timeStamp;

    /**
     * Leaves every field null, for callers that fill it through the setters.
     */
    public DynamicSqeResultEvent() {

    }

    /**
     * messageType and timeStamp are not set here and stay null until their setters run.
     */
    public DynamicSqeResultEvent(String deviceId, String actionId, String state, String seqId) {
        this.deviceId = deviceId;
        this.actionId = actionId;
        this.state = state;
        this.seqId = seqId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
