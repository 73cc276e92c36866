/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3;

public class ConfigFlagHolder {
}
