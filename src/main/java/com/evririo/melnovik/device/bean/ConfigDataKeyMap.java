package com.evririo.melnovik.device.bean;

import java.util.HashMap;

/**
 * Maps a widget's dataKey to the dataKey that is sent when the device is commanded (see
 * BaseDeviceEntity.getCommandDataKey).
 */
public class ConfigDataKeyMap<K, V> extends HashMap<K, V> {
}
