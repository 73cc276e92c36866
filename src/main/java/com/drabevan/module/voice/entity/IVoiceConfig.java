/*
 * Settings supplied by the host that the voice module reads: country, AI app id and secret,
 * position id, and login, AI-model, tablet and admin flags.
 */
package com.drabevan.module.voice.entity;

import org.jetbrains.annotations.NotNull;

public interface IVoiceConfig {
    @NotNull
    String getCountry();

    @NotNull
    String getAiAppId();

    @NotNull
    String getAiAppSecret();

    @NotNull
    String getPositionId();

    boolean isLogin();

    boolean isAIModel();

    boolean isTablet();

    boolean isAdmin();
}
