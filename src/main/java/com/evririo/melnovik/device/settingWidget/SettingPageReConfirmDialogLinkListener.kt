/*
 * Dismisses the dialog on tablets, then calls an optional callback.
 */
package com.evririo.melnovik.device.settingWidget

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnLinkDescClickListener
import com.evririo.melnovik.utils.RouterHelper

/**
 * 再次确认对话框使用的链接点击监听器
 */
class SettingPageReConfirmDialogLinkListener(private val onLinkClick :(()->Unit)?) : OnLinkDescClickListener {
    override fun onLinkDescClick(dialog: DialogFragment) {
        if (RouterHelper.isTablet) {
            dialog.dismiss()
        }
        // This runs on every device type after any dismissal, and is skipped when onLinkClick is
        // null.
        onLinkClick?.invoke()
    }

}
