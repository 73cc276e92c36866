/*
 * Shows a device reset page where the next button is enabled only while a confirmation checkbox is
 * ticked. Pressing next pops this page off the stack instead of opening another.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/access/ys_reset_fragment")
class AccessYsResetFragment : AccessBaseFragment() {
    override var pageId: String = ""

    override fun getResLayoutId(): Int {
        return R.layout.access_ys_reset_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.melnovik_camera_acn003_camera_reset_device)
        requireView().findViewById<CheckBox>(R.id.cb_do).onCheckedChange { buttonView, isChecked ->
            updateNextBtnEnable(isChecked)
        }
        // Syncs the button with the checkbox's current value, because the change listener fires
        // only on later changes, for example when the checkbox is restored already checked.
        updateNextBtnEnable(requireView().findViewById<CheckBox>(R.id.cb_do).isChecked)

        requireView().findViewById<Button>(R.id.btn_next).onClick {
            pop()
        }
    }

    private fun updateNextBtnEnable(enable: Boolean) {
        requireView().findViewById<Button>(R.id.btn_next).isEnabled = enable
        // A disabled button is also dimmed to 30% opacity, so its state is visible as well as
        // unclickable.
        requireView().findViewById<Button>(R.id.btn_next).alpha = if (enable) {
            1f
        } else {
            0.3f
        }
    }
}
