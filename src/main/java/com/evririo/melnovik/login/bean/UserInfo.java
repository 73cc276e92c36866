package com.evririo.melnovik.login.bean;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.lumidevsdk.LumiDevSDK;

/**
 * The signed-in user: id and token, contact details, avatar, area and user type.
 */
public class UserInfo {
    private String userId;
    private String token;
    private String phoneNum;
    private String email;
    private String avatarUrl;
    private String area;
    private int userType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Decrypts a contact detail the server sends encrypted (phone, email) with the app key,
     * as encrypted responses are decrypted. Null or empty text is returned as it is.
     */
    public static String decrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.getAppKey(), text);
    }
}
