/*
 * Dismisses the dialog on any click, ignoring clickId, and uses dismissAllowingStateLoss so it
 * does not throw after state is saved.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class WarningDialogClickListener: OnClickListener {
    override fun onClick(dialog: DialogFragment, clickId: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
