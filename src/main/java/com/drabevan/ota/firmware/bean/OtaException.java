/*
 * A checked exception that carries a numeric error code with its message.
 */
package com.drabevan.ota.firmware.bean;

public class OtaException extends Exception {
    public int code;

    public OtaException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
