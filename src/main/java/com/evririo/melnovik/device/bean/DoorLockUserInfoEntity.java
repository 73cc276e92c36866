package com.evririo.melnovik.device.bean;

/**
 * One user of a door lock, parsed from the lock user list.
 */
public class DoorLockUserInfoEntity {
}
