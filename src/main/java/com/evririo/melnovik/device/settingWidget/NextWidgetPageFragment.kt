package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.RxTransformers
import com.evririo.melnovik.application.utils.ClipboardUtils
import com.evririo.melnovik.application.utils.MessageUtils
import com.evririo.melnovik.application.utils.ResponseCallback
import com.evririo.melnovik.application.utils.TextParseUtils
import com.evririo.melnovik.common.ui.SpeedChoseDialog
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.ConfirmDialog
import com.evririo.melnovik.common.ui.dialog.CustomInputDialog
import com.evririo.melnovik.common.ui.dialog.EditDialog
import com.evririo.melnovik.common.ui.dialog.MultiChoiceDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.CustomTimePicker
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SinglePicker
import com.evririo.melnovik.common.ui.recycleritem.ListItem
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingpage.SettingPageEvents
import com.evririo.melnovik.device.settingpage.view.zigbee3.TimeIntervalData

import deviceapi.DeviceApi
import observer.ResponseObserver
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import rxapi.DeviceRxApi

import disposal.SubscriptionHandle

@Route(path = "/device/next_widget_page/fragment")
@SuppressLint("AutoDispose")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {
    //表单清空确认恢复出厂设置
    private var mClearFormConfirmDialog: ConfirmDialog? = null

    //删除
    private var mDeleteDialog: ConfirmDialog? = null

    private lateinit var mCustomDialog: CustomInputDialog
    private var mNextWidgetPageBean: NextWidgetPageBean? = null
    private var tipDialog: SecondaryConfirmationDialog? = null
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null
    private var speedChoseDialog: SpeedChoseDialog? = null

    // reConfirmationDialogd的二次确认确认弹窗
    private var reConfirmationDialog: SecondaryConfirmationDialog? = null

    lateinit var timePickerDialog: SinglePicker<TimeIntervalData>
    private var customTimePickerDialog: CustomTimePicker? = null

    private var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null
    var mMultiChoiceDialog: MultiChoiceDialog? = null
    private var mStringSinglePickerDialog: SinglePicker<String>? = null
    private var mValueEditDialog: CustomInputDialog? = null
    private var mValueEditDialogV2: EditDialog? = null
    private var renameDialog: CustomInputDialog? = null
    var title: String? = null

    /**
     * Cancelling resets the clicked info just as the left button does.
     */
    private val cancelListener = DialogInterface.OnCancelListener { di ->
        di.dismiss()
        resetClickedInfo()
    }

    private val leftClickListener = CustomInputDialog.OnLeftClickListener {
        renameDialog?.dismiss()
        resetClickedInfo()
    }

    // 监听右侧按钮点击
    private val rightClickListener = CustomInputDialog.OnRightClickListener { s ->
        onRenameRightClick(s)
    }


    private fun showTextSinglePickDialog(element: SettingUIElement?, options: JSONArray) {
        if (element != null) {
            val pickItems: MutableList<String> = ArrayList()
            val itemsData: MutableMap<String, String> = LinkedHashMap()
            var pickIndex = 0
            val value = mBaseDeviceInfo.deviceDatakeyDataMap[element.dataKey]?.value
            // A missing description shows as an empty string.
            val desc: String = TextParseUtils.parseText(element?.nextPage?.params?.desc) ?: ""
            for (index in 0 until options.size) {
                val mode = options.getJSONObject(index)
                val title: String = TextParseUtils.parseText(mode.getString("title"))
                val itemValue: String = TextParseUtils.parseText(mode.getString("value"))
                pickItems.add(title)
                // Keyed by title, so a repeated title keeps only its last value while still
                // appearing twice in the picker.
                itemsData[title] = itemValue
                // With no match the first option stays selected; if several options share the
                // value, the last one wins.
                if (itemValue == value) {
                    pickIndex = index
                }
            }
            val pickerDialog =
                SinglePicker(
                    context,
                    TextParseUtils.parseText(element.getTitle().getRealValue()),
                    desc,
                    true, pickItems
                )
            pickerDialog.setSelectedIndex(pickIndex)
            pickerDialog.setOnItemPickListener { title ->
                onTextSinglePicked(itemsData, pickerDialog, element, title)
            }

            val dialog = pickerDialog.getDialog()
            DialogUtils.INSTANCE.showDialog(
                dialog,
                this@NextWidgetPageFragment, true, 5
            )
            pickerDialog.show()
        }

    }



    private fun showTextSinglePickDialog(
        dataKey: String?,
        element: SettingUIElement?,
        isDisAbleClick: Boolean
    ) {
        // Any earlier picker is closed first so only one is showing.
        mStringSinglePickerDialog?.dismiss()
        val deviceDatakeyDataMap = mBaseDeviceInfo?.deviceDatakeyDataMap
        val value = deviceDatakeyDataMap?.get(dataKey)?.value
        val textSingleList = SettingWidgetBeanConstructor.getTextSingleList(
            activity, value, element,
            { onTextSinglePickIndex(element, dataKey, it) }, isDisAbleClick
        )
        mStringSinglePickerDialog = textSingleList
        // When no list can be built, no dialog is shown.
        textSingleList?.let {
            DialogUtils.INSTANCE.showDialog(it.getDialog(), this@NextWidgetPageFragment, true, 5)
            it.show()
        }
    }


    private fun changeDeviceMode(model: String) {
        showLoading()
        DeviceRxApi.setAttribute(mBaseDeviceInfo?.did, "set_ele_info", model)
            .onTerminateDetach()
            .compose(RxTransformers.defaultTransformer())
            .doFinally { dismissLoading() }
            .subscribe(object : ResponseObserver<String>() {
                override fun onSuccess(data: String) {
                    // A result that arrives while the fragment is being removed must not touch its
                    // views or reload data.
                    if (isRemoving) {
                        return
                    }

                    updateData()
                    SettingPageEvents.post(0)
                }

                override fun onError(code: Int, errorMessage: String) {
                    if (isRemoving) {
                        return
                    }

                    showLoadingFail()
                }

                override fun onSubscribe(d: SubscriptionHandle) {
                    // Tracked so the request is disposed together with the fragment.
                    disposables.add(d)
                }
            })
    }


    /**
     * 删除设备后 应做一些处理
     */
    private fun closeDevicePageByDelete() {
        // With no host activity there is nothing to dismiss or finish.
        if (activity == null) {
            return
        }
        dismissLoading()
        // 关闭设备页
        val ac = activity
        ac?.finish()
    }

    // 复制设备id
    private fun copyDid(itemClick: ListItem) {
        // Lowercasing with Locale.ENGLISH keeps the id unchanged by the user's locale rules; an
        // empty right text copies an empty string.
        val tag: String = itemClick.rightTvString?.lowercase(Locale.ENGLISH) ?: ""
        ClipboardUtils.copyText(activity?.applicationContext, tag)
        MessageUtils.showMessage(getString(R.string.other_common_copy_already))
    }

    private fun doAfterDeviceInfo(afterInfo: Function1<BaseDeviceEntity?, Unit>) {
        showLoading()
        DeviceApi.getInstance().getDeviceInfo(
            mBaseDeviceInfo.did,
            object : ResponseCallback<BaseDeviceEntity?>() {

                // afterInfo runs only on success and may receive null; on failure it is never
                // called.
                override fun onResponseSuccess(data: BaseDeviceEntity?) {
                    dismissLoading()
                    afterInfo.invoke(data)
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    dismissLoading()
                }
            }
        )
    }

    private fun doRestoreFactory(did: String, attr: String, value: String, model: String) {
        val param = HashMap<String, String>().apply {
            // The map holds a single entry whose key is the value argument, mapped to model.
            put(value, model)
        }
        showLoading()
        DeviceApi.writeDeviceAttrs(
            did,
            param,
            object : ResponseCallback<String?>() {
                override fun onResponseSuccess(data: String?) {

                    // The device is reloaded before the success event and message, so listeners
                    // see the restored state; each failure path only clears the loading state.
                    DeviceApi.getInstance().reloadDevice(
                        did,
                        object : ResponseCallback<Any?>() {
                            override fun onResponseSuccess(data: Any?) {
                                dismissLoading()
                                SettingPageEvents.post(
                                    100
                                )

                                MessageUtils.showMessage(getString(R.string.device_clear_success))
                            }

                            override fun onResponseFail(code: Int, msg: String?) {
                                dismissLoading()
                            }


                        })
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    dismissLoading()
                }


            })
    }


    private fun getAglVersion(dataKey: String?, mUiElement: SettingWidgetEntity): String? {
        // The key comes from the first element's next-page params, so an empty uiElement list
        // throws here, and a missing key yields null.
        val uiElement: SettingUIElement? = mUiElement.uiElement[0]
        val dataKey =
            uiElement?.nextPage?.params?.dataKey
        val deviceDatakeyDataMap = mBaseDeviceInfo.deviceDatakeyDataMap
        return deviceDatakeyDataMap?.get(dataKey)?.value
    }


    private fun getFirmwareVersion(dataKey: String?): String? {
        var dataKey = dataKey
        // A null or empty key falls back to "firmwareVersion".
        if (TextUtils.isEmpty(dataKey)) {
            dataKey = "firmwareVersion"
        }
        val deviceDatakeyDataMap = mBaseDeviceInfo.deviceDatakeyDataMap
        return deviceDatakeyDataMap?.get(dataKey)?.value
    }

    // 支持蓝牙升级，且设备离线或没有父设备时走蓝牙 OTA
    private fun isBleOta(): Boolean {
        return if (supportBleUpgrade()) {
            // Offline devices, or devices without a parent, cannot be upgraded through a gateway,
            // so Bluetooth is used for them.
            !mBaseDeviceInfo.isOnline() || mBaseDeviceInfo.getParentDeviceId().isNullOrEmpty()
        } else {
            false
        }
    }

    private fun jump2BleOtaPage(dataKey: String?, mUiElement: SettingWidgetEntity) {

        val parentDeviceId = getValueFromDataKeys("parentDeviceId")
        ARouter.getInstance().build("/device/upgrade_firmware")
            .withString("did", mBaseDeviceInfo?.did)
            .withString("parentId", parentDeviceId)
            .withString("currentVersion", getFirmwareVersion(dataKey))
            .withString("currentAglVersion", getAglVersion(dataKey, mUiElement))
            .withBoolean("isBatteryDevice", false)
            .withBoolean("isSubDevice", false)
            .withBoolean("isBleOta", true)
            .navigation()
    }

    private fun jump2FirmwareUpgradePage(
        did: String,
        isBatteryDevice: Boolean = false,
        isBleOta: Boolean = false,
        activateIconUrl: String = "",
        activateTipText: String = "",
        curAglVersion: String = ""
    ) {

        ARouter.getInstance().build("/ota/firmware_upgrade")
            .withString("did", did)
            .withBoolean("isBleOta", isBleOta)
            .withBoolean("isBatteryDevice", isBatteryDevice)
            .withString("activateIconUrl", activateIconUrl)
            .withString("activateTipText", activateTipText)
            .withString("curAglVersion", curAglVersion)
            .navigation()
    }



    private fun jumpToCarManagerFragment() {
        start(
            LumiFaceManagerSDK.getCarManagementFragmentByDeviceId(
                mBaseDeviceInfo.did,
                mBaseDeviceInfo.model, 0, false
            )
        )
    }

    private fun multipleChoiceDialog(element: SettingUIElement) {
        //设置多选弹框
        mMultiChoiceDialog?.dismiss()

        val valueWidgetData = mBaseDeviceInfo.getDataByDataKey(element.dataKey)

        val mutableList = SettingWidgetBeanConstructor.multiChoiceDialog(
            _mActivity,
            element,
            valueWidgetData?.value
        ) {
            // The dialog is closed before its choices are read, which still works because the list
            // is taken from the dialog object.
            mMultiChoiceDialog?.dismiss()
            val wheelList = mMultiChoiceDialog?.choices
            if (wheelList != null) {
                // Selections are written back into element.valueList by position, so the dialog's
                // choices must keep the same order and count as valueList.
                for ((index, vData) in wheelList.withIndex()) {
                    val choice = element.valueList.getJSONObject(index)
                    choice.put("value", if (vData.isSelected) "1" else "0")
                }
            }
            // The whole element, now carrying the updated "1"/"0" flags, is serialized and sent as
            // the new value.
            changeDeviceAttr2Cloud(
                getMBaseDeviceInfo().did,
                element.dataKey,
                toJson(element), null, element
            )
        }

        mMultiChoiceDialog = mutableList
        (mutableList)?.let {

            DialogUtils.INSTANCE.showDialog(it, this@NextWidgetPageFragment, true, 5)
            it.show()
        }

    }
}
