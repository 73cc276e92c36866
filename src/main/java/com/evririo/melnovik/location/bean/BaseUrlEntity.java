/*
 * Groups one environment's settings under its deployment code; every field starts null or false
 * and no method checks them. appIdentify holds a reference, not a copy, so another holder of the
 * same AppIdentifyEntity sees the same changes.
 */
package com.evririo.melnovik.location.bean;

/**
 * 一个部署环境的服务地址：接口地址、快连（CoAP）地址、图片前缀与应用身份
 */
public class BaseUrlEntity {
    private String deployEnvCode;
    private String baseUrl;
    /**
     * Held apart from baseUrl, so the CoAP endpoint can point at a different host than the HTTP
     * API.
     */
    private String fastlinkUrl;
    private String appImgPrefix;
    private AppIdentifyEntity appIdentify;
    /**
     * False until it is set; it is read through isTestUrl.
     */
    private boolean testUrl;

    public String getDeployEnvCode() {
        return deployEnvCode;
    }

    public void setDeployEnvCode(String deployEnvCode) {
        this.deployEnvCode = deployEnvCode;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getFastlinkUrl() {
        return fastlinkUrl;
    }

    public void setFastlinkUrl(String fastlinkUrl) {
        this.fastlinkUrl = fastlinkUrl;
    }

    public String getAppImgPrefix() {
        return appImgPrefix;
    }

    public void setAppImgPrefix(String appImgPrefix) {
        this.appImgPrefix = appImgPrefix;
    }

    public AppIdentifyEntity getAppIdentify() {
        return appIdentify;
    }

    public void setAppIdentify(AppIdentifyEntity appIdentify) {
        this.appIdentify = appIdentify;
    }

    public boolean isTestUrl() {
        return testUrl;
    }

    public void setTestUrl(boolean testUrl) {
        this.testUrl = testUrl;
    }
}
