package com.drabevan.module.p2p.entity;

import com.p2p.pppp_api.PPCS_APIs;

/**
 * An answer read from the P2P SDK. The result code is the SDK's own return value: 0 or more is the
 * number of bytes read (success), a negative value is one of the SDK's error codes.
 */
public class P2pRespond<T> extends BaseRespond<T> {

    public P2pRespond(T entity, int p2pResultCode) {
        super(entity, p2pResultCode, p2pResultCode);
    }

    public int getP2pResultCode() {
        return resultCode;
    }

    public String getP2pErrorMessage() {
        return PPCS_APIs.retToString(resultCode);
    }

    @Override
    public boolean isSuccess() {
        return resultCode >= 0;
    }

    @Override
    public int getStatusCode() {
        switch (resultCode) {
            case PPCS_APIs.ERROR_PPCS_DEVICE_NOT_ONLINE:
                return 1;
            case PPCS_APIs.ERROR_PPCS_TIME_OUT:
            case PPCS_APIs.ERROR_PPCS_SESSION_CLOSED_TIMEOUT:
                return 4;
            default:
                return 6;
        }
    }

    @Override
    public String getErrorMsg() {
        return getP2pErrorMessage();
    }
}
