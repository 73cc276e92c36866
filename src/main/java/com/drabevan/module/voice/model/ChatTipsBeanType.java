/*
 * Enum of four tip kinds: three history states and a new dialog.
 */
package com.drabevan.module.voice.model;

import androidx.annotation.Keep;

@Keep
public enum ChatTipsBeanType {
    HISTORY_LOAD,
    HISTORY_OVER,
    HISTORY_NO_MORE,
    NEW_DIALOG// 重置对话
}
