/*
 * Plain public-field holder for opening a web page for a device, with its model, name, did, page
 * type, URL and title. @Keep stops code shrinking from renaming it.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import androidx.annotation.Keep;

import cloud.ellazo.UrlBuilder;

/**
 * @className: PageWebEntity.java
 * @packageName: com.evririo.melnovik.device.settingpage.view.bean
 * @description: 网页bean
 */
@Keep
public class PageWebEntity {
    public String model;//模型
    public String deviceName;
    public String did;
    public String attr;
    public int dateType;
    public UrlBuilder.PageType type;
    public String url;
    public String title;
    public long endTime;
}
