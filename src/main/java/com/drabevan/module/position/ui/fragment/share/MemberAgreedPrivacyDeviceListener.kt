/*
 * Replaces a MemberAgreedFragment's selected privacy devices with a new pick and refreshes its
 * count cell.
 */
package com.drabevan.module.position.ui.fragment.share

import com.drabevan.module.position.privacy.OnPrivacyDeviceSelectedListener
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

class MemberAgreedPrivacyDeviceListener(private val fragment: MemberAgreedFragment): OnPrivacyDeviceSelectedListener {
    override fun onPrivacyDeviceSelected(deviceList: MutableList<HomePrivacyDevicePermissionEntity>) {
        // Clearing before addAll makes the list match the new pick exactly instead of accumulating
        // entries.
        fragment.privacyDeviceSelected.clear()
        fragment.privacyDeviceSelected.addAll(deviceList)
        fragment.updateCellPrivacyDeviceCount()
    }
}
