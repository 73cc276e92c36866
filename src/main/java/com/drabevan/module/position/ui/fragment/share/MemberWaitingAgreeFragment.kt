/*
 * Shows a pending invitation to share a home with an account that has not accepted yet. From here
 * the owner can edit the remark, resend a reminder through the share service, withdraw the
 * invitation, change the member's permission level, and choose which privacy devices the member
 * may access. ARouter fills the route extras in onCreate, and onViewCreated wires the click
 * handlers. Rendering and the cloud refresh of the privacy list wait until the enter animation
 * ends. Requests go through view models; their result handlers in initObserver update the views
 * and the cached shareInfo, then post LiveEventBus events so other screens refresh.
 */
package com.drabevan.module.position.ui.fragment.share

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.common.service.share.IAppShare
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.layout.RxView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.DateUtil
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionGuideDialogHelper
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManager
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity
import com.drabevan.module.position.ui.dialog.MemberPermissionDialog
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.HomeShareViewModel
import com.drabevan.module.position.viewmodel.MemberManagerViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import com.evririo.melnovik.service.bean.HomeEntity

/**
 * Registered under this route so ARouter can build it by path; the fields marked Autowired below
 * are filled from extras with the matching names.
 */
@Route(path = "/position/MemberWaitingAgreeFragment")
class MemberWaitingAgreeFragment : BaseFragment() {

    /**
     * The invitation shown here. Its shareId keys the withdrawal, the permission change and the
     * privacy device list, so a null value leaves those actions without a target.
     */
    @JvmField
    @Autowired(name = "extra_share_info")
    var shareInfo: ShareInfoEntity? = null

    /**
     * Resolved by route in onCreate. If it is null, tapping remind still builds the reminder event
     * but shows nothing.
     */
    var shareService: IAppShare? = null

    /**
     * Time zone id of the home. Every use replaces null with an empty string before passing it to
     * the formatting utilities.
     */
    @JvmField
    @Autowired(name = "extra_home_zone")
    var homeZone: String? = ""

    /**
     * Used to find the home that decides whether the privacy cell is shown, and sent as positionId
     * when the permission changes.
     */
    @JvmField
    @Autowired(name = "extra_home_id")
    var homeId: String? = ""

    /**
     * These views are looked up on first access and cached. They must only be touched while the
     * view exists, because a null view makes the cast throw.
     */
    private val ivAvr by lazy { view?.findViewById<View>(R.id.iv_member_icon) as ImageView }
    private val tvRemark by lazy { view?.findViewById<View>(R.id.tv_remark) as TextView }
    private val ivEdit by lazy { view?.findViewById<View>(R.id.iv_edit) as ImageView }
    private val tvAction by lazy { view?.findViewById<View>(R.id.tv_action) as TextView }
    private val tvRemind by lazy { view?.findViewById<View>(R.id.tv_remind) as TextView }
    private val tvTime by lazy { view?.findViewById<View>(R.id.tv_expired_time) as TextView }
    private val cellPermission by lazy { view?.findViewById<View>(R.id.cell_permission) as CommonCell }
    private val cellPrivacyDevicePermission by lazy { view?.findViewById<View>(R.id.cell_privacy_device_permission) as CommonCell }
    private val cellPrivacyDevicePermissionBackground by lazy { view?.findViewById<View>(R.id.cell_privacy_device_permission_background) as RxView }

    /**
     * Scoped to the parent fragment, so the remark and removal results and the pop flag are shared
     * with it; requireParentFragment throws if this fragment has no parent.
     */
    private val memberManagerViewModel by viewModels<MemberManagerViewModel>({ requireParentFragment() })
    private val shareViewModel by viewModels<HomeShareViewModel>()
    private val positionShareData: PositionShareDataViewModel by activityViewModels()

    //0:管理员 3:普通成员
    private var memberPermission = 3

    /**
     * The level picked in the permission dialog. It is copied into memberPermission only in the
     * inviteShareResult handler, so the shown level changes only when that handler runs.
     */
    private var selectPermission = 3

    /**
     * Authorized privacy devices for this share. Its contents are replaced on each emission of the
     * observed list, and it is passed to the picker as the starting selection.
     */
    internal val privacyDeviceSelected = arrayListOf<HomePrivacyDevicePermissionEntity>()

    override fun getResLayoutId(): Int = R.layout.position_member_waiting_agree_fragment

    /**
     * Injection runs before super.onCreate so the autowired fields are already set when the base
     * class lifecycle starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        shareService = ARouter.getInstance().build("/share/IShare").navigation() as IAppShare?
    }

    /**
     * User info and the cloud refresh of the privacy list are deferred until the enter transition
     * has finished.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        renderUserInfo(shareInfo)
        refreshPrivacyDeviceList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 3 when shareInfo or its permission is missing; this value also drives the
        // permission label and the cloud refresh.
        memberPermission = shareInfo?.permission ?: 3
        initListener()
    }

    private fun initListener() {
        ivEdit.clickWithFilter {
            showModifyRemarkDialog(tvRemark.text.toString(), shareInfo?.account ?: "")
        }

        tvRemind.clickWithFilter {
            // The reminder carries flags for whether a phone number and an email are present, plus
            // both values. The event is serialized to JSON and handed to the share service along
            // with the host activity.
            shareInfo?.let { shareInfo ->
                val event = shareViewModel.remindAgreeInvite(
                    shareViewModel.inviteAccount,
                    !TextUtils.isEmpty(shareInfo.accounts.phoneNum),
                    !TextUtils.isEmpty(shareInfo.accounts.email),
                    shareInfo.accounts.phoneNum,
                    shareInfo.accounts.email,
                    true
                )
                shareService?.showShare(
                    this@MemberWaitingAgreeFragment,
                    this@MemberWaitingAgreeFragment._mActivity,
                    event.toJson()
                )
            }
        }

        tvAction.clickWithFilter {
            //撤回邀请dialog
            val shareId = shareInfo?.shareId ?: ""
            // With no shareInfo, an empty shareId is sent, and the confirmation dialog still
            // appears.
            showConfirmDialog(shareId)
        }

        cellPermission.apply {
            setTvCellRight(app.getString(if (memberPermission == 0) R.string.me_family_member_admin else R.string.me_family_member_normal))
            setIvCellRight(if (PositionManager.getInstance().isTempHomeOwner) 3 else -1)

            clickWithFilter {
                // Only a temporary home owner can open the permission dialog; for anyone else the
                // tap is ignored.
                if (PositionManager.getInstance().isTempHomeOwner) {
                    showMemberPermissionDialog()
                }
            }

            // Remind and withdraw are hidden for non-owners, matching the permission cell check
            // above.
            tvRemind.visibility = if (PositionManager.getInstance().isTempHomeOwner) View.VISIBLE else View.GONE
            tvAction.visibility = if (PositionManager.getInstance().isTempHomeOwner) View.VISIBLE else View.GONE
        }

        cellPrivacyDevicePermission.apply {
            val home = PositionManager.getInstance().findHomeById(homeId)

            // Visible only when the home is found and has permission 0 and is owned; otherwise the
            // cell and its background are both hidden.
            visibility = if (home != null && home.permission == 0 && home.isOwner) {
                View.VISIBLE
            } else {
                View.GONE
            }

            cellPrivacyDevicePermissionBackground.visibility = visibility

            // No click handler is attached when homeId is null.
            homeId?.let { homeId ->
                clickWithFilter {
                    // A guide dialog comes first, and only its confirm opens the device picker. On
                    // save, the chosen list is submitted along with the invitation's shareId and
                    // inviteStatus; cancel and dismiss do nothing.
                    HomePrivacyDevicePermissionGuideDialogHelper.showDevicePrivacyGuideDialog(
                        parentFragment ?: this@MemberWaitingAgreeFragment,
                        parentFragmentManager,
                        object : HomePrivacyDevicePermissionGuideDialogHelper.PrivatePermissionGuideCallback {
                            override fun onUserConfirmed() {
                                PrivateDevicePermissionDialogFragment.builder()
                                    .setHomeId(homeId)
                                    .setTargetShareId(shareInfo?.shareId)
                                    .setSelected(privacyDeviceSelected)
                                    .setCallback(object : PrivateDevicePermissionDialogFragment.IPrivateDeviceDialogListener {
                                        override fun onSave(selectList: ArrayList<HomePrivacyDevicePermissionEntity>) {
                                            // ready to commit
                                            shareInfo?.run {
                                                HomePrivacyDevicePermissionManager.switchPermission(
                                                    this@MemberWaitingAgreeFragment,
                                                    this@MemberWaitingAgreeFragment.requireView(),
                                                    shareId,
                                                    inviteStatus,
                                                    selectList
                                                )
                                            }
                                        }

                                        override fun onCancel() {
                                        }
                                    }).build(this@MemberWaitingAgreeFragment)
                                    .show(parentFragmentManager)
                            }

                            override fun onUserDismissed() {
                            }
                        }
                    )
                }
            }
        }

        shareInfo?.let { shareInfo ->
            if (!shareInfo.shareId.isNullOrBlank()) {
                // The observation is tied to the view lifecycle. On each emission the list is
                // cleared and refilled with the authorized entries only; for example, 5 devices
                // with 2 authorized makes the cell show "2".
                HomePrivacyDevicePermissionManager.getPrivacyDeviceListByShareId(shareInfo.shareId)
                    .observe(viewLifecycleOwner) { list ->
                        privacyDeviceSelected.clear()
                        // 只需要显示授权的数量
                        val selected = list.filter { it.isAuthorized }.toMutableList()
                        privacyDeviceSelected.addAll(selected)

                        updateCellPrivacyDeviceCount()
                    }
            }
        }

        // Sets the label before any list arrives; while the selection is empty the cell shows the
        // unauthorized text.
        updateCellPrivacyDeviceCount()
    }

    /**
     * Asks the manager to reload the list from the cloud, passing a HomeEntity built only from
     * homeId, shareId and the current memberPermission. It runs after the enter animation and
     * again after a permission change.
     */
    private fun refreshPrivacyDeviceList() {
        HomePrivacyDevicePermissionManager.updatePrivacyDeviceListFromCloudByHome(
            HomeEntity().apply {
                homeId = this@MemberWaitingAgreeFragment.homeId
                shareId = this@MemberWaitingAgreeFragment.shareInfo?.shareId
                permission = this@MemberWaitingAgreeFragment.memberPermission
            }
        )
    }

    /**
     * Null input leaves the views unchanged. A blank avatar URL falls back to the portrait
     * placeholder. When createTime is not positive, the time is taken from the queryShare result
     * entry whose inviterAccount matches this account; with no match the time stays empty.
     */
    private fun renderUserInfo(userInfoEntity: ShareInfoEntity?) {
        userInfoEntity?.let {
            tvRemark.text = it.name
            if (!it.avatarUrl.isNullOrBlank()) {
                ivAvr.loadCircle(it.avatarUrl, R.mipmap.position_portrait, R.mipmap.position_portrait)
            } else {
                ivAvr.loadCircle(R.mipmap.position_portrait)
            }
            if (it.createTime > 0) {
                updateTimeUI(it.createTime)
            } else {
                handleResultSilence(shareViewModel.queryShare) { list ->
                    //更新数据
                    val shareEntity = list?.find { relationDataList -> it.account == relationDataList.inviterAccount }
                    shareEntity?.let { shareEntity ->
                        updateTimeUI(shareEntity.createTime)
                    }
                }
            }
        }
    }

    /**
     * Compares the raw offset of the home zone with the system zone. Equal offsets show just the
     * formatted time; for example, a home at +8h seen from a +1h phone gets the zone description
     * prefixed. Raw offsets leave daylight saving out of the comparison. If the time zone service
     * is not found, the text is not touched.
     */
    internal fun updateTimeUI(it: Long) {
        val targetTimeZoneOffset = FormatUtils.getCurrentTZ(homeZone ?: "").rawOffset
        val service = ARouter.getInstance().build("/timeZone/TimeZoneService").navigation() as? ITimeZone
        if (service != null) {
            val systemTimeZone = service.systemTimeZone
            tvTime.text = if (systemTimeZone != null && targetTimeZoneOffset == systemTimeZone.rawOffset) {
                DateUtil.dayTimeFormatWithFullDetail(
                    it, 7, homeZone ?: ""
                )
            } else {
                "${FormatUtils.parseCloudTimeZoneToDetail(homeZone ?: "")} ${
                    DateUtil.dayTimeFormatWithFullDetail(
                        it, 7, homeZone ?: ""
                    )
                }"
            }
        }
    }

    override fun isDarkMode() = true

    override fun initObserver(savedInstanceState: Bundle?) {
        // On a remark change, the label and the cached shareInfo are updated, then the new remark
        // is posted to the member refresh channel.
        handleResultWithDialog(memberManagerViewModel.changeRemarkResult) {
            tvRemark.text = it
            shareInfo?.remark = it
            //刷新成员列表
            LiveEventBus.get<Any>("/position/_refresh_members").post(it)
        }
        // After withdrawal, home settings are refreshed at once and the home list after a 100 ms
        // delay. The pop value in the parent-scoped view model is then set to true.
        handleResultWithDialog(memberManagerViewModel.removeResult) {
            LiveEventBus.get<Boolean>("/position/_refresh_home_setting_data").post(true)
            LiveEventBus.get<Boolean>("/position/_refresh_home_list_data").postDelay(true, 100)
            Toast.makeText(requireActivity(), getString(R.string.other_cancel_success), Toast.LENGTH_SHORT).show()
            memberManagerViewModel.pop.value = true
        }

        // Re-renders whenever the activity-wide share list changes, using the entry with the same
        // shareId. If there is no match, null is passed and nothing is redrawn.
        positionShareData.shareInfos.observe(viewLifecycleOwner) { sharedInfoList ->
            val shareInfo = sharedInfoList.firstOrNull { TextUtils.equals(it.shareId, this@MemberWaitingAgreeFragment.shareInfo?.shareId) }
            renderUserInfo(shareInfo)
        }

        // On a permission change result, the picked level is committed, the privacy list is
        // reloaded for the new level, the cell is relabeled, and members are told to refresh.
        handleResult(shareViewModel.inviteShareResult) {
            memberPermission = selectPermission
            shareInfo?.permission = selectPermission
            refreshPrivacyDeviceList()
            cellPermission.setTvCellRight(app.getString(if (memberPermission == 0) R.string.me_family_member_admin else R.string.me_family_member_normal))
            LiveEventBus.get<Any>("/position/_refresh_members").post("")
        }
    }

    /**
     * Confirming sends removeOrUndoInvitation; the outcome is handled in the removeResult handler
     * in initObserver.
     */
    private fun showConfirmDialog(shareId: String) {
        context?.run {
            val dialog = CustomAlertDialog.Builder(this)
                .title(getString(R.string.home_setting_invite_undo))
                .content(getString(R.string.other_confirm_to_undo_invitation))
                .addRightListener(getString(R.string.common_confirm_ok), object : CustomAlertDialog.OnDialogRightClickListener {
                    override fun onDialogRightClick(view: View?, alertDialog: Dialog?) {
                        memberManagerViewModel.removeOrUndoInvitation(shareId)
                        alertDialog?.dismiss()
                    }

                })
                .addLeftListener(getString(R.string.common_cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                    override fun onDialogLeftClick(view: View?, alertDialog: Dialog?) {
                        alertDialog?.dismiss()
                    }

                })
                .build()
            dialog.show()
        }
    }

    private fun showMemberPermissionDialog() {
        // The dialog opens at the current level. Its callback stores the choice, then sends
        // inviteShare only when the invitation has a shareId, with the account, the chosen level
        // and homeId.
        val createMaterialDialogFragment = MemberPermissionDialog(memberPermission) {
            this.selectPermission = it
            shareInfo?.shareId?.run {
                shareViewModel.inviteShare(InviteShareBody().apply {
                    account = this@MemberWaitingAgreeFragment.shareInfo?.account ?: ""
                    shareId = this@run
                    permission = this@MemberWaitingAgreeFragment.selectPermission
                    positionId = this@MemberWaitingAgreeFragment.homeId ?: ""
                })
            }

        }

        // The pad layout adjustment applies only when there is a parent fragment; the dialog is
        // shown through parentFragmentManager in either case.
        parentFragment?.let {
            DialogUtils.INSTANCE.compatPadDialog(createMaterialDialogFragment, it, DialogUtils.CompatDialogBuilder())
        }
        createMaterialDialogFragment.show(parentFragmentManager, "MemberPermissionDialog")
    }

    /**
     * Prefilled with the current remark and limited to 40 characters; the account identifies whose
     * remark is changed.
     */
    private fun showModifyRemarkDialog(remark: String, account: String) {
        context?.let {
            val clearableEditDialog = ClearableEditDialog.Builder(it)
                .setTitle(getString(R.string.home_setting_modify_remark))
                .setHint(getString(R.string.home_setting_input_note))
                .setDismissable(true)
                .setMaxLength(40)
                .setContent(remark)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .create()
            clearableEditDialog?.editText?.setCursorDrawableColor(R.drawable.position_edit_cursor_color)
            clearableEditDialog.setRightClickListener(object : ClearableEditDialog.RightClickListener {
                override fun onRightClick(text: String?) {
                    val trim = text?.trim()?.toString() ?: ""
                    // Empty or ill-formed input only shows a toast and keeps the dialog open so
                    // the user can correct it.
                    if (!TextUtils.isEmpty(trim) && FormatUtils.isPosDevServiceFormatValid(trim)) {
                        // An unchanged remark closes the dialog without sending a request.
                        if (TextUtils.equals(tvRemark.text, trim)) {
                            clearableEditDialog.dismiss()
                        } else {
                            memberManagerViewModel.changeRemark(account, trim)
                            clearableEditDialog.dismiss()
                        }
                    } else {
                        val text = getString(R.string.device_dialog_limit_character)
                        val toast = Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            })
            clearableEditDialog.show()
        }
    }

    /**
     * Shows the unauthorized text for an empty selection, and otherwise the number of authorized
     * devices.
     */
    internal fun updateCellPrivacyDeviceCount() {
        cellPrivacyDevicePermission.apply {
            if (privacyDeviceSelected.isEmpty()) {
                setTvCellRight(getString(R.string.common_unauthorized))
            } else {
                setTvCellRight("${privacyDeviceSelected.size}")
            }
        }
    }
}
