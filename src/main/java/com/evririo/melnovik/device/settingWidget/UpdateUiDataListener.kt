/*
 * Refreshes a settings page after a widget-data list arrives. It either redraws all data or
 * updates each data key from the device entity's map.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.device.devicewidgets.WidgetData

class UpdateUiDataListener(
    private val forceNotifyDataSetChange: Boolean,
    private val fragment: SettingPageViewBaseFragment,
    private val entity: BaseDeviceEntity) : Function1<MutableList<WidgetData>, Unit> {
    /**
     * The incoming list is not read. Values come from the entity's map.
     */
    override fun invoke(list: MutableList<WidgetData>) {
        /**
         * 重新更新一下数据
         */
        if (forceNotifyDataSetChange) {
            fragment.updateAllDataUI()
        } else {
            // Each key in the map gets one update call with its current value. An empty map leads
            // to no updates.
            entity.deviceDatakeyDataMap.keys.forEach {
                fragment.updateDataKeyUI(it, entity.deviceDatakeyDataMap[it])
            }
        }
    }
}
