package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperItemViewBean
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingpage.DeviceChannelChooseFragment

import cloud.ellazo.CloudApi
import fo.c_2
import log.Logger
import observer.ResponseObserver

/**
 * 基于布局配置的下一级页面
 */
@Route(path = "/device/next_widget_page/fragment")
@SuppressLint("AutoDispose")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {
    private var mClearFormConfirmDialog: CommonAlertDialog? = null
    private lateinit var mCustomDialog: InputDialog
    private var mDeleteDialog: CommonAlertDialog? = null
    private var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null
    private var renameDialog: InputDialog? = null
    private var tipDialog: SecondaryConfirmationDialog? = null
    private val leftClickListener: InputDialog.InputLeftClickListener = InputDialog.InputLeftClickListener {
        renameDialog?.dismiss()
        resetClickedInfo()
    }
    private val rightClickListener: InputDialog.InputRightClickListener = InputDialog.InputRightClickListener { name ->
        if (NumberUtils.isFragmentInvalid(this)) {
            return@InputRightClickListener
        }
        // An empty name closes the dialog and drops the clicked item, so nothing is saved.
        if (TextUtils.isEmpty(name)) {
            showErrorInfo(-1, getString(R.string.other_name_can_not_null))
            renameDialog?.dismiss()
            resetClickedInfo()
            return@InputRightClickListener
        }
        // An invalid name shows the error but leaves the dialog open so the text can be edited,
        // though the clicked item is still cleared.
        if (!DateTimeUtils.isValidName(name)) {
            showErrorInfo(-1, getString(R.string.device_dialog_limit_character))
            resetClickedInfo()
            return@InputRightClickListener
        }
        if (currentClickBean == null) {
            resetClickedInfo(); return@InputRightClickListener
        }
        if (currentClickBean is LifeHelperItemViewBean) {
            val recycleItemBean = currentClickBean as LifeHelperItemViewBean
            // Same name as before: just close the dialog without saving
            if (TextUtils.equals(recycleItemBean.rightTvString ?: "", name!!.trim())) {
                if (renameDialog != null && renameDialog!!.isShowing) {
                    renameDialog?.dismiss()
                }
                return@InputRightClickListener
            }
        }
        // Beans other than LifeHelperItemViewBean skip the same-name check and are always saved.
        updateDeviceName(name!!)
    }
    private val cancelListener: DialogInterface.OnCancelListener = DialogInterface.OnCancelListener {
        resetClickedInfo()
    }


    private fun queryAssociatedDevices(s: String, successAction: (String) -> Unit = {}) {
        val needCacheHttp = "1"
        CloudApi.observeSceneAssociateByType(s, "control", needCacheHttp)
                .onTerminateDetach()
                .compose<String>(SchedulerTransformers.flowableIoMainTransformer<String>())
                .subscribe(object : ResponseObserver<String>() {
                    override fun onSuccess(data: String) {
                        Logger.log("onSuccess(), $data")
                        successAction.invoke(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSubscribe(disposable: c_2) {
                        // Registering the subscription lets it be disposed with the fragment's
                        // other subscriptions.
                        disposables.a(disposable)
                    }
                })
    }

    private fun resetClickedInfo() {
        currentClickBean = null
    }


    private fun showChangeDialog(type: String, g1: LifeHelperItemViewBean) {
        renameDialog = InputDialog.InputDialogBuilder(context)
                .setTitle(getString(R.string.common_change_name))
                .setInitialText(g1.rightTvString)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .setMaxLength(40).setCancelOnTouchOutside(false)
                .build()
        renameDialog?.setRightClickListener(rightClickListener)
        renameDialog?.setOnCancelListener(cancelListener)
        renameDialog?.setLeftClickListener(leftClickListener)
        renameDialog?.show()
    }

    private fun showClearCurtainRangeDialog(list: List<SettingUIElement>?, z: Boolean = false) {
        // The dialog is built only on the first call, so its buttons keep the list and z from that
        // call; later calls just show it again.
        if (mClearFormConfirmDialog == null) {
            mClearFormConfirmDialog = CommonAlertDialog.Builder(activity).apply {
                setTitle(getString(R.string.device_clear_curtain_range_tips))
                setLeftButton(getString(R.string.common_cancel)) {
                    mClearFormConfirmDialog?.dismiss()
                }
                setRightButton(getString(R.string.device_curtain_clear_title)) {
                    mClearFormConfirmDialog?.dismiss()
                    // A null or empty list does nothing. Otherwise "0" is written to the first
                    // element's dataKey, and the page is popped only after that write succeeds and
                    // only when z is true.
                    list?.firstOrNull()?.run {
                        changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, dataKey, "0", {
                            if (z) {
                                pop()
                            }
                        });
                    }

                }
            }.create()
        }
        mClearFormConfirmDialog?.show()
    }

    private fun showClearDialog(
            content: String?,
            confirmText: String?,
            cancelText: String?,
            cancelAction: () -> Unit = {},
            confirmAction: () -> Unit = {}
    ) {
        tipDialog = SecondaryConfirmationDialog()
        tipDialog!!.setContentInfo(content).setUIType(1001).setConfirmClickListener(confirmText, object : OnClickListener {
            override fun onClick(fragment: DialogFragment, tag: String?) {
                tipDialog?.dismiss()
                confirmAction.invoke()
            }
        }).setCancelClickListener(cancelText, object : OnClickListener {
            override fun onClick(fragment: DialogFragment, tag: String?) {
                tipDialog?.dismiss()
                cancelAction.invoke()

            }
        }).also {
            // The dialog is registered with DialogUtils before it is shown through the parent
            // fragment manager.
            DialogUtils.INSTANCE.showDialog(it, this, true, 5)
            it.show(parentFragmentManager, "tip_dialog")
        }
    }


    private fun showCustomTimeIntervalDialog(element: SettingUIElement, function: Function1<String, Unit>) {
        val unit = WidgetTemplateUtils.formatText(element.unit)
        var timeRangeTip = getString(R.string.other_moresetting_time_range)
        // min and max are shown as whole numbers, with the unit appended after the range.
        timeRangeTip = String.format(timeRangeTip, NumberUtils.parseLong(element.minValue), NumberUtils.parseLong(element.maxValue))
        // A new dialog replaces the previous one on every call.
        mCustomDialog = InputDialog.InputDialogBuilder(activity)
                .setTitle(getString(R.string.common_custom))
                .setDescription(timeRangeTip + unit)
                .setRangeEnabled(true)
                .setMinInt(NumberUtils.parseInt(element.minValue))
                .setMaxInt(NumberUtils.parseInt(element.maxValue))
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build()

        mCustomDialog.setInputType(3)
        mCustomDialog.setLeftClickListener { mCustomDialog.dismiss() }
        mCustomDialog.setRightClickListener {
            mCustomDialog.dismiss()
            // The entered text is passed on only after the dialog closes, and the caller receives
            // the raw string.
            function.invoke(it!!)
        }
        mCustomDialog.show()
    }

    private fun showDeleteDialog(
            jsonObject: JSONObject?,
            function: Function0<Unit>
    ) {
        if (activity == null) {
            return
        }
        // Built once, so the title, text, hint and action come from the first call's jsonObject
        // and function; later arguments are ignored.
        if (mDeleteDialog == null) {
            // With no hint in jsonObject, the confirm button falls back to the common confirm
            // text.
            val target = jsonObject?.getString("hint")?.let { WidgetTemplateUtils.formatText(it) }
                    ?: getString(R.string.common_confirm_ok)
            mDeleteDialog = CommonAlertDialog.Builder(activity)
                    .setTitle(WidgetTemplateUtils.formatNullableText(jsonObject?.getString("title")))
                    .setContent(WidgetTemplateUtils.formatNullableText(jsonObject?.getString("desc")))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftButton(getString(R.string.common_cancel)) { mDeleteDialog?.dismiss() }
                    .setRightButton(target) {
                        mDeleteDialog?.dismiss()
                        function.invoke()
                    }
                    .create()
        }
        mDeleteDialog?.show()
    }

    private fun showDeviceChannelChooseFragment(g1: LifeHelperItemViewBean) {
        val baseDeviceInfo = mBaseDeviceInfo
        if (activity == null || baseDeviceInfo == null) {
            return
        }
        // Without a did there is no device to choose channels for, so nothing opens.
        val did = baseDeviceInfo.did ?: return
        val deviceDatakeyDataMap = baseDeviceInfo.deviceDatakeyDataMap
        start(DeviceChannelChooseFragment.getInstance(did, deviceDatakeyDataMap, getUIElementFromBean(g1), getWidgetEntityFromBean(g1)))
    }

    private fun showDoorBellWorkModeDialog(s: String, element: SettingUIElement) {
        // Any earlier dialog is closed first so that only one is showing when the field is
        // reopened.
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        val value = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(s)?.value
        SettingWidgetBeanConstructor.getEanbledItemDialogBulder(activity, value, element) {
            it.setPositiveListener {
                updateValueFromUI(element)
            }
        }?.also {
            // The last choice is enabled only while it is selected; all others only while it is not
            val b = it.choices.last()
            // For example, with three choices and the last selected, enabled is false: the first
            // two are disabled with tip 2 and the last stays enabled with tip 1.
            val enabled = !b.isSelected
            it.choices.forEach { e ->
                e.setEnabled(enabled)
                e.setDisabledTip(getString(R.string.camera_device_control_doorbell_mode_switch_tip_2))
            }
            b.apply {
                this.setEnabled(!enabled)
                this.setDisabledTip(getString(R.string.camera_device_control_doorbell_mode_switch_tip_1))
            }
            bottomSingleCheckWithEnableItemDialog = it.build()
            bottomSingleCheckWithEnableItemDialog?.let { e ->
                DialogUtils.INSTANCE.showDialog(e, this, true, 5)
            }
            bottomSingleCheckWithEnableItemDialog?.show()
        }
    }

}
