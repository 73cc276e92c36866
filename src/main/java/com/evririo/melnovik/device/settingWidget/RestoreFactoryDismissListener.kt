/*
 * A link-click listener that dismisses the dialog on tablets only. On other devices the click has
 * no effect here.
 */
package com.evririo.melnovik.device.settingWidget

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnLinkDescClickListener
import com.evririo.melnovik.utils.RouterHelper

class RestoreFactoryDismissListener : OnLinkDescClickListener {
    override fun onLinkDescClick(dialog: DialogFragment) {
        if (RouterHelper.isTablet) {
            dialog.dismiss()
        }
    }
}
