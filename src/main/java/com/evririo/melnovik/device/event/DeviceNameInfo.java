/*
 * Holds one rename request as a device id, an int index and the new name. The no-argument
 * constructor leaves them at Java defaults (null, 0, null), so a caller using it must fill them
 * through the setters.
 */
package com.evririo.melnovik.device.event;

public class DeviceNameInfo {

    public String did;
    public int index;
    public String newName;

    public DeviceNameInfo() {
    }

    public DeviceNameInfo(String did, int index, String newName) {
        this.did = did;
        this.index = index;
        this.newName = newName;
    }

    public String getDid() {
        return did;
    }

    public int getIndex() {
        return index;
    }

    public String getNewName() {
        return newName;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
