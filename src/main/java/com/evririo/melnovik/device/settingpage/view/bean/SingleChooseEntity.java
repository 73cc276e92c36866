package com.evririo.melnovik.device.settingpage.view.bean;

import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel;
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity;
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement;

import java.util.HashMap;
import java.util.Map;

/**
 * @className: SingleChooseEntity
 * @packageName: com.evririo.melnovik.device.settingpage.view.bean
 * @description: 设置子页面的参数（以 JSON 字符串放在 SettingPageConstants.OBJECT 下传递）
 */
public class SingleChooseEntity {
    public String did;
    public String model;
    public String title;
    public String version;
    /**
     * The value shown as current when the page opens.
     */
    public String curValue;
    /**
     * Values of the page, keyed by data key.
     */
    public Map<String, WidgetData> valueList = new HashMap<>();
    public SettingUIElement mUIElement = new SettingUIElement();
    /**
     * Filled by update from the setting page's view model.
     */
    public SettingConfigUIEntity mSettingConfigUIEntity;

    /**
     * Takes the config entity of the setting page that opened this one.
     */
    public void update(SettingPageViewModel viewModel) {
        if (viewModel != null) {
            mSettingConfigUIEntity = viewModel.getMConfigUIEntity();
        }
    }
}
