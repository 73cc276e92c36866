/*
 * Empty Serializable class with no fields, kept by @Keep.
 */
package com.drabevan.module.voice.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class ChatHelloBean implements Serializable {
}
