// Stand-in for the EZVIZ SDK's exception (com.videogo.exception.BaseException): an error code and
// its ErrorInfo.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final int errorCode;
    private final ErrorInfo errorInfo;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.errorInfo = new ErrorInfo(errorCode, message);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
