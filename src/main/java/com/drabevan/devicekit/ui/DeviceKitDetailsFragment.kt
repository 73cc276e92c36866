/*
 * Shows the devices found for a kit as a list to confirm, lets the user rename a device, pick its
 * position or card, and then moves on to a success screen. Data flows from the activity-scoped
 * view model's deviceAllLiveData into initViewModel, which rebuilds mShowItems as section headers
 * followed by devices and hands that list to mAdapter. Row edits update the item in place, while
 * access flows and push messages ask the view model to query again, which triggers that rebuild
 * once more. gatewayEntity, picked during each rebuild, supplies the id for every refresh and the
 * arguments of the next screen.
 */
package com.drabevan.devicekit.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.access.IAccessProviderService
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.recycleview.addSpace
import com.drabevan.devicekit.IDeviceKitService
import com.drabevan.devicekit.R
import com.drabevan.devicekit.databinding.FragmentDeviceKitUseGuideBinding
import com.drabevan.devicekit.model.DeviceKitEntity
import com.drabevan.devicekit.push.DeviceKitPushCenter
import com.drabevan.devicekit.push.DeviceStateMessage
import com.drabevan.devicekit.ui.adapter.DeviceKitDetailProvider
import com.drabevan.devicekit.viewmodel.DeviceKitViewModel
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.moudle.access.base.adapter.CommonRvSpaceBean
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.callback.LumiResultCallBack
import org.jetbrains.anko.dimen
import org.jetbrains.anko.support.v4.withArguments
import java.lang.ref.WeakReference

class DeviceKitDetailsFragment :
    BaseFragment() {

    /**
     * The first device in the latest result whose isSubDevice is false. It stays null until data
     * arrives, so the next-step arguments and refresh ids can be null or fall back to an empty
     * string before then.
     */
    var gatewayEntity: DeviceKitEntity? = null

    override fun getResLayoutId() = R.layout.fragment_device_kit_use_guide

    /**
     * Scoped to the hosting activity, so other fragments of that activity see the same
     * deviceAllLiveData and queries.
     */
    private val viewModel by activityViewModels<DeviceKitViewModel>()
    private val binding by viewBinding(FragmentDeviceKitUseGuideBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        changeMode()

        binding.layoutTitle.ivBack.clickWithFilter { pop() }

        // The adapter is attached here, before its header, provider and click ids are set further
        // down; mAdapter is lazy, so this is where it is first created.
        binding.rvItems.apply {
            layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            val ieSpace = dimen(R.dimen.px100)
            addSpace(ieSpace, 0)
        }

        binding.tvBtn.apply {
            text = getString(R.string.access_btn_next_step)
            clickWithFilter {
                // The success screen only opens once checkUnBindDevice passes, either directly or
                // after the user confirms the dialog. It receives the gateway's did and model.
                checkUnBindDevice {
                    start(
                        DeviceKitSuccessFragment().withArguments(
                            "args_device_id" to gatewayEntity?.did,
                            "args_device_model" to gatewayEntity?.model
                        )
                    )
                }
            }
        }

        // A plain title header built in code and added above all rows.
        val headerView = TextView(context).apply {
            val tempLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tempLayoutParams.marginStart = dimen(R.dimen.px20)
            tempLayoutParams.marginEnd = dimen(R.dimen.px20)
            layoutParams = tempLayoutParams
            setTextColor(Color.BLACK)
            textSize = 24F
            text = context.getString(R.string.app_security_kit_information_comfirm_title)
        }
        mAdapter.addHeaderView(headerView)

        mAdapter.addItemProvider(DeviceKitDetailProvider())
        mAdapter.addChildClickViewIds(
            R.id.cell_deviceName,
            R.id.cell_positionName,
            R.id.cell_cardInfo
        )

        // Looked up once per view. If the route does not give an IDeviceKitService, the as? yields
        // null and the three edit cells below do nothing.
        val deviceKitService =
            ARouter.getInstance().build("/deviceKitService/IDeviceKitService").navigation() as? IDeviceKitService

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItemOrNull(position) as? DeviceKitEntity ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_errorInfo -> {
                    jumpAccessDevice(item.model)
                }

                // 修改设备名称
                R.id.cell_deviceName -> {
                    // The service reports the new name through the callback. The item is changed
                    // in place and set again at the same position so that row redraws.
                    deviceKitService?.changedDeviceName(item.did, item.deviceName) { name ->
                        item.deviceName = name
                        mAdapter.setData(position, item)
                    }
                }
                // 选择楼层房间
                R.id.cell_positionName -> {
                    deviceKitService?.changedDevicePosition(item.did, item.positionId) { id, name ->
                        item.positionId = id
                        item.positionName = name
                        mAdapter.setData(position, item)
                    }
                }
                // 选择卡片类型
                R.id.cell_cardInfo -> {
                    deviceKitService?.changedDeviceCard(item.did) { id, name ->
                        item.positionId = id
                        item.positionName = name
                        mAdapter.setData(position, item)
                    }
                }
            }

        }
    }

    override fun initViewModel() {
        super.initViewModel()

        // Each result rebuilds the list from scratch. groupBy keeps the order in which keys first
        // appear, so [kitA, otherB, kitC] becomes kit header, A, C, then no-kit header, B.
        viewModel.deviceAllLiveData.handleResult({ it ->
            gatewayEntity = it.firstOrNull { !it.isSubDevice }
            mShowItems.clear()
            it.groupBy { it.isDeviceKit }
                .forEach { group ->
                    group.value.forEach { item ->
                        item.itemType = 4
                        item.isFold = false
                        // Devices that are not normal are shown in the loading state.
                        item.isLoading = !item.isNormal
                    }
                    // The header text is chosen by the group key: the kit title for true, the
                    // no-kit title for false.
                    mShowItems.add(
                        CommonRvSpaceBean(
                            false,
                            true,
                            getString(if (group.key) R.string.app_security_kit_information_comfirm_type_kit else R.string.app_security_kit_information_comfirm_type_no_kit)
                        )
                    )
                    mShowItems.addAll(group.value)
                }
            mAdapter.setList(mShowItems)
        })


        // Observed with viewLifecycleOwner, so messages stop when the view is destroyed. A message
        // counts when its did equals a listed device's did or contains that device's mac, ignoring
        // case. Only then is the kit queried again.
        LiveEventBus.get(DeviceKitPushCenter.DEVICE_ACCESS_MESSAGE, DeviceStateMessage::class.java)
            .observe(viewLifecycleOwner) { message ->
                if ((viewModel.deviceAllLiveData.value?.data?.any { item ->
                        item.did == message.did || message.did.contains(
                            item.mac,
                            true
                        )
                    } == true)
                ) {
                    viewModel.queryKitDetails(gatewayEntity?.did ?: "")
                }
            }
    }

    /**
     * Reused across rebuilds and cleared each time, so old rows never linger.
     */
    private val mShowItems by lazy { mutableListOf<Any>() }

    val mAdapter by lazy { LifeHelperAdapter() }

    /**
     * Opens the fast-access flow for one sub-device model.
     */
    private fun jumpAccessDevice(appModel: String) {
        // Read when the flow starts, so the refresh on success uses the gateway id from that
        // moment.
        val gatewayDId = gatewayEntity?.did ?: ""
        (ARouter.getInstance()
            .build("/access_service/IAccessProviderService").navigation() as? IAccessProviderService)
            ?.gotoSubDeviceFastAccessPage(
                _mActivity, appModel, "",
                object : LumiResultCallBack {
                    override fun success(
                        weakReference: WeakReference<Activity>,
                        messsage: String?
                    ) {
                        // The activity handed back in the weak reference is closed if it is still
                        // alive, then the list is reloaded.
                        weakReference.get()?.finish()
                        viewModel.queryKitDetails(gatewayDId)
                    }

                    override fun fail(code: Int?, message: String?) {
                        Logs.e(message.orEmpty())
                    }

                    override fun onCancel(message: String?) {
                        super.onCancel(message)
                    }
                })
    }

    /**
     * Opens the access list page for the current gateway.
     */
    private fun jumpAccessDeviceList() {
        val gatewayDId = gatewayEntity?.did ?: ""
        (ARouter.getInstance()
            .build("/access_service/IAccessProviderService").navigation() as? IAccessProviderService)
            ?.gotoAccessListPage(
                _mActivity, gatewayDId,
                object : LumiResultCallBack {
                    override fun success(weakReference: WeakReference<Activity>, message: String?) {
                        // Closes activities from the top of the stack until this fragment's own
                        // activity is on top or none are left, then reloads.
                        AppManager.getInstance().apply {
                            var activity = topActivity
                            while (activity != null && activity != _mActivity) {
                                killActivity(activity::class.java)
                                activity = topActivity
                            }
                        }
                        viewModel.queryKitDetails(gatewayDId)
                    }

                    override fun fail(code: Int?, message: String?) {
                        Logs.e(message.orEmpty())
                    }

                    override fun onCancel(message: String?) {
                        super.onCancel(message)
                    }

                })
    }

    /**
     * Runs function at once unless the loaded data has at least one device with isBind false. With
     * no data yet, all gives null and null == false is false. With an empty list, all gives true.
     * In both cases there is no dialog.
     */
    private fun checkUnBindDevice(function: () -> Unit) {
        val hasUnBindKit = viewModel.deviceAllLiveData.value?.data?.all {
            it.isBind
        } == false
        if (hasUnBindKit) {
            SecondaryConfirmationDialog().apply {
                setTitle(app.getString(R.string.app_sercurity_network_acess_pop_device_unblink_title))
                setContentInfo(app.getString(R.string.app_sercurity_network_acess_pop_device_unblink_text))
                setUIType(1001)
                setGravity(Gravity.CENTER)
                setConfirmClickListener(
                    app.getString(R.string.common_continue),
                    object : OnClickListener {
                        override fun onClick(
                            confirmDialog: DialogFragment,
                            confirmClickMsg: String?
                        ) {
                            // The dialog is dismissed before the continuation runs, so the next
                            // screen does not open under it.
                            confirmDialog.dismiss()
                            function()
                        }
                    })
            }.show(
                childFragmentManager,
                SecondaryConfirmationDialog::class.java.simpleName
            )
        } else {
            function()
        }
    }
}
