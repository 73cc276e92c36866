/*
 * Plain holder of the two header values. The no-argument constructor leaves both null for setters
 * or a deserializer, while the two-argument one fills both at once.
 */
package com.evririo.melnovik.location.bean;

/**
 * 应用身份：请求头中的 Appid 与 Appkey
 */
public class AppIdentifyEntity {
    private String appId;
    private String appKey;

    public AppIdentifyEntity() {
    }

    public AppIdentifyEntity(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
