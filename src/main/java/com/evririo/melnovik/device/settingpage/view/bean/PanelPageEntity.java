package com.evririo.melnovik.device.settingpage.view.bean;

/**
 * @className: PanelPageEntity
 * @packageName: com.evririo.melnovik.device.settingpage.view.bean
 * @description: 面板类设置页面的参数，另带是否进入加载页
 */
public class PanelPageEntity extends SingleChooseEntity {
    /**
     * Whether a change goes on to the loading page; true unless the opener sets it.
     */
    public boolean showLoadingPage = true;
}
