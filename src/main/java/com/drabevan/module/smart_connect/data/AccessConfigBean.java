/*
 * Mutable holder for the network details sent to a device when it joins: Wi-Fi SSID and password,
 * a fast-link URL, a bind key, a time zone and a country code, each with a getter and setter.
 */
package com.drabevan.module.smart_connect.data;

import java.util.TimeZone;

/**
 * 入网信息
 */
public class AccessConfigBean {

    private String ssid;
    private String password;
    private String fastLinkUrl;
    private String bindKey;
    /**
     * Set at construction to the phone's default time zone ID, such as "Europe/Berlin". Both
     * constructors keep it unless setTimezone is called.
     */
    private String timezone = TimeZone.getDefault().getID();
    private String countryCode;

    public AccessConfigBean() {
    }

    /**
     * Leaves countryCode null, so it has to be set separately.
     */
    public AccessConfigBean(String ssid, String password, String fastLinkUrl, String bindKey) {
        this.ssid = ssid;
        this.password = password;
        this.fastLinkUrl = fastLinkUrl;
        this.bindKey = bindKey;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFastLinkUrl() {
        return fastLinkUrl;
    }

    public void setFastLinkUrl(String fastLinkUrl) {
        this.fastLinkUrl = fastLinkUrl;
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }


    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        // Each string field appears in quotes, and a null field prints as 'null' inside the
        // quotes.
        return "AccessConfigBean{ssid='" + ssid + "', password='" + password + "', fastLinkUrl='" + fastLinkUrl
                + "', bindKey='" + bindKey + "', timezone='" + timezone + "', countryCode='" + countryCode + "'}";
    }
}
