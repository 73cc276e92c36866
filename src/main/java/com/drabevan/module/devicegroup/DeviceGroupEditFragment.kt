/*
 * The fragment's arguments are injected in onCreate. onViewCreated then binds the views, seeds the
 * shared view model with the device id and subject keys, attaches observers and requests the
 * supported devices. The device list decides between the empty layout and the pager with its tabs.
 * Both the list and the endpoint-count event from the bus can enable the save text. A non-empty
 * save result ends the flow in one of two ways: an edit posts its event and pops the page, while
 * an add calls the callback service and posts the add event.
 */
package com.drabevan.module.devicegroup

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.devicegroup.IDeviceGroupCallback
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.devicegroup.databinding.DgFragmentDeviceGroupEditBinding
import com.evririo.melnovik.devicegroup.model.DeviceGroupViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 选择群组的设备端点并保存：新建群组（无 groupId）或编辑已有群组的成员。
 * 端点按位置分页，至少选中两个时才能保存。
 */
@Route(path = "/devicegroup/DeviceGroupEditFragment")
class DeviceGroupEditFragment : BaseFragment() {

    /**
     * These fields are filled from the arguments by the ARouter injector. Any key that is absent
     * leaves its default of null (or false for editGroup).
     */
    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_POSITION_ID)
    var positionId: String? = null

    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_POSITION_NAME)
    var positionName: String? = null

    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_GROUP_NAME)
    var groupName: String? = null

    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_GROUP_ID)
    var groupId: String? = null

    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_GROUP_MODEL)
    var groupModel: String? = null

    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_GROUP_CATEGORY)
    var groupCategory: String? = null

    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_DEVICE_ID)
    var deviceId: String? = null

    /**
     * This flag decides the outcome of a successful save: pop back after posting the edit event,
     * or stay and report the add.
     */
    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_EDIT_GROUP)
    var editGroup: Boolean = false

    /**
     * The list travels as JSON and is read back through ARouter's serialization service.
     */
    @JvmField
    @Autowired(name = DeviceGroupFragment.EXTRA_DEVICE_SUBJECTKEY_LIST)
    var subjectKeyList: ArrayList<String>? = null

    // 分页的端点列表（DeviceGroupItemFragment）以本页为父页面共享同一个 ViewModel
    private val groupViewModel by createViewModelLazy(
        DeviceGroupViewModel::class,
        DeviceGroupEditFragmentViewModelStore { this }
    )

    /**
     * The binding is cleared in onDestroyView so the fragment does not hold views after they are
     * destroyed.
     */
    private var binding: DgFragmentDeviceGroupEditBinding? = null

    override fun getResLayoutId(): Int = R.layout.dg_fragment_device_group_edit

    override fun isDarkMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields already hold their argument values
        // for the rest of creation.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DgFragmentDeviceGroupEditBinding.bind(view)
        this.binding = binding
        binding.titleText.text = groupName
        // Saving stays disabled until the device list or the endpoint-count event turns it on.
        binding.nextText.isEnabled = false
        binding.backButton.clickWithFilter { activity?.onBackPressed() }
        binding.nextText.clickWithFilter {
            groupViewModel.saveDeviceGroup(positionId, groupId, groupName, groupCategory)
        }
        groupViewModel.currentDeviceId = deviceId
        // The keys are appended to the view model's collection, which the page list shares through
        // this parent.
        subjectKeyList?.let { groupViewModel.subjectKeys.addAll(it) }
        initObserver(binding)
        // The request starts only after every observer is attached.
        groupViewModel.getGroupSupportDevice(positionId, groupCategory, groupModel)
    }

    private fun initObserver(binding: DgFragmentDeviceGroupEditBinding) {
        groupViewModel.groupSupportDevice.observe(viewLifecycleOwner) { list ->
            val empty = list.isNullOrEmpty()
            binding.emptyLayout.isVisible = empty
            binding.devicePager.isVisible = !empty
            binding.categoryTabs.isVisible = !empty
            // This is recomputed from the current selection each time a list arrives. With one
            // endpoint selected the save text stays disabled; with two it is enabled.
            binding.nextText.isEnabled = groupViewModel.selectEndpointList.size >= 2
            // When the list is empty, no pager or tabs are built.
            if (empty) return@observe
            // The titles are copied so the adapter and the tab labels read the same snapshot, even
            // if the view model's list changes later.
            val titles = ArrayList(groupViewModel.title)
            binding.devicePager.adapter = DeviceGroupPagerAdapter(this, titles)
            // The mediator names each tab from the snapshot at the same position as its page.
            TabLayoutMediator(binding.categoryTabs, binding.devicePager) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }
        // Each event sets the enabled state directly, replacing whatever the device list last
        // decided.
        LiveEventBus.get<Boolean>(DeviceGroupAdapterKt.DEVICE_GROUP_ENDPOINT_CNT).observe(viewLifecycleOwner) {
            binding.nextText.isEnabled = it
        }
        groupViewModel.saveGroup.observe(viewLifecycleOwner) { did ->
            if (did.isNullOrEmpty()) return@observe
            // A null or empty device id has already returned above, so both branches receive a
            // real id.
            if (editGroup) {
                LiveEventBus.get<String>(DeviceGroupFragment.EVENT_EDIT_DEVICE_GROUP_SUCCESS).post(did)
                pop()
            } else {
                (ARouter.getInstance().build("/devicegroupService/IDeviceGroupCallback").navigation() as? IDeviceGroupCallback)
                    ?.addDeviceGroupSuccess(did)
                LiveEventBus.get<String>(DeviceGroupFragment.EVENT_ADD_DEVICE_GROUP_SUCCESS).post(did)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are gone after super.onDestroyView, so the reference is dropped here.
        binding = null
    }
}
