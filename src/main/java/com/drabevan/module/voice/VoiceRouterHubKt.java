/*
 * Route path strings for the voice module's two floating fragments, a standard assistant one and
 * an AI one.
 */
package com.drabevan.module.voice;

import org.jetbrains.annotations.NotNull;

public final class VoiceRouterHubKt {
    @NotNull
    public static final String VOICE_ASSISTANT_FRAGMENT = "/voice/VoiceFloatingFragment";

    @NotNull
    public static final String VOICE_ASSISTANT_AI_FRAGMENT = "/voice/VoiceAIFloatingFragment";
}
