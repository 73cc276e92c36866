package com.evririo.melnovik.application.helper.rxjava;

/**
 * An API failure with the server's code and message; the same as ApiException2, so handlers that
 * look for ApiException2 see it too.
 */
public class ApiException extends ApiException2 {

    public ApiException(int code, String msg) {
        super(code, msg);
    }
}
