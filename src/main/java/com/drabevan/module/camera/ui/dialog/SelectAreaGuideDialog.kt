/*
 * Shows a bottom sheet from its own layout whose confirm view only dismisses the sheet, with the
 * click passed through clickWithFilter.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R

class SelectAreaGuideDialog : BaseBottomSheetDialog() {
    override fun getResLayoutId(): Int = R.layout.lm_camera_dialog_select_area_guide

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.confirm).clickWithFilter { dismiss() }
    }
}
