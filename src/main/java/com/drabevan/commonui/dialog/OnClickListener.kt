package com.drabevan.commonui.dialog

import androidx.fragment.app.DialogFragment

/**
 * A dialog button was clicked; text is what the dialog passes with it (its input, or "").
 */
fun interface OnClickListener {
    fun onClick(dialog: DialogFragment, text: String?)
}
