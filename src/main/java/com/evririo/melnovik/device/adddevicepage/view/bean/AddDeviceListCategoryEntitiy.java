package com.evririo.melnovik.device.adddevicepage.view.bean;

/**
 * One category of the add-device list, parsed from the category query.
 */
public class AddDeviceListCategoryEntitiy {
}
