package com.drabevan.module.p2p.entity;

/**
 * An error from the cloud on the way to a P2P session: the cloud's message and error code. Codes
 * 1703 (wrong password) and 1704 (password required) count as a password error (result 2), every
 * other code as another error (result 6).
 */
public class HttpRespond extends BaseRespond<String> {

    public static final int CODE_PASSWORD_WRONG = 1703;
    public static final int CODE_PASSWORD_REQUIRED = 1704;

    public HttpRespond(String message, int errorCode) {
        super(message, errorCode == CODE_PASSWORD_WRONG || errorCode == CODE_PASSWORD_REQUIRED ? 2 : 6, errorCode);
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public int getStatusCode() {
        return resultCode;
    }

    @Override
    public String getErrorMsg() {
        return entity;
    }
}
