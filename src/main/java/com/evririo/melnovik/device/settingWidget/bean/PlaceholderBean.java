package com.evririo.melnovik.device.settingWidget.bean;

/**
 * 占位符数据
 */
public class PlaceholderBean {
}
