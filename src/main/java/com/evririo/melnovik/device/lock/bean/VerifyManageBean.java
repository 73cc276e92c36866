package com.evririo.melnovik.device.lock.bean;

/**
 * One entry of the lock's verification management list, parsed from the verify-manage query.
 */
public class VerifyManageBean {
}
