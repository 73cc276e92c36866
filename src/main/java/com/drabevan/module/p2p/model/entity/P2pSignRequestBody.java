package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the cloud to sign the app's P2P public key for a camera (with its password, if it has one).
 */
public class P2pSignRequestBody {

    @SerializedName("did")
    public String did;

    @SerializedName("devPwd")
    public String devPwd;

    @SerializedName("p2pAppPublicKey")
    public String p2pAppPublicKey;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDevPwd() {
        return devPwd;
    }

    public void setDevPwd(String devPwd) {
        this.devPwd = devPwd;
    }

    public String getP2pAppPublicKey() {
        return p2pAppPublicKey;
    }

    public void setP2pAppPublicKey(String p2pAppPublicKey) {
        this.p2pAppPublicKey = p2pAppPublicKey;
    }
}
