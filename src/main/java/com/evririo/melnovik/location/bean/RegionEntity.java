/*
 * Every field is a nullable string with a plain getter and setter, and none is checked or derived
 * here. Of the app identity it holds only appId; unlike AppIdentifyEntity there is no key.
 * serverCode is the value that RemoteCountryEntity and CountryEntity repeat to name a region.
 */
package com.evririo.melnovik.location.bean;

/**
 * 服务器区域：服务器代码与地址、CoAP 服务器、应用 id、图片与统计资源前缀、AI 域名、支持的设备区域及默认国家代码（云端区域列表中的一项）
 */
public class RegionEntity {
    private String serverCode;
    /**
     * The HTTP server of the region; coapServer below holds the CoAP one separately.
     */
    private String serverAddress;
    private String coapServer;
    private String appId;
    private String supportDeviceArea;
    private String appImgPrefix;
    private String staticsResPrefix;
    private String aiDomain;
    /**
     * A country code in the same form as CountryEntity.countryCode, stored as text; this class
     * does not check that the country exists in any list.
     */
    private String defaultCountryCode;

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getCoapServer() {
        return coapServer;
    }

    public void setCoapServer(String coapServer) {
        this.coapServer = coapServer;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSupportDeviceArea() {
        return supportDeviceArea;
    }

    public void setSupportDeviceArea(String supportDeviceArea) {
        this.supportDeviceArea = supportDeviceArea;
    }

    public String getAppImgPrefix() {
        return appImgPrefix;
    }

    public void setAppImgPrefix(String appImgPrefix) {
        this.appImgPrefix = appImgPrefix;
    }

    public String getStaticsResPrefix() {
        return staticsResPrefix;
    }

    public void setStaticsResPrefix(String staticsResPrefix) {
        this.staticsResPrefix = staticsResPrefix;
    }

    public String getAiDomain() {
        return aiDomain;
    }

    public void setAiDomain(String aiDomain) {
        this.aiDomain = aiDomain;
    }

    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }

    public void setDefaultCountryCode(String defaultCountryCode) {
        this.defaultCountryCode = defaultCountryCode;
    }
}
