/*
 * A link-click listener that dismisses the dialog on tablets first and then runs the optional
 * callback. With a null callback, only the tablet dismissal happens.
 */
package com.evririo.melnovik.device.settingWidget

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnLinkDescClickListener
import com.evririo.melnovik.utils.RouterHelper

class ReConfirmLinkClickListener(
    private val onLinkClick: (() -> Unit)?
) : OnLinkDescClickListener {
    override fun onLinkDescClick(dialog: DialogFragment) {
        if (RouterHelper.isTablet)
            dialog.dismiss()
        onLinkClick?.invoke()
    }
}
