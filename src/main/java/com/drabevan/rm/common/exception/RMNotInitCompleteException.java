package com.drabevan.rm.common.exception;

/**
 * Thrown when the RM SDK is asked for its context or agent before init.
 */
public final class RMNotInitCompleteException extends Exception {

    public RMNotInitCompleteException(String message) {
        super(message);
    }
}
