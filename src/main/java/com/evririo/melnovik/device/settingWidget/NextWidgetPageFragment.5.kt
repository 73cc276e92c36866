package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.api.camera.ICamera
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.CenterListDialog
import com.evririo.melnovik.common.ui.dialog.EditDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.ACPartnerDevice
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActivity
import com.evririo.melnovik.device.event.DeviceNameInfo
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import app.callback.DeviceApiManager
import app.network2.MainThreadHandler
import events.AppEventBus

@SuppressLint("AutoDispose")
@Route(path = "/device/next_widget_page/fragment")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {

    private var mValueEditDialog: InputDialog? = null

    private var mValueEditDialogV2: EditDialog? = null

    private var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null

    private var renameDialog: InputDialog? = null

    private fun showValueEditDialog(pair: RecycleItemBean, deviceAttr: String) {

        val bean = pair.data as? SettingWidgetEntity ?: return


        val uiElement = bean.getUiElementByKey(deviceAttr) ?: return
        val pageInfo = uiElement.nextPage?.params ?: return
        bean.getDataKeyByKey(deviceAttr)
        val key = pair.action
        val deviceInfoMap = mBaseDeviceInfo.deviceDatakeyDataMap
        var firstValue: String? = null
        if (deviceInfoMap != null) {
            val info = deviceInfoMap[key]
            firstValue = info?.value
        }
        // Only a whole-number device value is used, so "12.5" gives null here and the page default
        // applies. If neither value parses, the field opens empty.
        var initialValue = firstValue?.toIntOrNull()

        if (initialValue == null) initialValue = pageInfo.defaultVal.toIntOrNull()

        // The earlier dialog is closed before its reference is replaced, so no dialog is left
        // showing without a handle.
        mValueEditDialog?.dismiss()
        mValueEditDialog = InputDialog.InputDialogBuilder(context)
            .setLeftText(getString(R.string.common_cancel))
            .setRightText(getString(R.string.common_confirm_ok))
            .setTitle(WidgetTemplateUtils.normalizeExpression(pageInfo.title))
            .setDescription(WidgetTemplateUtils.normalizeExpression(pageInfo.desc))
            .setUseFloatRange((pageInfo.type ?: "") == "float")
            .setRangeEnabled(true)
            .setMaxInt(pageInfo.maxValue.toIntOrNull() ?: Int.MAX_VALUE)
            .setMinInt(pageInfo.minValue.toIntOrNull() ?: Int.MIN_VALUE)
            .setInitialText(initialValue?.toString() ?: "")
            .build()
        // The dialog stays open when the input is rejected, so the user can correct it.
        mValueEditDialog?.setRightClickListener { s ->
            var tempValue = s
            if (!DateTimeUtils.isValidNumberValue(tempValue)) {
                return@setRightClickListener
            }
            try {
                // Normalises the text before sending: "007" becomes "7" and "1.50" becomes "1.5".
                // A digit string too long for Long throws here, and the raw text is sent instead.
                if (TextUtils.isDigitsOnly(s)) {
                    tempValue = s.toLong().toString()
                } else if (NumberUtils.isFloatValue(s)) {
                    tempValue = s.toFloat().toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mBaseDeviceInfo.did.let {
                changeDeviceAttr2Cloud(it, key, tempValue)?.apply {
                    disposables.add(this)
                }
            }
            mValueEditDialog?.dismiss()
        }
        mValueEditDialog?.show()
    }


    private fun showValueEditDialogV2(pair: RecycleItemBean, deviceAttr: String) {
        val bean = pair.data as? SettingWidgetEntity ?: return

        val uiElement = bean.getUiElementByKey(deviceAttr) ?: return
        val action = pair.action
        val initialValue = mBaseDeviceInfo.deviceDatakeyDataMap?.get(action)?.value ?: ""

        val title = WidgetTemplateUtils.normalizeExpression(uiElement.titleDefault)
        val negative = getString(R.string.common_cancel)
        val positive = getString(R.string.common_confirm_ok)

        mValueEditDialogV2?.dismiss()

        mValueEditDialogV2 = EditDialog()
        mValueEditDialogV2?.setTitle(title)
        mValueEditDialogV2?.setLeft(negative)
        mValueEditDialogV2?.setRight(positive)
        mValueEditDialogV2?.setEditName(initialValue)
        mValueEditDialogV2?.setRightClickListener { di ->
            changeDeviceAttr2Cloud(mBaseDeviceInfo.did, action, mValueEditDialogV2?.editName ?: initialValue)?.apply {
                disposables.add(this)
            }
            di?.dismiss()
        }
        // The dialog is shown only while the activity is alive; a finishing or destroyed activity
        // shows nothing.
        if (!_mActivity.isDestroyed && !_mActivity.isFinishing) {
            mValueEditDialogV2?.show(_mActivity.supportFragmentManager, null)
        }
    }

    private fun showWaterMarkFormatDialog(deviceAttr: String, uiElement: SettingUIElement) {
        bottomSingleCheckWithEnableItemDialog?.dismiss()

        val value = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(deviceAttr)?.value
        SettingWidgetBeanConstructor.getEanbledItemDialogBulder(
            activity,
            value,
            uiElement
        ) {
            // The sheet closes on every pick, but an item without an id sends nothing.
            bottomSingleCheckWithEnableItemDialog?.dismiss()
            it.id?.let { id ->
                changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, deviceAttr, id, uiElement = uiElement)
            }
        }?.let { builder ->
            bottomSingleCheckWithEnableItemDialog = builder.build()

            bottomSingleCheckWithEnableItemDialog?.apply {
                DialogUtils.INSTANCE.showDialog(this, this@NextWidgetPageFragment, true, 5)
            }
            bottomSingleCheckWithEnableItemDialog?.show()
        }

    }

    private fun showWorkModeSelectDialog() {

        if (activity == null || mBaseDeviceInfo == null) {
            return
        }

        // Declared before the builder so the item callback can dismiss the dialog it belongs to.
        var dialog: CenterListDialog? = null

        val device = ACPartnerDevice().apply {
            this.did = mBaseDeviceInfo.did
            this.model = mBaseDeviceInfo.model
        }
        val data: MutableList<String?> = ArrayList()
        data.add(getString(R.string.device_air_conditioner))
        data.add(getString(R.string.device_ir_water_heater))
        data.add(getString(R.string.device_plug_title))
        data.add(getString(R.string.common_cancel))

        dialog = CenterListDialog.CenterListDialogBuilder(context)
            .setTitle(getString(R.string.device_ac_choose_work_mode))
            .setMarginStart(resources.getDimension(R.dimen.px52))
            .setMarginEnd(resources.getDimension(R.dimen.px52))
            .setData(data) { index: Int ->
                when (index) {
                    0 -> {
                        //空调
                        ACPartnerMatchActivity.launch(context, JSON.toJSONString(device), 0)
                    }
                    1 -> {
                        //热水器
                        ACPartnerMatchActivity.launch(context, JSON.toJSONString(device), 1)

                    }
                    2 -> {
                        // 插座模式
                        changeDeviceMode("{\"brand_id\":0,\"remote_id\":0,\"ac_mode\":4,\"ac_type\":0}")
                    }
                }

                dialog?.dismiss()
            }.setCurIndex(0)
            .build()
        dialog.show()
    }

    private fun supportBleUpgrade(): Boolean {
        // True only when this data key holds a non-empty value.
        return !TextUtils.isEmpty(getValueFromDataKeys("8.0.2211"))
    }

    private fun updateDeviceName(deviceName: String) {
        // The clicked item is captured now, so a click made while the rename request is in flight
        // does not change which row is updated.
        val thisClick = this.currentClickBean
        DeviceApiManager.getInstance().renameDevice(mBaseDeviceInfo?.did, deviceName, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                // With no captured item, success updates nothing and leaves the rename dialog
                // open.
                thisClick?.apply {
                    val s = deviceName
                    TextUtils.isEmpty(s)
                    // The callback may not run on the main thread, so all view changes are posted
                    // to it.
                    MainThreadHandler.getInstance().handler.post {
                        if (thisClick is RecycleItemBean) {
                            thisClick.rightTvString = deviceName
                        }
                        mTitleBar.setTextCenter(deviceName)
                        // The adapter is notified only when the row is still among the shown
                        // items; otherwise indexOf would give -1.
                        if (itemInShowItems(thisClick)) {
                            mAdapter.notifyItemChanged(mShowItems.indexOf(thisClick))
                        }
                        renameDialog?.dismiss()
                        resetClickedInfo()
                        mBaseDeviceInfo?.let {
                            AppEventBus.getDefault().post(DeviceNameInfo(it.did, -1, deviceName))
                            // update camera name
                            if (it.model.contains("camera")) {
                                (ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera).refreshName(it.did, deviceName)
                            }
                        }

                    }
                }

            }

            // On failure the dialog is closed and the click state is reset too, so a new rename
            // can start fresh.
            override fun onFailed(code: Int, msg: String) {
                MainThreadHandler.getInstance().handler.post {
                    showErrorInfo(code, msg)
                    renameDialog?.dismiss()
                    resetClickedInfo()
                }
            }
        })
    }
}
