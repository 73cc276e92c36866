/*
 * Shows one step page of the device flow: it sets the toolbar title and, when the next button is
 * tapped, moves by route to the offline-instruction step.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.MaterialToolbar
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import android.widget.Button
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/access/ys_no_active_fragment")
class AccessYsNoActiveFragment : AccessBaseFragment() {

    override var pageId: String = ""

    override fun getResLayoutId(): Int {
        return R.layout.access_ys_active_device
    }

    /**
     * Scoped to the parent fragment, so this page and sibling step pages declared the same way
     * share one state instance; requireParentFragment throws if this fragment is not nested.
     */
    private val ysAccessViewModel by viewModels<YsAccessViewModel>({ requireParentFragment() })

    override fun onResume() {
        super.onResume()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialToolbar>(R.id.m_toolbar)?.setTitle(R.string.access_ys_active_device)

        ysAccessViewModel.currentStateLiveData.observe(viewLifecycleOwner){

        }

        // This route string must equal the Route path on the next step's fragment class.
        requireView().findViewById<Button>(R.id.btn_next).onClick {
            jumpByPageId("/access/ys_no_active_need_offline_fragment", null, true)
        }
    }
}
