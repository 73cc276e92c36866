package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DialogUtils
import com.drabevan.sdk.rm.extra.common.utils.CheckUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.SpeedChoseDialog
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import app.log.ToastUtil

/**
 * Device settings page that opens pickers and confirmation dialogs and writes the chosen values
 * back through changeDeviceAttr2Cloud. It is registered with ARouter under the path below, so it
 * can be opened by that path.
 */
@SuppressLint("AutoDispose")
@Route(path = "/device/next_widget_page/fragment")
class NextWidgetPageFragment :
    SettingPageViewBaseFragment() {

    /**
     * Each dialog is kept in a field so that a later call can dismiss the open instance before
     * creating a new one.
     */
    private var customTimePickerDialog: TimePickerDialog? = null
    private var mStringSinglePickerDialog: SingleWheelPickerDialog<String>? = null
    private var speedChoseDialog: SpeedChoseDialog? = null
    private var reConfirmationDialog: SecondaryConfirmationDialog? = null
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null
    private var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null


    /**
     * 门铃工作模式
     */
    private fun onDoorBellWorkModeSelected(
        dataKey: String,
        settingUIElement: SettingUIElement,
        item: BottomSingleCheckDialog.SingleChoiceItem
    ) {
        // The dialog closes before the value is sent. An item with a null id closes it without
        // changing anything.
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        val newValue = item.id
        if (newValue != null) {
            changeDeviceAttr2Cloud(
                mBaseDeviceInfo?.did,
                dataKey,
                newValue,
                uiElement = settingUIElement
            )
        }

    }

    /**
     * The stored value is a count of minutes. The picker splits it into hours and minutes, and the
     * total must fall between minValue and maxValue.
     */
    private fun showHourMinPickDialog(uiElement: SettingUIElement, interval: Int = 1) {
        val data =
            mBaseDeviceInfo.deviceDatakeyDataMap[uiElement.dataKey]
        val curMins = NumberUtils.parseInt(data?.value)
        // For example, 135 minutes opens at hour 2, minute 15. Missing or non-numeric data gives
        // whatever NumberUtils.parseInt returns.
        val curHour: Int = curMins / 60
        val curMin: Int = curMins % 60
        val minMinsValue = NumberUtils.parseInt(uiElement.minValue)
        val maxMinsValue = NumberUtils.parseInt(uiElement.maxValue)
        customTimePickerDialog = TimePickerDialog(
            context,
            context?.getString(R.string.device_dynamic_choose_time), true, interval,
            R.layout.layout_base_picker_dialog_new_ui
        )
        customTimePickerDialog?.apply {
            this.isCyclic = false
            // The hour column stops at the last whole hour. For example, a maxValue of 150 allows
            // hours 0 to 2.
            setFirstRange(0, (maxMinsValue) / 60)
            // Hour 0 is the only hour whose minutes fall below the minimum, so only hour 0 starts
            // its minute column at minValue.
            if (curHour == 0) {
                setSecondRange(minMinsValue, 59)
            } else {
                setSecondRange(0, 59)
            }
            setFirstIndex(curHour)
            setSecondIndex(curMin)
            // The minute range is rebuilt on every hour change so the total stays inside the
            // bounds. With a maxValue of 150 and hour 2 selected, 150 - 120 = 30 leaves minutes 0
            // to 30. Other hours show 0 to 59.
            setOnFirstItemSelectedListener { index ->
                if (index == 0) {
                    setSecondRange(minMinsValue, 59)
                } else {
                    if ((maxMinsValue - (index * 60)) < 59) {
                        setSecondRange(0, (maxMinsValue - (index * 60)))
                    } else {
                        setSecondRange(0, 59)
                    }
                }

            }
            setOnTimePickListener { hour, minute ->
                val resultMinus = (hour.toInt() * 60 + minute.toInt())
                // This rejects a total below the minimum and keeps the dialog open, so nothing is
                // sent.
                if (resultMinus < minMinsValue) {
                    ToastUtil.showShortToast("最短时长为${minMinsValue}分钟")
                    return@setOnTimePickListener
                }
                changeDeviceAttr2Cloud(
                    mBaseDeviceInfo.did,
                    uiElement.dataKey,
                    resultMinus.toString(),
                    uiElement = uiElement
                )
                dismiss()
            }
            DialogUtils.INSTANCE.showDialog(dialog, this@NextWidgetPageFragment, true, 5)
            show()
        }
    }


    private fun showIntegerSinglePickDialog(
        dataKey: String,
        data: List<SettingUIElement>,
    ) {
        // Any picker already open is closed so only one is shown at a time.
        mStringSinglePickerDialog?.dismiss()

        val currentIndex = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(dataKey)?.value

        mStringSinglePickerDialog =
            SettingWidgetBeanConstructor.getNumberSingleList(
                activity,
                currentIndex,
                data
            ) { newValue ->
                mStringSinglePickerDialog?.dismiss()
                // The picker is expected to hand back a non-null value. A null here throws.
                changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, dataKey, newValue!!)
            }
        mStringSinglePickerDialog?.apply {
            DialogUtils.INSTANCE.showDialog(
                this.dialog,
                this@NextWidgetPageFragment,
                true,
                5
            )
            show()
        }
    }

    private fun showNewSpeedChooseDialog(
        uiElement: SettingUIElement?
    ) {
        uiElement ?: return
        // 获取当前dataKey 的value
        val currentV = getValueFromDataKeys(uiElement.dataKey)
        // A missing or non-numeric value opens the dialog at 50.
        val intValue = currentV?.toIntOrNull() ?: 50
        speedChoseDialog?.dismiss()

        // The step values, value tips and step labels are read by position. The middle step has no
        // value tip.
        val stepValues = arrayOf(
            34, 67, 100
        )
        val stepValueTexts = arrayOf(
            LumiConfigWrapper.getApp().getString(R.string.device_speed_area_low_tip), "",
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_high_tip),
        )
        val stepTexts = arrayOf(
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_low),
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_medium),
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_high),
        )
        val normalizeExpression = WidgetTemplateUtils.parseTextPro(uiElement.titleValue)
        speedChoseDialog = SpeedChoseDialog.newInstance(
            normalizeExpression,
            intValue,
            50,
            stepValues,
            stepValueTexts,
            stepTexts,
            object : SpeedChoseDialog.OnSpeedSelectListener {
                override fun onSpeedSelect(speed: Int) {
                    speedChoseDialog!!.dismiss()
                    changeDeviceAttr2Cloud(
                        mBaseDeviceInfo.did,
                        uiElement.dataKey,
                        (if (speed <= 0) 1 else speed).toString(),
                        uiElement = uiElement
                    )
                }
            })

        // speed dialog
        val builder: DialogUtils.CompatDialogBuilder = DialogUtils.CompatDialogBuilder()
        // The speed dialog sits at the bottom of the screen.
        builder.gravity(Gravity.BOTTOM)
        DialogUtils.INSTANCE.compatPadDialog(speedChoseDialog!!, this, builder)
        speedChoseDialog!!.show(
            _mActivity.supportFragmentManager,
            SpeedChoseDialog::class.java.simpleName
        )

    }


    private fun showOfflineDialog() {
        // The variable is declared before create() so the OK callback can refer to the dialog and
        // dismiss it.
        var dialog: CommonAlertDialog? = null
        dialog = CommonAlertDialog.Builder(context)
            .setTitle(getString(R.string.other_cloud_error_602))
            .setOkButton(getString(R.string.common_confirm_ok)) { view ->
                dialog?.dismiss()
            }.create()
        dialog?.show()
    }


    private fun showReConfirmCenterDialog(
        uiType: Int = 1000,
        title: String?,
        linkContent: String?,
        linkText: String?,
        cancelTxt: String?,
        okTxt: String?,
        linkListener: (() -> Unit)?,
        confirmListener: (() -> Unit)?,
        cancelListener: (() -> Unit)?
    ) {
        // Nothing is shown if the fragment is not in a state to update its UI.
        if (!CheckUtils.isFragmentStateFitUiUpdate(this)) return
        reConfirmationDialog?.dismiss()
        // Null texts become empty strings. The confirm and cancel buttons close the dialog before
        // running their callbacks. The link closes nothing.
        reConfirmationDialog = SecondaryConfirmationDialog()
            .setTitle(title ?: "")
            .setContentInfo(linkContent ?: "")
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setUIType(uiType)
            .setCancelClickListener(cancelTxt ?: "", object : OnClickListener {
                override fun onClick(dialog: DialogFragment, id: String?) {
                    reConfirmationDialog?.dismiss()
                    cancelListener?.invoke()
                }
            })
            .setConfirmClickListener(okTxt ?: "", object : OnClickListener {
                override fun onClick(dialog: DialogFragment, id: String?) {
                    reConfirmationDialog?.dismiss()
                    confirmListener?.invoke()
                }
            })
            .setLinkDescClickListener(
                linkText ?: "",
                resources.getColor(R.color.public_color_7096e5),
                object :
                    OnClickListener {
                    override fun onClick(dialog: DialogFragment, id: String?) {
                        linkListener?.invoke()

                    }
                })
        reConfirmationDialog?.show(parentFragmentManager, "reConfirmationDialog")
    }


    /**
     * Tapping the link does nothing.
     */
    private inner class RestoreFactoryLinkListener : OnClickListener {
        override fun onClick(dialog: DialogFragment, id: String?) {
        }
    }


    /**
     * Nothing is shown without an activity or device info. The restore runs only after the user
     * confirms.
     */
    private fun showRestoreFactoryDialog(type: String, dataKey: String, value: String?) {
        if (activity == null || mBaseDeviceInfo == null) {
            return
        }
        if (secondaryConfirmationDialog != null) {
            secondaryConfirmationDialog!!.dismiss()
        }
        secondaryConfirmationDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.device_reset_tip_title))
            .setContentInfo(
                if (type == "1") getString(R.string.app_restore_factory_set_tip) else getString(
                    R.string.device_reset_tip_content
                )
            )
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setUIType(if (LumiConfigWrapper.isMelnovikHomeChannel()) 1003 else 1000)
            .setCancelClickListener(
                getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, id: String?) {
                        if (secondaryConfirmationDialog != null) {
                            secondaryConfirmationDialog!!.dismiss()
                        }
                    }
                }
            )
            .setConfirmClickListener(
                getString(R.string.device_restore_factory),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, id: String?) {
                        if (secondaryConfirmationDialog != null) {
                            secondaryConfirmationDialog!!.dismiss()
                        }
                        // A device with no did is passed as an empty string.
                        doRestoreFactory(mBaseDeviceInfo.did ?: "", type, dataKey, value)
                    }
                }
            )
            .setLinkDescClickListener(
                getString(R.string.device_ir_settings_check_association),
                resources.getColor(R.color.public_color_7096e5),
                RestoreFactoryLinkListener()
            )
        if (secondaryConfirmationDialog == null) {
            return
        }
        secondaryConfirmationDialog!!.show(parentFragmentManager, "mDeleteDialog")
    }

}
