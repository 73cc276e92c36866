/*
 * Turns a setting widget entity into a big-picture list item. The item's picture name comes from
 * the first UI element's icon default value, and its description is that element's description
 * value after WidgetTemplateUtils.unwrapExpression. The element's data key becomes the action, and
 * the whole entity is kept as data.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import androidx.annotation.Keep

import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity

@Keep
data class SettingBigPicEntity(var pic_name: String? = null,
                               var placeholderPic:String? = null,
                               var errorPic: String? = null,
                               var desc: String? = null,
                               var width: Int = 0,
                               var height: Int = 0) : RecycleActionBean() {

    companion object {
        fun buildSettingBigPicEntity(entity: SettingWidgetEntity?): SettingBigPicEntity {
            // A null entity, or one with zero or several UI elements, gets a blank item whose
            // width and height of 0 leave the layout's own size in place.
            return if (entity == null || entity.uiElement.size != 1) {
                SettingBigPicEntity()
            } else {
                val res =
                    SettingBigPicEntity(pic_name = entity.uiElement[0].icon.defaultVal,
                        desc = WidgetTemplateUtils.unwrapExpression(entity.uiElement[0].descValue))
                        .apply {
                            // action and data are set in apply because the constructor does not
                            // take them.
                            action = entity.uiElement[0].dataKey
                            data = entity
                        }
                res
            }
        }

    }

}
