/*
 * Shows swipeable usage-guide pages, one per sub-device model, read from the device list in the
 * activity-scoped DeviceKitViewModel. When data arrives, the adapter is filled and the title gets
 * a "（1/total）" counter. A scroll listener then updates the counter from whichever page is
 * centred. The close icon sends back to the activity, while the bottom button pops only this
 * fragment.
 */
package com.drabevan.devicekit.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.drabevan.devicekit.R
import com.drabevan.devicekit.databinding.FragmentDeviceKitUseGuideBinding
import com.drabevan.devicekit.ui.adapter.DeviceKitUseGuideAdapter
import com.drabevan.devicekit.viewmodel.DeviceKitViewModel
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter

class DeviceKitUseGuideFragment : BaseFragment() {

    override fun getResLayoutId(): Int {
        return R.layout.fragment_device_kit_use_guide
    }

    private val viewModel: DeviceKitViewModel by activityViewModels()

    internal val binding by viewBinding(FragmentDeviceKitUseGuideBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutTitle.ivBack.setImageResource(R.drawable.icon_close_24)
        binding.layoutTitle.ivBack.clickWithFilter {
            _mActivity.onBackPressed()
        }
        // Passing an empty argument shows the bare title until the data decides whether a counter
        // is needed.
        binding.layoutTitle.tvTitle.text = getString(R.string.s16, "")
        binding.containerLayout.setBackgroundColor(Color.WHITE)

        val useGuideItemAdapter = DeviceKitUseGuideAdapter()
        binding.rvItems.also {
            it.adapter = useGuideItemAdapter
            it.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false)

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // This PagerSnapHelper is never attached to rvItems. It is used only to find
                    // the child nearest the snap point, so it does not itself make the list page.
                    val snapHelper: SnapHelper = PagerSnapHelper()
                    // With no visible child, for example an empty list, the title is left
                    // unchanged.
                    val snapView = snapHelper.findSnapView(binding.rvItems.layoutManager) ?: return
                    val snapPosition = binding.rvItems.layoutManager?.getPosition(snapView) ?: 0
                    if (useGuideItemAdapter.data.size > 1) {
                        // Example: settling on adapter position 2 of 4 pages gives "（3/4）".
                        binding.layoutTitle.tvTitle.text = getString(R.string.s16, "（${snapPosition + 1}/${useGuideItemAdapter.data.size}）")
                    }
                }
            })
        }

        binding.tvBtn.clickWithFilter {
            pop()
        }
        binding.indicatorView.bindRecyclerView(binding.rvItems)

        handleResultSilence(viewModel.deviceKitLiveData, { list ->
            // one guide page per distinct sub-device model
            val d = list.distinctBy { it.model }.mapNotNull {
                if (it.isSubDevice) {
                    it
                } else {
                    null
                }
            }

            // A single page keeps the plain title with no counter.
            if (d.size > 1) {
                binding.layoutTitle.tvTitle.text = getString(R.string.s16, "（1/${d.size}）")
            }
            // The scroll listener reads the total from the adapter's data, so the counter matches
            // the list set here.
            useGuideItemAdapter.setList(d)
        })
    }
}
