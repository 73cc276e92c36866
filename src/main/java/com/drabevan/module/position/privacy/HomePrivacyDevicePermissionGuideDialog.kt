/*
 * Shows the device permission guide layout as a dialog anchored to the bottom of the screen.
 * Clicking its confirm text closes the dialog and then runs the callback supplied at construction.
 */
package com.drabevan.module.position.privacy

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class HomePrivacyDevicePermissionGuideDialog(
    private val confirmFunction: () -> Unit
) : BaseDialogFragment() {

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout() = R.layout.position_dialog_home_privacy_device_guide
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_confirm).clickWithFilter {
            // Dismissal is requested first, allowing state loss, so the callback runs only after
            // the close has been requested.
            dismissAllowingStateLoss()
            confirmFunction.invoke()
        }
    }
}
