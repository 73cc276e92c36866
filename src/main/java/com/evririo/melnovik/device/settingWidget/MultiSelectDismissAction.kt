/*
 * Closes both dialogs, the confirm dialog first and then the multi-select dialog, and ignores the
 * string it receives.
 */
package com.evririo.melnovik.device.settingWidget

import android.app.Dialog
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.BottomMultiSelectFragmentDialog

class MultiSelectDismissAction(
    private val confirmDialog: Dialog,
    private val multiSelectDialog: BottomMultiSelectFragmentDialog
) : (String) -> Unit {
    override fun invoke(it: String) {
        confirmDialog.dismiss()
        multiSelectDialog.dismiss()
    }
}
