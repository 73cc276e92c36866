/*
 * Turns a confirmed multi-selection into panel slot configurations and sends them. Each selected
 * device, or each selected child of a device, becomes one configured bean, and unused slots up to
 * maxCount become unassigned beans. All beans share a numbered type. The list goes to
 * SceneApi.setPanelTypeConfigs, then ChangeDeviceMultiChannelAction continues the chain on the
 * io-to-main schedulers, bound to the fragment's lifecycle. Success dismisses both dialogs through
 * MultiSelectDismissAction; errors go to MultiSelectErrorHandler.
 */
package com.evririo.melnovik.device.settingWidget

import android.app.Dialog

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.BottomMultiSelectFragmentDialog
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.Item
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneRelateSubDeviceBean
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean

import cloud.ellazo.SceneApi

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.SingleSubscribeProxy

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

internal class SmartDeviceMultiSelectConfirmAction(
    private val selectedItems: MutableList<Item>,
    private val maxCount: Int,
    private val selectedCount: Int,
    private val fragment: NextWidgetPageFragment,
    private val type: String,
    private val lifeHelperItemViewBean: RecycleItemBean,
    private val multiSelectDialog: BottomMultiSelectFragmentDialog
) : Function1<Dialog, Unit> {
    override fun invoke(confirmDialog: Dialog) {
        val arrayList: ArrayList<SceneRelatedBean> = arrayListOf()
        // Slot counter shared by every branch and increased once per bean, so the types run type1,
        // type2 and so on. Example with type "k": a device with two selected children, then a
        // device without children, maxCount 4 and selectedCount 3 gives k1, k2, k3 and one filler
        // k4.
        var identification = 1
        for (selectedItem in selectedItems) {
            // The cast throws ClassCastException if an item carries other data.
            val data = selectedItem.data as SceneRelateSubDeviceBean
            val childItems = selectedItem.childItems
            // Devices with children add a bean only for each selected child, so a device with no
            // selected children adds none.
            if (!childItems.isNullOrEmpty()) {
                selectedItem.childItems?.let { childList ->
                    for (childItem in childList) {
                        val json = childItem.data as JSONObject
                        if (childItem.isSelected) {
                            val sceneRelatedBean = SceneRelatedBean()
                            val type = type
                            sceneRelatedBean.subjectId = data.did
                            sceneRelatedBean.subjectType = 1
                            sceneRelatedBean.configValue = 1
                            sceneRelatedBean.type = type + identification
                            // The child's JSON supplies the resource id; this field is set only
                            // for child beans.
                            sceneRelatedBean.mainResourceId = json.getString("mainResourceId")
                            arrayList.add(sceneRelatedBean)
                            identification++
                        }
                    }
                }
            } else {
                // Items without children yield exactly one bean, and subjectType is left unset.
                val sceneRelatedBean = SceneRelatedBean()
                val type = type
                sceneRelatedBean.subjectId = data.did
                sceneRelatedBean.configValue = 1
                sceneRelatedBean.type = type + identification
                arrayList.add(sceneRelatedBean)
                identification++
            }
        }
        // Fill the remaining slots with unassigned entries
        val sub = maxCount - selectedCount
        // If selectedCount is at least maxCount, the range is empty and no fillers are added.
        for (i in 0 until sub) {
            val sceneRelatedBean = SceneRelatedBean()
            val type = type
            // configValue 2 marks a filler slot, while configured slots use 1.
            sceneRelatedBean.configValue = 2
            sceneRelatedBean.subjectType = 1
            sceneRelatedBean.type = type + identification
            arrayList.add(sceneRelatedBean)
            identification++
        }
        // The API receives a copy of the list, while the original list is passed to
        // ChangeDeviceMultiChannelAction for the next step.
        var configs = SceneApi.setPanelTypeConfigs(
            fragment.mBaseDeviceInfo.did, "1", ArrayList(
                arrayList
            )
        ).flatMap(ChangeDeviceMultiChannelAction(arrayList, fragment, this.lifeHelperItemViewBean)).compose(SchedulerTransformers.flowableIoMainTransformer())
        (configs.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment))) as SingleSubscribeProxy<String>).subscribe(MultiSelectDismissAction(confirmDialog, multiSelectDialog), MultiSelectErrorHandler(fragment))
    }
}
