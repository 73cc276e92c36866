/*
 * Pairs a connection state number with an optional message taken from a RequestResult.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

public class ConnectStateEntity {

    public int connectState;
    public String connectMsg;


    public ConnectStateEntity(int connectState ) {
        this(connectState, null);
    }
    public ConnectStateEntity(int connectState, RequestResult respond) {
        this.connectState = connectState;
        // Without a result the message stays null; with one it is that result's message, for
        // example "error code: 500" for a non-string response.
        this.connectMsg = respond != null ? respond.getMessage() : null;

    }

    public String getConnectMsg() {
        return connectMsg;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectMsg(String connectMsg) {
        this.connectMsg = connectMsg;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }
}
