/*
 * Inherits every sub page parameter and the update method, adding only the widget field below.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity;

/**
 * @className: ChannelChoosePageEntity
 * @packageName: com.evririo.melnovik.device.settingpage.view.bean
 * @description: 通道选择页面的参数，另带各模式的控件配置
 */
public class ChannelChoosePageEntity extends SingleChooseEntity {
    /**
     * Public and null until assigned.
     */
    public SettingWidgetEntity mSettingWidgetEntity;
}
