/*
 * The three steps share writeCloseUp and differ in the flag they set, which is true only when
 * value is "1". The track switch is always set back to the dialog's flag afterwards, while a
 * checkbox is reset to originSwitch only on failure.
 */
package com.drabevan.module.camera.ui.dialog

import android.widget.CompoundButton
import android.widget.Toast
import com.drabevan.module.camera.model.repository.CameraRepository

/*
 * The close-up dialog's writes: each sends its attrs to the camera, keeps the dialog's flag on
 * success (its notices follow) and puts the control back, with the cloud's message, on failure.
 */

private suspend fun writeCloseUp(dialog: CameraCloseUpDialog, params: Map<String, String>): Boolean {
    // A thrown exception becomes a null result and counts as a failure, like an unsuccessful one.
    val result = runCatching { CameraRepository().writeResourceKotlin(dialog.mDid, params) }.getOrNull()
    if (result?.isSuccess == true) {
        return true
    }
    val context = dialog.context ?: return false
    // Toasts only when a non-empty message came back; a call that threw shows nothing.
    result?.message?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    return false
}

internal suspend fun closeUpTrackSwitched(
    value: String,
    dialog: CameraCloseUpDialog,
    params: Map<String, String>,
    switch: CompoundButton
) {
    if (writeCloseUp(dialog, params)) {
        dialog.closeUpSwitch = value == "1"
        dialog.notifyNotice()
    }
    // After success this shows the new flag and after failure the old one, so a rejected toggle is
    // undone.
    switch.isChecked = dialog.closeUpSwitch
}

internal suspend fun closeUpHumanChanged(
    dialog: CameraCloseUpDialog,
    params: Map<String, String>,
    value: String,
    originSwitch: Boolean,
    checkBox: CompoundButton
) {
    if (writeCloseUp(dialog, params)) {
        dialog.closeUpHumanSwitch = value == "1"
        dialog.notifyNotice()
    } else {
        checkBox.isChecked = originSwitch
    }
}

internal suspend fun closeUpPetChanged(
    dialog: CameraCloseUpDialog,
    params: Map<String, String>,
    checkBox: CompoundButton,
    originSwitch: Boolean,
    value: String
) {
    if (writeCloseUp(dialog, params)) {
        dialog.closeUpPetSwitch = value == "1"
        dialog.notifyNotice()
    } else {
        checkBox.isChecked = originSwitch
    }
}
