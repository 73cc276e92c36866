/*
 * A country as shown to the user, carrying its own copies of the region values: serverCode,
 * supportDeviceArea, appImgPrefix, staticsResPrefix and aiDomain have the same names as fields of
 * RegionEntity, and deployEnvCode and testUrl the same names as fields of BaseUrlEntity. The class
 * holds no link to those objects, so each value is set on its own and nothing here keeps it in
 * step with them. All fields start null or false.
 */
package com.evririo.melnovik.location.bean;

/**
 * 展示给用户的国家/地区：名称、国家代码、电话区号，及其所在服务器区域的信息
 */
public class CountryEntity {
    private String countryCode;
    private String name;
    /**
     * Kept as text, not a number, so a leading plus sign or leading zeros stay exactly as given.
     */
    private String shortPhone;
    /**
     * Names the server region of this country, as RemoteCountryEntity.serverCode does for the
     * cloud list.
     */
    private String serverCode;
    private String deployEnvCode;
    private String supportDeviceArea;
    private String appImgPrefix;
    private String staticsResPrefix;
    private String aiDomain;
    /**
     * False until it is set, mirroring BaseUrlEntity.testUrl but stored separately from it.
     */
    private boolean testUrl;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getDeployEnvCode() {
        return deployEnvCode;
    }

    public void setDeployEnvCode(String deployEnvCode) {
        this.deployEnvCode = deployEnvCode;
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

    public boolean isTestUrl() {
        return testUrl;
    }

    public void setTestUrl(boolean testUrl) {
        this.testUrl = testUrl;
    }
}
