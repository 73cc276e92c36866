package com.drabevan.commonui.dialog

import androidx.fragment.app.DialogFragment

/**
 * The dialog's link text was clicked.
 */
fun interface OnLinkDescClickListener {
    fun onLinkDescClick(dialog: DialogFragment)
}
