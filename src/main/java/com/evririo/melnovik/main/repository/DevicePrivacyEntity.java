package com.evririo.melnovik.main.repository;

/**
 * The device privacy texts the cloud returns for a language query.
 */
public class DevicePrivacyEntity {
}
