/*
 * Joins the subject ids of the configured scene items with commas. It then asks the fragment to
 * change the device with the item's action and returns the fragment's pending result.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import io.reactivex.SingleSource

class ChangeDeviceMultiChannelAction(
    private val requestConfigList: List<SceneRelatedBean>, private val fragment: NextWidgetPageFragment,
    private val lifeHelperItemViewBean: RecycleItemBean
) : (String) -> SingleSource<out String> {
    override fun invoke(it: String): SingleSource<out String> {
        // The incoming string is not used. For example, ids a and b become "a,b".
        val subjectIds = requestConfigList.map { it.subjectId }.joinToString(",")
        return fragment.changeDevice(fragment.mBaseDeviceInfo.did, lifeHelperItemViewBean.action, subjectIds)
    }
}
