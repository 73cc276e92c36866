/*
 * Shows a step where the user must tick a checkbox before continuing; the next button stays
 * disabled and dimmed until the box is checked. On tap it writes the offline-query state into the
 * view model shared through the parent fragment, then moves by route to the state-check step.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/access/ys_no_active_need_offline_fragment")
class AccessYsNoActiveNeedOfflineFragment : AccessBaseFragment() {

    override var pageId: String = ""

    override fun getResLayoutId(): Int {
        return R.layout.access_ys_active_offline_device_fragment
    }

    /**
     * Sets enabled state and alpha together so the look matches the state: true gives alpha 1.0,
     * false gives 0.3.
     */
    private fun updateNextBtnEnable(enable: Boolean) {
        requireView().findViewById<Button>(R.id.btn_next).isEnabled = enable
        requireView().findViewById<Button>(R.id.btn_next)?.alpha =
            if (enable) 1.0f else 0.3f
    }

    private val ysAccessViewModel by viewModels<YsAccessViewModel>({ requireParentFragment() })


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialToolbar>(R.id.m_toolbar)?.setTitle(R.string.access_ys_active_device_offline)
        requireView().findViewById<CheckBox>(R.id.cb_do).onCheckedChange { buttonView, isChecked ->
            updateNextBtnEnable(isChecked)
        }
        // Applies the checkbox's current value once, because the listener reacts only to later
        // changes.
        updateNextBtnEnable(requireView().findViewById<CheckBox>(R.id.cb_do).isChecked)
        requireView().findViewById<Button>(R.id.btn_next).onClick {
            // The state is written before navigating, so the next page sees it in the shared view
            // model.
            ysAccessViewModel.currentStateLiveData.value =
                YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_OFFLINE_STATE
            jumpByPageId("/access/ys_no_active_check_state_fragment", null, true)

        }

    }

}
