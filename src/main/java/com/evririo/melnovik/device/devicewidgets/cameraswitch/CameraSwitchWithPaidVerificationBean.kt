/*
 * Holds one camera switch row: title and subtitle from a setting element, fixed pay tip and action
 * strings, and mutable flags for switch state, loading and tip visibility. The companion builds it
 * from a SettingWidgetEntity.
 */
package com.evririo.melnovik.device.devicewidgets.cameraswitch

import androidx.annotation.Keep
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.foundation.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity

@Keep
data class CameraSwitchWithPaidVerificationBean(
    val title:String? =null,
    val subTitle:String? =null,
    val payTipText:String? = null,
    val payActionText:String? = null,
    var isOpen:Boolean = false,
    var isLoading:Boolean = false,
    var showPayTip:Boolean = false,
) : RecycleActionBean() {

    companion object{
        /**
         * 根据设置控件数据构建条目，数据不符合时返回空条目
         */
        fun buildHorizontalListViewBeanFromUI(
            settingWidgetEntity: SettingWidgetEntity?,
        ): CameraSwitchWithPaidVerificationBean {
            // Only an entity with exactly one UI element is used; a null entity or, say, two
            // elements yields a bean with null texts, all flags false and no action or data set.
            if (settingWidgetEntity == null || settingWidgetEntity.uiElement.size != 1) return CameraSwitchWithPaidVerificationBean()
            return CameraSwitchWithPaidVerificationBean(
                WidgetTemplateUtils.normalizeExpression((settingWidgetEntity.uiElement[0] as SettingUIElement).titleValue),
                WidgetTemplateUtils.normalizeExpression((settingWidgetEntity.uiElement[0] as SettingUIElement).descValue),
                getApp().getString(R.string.app_camera_detection_setting_cloud_storage_text2_sub)
                ,
                getApp().getString(R.string.common_value_activate_btn) + ">"
                ,
                false,
                false,
                false
            ).apply {
                // The element's dataKey becomes the action and the whole entity is kept as data on
                // the RecycleActionBean base; an element that is not a SettingUIElement fails the
                // casts above.
                action = (settingWidgetEntity.uiElement[0] as SettingUIElement).dataKey
                data = settingWidgetEntity
            }
        }
    }

}
