/*
 * Holds only string constants: two event keys, a dialog refresh key, an end event and two intent
 * action strings for start and stop.
 */
package com.drabevan.module.voice.model;

import org.jetbrains.annotations.NotNull;

public final class ChatItemBeanKt {
    @NotNull
    public static final String EVENT_VOICE_CLOSED = "EVENT_VOICE_CLOSED";

    @NotNull
    public static final String VASSISTANT_REFRESH_DIALOG_ID = "vassistant_refresh_dialog_id";

    /**
     * Intent action strings must match exactly on both the sending and the receiving side.
     */
    @NotNull
    public static final String COPILOT_ACTION_START = "lumi.intent.action.START_VASSISTANT";

    @NotNull
    public static final String COPILOT_ACTION_STOP = "lumi.intent.action.STOP_VASSISTANT";

    /**
     * ASR识别完成
     */
    @NotNull
    public static final String EVENT_ASR_COMPLETE = "event_asr_complete";

    /**
     * 息屏事件
     */
    @NotNull
    public static final String EVENT_SCREEN_OFF = "event_screen_off";
}
