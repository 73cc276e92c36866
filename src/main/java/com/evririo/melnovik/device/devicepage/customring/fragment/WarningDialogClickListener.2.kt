package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class WarningDialogClickListener : OnClickListener {
    override fun onClick(dialog: DialogFragment, tag: String?) {
        // Allows state loss, so a click after state is saved won't throw.
        dialog.dismissAllowingStateLoss()
    }
}
