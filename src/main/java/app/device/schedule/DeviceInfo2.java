/*
 * Serializable holder for a device's credential and identity strings: token, secret, user id, user
 * name, app key and a free-form extra, with a getter and setter per field. The fields are also
 * public, so callers can bypass the accessors. No value is checked, so any of them may be null.
 */
package app.device.schedule;

import java.io.Serializable;

public class DeviceInfo2 implements Serializable {
    public String token;
    public String secret;
    public String userId;
    public String userName;
    public String appKey;
    public String extra;

    public String getExtra() {
        return extra;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getUserId() {
        return userId;
    }


    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
