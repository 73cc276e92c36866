/*
 * Confirms a successful activation on a titled screen. Its Next button sends the user back to the
 * ys add page, working through the view model shared with the parent fragment.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/access/ys_no_active_active_success")
class AccessYsNoActiveActiveSuccessFragment : AccessBaseFragment() {
    override var pageId: String = ""

    private val ysAccessViewModel by viewModels<YsAccessViewModel>(
        ownerProducer = { requireParentFragment() }
    )


    override fun getResLayoutId(): Int = R.layout.access_ys_active_device_success

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialToolbar>(R.id.m_toolbar)?.run {
            setTitle(R.string.access_ys_active_success)
        }


        requireView().findViewById<Button>(R.id.btn_next).onClick {
            // Resets the shared state to UNKNOWN_STATE before navigating. The add page is opened
            // with singleTop = true, and the reset means it is not reached with the state left
            // behind by the activation flow.
            ysAccessViewModel.currentStateLiveData.value = YsAccessViewModel.YsStateEnum.UNKNOWN_STATE
            jumpByPageId("/access/ys_add_fragment", null, singleTop = true)
        }
    }

}
