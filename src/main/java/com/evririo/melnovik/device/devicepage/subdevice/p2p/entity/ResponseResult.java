/*
 * Generic holder for a response value and its numeric result code; each subclass defines what
 * counts as success.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

public abstract class ResponseResult <T>{
    public T value;

    public T getValue() {
        return value;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int resultCode;

    public ResponseResult(T value, int resultCode) {
        this.value = value;
        this.resultCode = resultCode;
    }

    public abstract boolean isSuccess();
}
