/*
 * When invoked with the multi-select dialog, shows the fragment's max-limit toast from string
 * resources. The dialog argument itself is not used.
 */
package com.evririo.melnovik.device.settingWidget

import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.BottomMultiSelectFragmentDialog
import com.evririo.melnovik.R

class MultiSelectMaxLimitHandler(private val fragment: NextWidgetPageFragment) :
        (BottomMultiSelectFragmentDialog) -> Unit {
    override fun invoke(it: BottomMultiSelectFragmentDialog) {
        fragment.showToast(fragment.getString(R.string.device_common_max_limit))
    }
}
