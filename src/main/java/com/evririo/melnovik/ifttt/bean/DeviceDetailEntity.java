package com.evririo.melnovik.ifttt.bean;

/**
 * Detail of one device as the cloud lists it.
 */
public class DeviceDetailEntity {
}
