/*
 * Lists the groups a device already belongs to, and lets the user open one or add the device to a
 * group. After the enter animation, the UI, the observers and the first data request are set up in
 * that order. The existing-group list is requested again each time the fragment becomes visible. A
 * second query for the groups the device supports decides whether adding goes through a guide
 * screen or straight to an edit screen. Route arguments are injected in onViewCreated, before
 * these steps read deviceId.
 */
package com.drabevan.module.devicegroup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.devicegroup.IDeviceGroupCallback
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.devicegroup.model.DeviceGroupEntity
import com.evririo.melnovik.devicegroup.model.DeviceGroupViewModel
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 当前设备已经存在的群组列表
 */
@Route(path = "/devicegroup/DeviceExistGroupFragment")
internal class DeviceExistGroupFragment : BaseFragment() {

    private val groupViewModel: DeviceGroupViewModel by viewModels()

    private var rvGroups: RecyclerView? = null
    private var mAdapter: DeviceExistGroupAdapter? = null

    /**
     * True only when the supported-group result held more than one group. It stays false until
     * that result arrives, so tapping add early opens the edit screen.
     */
    private var shouldChoiceGroup = false

    @Autowired(name = "extra_device_id")
    @JvmField
    var deviceId: String? = null

    @Autowired(name = "extra_group_id")
    @JvmField
    var groupId: String? = null

    /**
     * Not autowired: it is filled only from a single-entry supported-group list, and is otherwise
     * passed on as null.
     */
    var groupCategory: String? = null

    @Autowired(name = "extra_position_id")
    @JvmField
    var positionId: String? = null

    var groupName: String? = null

    override fun getResLayoutId(): Int = R.layout.dg_fragment_device_exist_group

    override fun isDarkMode(): Boolean = true

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // initUI must come first so mAdapter exists when the observers fire; otherwise the safe
        // call on mAdapter would drop the first list update.
        initUI()
        initObserver()
        initData()
    }

    private fun initData() {
        groupViewModel.getDeviceSupportGroup(deviceId)
    }

    private fun initObserver() {
        groupViewModel.deviceSupportGroup.observe(viewLifecycleOwner) {
            // A null list changes nothing. With 3 groups the flag becomes true and the category
            // and name are left as they were. With 1 group the flag is false and that group's
            // category and name are kept. With 0 groups the flag is false and nothing is stored.
            it.groupList?.let { groupList ->
                shouldChoiceGroup = groupList.size > 1
                if (groupList.size == 1) {
                    groupCategory = groupList[0].groupCategory
                    groupName = groupList[0].name
                }
            }
        }
        groupViewModel.deviceExistGroup.observe(viewLifecycleOwner) {
            // Replaces the adapter's whole data set with the fetched list on every result.
            mAdapter?.setNewInstance(it.groupList as MutableList<DeviceGroupEntity>?)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This also runs when a fragment started from the add button is closed, so the list is
        // fetched again on return.
        groupViewModel.getDeviceExistGroup(deviceId)
    }

    private fun initUI() {
        rvGroups = view?.findViewById(R.id.rv_groups)

        view?.findViewById<ImageView>(R.id.view_back)?.clickWithFilter {
            activity?.onBackPressed()
        }

        view?.findViewById<View>(R.id.view_add)?.clickWithFilter {
            // For example, 2 supported groups lead to the guide screen, while 1 or 0 lead to the
            // edit screen.
            val path =
                if (shouldChoiceGroup) {
                    "/devicegroup/DeviceGroupGuideFragment"
                } else {
                    "/devicegroup/DeviceGroupEditFragment"
                }
            val withString = ARouter
                .getInstance()
                .build(path)
                .withString("extra_device_id", deviceId)
                .withString("extra_position_id", positionId)
                .withString("extra_group_name", groupName)
            withString.withString("extra_group_id", groupId)
                .withString("extra_group_category", groupCategory)
                .navigation()
                .run {
                    // Pushes the resolved fragment onto this fragment stack; the cast fails if the
                    // route does not yield a support fragment.
                    start(this as ISupportFragment)
                }
        }

        mAdapter = DeviceExistGroupAdapter().apply {
            // Resolves the callback service by route and hands it the tapped group's id, model and
            // name. Rows without a groupId do nothing, and a null model is sent as an empty
            // string.
            setOnItemClickListener { adapter, _, position ->
                ARouter.getInstance()
                    .build("/devicegroupService/IDeviceGroupCallback")
                    .navigation()
                    .run {
                        val callback = this as IDeviceGroupCallback
                        if ((adapter.data[position] as DeviceGroupEntity).groupId != null) {
                            callback.goDeviceMainPage(
                                (adapter.data[position] as DeviceGroupEntity).groupId ?: "",
                                (adapter.data[position] as DeviceGroupEntity).groupModel ?: "",
                                (adapter.data[position] as DeviceGroupEntity).name
                            )
                        }
                    }
            }
        }
        rvGroups?.adapter = mAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ARouter.getInstance().inject(this)
    }
}
