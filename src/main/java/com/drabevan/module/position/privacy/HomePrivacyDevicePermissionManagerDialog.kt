/*
 * Bottom dialog where the user picks which privacy devices a home invitee or member may use. When
 * the view is created it asks HomePrivacyDevicePermissionManager to refresh from the cloud, then
 * observes that manager's device list keyed by home ID (invite flow) or share ID (member flow).
 * Each emitted list becomes PrivacyDeviceItem rows, the initially selected device IDs are kept as
 * a baseline, and the rows go to the adapter. Confirm is enabled only while the adapter's
 * selection differs from that baseline. Confirming opens a second confirmation dialog, passes the
 * selection to the callback and, in the member flow, also saves it to the cloud.
 */
package com.drabevan.module.position.privacy

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity
import com.uber.autodispose.AutoDispose.autoDisposable
import androidx.fragment.app.DialogFragment

private const val SECONDARY_CONFIRM_TAG = "SecondaryConfirmationDialog"

/**
 * fromType picks the flow and must be one of the companion constants, because any other value only
 * logs an error. The member flow reads its IDs from shareInfo, so a null shareInfo loads nothing.
 */
class HomePrivacyDevicePermissionManagerDialog(
    private val homeId: String,
    private val shareInfo: ShareInfoEntity?,
    private val permission: Int?,
    private val callback: OnPrivacyDeviceSelectedListener?,
    private val fromType: Int,
    private val cacheSelectedList: List<HomePrivacyDevicePermissionEntity>?
) :
    BaseDialogFragment() {
    companion object {
        const val TYPE_EDIT_FROM_INVITE = 0 //来源于邀请页面编辑设备
        const val TYPE_EDIT_FROM_MEMBER = 1 //来源于成员列表
    }

    /**
     * The adapter calls this lambda on each selection change, so the confirm button always
     * reflects the latest selection.
     */
    private val adapter = HomePrivacyPermissionManagerAdapter() {
        //更新按钮状态
        updateBtnConfirmUIState()
    }

    /**
     * These views are looked up lazily from the fragment's view, so first access must come after
     * the view exists; if view is null, the cast to a non-null type throws.
     */
    private val rvListView by lazy {
        view?.findViewById<View>(R.id.rv_privacy_device) as RecyclerView
    }
    private val tvCancel by lazy {
        view?.findViewById<View>(R.id.tv_cancel) as TextView
    }
    private val tvConfirm by lazy {
        view?.findViewById<View>(R.id.tv_confirm) as TextView
    }
    private val tvEmpty by lazy {
        view?.findViewById<View>(R.id.tv_empty) as TextView
    }
    private val homeShareRepository: HomeShareRepository by lazy {
        HomeShareRepository()
    }

    //原始已选中的设备ID
    private val originDeviceList = ArrayList<String>()

    //设备列表改变了吗？
    private fun dataIsChanged(): Boolean {
        // Order is ignored: baseline [A,B] with current [B,A] counts as unchanged, while [A,B]
        // against [A,C] is changed because C is not in the baseline.
        val currentSelectedList = adapter.getSelectedItems()
        if (currentSelectedList.size != originDeviceList.size) {
            //长度不一致，一定改变了
            return true
        }
        // Because forEach is inline, the return true inside run leaves dataIsChanged itself, not
        // just the loop.
        currentSelectedList.forEach { b ->
            originDeviceList.find { str ->
                str == b.deviceId
            } ?: run {
                //原始列表里没有，说明又选中的设备更改了
                return true
            }
        }
        return false
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getResLayout(): Int = R.layout.position_dialog_home_privacy_device_manager

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dialog?.let {
            // Touching outside does not close the dialog, so it closes only through cancel,
            // confirm or code.
            it.setCanceledOnTouchOutside(false)
            val window = it.window
            window?.setWindowAnimations(R.style.position_anim_dialog_bottom)
        }
        initData()
        initView()
    }

    /**
     * This runs on every emission from the observed source. An empty list only switches to the
     * empty view, leaving the adapter rows and the baseline as they were.
     */
    private fun handlePrivacyDeviceList(list: List<HomePrivacyDevicePermissionEntity>) {
        if (list.isEmpty()) {
            showEmpty()
        } else {
            hideEmpty()
            //转换为展示条目
            val items = makeShowItemList(list)

            // In the invite flow, selections cached by the caller are added on top of the cloud
            // state, and IDs missing from the list are skipped. This runs before the baseline is
            // saved, so the cached picks count as original and confirm stays disabled until the
            // user changes something.
            if (fromType == TYPE_EDIT_FROM_INVITE && cacheSelectedList != null && cacheSelectedList.isNotEmpty()) {
                cacheSelectedList.forEach { entity ->
                    val itemToSelect = items.find { it.deviceInfo.deviceId == entity.deviceId }
                    // 如果找到了对应的项，则将其标记为已选中
                    itemToSelect?.let {
                        it.isSelected = true
                    }
                }
            }

            //把原始已选中的设备ID存一下
            originDeviceList.clear()
            // The baseline is rebuilt on each emission, so a later refresh resets what counts as
            // unchanged.
            items.forEach {
                if (it.isSelected) {
                    originDeviceList.add(it.deviceInfo.deviceId)
                }
            }
            adapter.addItems(items)
        }
        updateBtnConfirmUIState()
    }

    private fun hideEmpty() {
        tvEmpty.visibility = View.GONE
        rvListView.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        tvEmpty.visibility = View.VISIBLE
        rvListView.visibility = View.GONE
    }

    private fun initData() {
        refreshDeviceList()

        // In the member flow with a null shareInfo, no observer is registered, so neither the list
        // nor the empty view is ever shown.
        when (fromType) {
            TYPE_EDIT_FROM_INVITE -> {
                //监听数据变化
                HomePrivacyDevicePermissionManager.getPrivacyDeviceListByHomeId(homeId)
                    .observe(this) {
                        handlePrivacyDeviceList(it)
                    }
            }

            TYPE_EDIT_FROM_MEMBER -> {
                shareInfo?.let {
                    //监听数据变化
                    HomePrivacyDevicePermissionManager.getPrivacyDeviceListByShareId(shareId = it.shareId)
                        .observe(this) {
                            handlePrivacyDeviceList(it)
                        }
                }
            }

            else -> {
                Logs.e("error from type = $fromType")
            }
        }
    }

    private fun initView() {
        rvListView.adapter = adapter
        rvListView.layoutManager = LinearLayoutManager(activity)
        tvCancel.setOnClickListener {
            // Cancel closes the dialog without calling the callback or sending any request.
            dismissAllowingStateLoss()
        }
        tvConfirm.setOnClickListener {
            showSecondaryConfirm()
        }
    }

    /**
     * Each row's first two flags come from isAuthorized and isDeviceEligibleForAuthorization, in
     * that order. A null input gives an empty list.
     */
    private fun makeShowItemList(items: List<HomePrivacyDevicePermissionEntity>?): List<PrivacyDeviceItem> {
        val newItems = mutableListOf<PrivacyDeviceItem>()
        items?.forEach { item ->
            newItems.add(
                PrivacyDeviceItem(
                    item.isAuthorized,
                    item.isDeviceEligibleForAuthorization,
                    item
                )
            )
        }
        return newItems
    }

    /**
     * Called when the dialog opens and again after a successful save. The invite flow falls back
     * to permission 3 when none is given, while the member flow uses the share's own permission.
     */
    private fun refreshDeviceList() {
        when (fromType) {
            TYPE_EDIT_FROM_INVITE -> {
                HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudByPositionId(
                    homeId,
                    permission ?: 3,
                )
            }

            TYPE_EDIT_FROM_MEMBER -> {
                shareInfo?.let {
                    HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudBySharedId(
                        it.shareId,
                        shareInfo.permission
                    )
                }
            }

            else -> {
                Logs.e("error from type = $fromType")
            }
        }
    }

    /**
     * Missing share fields are sent as empty strings. Errors are swallowed and a non-success
     * response leaves the dialog open, so the user can confirm again. autoDisposable ties the
     * subscription to mScopeProvider.
     */
    private fun requestCloudInterface() {
        homeShareRepository.inviteShare(
            InviteShareBody(
                shareId = shareInfo?.shareId ?: "",
                positionId = homeId,
                account = shareInfo?.account ?: "",
                permission = if (fromType == TYPE_EDIT_FROM_INVITE) {
                    permission ?: 3 }
                else{ shareInfo?.permission ?: 3 },
                permissionDeviceList = adapter.getSelectedItems()
            )
        ).`as`(autoDisposable(mScopeProvider))
            .subscribe({ response ->
                if (response.isSuccess) {
                    // Refreshing before dismissing updates the manager's cached device models to
                    // match what was just saved.
                    refreshDeviceList()
                    val successText = getString(R.string.device_operate_success)
                    Toast.makeText(
                        requireActivity(),
                        successText,
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissAllowingStateLoss()
                }
            }, { })
    }

    private fun showSecondaryConfirm() {
        SecondaryConfirmationDialog()
            .setTitle(getString(R.string.common_authorize_pop_title))
            .setContentInfo(getString(R.string.common_device_authorize_pop_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, postId: String?) {
                    dialog.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.common_authorize_pop_btn_confirm), object :
                OnClickListener {
                override fun onClick(dialog: DialogFragment, postId: String?) {
                    //把勾选结果返回给调用方
                    callback?.let {
                        // The callback gets the selection before any cloud request, in both flows,
                        // so it is called even if the later save fails.
                        it.onPrivacyDeviceSelected(adapter.getSelectedDevices())
                    }
                    // In the member flow only the confirmation dialog closes here. This dialog
                    // stays open until the request succeeds and dismisses it.
                    if (fromType == TYPE_EDIT_FROM_MEMBER) {
                        //编辑成员页面需要请求云端接口
                        requestCloudInterface()
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                        dismissAllowingStateLoss()
                    }
                }
            })
            .show(parentFragmentManager, SECONDARY_CONFIRM_TAG)
    }

    private fun updateBtnConfirmUIState() {
        val isDataChanged = dataIsChanged()
        tvConfirm.isEnabled = isDataChanged
        // An unchanged selection leaves confirm disabled and dimmed to 0.3 alpha. Any change
        // restores it to full opacity.
        tvConfirm.alpha = if (isDataChanged) 1f else 0.3f
    }
}
