/*
 * Hosts one routed child fragment chosen from the injected fragmentPath and deviceId. When the
 * path names the existing-group or guide screen, it first asks DeviceGroupViewModel for group
 * data. The LiveData observers may rewrite fragmentPath (existing → guide → edit) before
 * loadFragment builds the route, so loading waits until they settle. An add-success event from the
 * bus returns to the existing-group child, or else closes the host.
 */
package com.drabevan.module.devicegroup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.melnovik.devicegroup.model.DeviceGroupViewModel
import me.yokeyword.fragmentation.SupportHelper
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/devicegroup/DeviceGroupActivity/fragment")
class DeviceGroupFragment : BaseFragment() {
    @Autowired(name = EXTRA_FRAGMENT_PATH)
    @JvmField
    var fragmentPath: String? = null

    @Autowired(name = EXTRA_DEVICE_ID)
    @JvmField
    var deviceId: String? = null

    private val groupViewModel: DeviceGroupViewModel by viewModels()

    /**
     * Argument keys and bus event names used with this route.
     */
    companion object {
        const val EVENT_ADD_DEVICE_GROUP_SUCCESS = "event_add_device_group_success"
        const val EVENT_EDIT_DEVICE_GROUP_SUCCESS = "event_edit_device_group_success"
        const val EXTRA_EDIT_GROUP = "extra_edit_group"
        const val EXTRA_GROUP_ID = "extra_group_id"
        const val EXTRA_GROUP_MODEL = "extra_group_model"
        const val EXTRA_FRAGMENT_PATH = "extra_fragment_path"
        const val EXTRA_POSITION_ID = "extra_position_id"
        const val EXTRA_POSITION_NAME = "extra_position_name"
        const val EXTRA_GROUP_NAME = "extra_group_name"
        const val EXTRA_GROUP_CATEGORY = "extra_group_category"
        const val EXTRA_DEVICE_ID = "extra_device_id"
        const val EXTRA_DEVICE_SUBJECTKEY_LIST = "extra_device_subjectkey_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the autowired fields are set before
        // onViewCreated reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no deviceId, or with a path that needs no lookup, the child loads at once; the two
        // lookup paths leave loading to the observers.
        deviceId?.let {
            if (fragmentPath == "/devicegroup/DeviceExistGroupFragment") {
                groupViewModel.getDeviceExistGroup(it)
            } else if (fragmentPath == "/devicegroup/DeviceGroupGuideFragment") {
                groupViewModel.getDeviceSupportGroup(it)
            } else {
                loadFragment()
            }
        } ?: run {
            loadFragment()
        }
        initObserver()
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_device_group
    }

    /**
     * Routes to fragmentPath with this fragment's arguments, or an empty Bundle, and installs the
     * result as root of R.id.container; it throws if the route does not yield an ISupportFragment.
     */
    private fun loadFragment() {
        loadRootFragment(
            R.id.container,
            ARouter.getInstance().build(fragmentPath)
                .with(if (arguments == null) Bundle() else arguments).navigation() as ISupportFragment
        )
    }

    override fun onBackPressedSupport(): Boolean {
        // A back press pops a child only while more than one is stacked; with one left, the base
        // handling takes it.
        if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun initObserver() {
        LiveEventBus.get<String>(EVENT_ADD_DEVICE_GROUP_SUCCESS).observe(
            viewLifecycleOwner
        ) {
            // If the existing-group screen is in the child stack, pops back to it without removing
            // it. Otherwise finishes the activity when its simple class name is one of the two
            // listed, and pops this fragment in any other host.
            if (SupportHelper.findFragment(
                    childFragmentManager,
                    DeviceExistGroupFragment::class.java
                ) != null
            ) {
                popToChild(DeviceExistGroupFragment::class.java, false, Runnable { }, 0)
            } else {
                activity?.let { ac ->
                    if (arrayListOf("DeviceGroupActivity", "BasePadDialogContainer").contains(
                            ac.javaClass.simpleName
                        )
                    ) {
                        ac.finish()
                    } else {
                        pop()
                    }
                }
            }
        }
        groupViewModel.deviceExistGroup.observe(viewLifecycleOwner) {
            // A non-empty group list keeps the existing-group path; a null or empty list switches
            // to the guide and chains into the support-group lookup.
            if (it.groupList != null && it.groupList!!.isNotEmpty()) {
                loadFragment()
            } else {
                fragmentPath = "/devicegroup/DeviceGroupGuideFragment"
                groupViewModel.getDeviceSupportGroup(deviceId)
            }
        }
        groupViewModel.deviceSupportGroup.observe(viewLifecycleOwner) {
            // A null list leaves fragmentPath unchanged. Zero or one supported group switches to
            // the edit screen, and exactly one also puts its category and name into the arguments.
            // For example, one group pre-fills the editor, while three keep the guide.
            it.groupList?.let { l ->
                if (l.size > 1) {
                    null
                } else {
                    l
                }
            }?.let { l ->
                fragmentPath = "/devicegroup/DeviceGroupEditFragment"
                if (l.isNotEmpty()) {
                    arguments?.putString(EXTRA_GROUP_CATEGORY, l[0].groupCategory)
                    arguments?.putString(EXTRA_GROUP_NAME, l[0].name)
                }
            }
            loadFragment()
        }
    }
}
