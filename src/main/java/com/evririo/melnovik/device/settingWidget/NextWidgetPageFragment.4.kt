package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toList
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.BottomMultiSelectFragmentDialog
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.Item
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneRelateSubDeviceBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import cloud.ellazo.CloudApi
import io.reactivex.k0_2
import kotlin.jvm.internal.Ref
import vl.d_2
import yl.b_2

/**
 * next widget page
 *
 */
@Route(path = "/device/next_widget_page/fragment")
@SuppressLint("AutoDispose")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {

    private var mStringSinglePickerDialog: SingleWheelPickerDialog<String>? = null


    private var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null
    private fun showSingleSelectPicker(
        actionAttr: String,
        uiElement: SettingUIElement
    ) {
        // Closes any dialog left open by an earlier call so only one single-select dialog is
        // shown.
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        val currentValue = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(actionAttr)?.value
        val listData =
            mutableListOf<BottomSingleCheckDialog.SingleChoiceItem>()
        for (index in uiElement.valueList.indices) {
            // Every valueList entry must be a JSONObject; any other type makes this cast throw.
            val jsonObject = uiElement.valueList[index] as JSONObject
            val name = jsonObject.getString("name")
            val value = jsonObject.getString("value")
            val desc = jsonObject.getString("desc")
            // The row is checked when its value equals the value currently stored for actionAttr;
            // every row is enabled.
            val item = BottomSingleCheckDialog.SingleChoiceItem(
                WidgetTemplateUtils.unwrapExpression(name),
                value,
                WidgetTemplateUtils.unwrapExpression(desc),
                value == currentValue,
                true
            )
            listData.add(item)
        }
        // The title is null when the element has no default title.
        val title = uiElement.title?.default?.let { WidgetTemplateUtils.unwrapExpression(it) }

        val bottomSingleCheckDialog =
            BottomSingleCheckDialog.BottomSingleCheckDialogBuilder(
                activity
            ).setTitle(title)
                .setChoices(listData)
                .setListener {
                    bottomSingleCheckWithEnableItemDialog?.dismiss()

                    val item = it.id
                    // A choice without an id sends nothing to the cloud.
                    if (item != null) {
                        changeDeviceAttr2Cloud(
                            mBaseDeviceInfo?.did,
                            actionAttr,
                            item,
                            uiElement = uiElement
                        )
                    }
                }.build()

        // The dialog is registered with DialogUtils before it is stored and shown.
        DialogUtils.INSTANCE.showDialog(bottomSingleCheckDialog!!, this, true, 5)
        // Kept so the next call, or a selection, can dismiss it.
        bottomSingleCheckWithEnableItemDialog = bottomSingleCheckDialog
        bottomSingleCheckDialog.show()
    }


    private fun showSmartDeviceDialogWithMultiChannel(
        clickItem: RecycleItemBean,
        actionAttr: String
    ) {

        // Returns without showing anything when the item carries no entity or the element has no
        // nextPage params.
        val model = clickItem.data as? SettingWidgetEntity ?: return
        val uiElement = model.getUiElementByKey(actionAttr)
        val nextPageParams = uiElement?.nextPage?.params ?: return
        // A non-numeric or empty maxValue falls back to a limit of 16 selectable items.
        val maxSelectCount = nextPageParams.maxValue.toIntOrNull() ?: 16
        val splitType = nextPageParams.type
        // Lists every supporting device (and its channels), marking those already linked as selected
        val disposable = k0_2.zip(
            CloudApi.observeSceneAssociateByType(
                mBaseDeviceInfo.did,
                "1",
                "${splitType}1"
            ),
            CloudApi.observeDeviceSubscribeType(
                mBaseDeviceInfo.did, "${splitType}1"
            )
        ) { t1, t2 ->


            val currentConfiged =
                t1.toList(SceneRelateSubDeviceBean::class.java).filter {
                    // Linked entries with a null type are kept, so they still count as selected
                    // below.
                    it.type?.contains(splitType!!) ?: true
                }
            t2.toList(SceneRelateSubDeviceBean::class.java).map {
                val multiChannels: java.util.ArrayList<Item>? = it.models?.let { models ->
                    val channels = java.util.ArrayList<Item>()
                    for (index in 0 until models.size) {
                        val json = models.getJSONObject(index)
                        // A channel is preselected only when a linked entry matches both this
                        // device's did and the channel's mainResourceId.
                        channels.add(
                            Item(
                                json.getString("name"), null,
                                json,
                                null,
                                isSelectedWithResourceId(
                                    currentConfiged,
                                    it.did ?: "",
                                    json.getString("mainResourceId")
                                )

                            )
                        )
                    }
                    channels
                }
                // A device with channels is never selected itself; selection is tracked per
                // channel, so the device-level flag only applies when the channel list is null or
                // empty.
                Item(
                    it.deviceName,
                    it.positionName,
                    it,
                    multiChannels,
                    multiChannels.isNullOrEmpty() && isSelectedWithDeviceId(currentConfiged, it.did ?: "")
                )
            }

        }.compose(
            SchedulerTransformers.flowableIoMainTransformer()
        ).`as`(d_2.b(b_2.f(this))).subscribe {
            // The same limit goes to the dialog and to the confirm listener so both enforce one
            // maximum.
            val selectMaxCount = maxSelectCount
            val fragment = BottomMultiSelectFragmentDialog.Builder()
                .setTitle(getString(R.string.device_choose_device))
                .setSelectMaxCount(selectMaxCount)
                .setOnSelectMaxCountListener(multiSelectMaxCountListener())
                .setItems(it)
                .setOnConfirmClickListener(multiSelectConfirmListener(selectMaxCount, splitType, clickItem))
                .build()
            DialogUtils.INSTANCE.compatPadDialog(fragment, this, DialogUtils.CompatDialogBuilder())
            fragment.show(parentFragmentManager, "select_config_device")
        }
        // Registered so the subscription is disposed together with the fragment's other
        // subscriptions.
        disposables.a(disposable)
    }

    private fun isSelectedWithDeviceId(
        list: List<SceneRelateSubDeviceBean>,
        id: String
    ): Boolean {
        // An empty list means nothing is linked, so nothing is preselected.
        if (list.isNullOrEmpty()) {
            return false
        }
        list.forEach {
            // Matches on subjectId alone, so any linked entry for the device counts.
            if (TextUtils.equals(it.subjectId, id)) {
                return true
            }
        }
        return false
    }

    private fun isSelectedWithResourceId(
        list: List<SceneRelateSubDeviceBean>,
        id: String,
        resourceId: String
    ): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        list.forEach {
            // Both the device id and the resource id must match; a device-only match does not
            // select a channel.
            if (TextUtils.equals(it.subjectId, id) && TextUtils.equals(it.resourceId, resourceId)) {
                return true
            }
        }
        return false
    }

    private fun showStringSinglePickDialog(
        clickItem: RecycleActionBean,
        actionAttr: String,
        uiElementList: List<SettingUIElement>?,
        isFlipMode: Boolean = false
    ) {
        uiElementList?.let {
            // Both enum picker keys use the text picker built from the first element; other keys
            // use the integer picker, and only when the list is non-empty.
            if (actionAttr == "pop_picker_enum" ||
                actionAttr == "pop_picker_enum_show_subtitle") {
                showTextSinglePickDialog(
                    uiElementList[0].dataKey,
                    uiElementList[0],
                    isFlipMode
                )
            } else {
                if (it.isNotEmpty()) {
                    showIntegerSinglePickDialog(it[0].dataKey, it)
                }
            }
        }
    }

    private fun handleTextPickResult(
        res: Ref.ObjectRef<Map<String, String>>,
        picker: SingleWheelPickerDialog<String>,
        fragment: NextWidgetPageFragment,
        uiElement: SettingUIElement,
        action: String
    ) {
        // Sends nothing when the result map has no entry for action, but the picker is dismissed
        // either way.
        res.element[action]?.let {
            fragment.changeDeviceAttr2Cloud(
                fragment.mBaseDeviceInfo.did,
                uiElement.dataKey, it, uiElement = uiElement
            )
        }
        picker.dismiss()
    }

    private fun handleTextOptionSelected(
        fragment: NextWidgetPageFragment,
        uiElement: SettingUIElement,
        action: String,
        i: Int
    ) {
        fragment.mStringSinglePickerDialog?.dismiss()
        // i indexes uiElement.valueList, so it must be within its bounds.
        val jsonObject = uiElement.valueList[i] as JSONObject
        (jsonObject.getString("value"))?.let {
            fragment.changeDeviceAttr2Cloud(
                fragment.mBaseDeviceInfo?.did,
                action, it, uiElement = uiElement
            )
        }
    }

    private fun showTimeIntervalPickerDialog(uiElementList: List<SettingUIElement>?) {
        uiElementList?.let {
            // An empty list shows no picker.
            val uiElement = it.firstOrNull() ?: return
            val currentValue =
                mBaseDeviceInfo?.deviceDatakeyDataMap?.get(uiElement.dataKey)?.value
            //显示设备时间间隔
            mStringSinglePickerDialog?.dismiss()
            mStringSinglePickerDialog = SettingWidgetBeanConstructor.getTextSingleList(
                activity,
                currentValue,
                uiElement,
                { index ->
                    mStringSinglePickerDialog?.dismiss()
                    val jsonObject = uiElement.valueList[index] as JSONObject
                    (jsonObject.getString("value"))?.let { value ->
                        goConfigureSensorGuidePage(this@NextWidgetPageFragment, uiElement, value)
                    }
                }
            )

            // The custom option replaces the list picker with a custom interval dialog; both paths
            // write the value through goConfigureSensorGuidePage.
            mStringSinglePickerDialog?.setOnCustomClickListener {
                mStringSinglePickerDialog?.dismiss()
                showCustomTimeIntervalDialog(uiElement) { value ->
                    goConfigureSensorGuidePage(this@NextWidgetPageFragment, uiElement, value)
                }
            }
            mStringSinglePickerDialog?.let {
                val dialog = it.getDialog()
                DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
                it.show()
            }

        }

    }


    /**
     * Writes value to uiElement.dataKey of the current device.
     */
    private fun goConfigureSensorGuidePage(
        fragment: NextWidgetPageFragment,
        uiElement: SettingUIElement,
        value: String
    ) {
        fragment.changeDeviceAttr2Cloud(
            fragment.mBaseDeviceInfo?.did,
            uiElement.dataKey, value, uiElement = uiElement
        )
    }

}
