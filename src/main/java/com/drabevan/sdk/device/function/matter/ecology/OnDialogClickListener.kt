package com.drabevan.sdk.device.function.matter.ecology

import android.app.Dialog

/**
 * The Matter information sheet's close and connect taps, with the sheet's dialog.
 */
interface OnDialogClickListener {
    fun onCloseClick(dialog: Dialog?)

    fun onConnectClick(dialog: Dialog?)
}
