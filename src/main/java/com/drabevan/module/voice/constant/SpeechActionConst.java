/*
 * Integer action codes used across the voice pipeline for speech capture, UI updates, copilot
 * sessions, alerts, screen and system events, plus two private action strings. Every code in the
 * class is distinct, and the codes fall in the bands 16–22, 32–41, 48–65, 256–265 and 272–276, so
 * a new code must be checked against all of them, not just the neighbouring lines. INSTANCE is the
 * only instance because the constructor is private; it is the way to reach the string getters.
 */
package com.drabevan.module.voice.constant;

import org.jetbrains.annotations.NotNull;

public final class SpeechActionConst {
    @NotNull
    public static final SpeechActionConst INSTANCE = new SpeechActionConst();

    //开始采音
    public static final int START_SPEECH = 18;

    //结束采音
    public static final int FINISH_SPEECH = 19;
    /**
     * Declared out of numeric order: 21 and 22 sit here, while SHOW_CARD_UI, declared below, takes
     * 20.
     */
    public static final int GET_REMINDER = 21;
    public static final int SHOW_ASR_TO_CHAT = 22;

    //显示卡片 UI
    public static final int SHOW_CARD_UI = 20;
    public static final int NET_STATUS = 256;
    public static final int CLOUD_CONNECTED = 257;
    public static final int OPEN_SPEECH = 258;

    public static final int WAKEUP_ALERT = 259;

    /**
     * 再见
     */
    public static final int CLOSE_NOTIFICATION = 260;


    /**
     * 亮屏
     */
    public static final int SCREEN_ON = 261;


    /**
     * 灭屏
     */
    public static final int SCREEN_OFF = 262;

    public static final int EXIT = 263;

    public static final int CLOSE_ECHO = 264;

    public static final int CHECK_UPDATE = 265;

    /**
     * Values 266 to 271 are unused; the band resumes here at 272.
     */
    public static final int ADD_SUB_DEVICE = 272;

    public static final int DEVICE_QUERY = 274;

    public static final int OPEN_PAGE = 275;

    public static final int TIME_CHANGE = 276;

    /**
     * 273 fills the gap between ADD_SUB_DEVICE (272) and DEVICE_QUERY (274), even though it is
     * declared last in this band.
     */
    public static final int SYSTEM_UPGRADE = 273;

    /**
     * Private, so these two strings can be reached only through the instance getters below, for
     * example INSTANCE.getSTR_SYSTEM_SETTING().
     */
    @NotNull
    private static final String STR_SYSTEM_SETTING = "lumi.settings.SETTINGS";
    @NotNull
    private static final String STR_SYSTEM_UPGRADE = "lumi.intent.action.OTA";
    /** 停止采集音 */
    public static final int STOP_CAPTURE = 17;

    /**更新UI区域为 ASR 区域 */
    public static final int SHOW_ASR_UI = 16;
    /** copilot全屏模式匹配成功的文字SPEECH*/
    public static final int COPILOT_SPEECH = 52;
    /** copilot开始*/
    public static final int COPILOT_START = 57;
    public static final int REFRESH_RECOMMEND = 56;
    /** copilot结束*/
    public static final int COPILOT_FINISH = 64;
    public static final int COPILOT_STOP = 65;
    /** 若当前采集过程是taskUI则丢弃采集*/
    public static final int DROP_VOICE = 53;
    public static final int START_NLP = 48;
    /** 开始采集*/
    public static final int START_VOICE = 50;
    /** 结束采集*/
    public static final int STOP_VOICE = 51;
    public static final int SPEECH_EXCEPTION = 32;
    //亮屏状态即将唤醒
    public static final int SPEECH_LOCKSCREEN = 33;
    public static final int SET_ALERT = 34;
    public static final int DELETE_ALERT = 35;
    public static final int OPEN_VAD_MONITOR = 36;
    public static final int SPEECH_SWITCH = 37;
    public static final int CURRENT_TIME = 38;
    public static final int WEATHER = 39;
    //录音被占用
    public static final int AUDIO_RECORD_OCCUPIED = 40;
    //告警中
    public static final int ALARM_STATUS_IS_ALARMING = 41;

    private SpeechActionConst() {
    }

    @NotNull
    public final String getSTR_SYSTEM_SETTING() {
        return STR_SYSTEM_SETTING;
    }

    @NotNull
    public final String getSTR_SYSTEM_UPGRADE() {
        return STR_SYSTEM_UPGRADE;
    }
}
