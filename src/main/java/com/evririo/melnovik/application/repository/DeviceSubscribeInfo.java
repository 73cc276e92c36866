package com.evririo.melnovik.application.repository;

/**
 * Cloud storage / paid service status of a device; did is the device it was queried for and
 * type the paid service asked about.
 */
public class DeviceSubscribeInfo {
    public String did;
    public String type;
}
