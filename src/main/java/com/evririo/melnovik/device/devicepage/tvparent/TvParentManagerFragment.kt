/*
 * Shows one of two child screens for the TV parent flow inside a container layout. It picks the
 * screen from the "mode" integer in its arguments and hands the same arguments bundle to that
 * child.
 */
package com.evririo.melnovik.device.devicepage.tvparent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.pad.base.BaseActFragment

@Route(path = "/device/tv_parent_manager/fragment")
class TvParentManagerFragment: BaseActFragment<MvpPresenter<BaseView>>() {

    companion object {
        /**
         * Mode values read from the "mode" argument; any value other than MODE_PARENT_INFO shows
         * the binding screen.
         */
        const val MODE_BIND_BUB = 0x100
        const val MODE_PARENT_INFO = 0x101
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_container_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is added only on first creation, because after a restore the child fragment
        // manager brings back the previous child itself and replacing it here would throw away its
        // state.
        if (savedInstanceState == null){
            // Missing arguments and a missing key both fall back to MODE_BIND_BUB.
            val mode = arguments?.getInt("mode", MODE_BIND_BUB) ?: MODE_BIND_BUB
            if (mode == MODE_PARENT_INFO){
                // commitNow runs the replace at once, so the child is attached before this method
                // returns.
                childFragmentManager.beginTransaction().replace(R.id.container,
                    TvParentInfoFragment.newInstance(arguments)).commitNow()
            } else {
                childFragmentManager.beginTransaction().replace(R.id.container,
                    BindTvParentFragment.newInstance(arguments)).commitNow()
            }
        }

    }


}
