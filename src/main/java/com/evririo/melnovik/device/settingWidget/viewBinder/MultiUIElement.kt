package com.evririo.melnovik.device.settingWidget.viewBinder

import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement

/**
 * Sorts the ui elements of one setting widget by their key into the parts of a row. The main
 * (desc) element is the one keyed "single_info", else the first element that fills no other part.
 */
class MultiUIElement(uiElements: List<SettingUIElement>?) {
    var leftIconUIElement: SettingUIElement? = null
    var rightIconUIElement: SettingUIElement? = null
    var multiStateUIElement: SettingUIElement? = null
    var valueListUIElement: SettingUIElement? = null
    var descUiElement: SettingUIElement? = null

    init {
        uiElements?.forEach {
            when (it.key) {
                "left_icon" -> leftIconUIElement = it
                "right_icon" -> rightIconUIElement = it
                "multi_state" -> multiStateUIElement = it
                "value_list" -> valueListUIElement = it
                "single_info" -> descUiElement = it
            }
        }
        if (descUiElement == null) {
            descUiElement = uiElements?.firstOrNull {
                it !== leftIconUIElement && it !== rightIconUIElement && it !== multiStateUIElement && it !== valueListUIElement
            }
        }
        // A single list element also serves as the value list.
        if (valueListUIElement == null) valueListUIElement = descUiElement
    }
}
