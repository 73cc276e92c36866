/*
 * Route path constants for the voice module: the voice service, a callback under /app, and a
 * Copilot fragment path.
 */
package com.drabevan.api.voice;

import org.jetbrains.annotations.NotNull;

public final class VoiceApiKt {
    @NotNull
    public static final String VOICE = "/voice/";
    @NotNull
    public static final String VOICE_CALL_BACK = "/app/IVoiceCallback";
    @NotNull
    public static final String VOICE_SERVICE = "/voice/IVoice";
    @NotNull
    public static final String COPILOT_AT_FRAGMENT = "/app/CopilotAtFragment";
}
