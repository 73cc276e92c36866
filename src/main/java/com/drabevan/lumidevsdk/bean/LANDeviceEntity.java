/*
 * Plain mutable holder filled field by field through setters; only extendAttr starts non-null, as
 * an empty HashMap, and it has no setter, so TXT attributes are added to the map the getter
 * returns.
 */
package com.drabevan.lumidevsdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A device found on the local network, identified by its device id.
 */
public class LANDeviceEntity {

    private String did;
    private String model;
    /** host:port */
    private String address;
    private String name;
    private String ipAddress;
    /**
     * Reads 0 until set, the int default.
     */
    private int ipPort;
    private String registered;
    /** TXT attributes of the mDNS service */
    private Map<String, String> extendAttr = new HashMap<>();

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getIpPort() {
        return ipPort;
    }

    public void setIpPort(int ipPort) {
        this.ipPort = ipPort;
    }

    public String getRegistered() {
        return registered;
    }

    public void setRegistered(String registered) {
        this.registered = registered;
    }

    /**
     * Returns the live map, not a copy: changes made through it change this entity.
     */
    public Map<String, String> getExtendAttr() {
        return extendAttr;
    }
}
