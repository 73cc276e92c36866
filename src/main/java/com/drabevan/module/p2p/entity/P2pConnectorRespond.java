package com.drabevan.module.p2p.entity;

import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.HttpRequest;

/**
 * One step of a P2P connection (its name in request.url) and the answer it got.
 */
public class P2pConnectorRespond {

    public HttpRequest request;
    public BaseRespond<?> baseRespond;

    public P2pConnectorRespond(String url, BaseRespond<?> baseRespond) {
        this.request = new HttpRequest(url);
        this.baseRespond = baseRespond;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public BaseRespond<?> getBaseRespond() {
        return baseRespond;
    }

    /**
     * The player's error status (see BaseRespond.getStatusCode); 0 when the step succeeded.
     */
    public int getCode() {
        return baseRespond.isSuccess() ? 0 : baseRespond.getStatusCode();
    }

    public int getOtherErrorCode() {
        return baseRespond.getOtherErrorCode();
    }

    public String getErrorMsg() {
        return baseRespond.getErrorMsg();
    }

    @Override
    public String toString() {
        return "P2pConnectorRespond{step=" + request.getUrl() + ", respond=" + baseRespond + '}';
    }
}
