package com.drabevan.module.voice.model;

import androidx.annotation.Keep;

@Keep
public enum ChatWidgetType {
    TEXT, PANEL,
    AUTOMATION,// 已存在自动化
    CREATE_IFTTT, // 创建自动化
    CREATE_SCENE,// 推荐场景
    SCENE, // 单条场景
    PAGE, // app模块
    GUIDE, DIALOG, // 引导对话

    SINGLE_SELECT, MULTIPLE_SELECT,// 单选,多选

    TEXT_INPUT, // 文本框
    RECOMMEND_AUTOMATION, // 推荐自动化
}
