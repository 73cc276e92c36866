/*
 * Holds the constant file-type string for ringtone audio files, behind a singleton INSTANCE whose
 * constructor is private.
 */
package com.evririo.melnovik.device.devicepage.customring;

import org.jetbrains.annotations.NotNull;

public final class RingtoneConst {
    /**
     * 音频文件类型
     */
    @NotNull
    public static final String FILE_TYPE = "bell_file";

    @NotNull
    public static final RingtoneConst INSTANCE = new RingtoneConst();

    private RingtoneConst() {
    }
}
