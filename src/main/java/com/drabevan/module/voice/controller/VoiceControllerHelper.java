/*
 * Empty final class: it declares no fields or methods of its own.
 */
package com.drabevan.module.voice.controller;

public final class VoiceControllerHelper {
}
