package com.drabevan.module.voice.constant;

import org.jetbrains.annotations.NotNull;

/**
 * Error codes 101 to 112 are reported to speech status listeners and must not collide.
 */
public final class SpeechStatusError {
    @NotNull
    public static final SpeechStatusError INSTANCE = new SpeechStatusError();

    //Upload audio first message or voice data message failed.
    public static final int ERROR_UPLOAD_AUDIO_START = 101;

    //Upload audio during error .
    public static final int ERROR_UPLOAD_AUDIO_DURING = 102;

    //Upload audio finish recognition error.
    public static final int ERROR_UPLOAD_AUDIO_FINISHED = 103;

    public static final int ERROR_RECEIVE_TTS_DATA = 104;

    public static final int ERROR_TTS_PLAYER = 105;

    public static final int ERROR_GET_TOKEN = 109;

    public static final int ERROR_REMOTE_EXCEPTION = 110;
    //重连websocket超时
    public static final int ERROR_RECONN_SOCKET_TIMEOUT = 111;

    //Device offline
    public static final int ERROR_PANEL_OFFLINE = 112;
    /**
     * Declared last, but its value 108 falls between ERROR_TTS_PLAYER and ERROR_GET_TOKEN.
     */
    public static final int ERROR_SOCKET_CLOSE = 108;

    private SpeechStatusError() {
    }
}
