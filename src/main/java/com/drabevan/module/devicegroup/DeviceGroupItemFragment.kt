/*
 * Lists the devices of one position inside a parent fragment. It shares the parent's
 * DeviceGroupViewModel, so every page sees the same current device, endpoints, subject keys and
 * selected-endpoint list. The position name comes from arguments set by newInstance, and the list
 * is filtered once when the view is created. After that, a device_group_endpoint_refresh event
 * only redraws the rows against the shared state.
 */
package com.drabevan.module.devicegroup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.melnovik.devicegroup.model.DeviceGroupViewModel

class DeviceGroupItemFragment : BaseFragment() {
    /**
     * Scoping to requireParentFragment means this fragment must be hosted as a child fragment.
     * Selections made here land in the parent's view model.
     */
    private val groupViewModel by viewModels<DeviceGroupViewModel>({ requireParentFragment() })
    private val rvDevice by lazy { view?.findViewById<View>(R.id.rv_device) as RecyclerView }
    private var mAdapter: DeviceGroupAdapter? = null
    private var positionName: String? = null
    override fun getResLayoutId(): Int {
        return R.layout.dg_fragment_device_group_item
    }

    override fun isDarkMode() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        positionName = arguments?.getString(EXTRA_POSITION_NAME, "")
        initUI()
        initData()
        initObserver()
    }

    private fun initData() {
        mAdapter?.setList(groupViewModel.filterDevice(positionName))
        mAdapter?.notifyDataSetChanged()
    }

    private fun initObserver() {
        LiveEventBus.get<String>("device_group_endpoint_refresh").observe(viewLifecycleOwner) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initUI() {
        mAdapter = DeviceGroupAdapter(groupViewModel.currentDeviceId,groupViewModel.currentEndpoints, groupViewModel.subjectKeys, groupViewModel.selectEndpointList)
        rvDevice.adapter = mAdapter
    }

    companion object {
        const val EXTRA_POSITION_NAME = "extra_position_name"
        fun newInstance(positionName: String): Fragment {
            val fragment = DeviceGroupItemFragment()
            // Reuses any existing arguments bundle, so extras that are already set are kept.
            val args = fragment.arguments ?: Bundle()
            args.putString(EXTRA_POSITION_NAME, positionName)
            fragment.arguments = args
            return fragment
        }
    }
}
