/*
 * Exception carrying an integer code with its message; BasePresenter and ApiSubscriber read the
 * code.
 */
package com.evririo.melnovik.application.helper.rxjava;

public class ApiException2 extends Exception {
    public int code;

    public ApiException2(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
