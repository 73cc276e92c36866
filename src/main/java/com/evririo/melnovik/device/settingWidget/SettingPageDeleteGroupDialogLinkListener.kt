/*
 * Link-text click handler for a group delete dialog.
 */
package com.evririo.melnovik.device.settingWidget

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnLinkDescClickListener
import com.evririo.melnovik.utils.RouterHelper

class SettingPageDeleteGroupDialogLinkListener : OnLinkDescClickListener {
    override fun onLinkDescClick(dialog: DialogFragment) {
        // The dialog is dismissed only on tablets; elsewhere it stays open.
        if (RouterHelper.isTablet) {
            dialog.dismiss()
        }
    }
}
