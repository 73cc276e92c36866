/*
 * Declares an enum whose only constant is AT.
 */
package com.drabevan.module.voice.entity.copilot;

public enum RequestFunction {
    AT;
}
