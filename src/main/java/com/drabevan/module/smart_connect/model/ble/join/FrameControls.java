/*
 * Holds the control flags of one Bluetooth broadcast frame: version and frame type as text, flags
 * for registration, binding, encryption, a MAC address being present, a connection being required
 * and identify, and an integer priority. The class only stores what the parser sets and prints it.
 * No field is checked or derived here.
 */
package com.drabevan.module.smart_connect.model.ble.join;

/**
 * 蓝牙广播帧控制位，由 LumiFrameData 解析
 */
public class FrameControls {

    /**
     * Both text fields start empty, not null, but the setters accept null.
     */
    private String bleVersion = "";
    private String frameType = "";
    /**
     * The flags default to false and priority to 0 until the parser sets them.
     */
    private boolean needRegister;
    private boolean deviceBind;
    private boolean frameEncrypted;
    private boolean hasMacAddress;
    private boolean requireConnect;
    private boolean identify;
    private int priority;

    public String getBleVersion() {
        return bleVersion;
    }

    public void setBleVersion(String bleVersion) {
        this.bleVersion = bleVersion;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public boolean getNeedRegister() {
        return needRegister;
    }

    public void setNeedRegister(boolean needRegister) {
        this.needRegister = needRegister;
    }

    public boolean getDeviceBind() {
        return deviceBind;
    }

    public void setDeviceBind(boolean deviceBind) {
        this.deviceBind = deviceBind;
    }

    public boolean getFrameEncrypted() {
        return frameEncrypted;
    }

    public void setFrameEncrypted(boolean frameEncrypted) {
        this.frameEncrypted = frameEncrypted;
    }

    public boolean getHasMacAddress() {
        return hasMacAddress;
    }

    public void setHasMacAddress(boolean hasMacAddress) {
        this.hasMacAddress = hasMacAddress;
    }

    public boolean getRequireConnect() {
        return requireConnect;
    }

    public void setRequireConnect(boolean requireConnect) {
        this.requireConnect = requireConnect;
    }

    public boolean getIdentify() {
        return identify;
    }

    public void setIdentify(boolean identify) {
        this.identify = identify;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; a fresh instance prints bleVersion= and
        // frameType= with nothing after them, false for each flag and priority=0.
        return "FrameControls(" + "bleVersion=" + bleVersion + ", " + "frameType=" + frameType + ", " + "needRegister=" + needRegister + ", " + "deviceBind=" + deviceBind + ", " + "frameEncrypted=" + frameEncrypted + ", " + "hasMacAddress=" + hasMacAddress + ", " + "requireConnect=" + requireConnect + ", " + "identify=" + identify + ", " + "priority=" + priority + ")";
    }
}
