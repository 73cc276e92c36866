package com.evririo.melnovik.user.minepage.bean;

/**
 * One configuration entry of an area as the cloud lists it.
 */
public class ConfigurationEntity {
}
