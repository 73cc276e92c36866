/*
 * Shows the groups a device can join under a collapsing header, and opens the edit screen for the
 * chosen group. ARouter injects deviceId and positionId before super.onCreate. After the enter
 * animation, initUI builds the adapter, initObserver subscribes to deviceSupportGroup, and
 * initData asks the view model for the device's supported groups. The groupList it returns then
 * replaces the adapter contents. Tapping a row forwards that group's name, id and category,
 * together with both injected ids.
 */
package com.drabevan.module.devicegroup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.devicegroup.model.DeviceGroupViewModel
import me.yokeyword.fragmentation.ISupportFragment
import kotlin.math.abs

@Route(path = "/devicegroup/DeviceGroupGuideFragment")
class DeviceGroupGuideFragment : BaseFragment() {
    private val groupViewModel by viewModels<DeviceGroupViewModel>()
    /**
     * Resolved once, on first use. It must first be read while the view exists, because a null
     * result cannot be cast to TextView.
     */
    private val tvTitleCenter by lazy { view?.findViewById<View>(R.id.tv_title_center) as TextView }
    private val rvGroups by lazy { view?.findViewById<View>(R.id.rv_groups) as RecyclerView }
    private var mAdapter: DeviceGroupGuideAdapter? = null

    @JvmField
    @Autowired(name = "extra_device_id")
    var deviceId: String? = null

    @JvmField
    @Autowired(name = "extra_position_id")
    var positionId: String? = null

    override fun getResLayoutId(): Int {
        return R.layout.dg_fragment_device_group_guide
    }

    override fun isDarkMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Setup waits until the enter animation finishes. initUI must run before initObserver and
     * initData so that mAdapter exists when the first group list arrives; otherwise the safe call
     * on mAdapter silently drops that list.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initUI()
        initObserver()
        initData()
    }

    private fun initData() {
        groupViewModel.getDeviceSupportGroup(deviceId)
    }

    private fun initObserver() {
        groupViewModel.deviceSupportGroup.observe(viewLifecycleOwner) {
            mAdapter?.setNewInstance(it.groupList)
        }
    }

    private fun initUI() {
        view?.let { root ->
            val appBarLayout: AppBarLayout = root.findViewById(R.id.app_bar)
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                view?.let { current ->
                    val llTitle: LinearLayout = current.findViewById(R.id.ll_title)
                    // The centred title is set only when the bar has scrolled by exactly the
                    // height of ll_title, meaning the title row is fully collapsed. For example,
                    // an offset of -120 with a 120 px row shows the text, while -119 clears it.
                    if (abs(offset) == llTitle.height) {
                        tvTitleCenter.text = app.getString(R.string.device_group_add_title1)
                    } else {
                        tvTitleCenter.text = ""
                    }
                }
            })
        }
        view?.let { root ->
            val viewBack: ImageView = root.findViewById(R.id.view_back)
            viewBack.clickWithFilter {
                activity?.onBackPressed()
            }
        }
        mAdapter = DeviceGroupGuideAdapter().apply {
            setOnItemClickListener { _, _, position ->
                start(
                    ARouter.getInstance().build("/devicegroup/DeviceGroupEditFragment")
                        .withString("extra_group_name", getItem(position).name)
                        .withString("extra_group_id", getItem(position).groupId)
                        .withString("extra_group_category", getItem(position).groupCategory)
                        .withString("extra_device_id", deviceId)
                        .withString("extra_position_id", positionId)
                        .navigation() as ISupportFragment
                )
            }
        }
        rvGroups.adapter = mAdapter
    }
}
