/*
 * Checked exception carrying only a message; StringParser.parse declares it.
 */
package com.evririo.melnovik.application.helper.rxjava;

public class DataParseException extends Exception {
    public DataParseException(String message) {
        super(message);
    }
}
