/*
 * Carries only three strings, each starting null. Compared with CountryEntity it lacks the phone
 * code and the region details; serverCode is its one field that names a region.
 */
package com.evririo.melnovik.location.bean;

/**
 * 云端国家列表中的一项：国家代码、名称及所属服务器代码
 */
public class RemoteCountryEntity {
    private String countryCode;
    private String name;
    private String serverCode;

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

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }
}
