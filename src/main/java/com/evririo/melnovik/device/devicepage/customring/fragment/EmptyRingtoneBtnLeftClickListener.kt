/*
 * Left button of the empty-ringtone view: closes any open menu, then runs the fragment's
 * add-ringtone check.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.widget.TextView

internal class EmptyRingtoneBtnLeftClickListener(private val fragment: CustomRingManageFragment) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        // close menu
        fragment.mRecyclerView.closeMenu()
        // Jump source 1 checks from the device; any other value, including null, checks from the
        // user center.
        if (fragment.mJumpSource != 1) {
            fragment.checkEnableAddRingtoneFromUserCenter()
        } else {
            fragment.checkEnableAddRingtoneFromDevice()
        }
    }
}
