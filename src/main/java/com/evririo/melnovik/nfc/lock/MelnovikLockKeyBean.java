package com.evririo.melnovik.nfc.lock;

/**
 * One key of a lock as the cloud lists it.
 */
public class MelnovikLockKeyBean {
}
