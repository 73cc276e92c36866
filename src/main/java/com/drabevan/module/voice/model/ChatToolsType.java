/*
 * Enum of four tool kinds; AT shares its name with RequestFunction.AT.
 */
package com.drabevan.module.voice.model;

import androidx.annotation.Keep;

@Keep
public enum ChatToolsType {
    //刷新会话、跳转设置界面、获取提示
    REFRESH, SETTING, INSPIRATION, AT;
}
