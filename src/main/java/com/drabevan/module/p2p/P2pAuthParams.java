/*
 * Holds the app-side values for authenticating to a P2P device: a label, 32-byte private and
 * public key buffers, the signed data, its timestamp and signature, and optional extra bytes.
 * P2pCameraApi.sendAuth reads the public key, timestamp and signature from it to build the auth
 * request.
 */
package com.drabevan.module.p2p;

public class P2pAuthParams {
    public String label = "";
    //APP私钥
    public byte[] privateKey = new byte[32];
    //APP公钥
    public byte[] publicKey = new byte[32];
    public String appSignData = "";
    //APP签名时间戳
    public long timestamp = 0;
    //APP签名结果
    public String appSign = "";

    /**
     * Starts as null, unlike the other fields, so readers must handle a missing value.
     */
    public byte[] extraBytes = null;

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object; the
     * setters likewise keep the caller's array.
     */
    public byte[] getPrivateKey() {
        return privateKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public String getAppSignData() {
        return appSignData;
    }

    public String getAppSign() {
        return appSign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public byte[] getExtraBytes() {
        return extraBytes;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setAppSignData(String appSignData) {
        this.appSignData = appSignData;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtraBytes(byte[] extraBytes) {
        this.extraBytes = extraBytes;
    }
}
