package com.drabevan.commonui.dialog

import androidx.fragment.app.DialogFragment

/**
 * The dialog was dismissed, however it closed.
 */
fun interface OnDialogDismissListener {
    fun onDismiss(dialog: DialogFragment)
}
