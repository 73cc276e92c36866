package com.evririo.melnovik.application.base;

/**
 * Maps error codes to messages: all of ErrorCodes under the name the network and view-model
 * code import.
 */
public class ErrorCodeMapper extends ErrorCodes {
}
