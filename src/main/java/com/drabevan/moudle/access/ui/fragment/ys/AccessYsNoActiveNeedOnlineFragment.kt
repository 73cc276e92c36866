/*
 * Shows an access step where the user must tick a checkbox before going on. The next button stays
 * disabled and dimmed until the box is checked. Pressing it sets the shared view model's state to
 * the online-state query, then moves to the check-state page.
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

@Route(path = "/access/ys_no_active_need_online_fragment")
class AccessYsNoActiveNeedOnlineFragment : AccessBaseFragment() {

    // Shared with the parent fragment
    private val ysAccessViewModel by viewModels<YsAccessViewModel>({ requireParentFragment() })
    override fun getResLayoutId(): Int = R.layout.access_ys_active_online_device_fragment


    override var pageId: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialToolbar>(R.id.m_toolbar)
            ?.setTitle(R.string.access_ys_active_device_online)
        requireView().findViewById<CheckBox>(R.id.cb_do).onCheckedChange { _, isChecked ->
            updateNextBtnEnable(isChecked)
        }
        // The listener only runs on later changes, so this call sets the button to match the
        // checkbox's current state, including a state restored after recreation.
        updateNextBtnEnable(requireView().findViewById<CheckBox>(R.id.cb_do).isChecked)

        requireView().findViewById<Button>(R.id.btn_next).onClick {
            // The shared state is set before the jump call, so it already holds the query state
            // when navigation runs.
            ysAccessViewModel.currentStateLiveData.value =
                YsAccessViewModel.YsStateEnum.NO_ACTIVE_QUERY_ONLINE_STATE
            jumpByPageId("/access/ys_no_active_check_state_fragment", null, true)
        }
    }

    private fun updateNextBtnEnable(isCheck: Boolean) {
        requireView().findViewById<Button>(R.id.btn_next).isEnabled = isCheck
        // Checked gives alpha 1 and unchecked gives 0.3, so a disabled button also looks faded.
        requireView().findViewById<Button>(R.id.btn_next)?.alpha = if (isCheck) (1f) else (0.3f)

    }
}
