/*
 * Dismisses the clicked dialog via the state-loss-tolerant call; the text is never read.
 */
package com.drabevan.moudle.access.ui.fragment

import androidx.fragment.app.DialogFragment

import com.drabevan.commonui.dialog.OnClickListener

class OfflineDialogClickListener3 : OnClickListener {
    override fun onClick(dialog: DialogFragment, text: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
