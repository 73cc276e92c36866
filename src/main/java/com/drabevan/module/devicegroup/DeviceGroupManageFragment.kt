/*
 * Shows the devices of one group and leads to that group's edit page. Nothing is set up until the
 * enter animation ends. Then initUI creates the adapter and the click handlers. initObserver
 * subscribes to the view model's group data and to the edit-success event. initData asks for the
 * group's devices. Each result refreshes the cached name, category and subject keys, which
 * goGroupEditPage forwards as route extras. An edit tap goes through a confirmation dialog first
 * when any listed device is offline or deleted.
 */
package com.drabevan.module.devicegroup

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.devicegroup.model.DeviceGroupViewModel
import com.evririo.melnovik.devicegroup.model.EndpointStatus

import kotlin.jvm.JvmField

import me.yokeyword.fragmentation.ISupportFragment

// 群组管理
@Route(path = "/devicegroup/DeviceGroupManageFragment")
class DeviceGroupManageFragment : BaseFragment() {
    // 群组实例
    @JvmField
    @Autowired(name = "extra_group_id")
    var groupId: String? = null

    /**
     * Never read here except to pass it on unchanged to the edit page.
     */
    @JvmField
    @Autowired(name = "extra_group_model")
    var groupModel: String? = null

    private val groupViewModel by viewModels<DeviceGroupViewModel>()

    /**
     * These three stay null until the first group result arrives, so an edit tap before then
     * forwards nulls.
     */
    var groupName: String? = null
    var groupCategory: String? = null
    var subjectKeys: ArrayList<String>? = null

    private var tipsDialog: SecondaryConfirmationDialog? = null

    private var mAdapter: DeviceManageGroupAdapter? = null

    private var rvGroups: RecyclerView? = null


    override fun isDarkMode() = true

    override fun getResLayoutId(): Int {
        return R.layout.dg_fragment_device_group_manage
    }

    /**
     * inject fills the Autowired fields from the route arguments, so groupId is ready before
     * initData reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ARouter.getInstance().inject(this)
        rvGroups = view.findViewById(R.id.rv_groups)
    }

    /**
     * initUI must run before initObserver, because the observer hands each result to mAdapter and
     * skips it while the adapter is still null.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initUI()
        initObserver()
        initData()
    }

    private fun initData() {
        // With no groupId no request is made, and the list stays empty.
        groupId?.let {
            groupViewModel.getGroupExistDevice(it)
        }
    }

    private fun initObserver() {
        groupViewModel.groupExistDevice.observe(viewLifecycleOwner) {
            // Keeps the keys of devices not marked DELETE, counting a null status as kept, then
            // drops null keys and duplicates. For example, a online, a offline, b deleted and a
            // null key give [a].
            subjectKeys = it.device?.filter { entity ->
                entity.qlinkStatus == null || entity.qlinkStatus != EndpointStatus.DELETE.status
            }?.mapNotNull { entity ->
                entity.subjectKey
            }?.distinct() as? ArrayList<String>
            groupCategory = it.groupCategory
            groupName = it.name
            // The adapter gets every device, deleted ones included, while subjectKeys leaves
            // deleted ones out.
            mAdapter?.setNewInstance(it.device)
        }

        // 监听编辑设备群组的流程成功
        LiveEventBus.get<String>("event_edit_device_group_success").observe(viewLifecycleOwner) {
            // Reloads after an edit so the list and the cached fields match the saved group; the
            // event payload is ignored.
            groupId?.let {
                groupViewModel.getGroupExistDevice(it)
            }
        }
    }

    private fun initUI() {

        view?.findViewById<View>(R.id.view_back)?.clickWithFilter {
            activity?.onBackPressed()
        }

        // If any device is OFFLINE or DELETE the dialog is shown and the click returns early. Only
        // its Continue button then reaches goGroupEditPage, and a null status counts as normal.
        view?.findViewById<View>(R.id.view_edit)?.clickWithFilter {
            mAdapter?.data?.let {
                if (!it.isNullOrEmpty()) {
                    it.forEach { data ->
                        if ((data.qlinkStatus != null && data.qlinkStatus == EndpointStatus.OFFLINE.status) || (data.qlinkStatus != null && data.qlinkStatus == EndpointStatus.DELETE.status)) {
                            showTipsDialog()
                            return@clickWithFilter
                        }
                    }
                }
            }
            goGroupEditPage()
        }

        mAdapter = DeviceManageGroupAdapter()
        rvGroups?.adapter = mAdapter
    }

    private fun goGroupEditPage() {
        // extra_edit_group set to true opens the shared edit page in edit mode, seeded with the
        // cached group fields.
        ARouter.getInstance().build("/devicegroup/DeviceGroupEditFragment").apply {
            withString("extra_group_name", groupName)
            withString("extra_group_id", groupId)
            withString("extra_group_model", groupModel)
            withString("extra_group_category", groupCategory)
            withObject("extra_device_subjectkey_list", subjectKeys)
            withBoolean("extra_edit_group", true)
        }.navigation().also {
            // The cast assumes the route resolves to a fragment that implements ISupportFragment;
            // anything else throws here.
            start(it as ISupportFragment)
        }
    }

    private fun showTipsDialog() {
        // The dialog is kept in a field so both button listeners can dismiss it.
        tipsDialog = SecondaryConfirmationDialog()
            .setContentInfo(app.getString(R.string.device_group_edit_remind_pop))
            .setUIType(1001)
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setCancelClickListener(app.getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        tipsDialog?.dismissAllowingStateLoss()
                    }
                })
            .setConfirmClickListener(app.getString(R.string.common_continue), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    tipsDialog?.dismissAllowingStateLoss()
                    goGroupEditPage()
                }
            })
        tipsDialog?.show(childFragmentManager, "edit_remind_pop")
    }
}
