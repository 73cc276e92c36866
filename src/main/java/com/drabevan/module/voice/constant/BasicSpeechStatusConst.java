package com.drabevan.module.voice.constant;

import org.jetbrains.annotations.NotNull;

/**
 * UI waveform states. The values 17 to 21 overlap action codes such as START_SPEECH, so never mix
 * these two sets.
 */
public final class BasicSpeechStatusConst {
    @NotNull
    public static final BasicSpeechStatusConst INSTANCE = new BasicSpeechStatusConst();
    public static final int STATUS_SPEECH_WAITING = 17;

    //UI 波形状态 - 正在监听
    public static final int STATUS_SPEECH_LISTENING = 18;

    //UI 波形状态 - 等待回复
    public static final int STATUS_SPEECH_THINKING = 19;

    //UI 波形状态 - 正在播放
    public static final int STATUS_SPEECH_SPEAKING = 20;

    //UI 波形状态 - 关闭
    public static final int STATUS_SPEECH_CLOSING = 21;

    private BasicSpeechStatusConst() {
    }
}
