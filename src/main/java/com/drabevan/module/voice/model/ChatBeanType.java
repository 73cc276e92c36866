/*
 * Enum with three kinds: request, response and termination.
 */
package com.drabevan.module.voice.model;

import androidx.annotation.Keep;

@Keep
public enum ChatBeanType {
    REQUEST,
    RESPONSE,
    TERMINATION
}
