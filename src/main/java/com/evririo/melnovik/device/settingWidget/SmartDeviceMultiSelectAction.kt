/*
 * Callback for the bottom multi-select dialog. When selection finishes, it does not apply the
 * selection at once; it shows a confirmation dialog with a loading-setting tip. It hands the
 * selected items, the counts, the type prefix and the still-open multi-select dialog to
 * SmartDeviceMultiSelectConfirmAction, which does the work if the user confirms.
 */
package com.evririo.melnovik.device.settingWidget

import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.BottomMultiSelectFragmentDialog
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.Item
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean

internal class SmartDeviceMultiSelectAction(private val fragment: NextWidgetPageFragment, private val maxCount: Int, private val type: String,
                                            private val lifeHelperItemViewBean: RecycleItemBean
) : Function3<BottomMultiSelectFragmentDialog, MutableList<Item>, Int, Unit> {
    /**
     * The selectedCount passed by the dialog is forwarded as is; the confirm action uses it to
     * work out how many empty slots to add.
     */
    override fun invoke(multiSelectDialog: BottomMultiSelectFragmentDialog, selectedItems: MutableList<Item>, selectedCount: Int) {
        val tipDialog = SettingWidgetBeanConstructor.showConfirmDialog(fragment.requireActivity(),
                fragment.getString(R.string.device_load_setting_tips), SmartDeviceMultiSelectConfirmAction(selectedItems, maxCount, selectedCount,
                fragment, type, lifeHelperItemViewBean, multiSelectDialog))
        tipDialog.show()
    }
}
