package com.drabevan.module.position.privacy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the privacy-device guide before a member's device permissions are edited; its confirm button
 * hands on to the caller.
 */
object HomePrivacyDevicePermissionGuideDialogHelper {

    interface DevicePrivacyGuideCallback {
        /** fromUserPerform: the user confirmed the guide. */
        fun onUserAgreed(fromUserPerform: Boolean)
    }

    interface PrivatePermissionGuideCallback {
        fun onUserConfirmed()
        fun onUserDismissed()
    }

    private const val TAG = "HomePrivacyDevicePermissionGuideDialog"

    fun showDevicePrivacyGuideDialog(fragment: Fragment, manager: FragmentManager, callback: DevicePrivacyGuideCallback) {
        show(fragment, manager) { callback.onUserAgreed(true) }
    }

    fun showDevicePrivacyGuideDialog(fragment: Fragment, manager: FragmentManager, callback: PrivatePermissionGuideCallback) {
        show(fragment, manager) { callback.onUserConfirmed() }
    }

    private fun show(fragment: Fragment, manager: FragmentManager, confirm: () -> Unit) {
        if (!fragment.isAdded || manager.findFragmentByTag(TAG) != null) return
        HomePrivacyDevicePermissionGuideDialog(confirm).show(manager, TAG)
    }
}
