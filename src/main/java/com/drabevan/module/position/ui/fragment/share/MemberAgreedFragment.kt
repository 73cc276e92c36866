/*
 * Shows a home member who has already accepted a share: name or remark, phone and email, avatar,
 * permission level, how many devices they may see under device privacy, and how many dashboards
 * are shared with them, plus a button that removes them. ARouter fills shareInfo, homeName and
 * homeId in onCreate; onViewCreated seeds the permission and wires the click handlers, and user
 * info is drawn only once the enter animation ends. Requests go out through three view models, and
 * initObserver handles their results. The handlers update the views, change shareInfo in place and
 * post refresh events on LiveEventBus for other screens.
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
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.layout.RxView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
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
import com.evririo.melnovik.service.bean.HomeEntity

import org.jetbrains.anko.singleLine

@Route(path = "/position/MemberAgreedFragment")
class MemberAgreedFragment : BaseFragment() {

    /**
     * Stays null if the caller passed no share info; most reads then fall back to "" or 3, and
     * renderUserInfo draws nothing.
     */
    @Autowired(name = "extra_share_info")
    @JvmField var shareInfo: ShareInfoEntity? = null

    override fun getResLayoutId(): Int = R.layout.position_member_agreed_fragment

    override fun isDarkMode(): Boolean = true

    /**
     * Each view lookup runs once, on first access, and is cached after that, so none of them may
     * be read before the fragment's view exists.
     */
    private val ivAvr by lazy { view?.findViewById<View>(R.id.iv_member_icon) as ImageView }

    private val tvRemark by lazy { view?.findViewById<View>(R.id.tv_remark) as TextView }
    private val ivEdit by lazy { view?.findViewById<View>(R.id.iv_edit) as ImageView }
    private val cellPhoneNum by lazy { view?.findViewById<View>(R.id.cell_account) as CommonCell }

    private val cellPermission by lazy { view?.findViewById<View>(R.id.cell_permission) as CommonCell }
    private val cellPermissionBackgroundCenter by lazy { view?.findViewById<View>(R.id.cell_permission_background_center) as RxView }
    private val cellPermissionBackgroundBottom by lazy { view?.findViewById<View>(R.id.cell_permission_background_bottom) as RxView }

    private val cellPrivacyDevicePermission by lazy { view?.findViewById<View>(R.id.cell_privacy_device_permission) as CommonCell }
    private val cellPrivacyDevicePermissionBackground by lazy { view?.findViewById<View>(R.id.cell_privacy_device_permission_background) as RxView }

    private val cellSharePanel by lazy { view?.findViewById<View>(R.id.cell_share_panel) as CommonCell }
    private val tvActionAccept by lazy { view?.findViewById<View>(R.id.tv_action_accepted) as TextView }

    /**
     * Both default to "" and are replaced by ARouter.inject when the extras are present.
     */
    @JvmField @Autowired(name = "extra_home_name") var homeName: String? = ""
    @JvmField @Autowired(name = "extra_home_id") var homeId: String? = ""

    /**
     * The member view model is shared with the parent fragment, so a pop signal set here reaches
     * the parent. The share-count view model is shared across the activity, while the invite view
     * model belongs to this fragment alone.
     */
    private val memberManagerViewModel by viewModels<MemberManagerViewModel>({ requireParentFragment() })
    private val shareViewModel by activityViewModels<HomeShareViewModel>()
    private val shareFragmentViewModel by viewModels<HomeShareViewModel>()

    /**
     * Current permission level of the member: 0 shows as admin and any other value as normal, as
     * the labels below show. selectPermission holds the level picked in the dialog until the
     * server accepts it.
     */
    private var memberPermission = 3
    private var selectPermission = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the @Autowired fields are already filled when
        // the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        renderUserInfo(shareInfo)
        refreshPrivacyDeviceList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 3 is the fallback when no share info was passed; later labels show it as a normal
        // member.
        memberPermission = shareInfo?.permission ?: 3
        memberManagerViewModel.isDataValidate(shareInfo)
        initListener()
    }

    private fun initListener() {
        ivEdit.clickWithFilter {
            showModifyRemarkDialog(tvRemark.text.toString(), shareInfo?.account ?: "")
        }
        tvActionAccept.clickWithFilter {
            showConfirmDialog(homeName ?: "", tvRemark.text.toString(), shareInfo?.shareId ?: "")
        }
        //member permission
        if (shareInfo?.permission == 0) {
            if (shareInfo?.owner == true) {
                cellPermission.setTvCellRight(app.getString(R.string.me_family_member_creator))
            } else {
                cellPermission.setTvCellRight(app.getString(R.string.me_family_member_admin))
            }
        } else {
            cellPermission.setTvCellRight(app.getString(R.string.me_family_member_normal))
        }
        // -1 hides the right-hand arrow, and the click guard below repeats the same test. The
        // member's permission can be changed only when they are not the owner and the current user
        // is the temporary home owner.
        cellPermission.setIvCellRight(if (shareInfo?.owner == true || !PositionManager.getInstance().isTempHomeOwner()) -1 else 3)
        cellPermission.clickWithFilter {
            if (shareInfo?.owner == true || !PositionManager.getInstance().isTempHomeOwner()) return@clickWithFilter
            showMemberPermissionDialog()
        }
        //read privacy
        cellPrivacyDevicePermission.apply {
            // The privacy cell appears only when the home entry found for homeId has permission 0
            // and isOwner. Its background and the centre background are shown with it, and the
            // bottom background is shown only when it is hidden.
            val homeEntity = PositionManager.getInstance().findHomeById(homeId)
            visibility = if (homeEntity?.permission == 0 && homeEntity.isOwner) View.VISIBLE else View.GONE
            cellPrivacyDevicePermissionBackground.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
            cellPermissionBackgroundCenter.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
            cellPermissionBackgroundBottom.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // The click is bound only when homeId is not null, so the cell does nothing without a
            // home id.
            homeId?.let { id ->
                clickWithFilter {
                    HomePrivacyDevicePermissionGuideDialogHelper.showDevicePrivacyGuideDialog(parentFragment
                            ?: this@MemberAgreedFragment,
                            parentFragmentManager,
                            object : HomePrivacyDevicePermissionGuideDialogHelper.DevicePrivacyGuideCallback {
                                override fun onUserAgreed(fromUserPerform: Boolean) {
                                    // Only an agreement the user made posts the result; it carries
                                    // the home id and, if present, the share info, for whichever
                                    // fragment listens on this key.
                                    if (fromUserPerform) {
                                        val bundle = Bundle().apply {
                                            putString("extra_home_id", id)
                                            val entity = shareInfo
                                            if (entity != null) {
                                                putParcelable("extra_share_info", entity)
                                            }
                                        }
                                        setFragmentResult("/HomePrivacyUpdatedRequestKey", bundle)
                                    }
                                }
                            })
                }
            }
        }

        shareInfo?.let {
            if (!it.shareId.isNullOrBlank()) {
                // The cached list for this share id is observed. Each emission replaces the
                // selection with only the authorized entries, so a list of 5 with 2 authorized
                // shows "2".
                HomePrivacyDevicePermissionManager.getPrivacyDeviceListByShareId(it.shareId).observe(viewLifecycleOwner, Observer { list ->
                    privacyDeviceSelected.clear()
                    privacyDeviceSelected.addAll(list
                            .filter { entity -> entity.isAuthorized() })
                    updateCellPrivacyDeviceCount()
                })
            }
        }
        // Draws the cell at once, which shows the unauthorized text until the first list arrives.
        updateCellPrivacyDeviceCount()

        //share board
        cellSharePanel.apply {
            tvCellLeft.text = app.getString(R.string.common_board_share_mine)
            shareInfo?.run {
                // A count of 0 shows the empty text; any other count is formatted into the
                // quantity string.
                tvCellLeftBottom.text = if (sharedFromUserCount == 0) app.getString(R.string.common_board_share_null)
                else app.getString(R.string.common_board_share_quantity, sharedFromUserCount)
                tvCellLeftBottom.visibility = View.VISIBLE
            }
            setIvCellRightTextLeftRes(R.mipmap.position_icon_share_panel)
            clickWithFilter {
                // The Pair tagged "share_panel" asks whoever listens for this event to open the
                // share dialog for this member.
                LiveEventBus.get<Any>("event_show_panel_share_dialog")
                        .post(Pair("share_panel", shareInfo))
            }
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // After a successful rename, the label and shareInfo both take the new remark, and the
        // member list is told to refresh.
        memberManagerViewModel.changeRemarkResult.handleResultWithDialog({
            tvRemark.text = it
            shareInfo?.remark = it
            LiveEventBus.get<Any>("/position/_refresh_members").post(it)
        })
        // After the member is removed, home settings refresh at once and the home list after 100
        // ms. Then pop is set on the view model shared with the parent.
        memberManagerViewModel.removeResult.handleResultWithDialog({
            LiveEventBus.get<Boolean>("/position/_refresh_home_setting_data").post(true)
            LiveEventBus.get<Boolean>("/position/_refresh_home_list_data").postDelay(true, 100L)
            Toast.makeText(requireActivity(), getString(R.string.home_setting_success_remove), Toast.LENGTH_SHORT).show()
            memberManagerViewModel.pop.value = true
        })
        // The remove button is shown only while the validation started in onViewCreated reports
        // true.
        memberManagerViewModel.isDataValidate.observe(viewLifecycleOwner, Observer {
            if (!it) {
                tvActionAccept.visibility = View.GONE
            } else {
                tvActionAccept.visibility = View.VISIBLE
            }
        })
        // Every entry whose userId matches this member is applied, so if several match, the last
        // one wins. Its counts and permission are copied into shareInfo, and its dashboard count
        // is broadcast.
        shareViewModel.queryShare.handleResultSilence({ data ->
            data.forEach {
                if (it.userId == shareInfo?.userId) {
                    cellSharePanel.tvCellLeftBottom.text = if (it.sharedFromUserCount == 0) app.getString(R.string.common_board_share_null)
                    else app.getString(R.string.common_board_share_quantity, it.sharedFromUserCount)
                    shareInfo?.dashboardCount = it.dashboardCount
                    shareInfo?.sharedFromUserCount = it.sharedFromUserCount
                    shareInfo?.permission = it.permission
                    LiveEventBus.get<Any>("event_refresh_panel_share_count").post(it.dashboardCount)
                }
            }
        })
        // The picked level becomes current only on success. The privacy list is refreshed after
        // memberPermission is set because refreshPrivacyDeviceList reads it. This label offers
        // only admin or normal, never creator.
        shareFragmentViewModel.inviteShareResult.handleResult({
            memberPermission = selectPermission
            shareInfo?.permission = selectPermission
            //refresh privacy permission
            refreshPrivacyDeviceList()
            cellPermission.setTvCellRight(app.getString(if (memberPermission == 0) R.string.me_family_member_admin else R.string.me_family_member_normal))
            LiveEventBus.get<Any>("/position/_refresh_members").post("")
        })
    }

    /**
     * 加载用户信息
     */
    private fun renderUserInfo(user: ShareInfoEntity?) {
        // Nothing is drawn without share info; the views keep their layout defaults.
        if (user == null) return
        tvRemark.text = user.name
        val showInfo = StringBuilder()
        // Phone and email are joined with a newline only when both exist; with only an email, the
        // text is the email alone. singleLine is turned off so both lines show.
        if (!TextUtils.isEmpty(user.phoneNum)) {
            showInfo.append(user.phoneNum)
        }
        if (!TextUtils.isEmpty(user.email)) {
            showInfo.append((if (showInfo.isNotEmpty()) "\n" else "")).append(user.email)
        }
        cellPhoneNum.setTvCellRight(showInfo.toString())
        cellPhoneNum.tvCellRight.singleLine = false

        // A blank or missing avatar URL loads the placeholder portrait; the same image is used
        // while a URL loads and if it fails.
        if (user.avatarUrl.isNullOrBlank()) {
            ivAvr.loadCircle(R.mipmap.position_portrait)
        } else {
            ivAvr.loadCircle(user.avatarUrl!!, R.mipmap.position_portrait, R.mipmap.position_portrait)
        }
    }

    private fun refreshPrivacyDeviceList() {
        // Asks for this member's privacy device list for this home and share id at the current
        // memberPermission; results reach the LiveData observed in initListener.
        HomePrivacyDevicePermissionManager.updatePrivacyDeviceListFromCloudByHome(HomeEntity().apply {
            homeId = this@MemberAgreedFragment.homeId
            shareId = shareInfo?.shareId
            permission = memberPermission
        })
    }

    /**
     * The remove button sends removeOrUndoInvitation for this share id and closes the dialog; the
     * outcome arrives through removeResult.
     */
    private fun showConfirmDialog(home: String, remark: String, shareId: String) {
        context?.let {
            val dialog = CustomAlertDialog.Builder(it)
                    .title(getString(R.string.home_setting_remove_members))
                    .content(getString(R.string.home_setting_remove_confirm, home, remark))
                    .addRightListener(getString(R.string.home_setting_remove), object : CustomAlertDialog.OnDialogRightClickListener {
                        override fun onDialogRightClick(v: View?, dialog: Dialog?) {
                            memberManagerViewModel.removeOrUndoInvitation(shareId)
                            dialog?.dismiss()
                        }
                    })
                    .addLeftListener(getString(R.string.common_cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                        override fun onDialogLeftClick(v: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
                    .build()
            dialog.show()
        }
    }

    private fun showMemberPermissionDialog() {
        // The dialog opens at the current level. The callback stores the choice and sends
        // inviteShare only when a share id exists; memberPermission stays the same until
        // inviteShareResult succeeds.
        val dialog = MemberPermissionDialog(memberPermission) {
            selectPermission = it
            shareInfo?.shareId?.let { shareId ->
                shareFragmentViewModel.inviteShare(InviteShareBody().apply {
                    account = shareInfo?.account ?: ""
                    this.shareId = shareId
                    permission = selectPermission
                    this.positionId = this@MemberAgreedFragment.homeId ?: ""
                })
            }
        }
        // The pad layout adjustment needs a parent fragment and is skipped without one; the dialog
        // is shown in either case.
        parentFragment?.let { DialogUtils.INSTANCE.compatPadDialog(dialog, it, DialogUtils.CompatDialogBuilder()) }
        dialog.show(parentFragmentManager, "MemberPermissionDialog")
    }


    /**
     * update edit remark.
     */
    private fun showModifyRemarkDialog(oldRemark: String, account: String) {
        context?.let {
            val dialog = ClearableEditDialog.Builder(it)
                    .setTitle(getString(R.string.home_setting_modify_remark))
                    .setHint(getString(R.string.home_setting_input_note))
                    .setDismissable(true)
                    .setMaxLength(40)
                    .setContent(oldRemark)
                    .setLeftText(getString(R.string.common_cancel))
                    .setRightText(getString(R.string.common_confirm_ok))
                    .create()
            dialog.editText?.setCursorDrawableColor(R.drawable.position_edit_cursor_color)
            // Checks run in order. Empty or badly formatted input shows a toast and keeps the
            // dialog open; a name equal to the current label closes it without a request; anything
            // else sends changeRemark. Input is capped at 40 characters.
            dialog.setRightClickListener { newName ->
                val name = newName?.trim()?.toString() ?: ""
                when {
                    TextUtils.isEmpty(name) -> {
                        Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT).show()
                        return@setRightClickListener
                    }
                    !FormatUtils.isPosDevServiceFormatValid(name) -> {
                        Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT).show()
                        return@setRightClickListener
                    }
                    TextUtils.equals(tvRemark.text, name) -> {
                        dialog.dismiss()
                        return@setRightClickListener
                    }
                    else -> {
                        memberManagerViewModel.changeRemark(account, name)
                        dialog.dismiss()
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * Holds only the authorized devices from the latest emitted list, replaced in full on each
     * emission.
     */
    internal val privacyDeviceSelected = mutableListOf<HomePrivacyDevicePermissionEntity>()
    /**
     * An empty selection shows the unauthorized text; otherwise the number of selected devices,
     * such as "2", is shown.
     */
    internal fun updateCellPrivacyDeviceCount() {
        cellPrivacyDevicePermission.apply {
            if (privacyDeviceSelected.isEmpty()) {
                setTvCellRight(getString(R.string.common_unauthorized))
            } else {
                setTvCellRight(privacyDeviceSelected.size.toString())
            }
        }
    }

}
