/*
 * Single-method contract converting a string into T, failing with DataParseException.
 */
package com.evririo.melnovik.application.helper.rxjava;

public interface StringParser <T>{

    T parse(String data) throws DataParseException;
}
