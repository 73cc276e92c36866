/*
 * Shows a bottom confirm dialog for a device and routes each button press to an action. showDialog
 * closes any dialog it opened before, then builds the new one from an unwrapped title and message.
 * When the JSON array holds exactly two objects, it labels the left and right buttons from those
 * objects. Both buttons pass their object to handleClickAction.
 */
package com.evririo.melnovik.device.utils

import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.device.devicewidgets.SwitchRelayLockParams
import com.evririo.melnovik.device.settingpage.view.SwitchRelayLockSettingActivity
import java.lang.ref.WeakReference

object BottomActionDialogHelper {

    /**
     * Weak, so this singleton never keeps a closed dialog, or the Context it holds, alive; it
     * starts out empty.
     */
    private var dialogWf: WeakReference<BottomCommonConfirmDialog> = WeakReference(null)

    private fun goToCtrlLockBindSetting(entity: BaseDeviceEntity, params: JSONObject) {
        SwitchRelayLockSettingActivity.launch(
            entity.did,
            entity.model,
            SwitchRelayLockParams.parseJsonObj(params)
        )
    }

    internal fun handleClickAction(
        entity: BaseDeviceEntity,
        dialog: BottomCommonConfirmDialog,
        params: JSONObject
    ) {
        // A missing action becomes an empty string, so only an exact page_ctrl_lock_setting value
        // opens the setting page; every other value just closes the dialog.
        if ((params["action"] ?: "") == "page_ctrl_lock_setting") {
            dialog.dismiss()
            goToCtrlLockBindSetting(entity, params)
        } else {
            dialog.dismiss()
        }
    }

    fun showDialog(
        view: View,
        deviceEntity: BaseDeviceEntity,
        title: String?,
        message: String?,
        valueList: JSONArray
    ) {
        dialogWf.get()?.dismiss()
        val dialog =
            BottomCommonConfirmDialog(
                view.context,
                WidgetTemplateUtils.unwrapExpression(title),
                WidgetTemplateUtils.unwrapExpression(message)
            )
        dialogWf = WeakReference(dialog)
        // With any other count, the dialog is shown without button texts or listeners set here.
        if (valueList.size == 2) {
            val left: JSONObject = valueList.getJSONObject(0)
            val right: JSONObject = valueList.getJSONObject(1)
            // For example, a left object without desc gets the common cancel string.
            val leftText =
                left["desc"]?.toString()
                    ?: view.resources.getString(R.string.common_cancel)
            val rightText =
                right["desc"]?.toString()
                    ?: view.resources.getString(R.string.common_confirm_ok)
            dialog.btnText(
                WidgetTemplateUtils.unwrapExpression(leftText),
                WidgetTemplateUtils.unwrapExpression(rightText)
            )
            dialog.setCancelClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
                override fun onClick() = handleClickAction(deviceEntity, dialog, left)
            })
            dialog.setConfirmClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
                override fun onClick() = handleClickAction(deviceEntity, dialog, right)
            })
        }
        dialog.show()
    }
}
