/*
 * Right button of the empty-ringtone view: closes any open menu, then opens the device sync page
 * when the jump source is 1; otherwise the tap only closes the menu.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.widget.TextView

internal class EmptyRingtoneBtnRightClickListener(private val fragment: CustomRingManageFragment) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        // close menu
        fragment.mRecyclerView.closeMenu()
        if (fragment.mJumpSource == 1) {
            fragment.goSyncPageFromDevice()
        }
    }
}
