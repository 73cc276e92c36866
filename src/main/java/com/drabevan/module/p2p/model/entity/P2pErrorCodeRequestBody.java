/*
 * Gson request body that sends a batch of P2pErrorLog entries in one upload under the JSON key
 * "logs".
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reports P2P errors to the cloud's exception log.
 */
public class P2pErrorCodeRequestBody {

    /**
     * The Java name differs from the wire key; the annotation keeps the key "logs".
     */
    @SerializedName("logs")
    public java.util.List<P2pErrorLog> p2pErrorLogs;

    public java.util.List<P2pErrorLog> getP2pErrorLogs() {
        return p2pErrorLogs;
    }

    public void setP2pErrorLogs(java.util.List<P2pErrorLog> p2pErrorLogs) {
        this.p2pErrorLogs = p2pErrorLogs;
    }
}
