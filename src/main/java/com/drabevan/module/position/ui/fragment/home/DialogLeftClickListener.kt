package com.drabevan.module.position.ui.fragment.home

import android.app.Dialog
import android.view.View
import com.drabevan.commonui.dialog.CustomAlertDialog

/**
 * The cancel button of the leave-home dialog: closes it.
 */
class DialogLeftClickListener : CustomAlertDialog.OnDialogLeftClickListener {
    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
        dialog?.dismiss()
    }
}
