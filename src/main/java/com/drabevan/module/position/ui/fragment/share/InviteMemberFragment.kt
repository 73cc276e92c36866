/*
 * Builds the screen for inviting a member to a position by account, with an optional invitation
 * hint, a remark and a member permission, and, for owners whose home permission is 0, a list of
 * privacy devices to authorize. onCreate injects the router arguments and resolves services,
 * onViewCreated attaches the header and footer views to the device list and wires listeners, and
 * onEnterAnimationEnd fills the remark chips and loads devices. The toolbar send action validates
 * the account through HomeShareViewModel, fills inviteShareBody and calls inviteShare. The
 * observer then posts refresh events and either asks to authorize selected devices (re-sending the
 * body with a device list) or opens MemberManagerFragment; error code 801 offers to remind the
 * account to register. inviteShareBody is shared state, filled by the text watchers, the chip
 * clicks and the send handler.
 */
package com.drabevan.module.position.ui.fragment.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.share.IAppShare
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionGuideDialog
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionManager
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody
import com.drabevan.module.position.ui.adpater.MemberRemarkAdapter
import com.drabevan.module.position.ui.adpater.PrivacyDevicePermissionAdapter
import com.drabevan.module.position.ui.dialog.MemberPermissionDialog
import com.drabevan.module.position.viewmodel.HomeShareViewModel

import me.yokeyword.fragmentation.SupportHelper

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/InviteMemberFragment")
class InviteMemberFragment : BaseFragment(){

    companion object {
        const val EXTRA_POSITION_ID = "extra_position_id"
        const val EXTRA_MEMBER_PERMISSION = "extra_member_permission"
        const val EXTRA_ACCOUNT = "extra_account"

        /**
         * One watcher class serves all three text fields; only onTextChanged forwards, and null
         * text is passed on as an empty string.
         */
        class AccountWatcher(val onChanged: (String) -> Unit) : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) =
                onChanged(charSequence?.toString() ?: "")

            override fun afterTextChanged(p0: Editable?) = Unit

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        }
    }

    //获取从上个页面传入进来的数据，需要这两个注解
    @Autowired(name = "extra_position_id")
    @JvmField var positionId:String? = ""

    @Autowired(name = "extra_target_class_name")
    @JvmField var targetClassName:String? = ""

    @Autowired(name = "extra_home_zone")
    @JvmField var homeZone:String? = ""

    /**
     * Nullable, so goNext sends false when no value arrived.
     */
    @Autowired(name = "extra_home_host")
    @JvmField var isHost:Boolean? = false

    /**
     * Defaults to 3 when the caller passes nothing; 0 shows the admin label and any other value
     * the normal-member label.
     */
    @Autowired(name = "extra_member_permission")
    @JvmField
    var memberPermission:Int = 3

    /**
     * Both services are looked up in onCreate and used only through ?. calls, so a lookup that
     * returns null just skips those calls.
     */
    var appService: IApp? = null
    var shareService: IAppShare? = null

    /**
     * Accumulates the request across edits and is reused when the invite is re-sent with devices,
     * so account, permission, remark and hint carry over.
     */
    private var inviteShareBody: InviteShareBody = InviteShareBody()
    private var edAccount: ClearableEditText? = null
    private var edRemark: ClearableEditText? = null
    private var rvRemark: RecyclerView? = null
    private var cellPermission: CommonCell? = null
    private var cellPrivacyDevicePermission: CommonCell? = null
    private var mRemindDialog: CustomAlertDialog? = null
    private var hasPrivacyDevicePermission: Boolean = false
    /**
     * Set to false once "more" is tapped, so later emissions of the device list show every entry
     * instead of collapsing to ten again.
     */
    private var needExpandable = true

    private var edInvite: ClearableEditText? = null
    /**
     * Needs the fragment view to exist; it is first read in onViewCreated.
     */
    private val rvPrivacyDevices: RecyclerView by lazy {
        view?.findViewById<View>(R.id.list_privacy_device) as RecyclerView }
    /**
     * Inflated without a parent; as a side effect it assigns edAccount, edRemark, rvRemark and
     * both cells, so those stay null until headView is first read in onViewCreated.
     */
    private val headView: View by lazy {
        val inflate = LayoutInflater.from(getApp())
        inflate.inflate(R.layout.position_invite_member_fragment_header, null)
            .apply {
                edAccount = this.findViewById<View>(R.id.et_account) as? ClearableEditText
                edRemark = this.findViewById<View>(R.id.et_remark) as? ClearableEditText
                rvRemark = findViewById<View>(R.id.list_remark_name) as? RecyclerView
                cellPermission = this.findViewById<View>(R.id.cell_permission) as? CommonCell
                cellPrivacyDevicePermission = this.findViewById<View>(R.id.cell_privacy_device_permission) as? CommonCell
            }
    }
    /**
     * Like headView, its first read assigns edInvite and tvMore, which initListener and
     * requestDeviceData rely on.
     */
    private val footerView: View by lazy {
        val inflate = LayoutInflater.from(getApp())
        inflate.inflate(R.layout.position_invite_member_fragment_footer, null)
            .apply {
                this@InviteMemberFragment.edInvite = this.findViewById<View>(R.id.et_invite) as? ClearableEditText
                this@InviteMemberFragment.tvMore = this.findViewById<View>(R.id.tv_more_data) as? TextView
            }
    }
    private val homeShareViewModel : HomeShareViewModel by viewModels()
    private var tvMore: TextView? = null
    /**
     * Only enables or disables the send action; any non-empty text, even spaces, enables it.
     */
    private val accountWatcher by lazy{
        AccountWatcher { updateConfirmUI(it.isNotEmpty()) }
    }

    /**
     * Stores the trimmed text only when it passes remarkEnable; otherwise it shows a toast and the
     * body keeps its last valid remark.
     */
    private val remarkWatcher by lazy {
        AccountWatcher {
            if (remarkEnable(it.trim())) {
                inviteShareBody.remark = it.trim()
            } else {
                showToast(getString(R.string.device_dialog_limit_character))
            }
        }
    }
    /**
     * Unlike the remark watcher this one does not trim, so the hint is stored exactly as typed
     * when valid.
     */
    private val inviteWatcher by lazy {
        AccountWatcher {
            if (remarkEnable(it)) {
                inviteShareBody.hint = it
            } else {
                showToast(getString(R.string.device_dialog_limit_character))
            }
        }
    }

    private val remarkAdapter by lazy {
        MemberRemarkAdapter()
    }

    private val deviceAdapter by lazy {
        PrivacyDevicePermissionAdapter()
    }

    override fun getResLayoutId(): Int = R.layout.position_invite_member_fragment

    override fun initObserver(savedInstanceState: Bundle?) {
        handleResultWithDialog(homeShareViewModel.inviteShareResult, { data ->
            LiveEventBus.get<Any>("/position/_refresh_home_setting_data").postDelay(true, 100)
            LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 100)
            // The first invite has already been sent at this point; confirming re-sends it with
            // the selected devices, and because permissionDeviceList is then non-empty the second
            // success goes straight to goNext. Cancel navigates without authorizing.
            if (hasAnySelectedDevice() && inviteShareBody.permissionDeviceList.isNullOrEmpty()) {
                showDevicePermissionConfirm(
                    { goNext(data) },
                    {
                        inviteShareBody.permissionDeviceList = getSelectedPrivacyDeviceList()
                        homeShareViewModel.inviteShare(inviteShareBody)
                    })
            } else {
                goNext(data)
            }
        }, { code, _ ->
            when (code) {
                // 801 opens the register reminder for the account currently in the field; every
                // other code does nothing here.
                801
                -> showRemindDialog(edAccount?.text.toString())
                else -> {}
            }
        })

    }

    private fun goNext(entity: ShareInfoEntity) {
        val text = getString(R.string.common_send_success)
        Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show()
        //跳转到家庭成员管理界面
        val fragment = ARouter.getInstance().build("/position/MemberManagerFragment")
            .withSerializable("extra_share_info", entity)//分享信息
            .withString("extra_home_zone", homeZone)//家庭区域
            .withString("extra_home_id", positionId)//家庭ID
            .withBoolean("extra_home_host", isHost ?: false)//是否房主
            .withString("extra_target_class_name", targetClassName)//需要跳转的界面名称
            .navigation()
        // The router result is cast and pushed onto the fragment stack.
        start(fragment as ISupportFragment)

        appService?.inviteSent(_mActivity)
    }

    override fun isDarkMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        //注入参数
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        //获取分享模块的接口实例
        shareService = ARouter.getInstance().build("/share/IShare").navigation() as IAppShare?
        appService = ARouter.getInstance().build("/app/IApp").navigation() as IApp?
        setTitle(R.string.home_setting_invite_member)
        setRightTitle(getString(R.string.home_home_setting_send_invitation))
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // List setup and device loading wait until the enter animation has finished.
        initRecycleView()
        remarkAdapter.setList(homeShareViewModel.getRemarks())
        edAccount?.let {
            showSoftInput(it)
        }
        requestDeviceData()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen is paused.
        SupportHelper.hideSoftInput(edAccount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.findViewById<Toolbar>(R.id.public_toolbar)) {
            setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
        with(view.findViewById<View>(R.id.public_title_shadow_line)) {
            setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
        // Reading headView and footerView here inflates them and fills the view fields, which must
        // happen before initListener attaches watchers to them.
        rvPrivacyDevices.adapter = deviceAdapter
        deviceAdapter.setHeaderView(headView)
        deviceAdapter.setFooterView(footerView)
        initListener()
        // The send action starts disabled until the account field has text.
        updateConfirmUI(false)
    }

    private fun initListener() {
        tvToolbarRight?.clickWithFilter {
            SupportHelper.hideSoftInput(edAccount)
            val account = edAccount?.text.toString()
            // The first callback runs when the account is accepted.
            homeShareViewModel.isInviteDataValid(account,{
                val inviteMsg = edInvite?.text.toString()
                val developerRemarks = edRemark?.text.toString()

                // Both texts are checked again at send time; an empty one passes. The hint and
                // remark themselves reach the body through the watchers, not here.
                if (remarkEnable(inviteMsg) && remarkEnable(developerRemarks)) {
                    // A missing position id is sent as an empty string.
                    inviteShareBody.positionId = positionId ?: ""
                    inviteShareBody.account = account
                    inviteShareBody.permission = memberPermission
                    homeShareViewModel.inviteShare(inviteShareBody)
                }else {
                    showToast(getString(R.string.device_dialog_limit_character))
                }

            },{
                // The second callback gets the reason the account was refused.
                showToast(it)
            })
        }

        edAccount?.addTextChangedListener(accountWatcher)
        edInvite?.addTextChangedListener(inviteWatcher)
        edRemark?.addTextChangedListener(remarkWatcher)

        remarkAdapter.setOnItemClickListener { _, _, position ->
            val item = remarkAdapter.getItem(position)
            // setText also fires remarkWatcher, which stores the trimmed chip text when it is
            // valid.
            edRemark?.setText(item)
            inviteShareBody.remark = item
        }

        cellPermission?.let {
            it.setTvCellRight(getApp().getString(
                if(memberPermission == 0) R.string.me_family_member_admin
                else R.string.me_family_member_normal
                )
            )
            it.clickWithFilter {
                SupportHelper.hideSoftInput(edAccount)
                SupportHelper.hideSoftInput(edInvite)
                showMemberPermissionDialog()
            }
        }

        cellPrivacyDevicePermission?.let {
            it.setIvCellRight(-1)
            // If the home is not found, hasPrivacyDevicePermission keeps its previous value and
            // the cell's visibility is left unchanged.
            val entity = PositionManager.getInstance().findHomeById(positionId)
            if (entity != null){
                hasPrivacyDevicePermission = entity.permission == 0
                        && entity.isOwner
                it.visibility = if(hasPrivacyDevicePermission) View.VISIBLE else View.GONE
            }
            (headView.findViewById<View>(R.id.iv_privacy_device_permission) as? ImageView)?.visibility =
                if(hasPrivacyDevicePermission) View.VISIBLE else View.GONE
            tvMore?.visibility =
                if(hasPrivacyDevicePermission) View.VISIBLE else View.GONE
            // The guide dialog opens only when a position id is present; its callback does
            // nothing.
            if(positionId != null){
                it.clickWithFilter {
                    val dialog = HomePrivacyDevicePermissionGuideDialog { }
                    DialogUtils.INSTANCE.compatPadDialog(
                        dialog, this@InviteMemberFragment, DialogUtils.CompatDialogBuilder())
                    dialog.show(parentFragmentManager, "PrivacyDevicePermissionGuideDialog")
                }
            }
        }

    }

    private fun initRecycleView() {
        // Remark chips flow in rows and wrap onto new lines.
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        rvRemark?.layoutManager = manager
        rvRemark?.adapter = remarkAdapter
    }

    /**
     * Null or empty text is always accepted; otherwise FormatUtils decides. For example, ""
     * returns true without the format check affecting the result.
     */
    private fun remarkEnable(it: String?): Boolean {
        val isEmpty = it == null || it.isEmpty()
        return FormatUtils.isPosDevServiceFormatValid(it) || isEmpty
    }

    private fun getSelectedPrivacyDeviceList(): List<HomePrivacyDevicePermissionBody>{
        val list = mutableListOf<HomePrivacyDevicePermissionBody>()
        // Reads only the adapter's current data, so while the list is collapsed to ten entries,
        // devices past the tenth are not considered.
        deviceAdapter.data.forEach {
            // 设备列表中的授权+有授权能力才能加入授权列表
            if(it.isAuthorized && it.isDeviceEligibleForAuthorization()){
                list.add(HomePrivacyDevicePermissionBody(it.deviceId, it.model))
            }
        }
        return list
    }

    /**
     * Uses the same test as getSelectedPrivacyDeviceList, so it is true exactly when that list
     * would be non-empty.
     */
    private fun hasAnySelectedDevice(): Boolean =
        deviceAdapter.data.any { it.isAuthorized && it.isDeviceEligibleForAuthorization() }

    private fun showDevicePermissionConfirm(
        onCancelClicked: () -> Unit,
        onConfirmClicked: () -> Unit
    ) {
        // The caller supplies both actions; the initObserver handler uses cancel to navigate and
        // confirm to re-send with devices.
        SecondaryConfirmationDialog()
            .setTitle(getString(R.string.common_authorize_pop_title))
            .setContentInfo(getString(R.string.common_device_authorize_pop_text))
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setCancelClickListener(getString(R.string.common_cancel)) { _, _ -> onCancelClicked() }
            .setConfirmClickListener(
                getString(R.string.common_authorize_pop_btn_confirm)
            ) { _, _ -> onConfirmClicked() }
            .show(parentFragmentManager, "SecondaryConfirmationDialog")
    }


    private fun showRemindDialog(account:String){
        context?.let {
            // The dialog is built once and kept in mRemindDialog, so later 801 errors reuse the
            // same instance.
            if (mRemindDialog == null) {
                mRemindDialog = CustomAlertDialog.Builder(it).
                title(getString(R.string.home_share_user_not_register)).
                content(getString(R.string.home_share_remind_him_to_register)).
                addRightListener(getString(R.string.home_share_remind_him)) {
                    // The reminder entity gets this class's simple name in from and is passed to
                    // the share service as JSON.
                    homeShareViewModel.remindReg(
                        homeShareViewModel.inviteAccount, account
                    ).apply {
                        from = this@InviteMemberFragment.javaClass.simpleName
                        shareService?.showShare(this@InviteMemberFragment, _mActivity, this.toJson())
                    }
                    mRemindDialog?.dismiss()
                }.addLeftListener(getString(R.string.common_cancel)) {
                    mRemindDialog?.dismiss()
                }.build()
            }
            // Prevents showing the same dialog twice when the error repeats while it is open.
            if(mRemindDialog != null && !mRemindDialog!!.isShowing){
                mRemindDialog?.show()
            }
        }
    }

    /**
     * Sets the send action's colour and enabled state together, blue when there is input and grey
     * when there is none.
     */
    private fun updateConfirmUI(hasInput: Boolean){
        with(tvToolbarRight) {
            this?.setTextColor(
                getApp().color(
                    if (hasInput) R.color.public_color_7096e5 else R.color.public_color_999999
                )
            )
            this?.isEnabled = hasInput
        }
    }

    private fun showMemberPermissionDialog() {
        val dialog = MemberPermissionDialog(
            memberPermission
        ) {
            // Stores the new permission, asks the manager to refresh the privacy device models for
            // it, and updates the cell label with the same 0-means-admin rule.
            this@InviteMemberFragment.memberPermission = it
            positionId?.let { it1 ->
                HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudByPositionId(it1, it)
            }
            cellPermission?.setTvCellRight(
                getApp().getString(
                    if(it == 0) R.string.me_family_member_admin
                    else R.string.me_family_member_normal
                )
            )
        }
        // The dialog is adjusted by DialogUtils before it is shown.
        DialogUtils.INSTANCE.compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder())
        dialog.show(parentFragmentManager, "MemberPermissionDialog")
    }

    private fun requestDeviceData() {
        positionId?.let {
            // Recomputes the owner-with-permission-0 flag; without it no device list is observed
            // or refreshed.
            val entity = PositionManager.getInstance().findHomeById(positionId)
            if (entity != null){
                hasPrivacyDevicePermission = entity.permission == 0
                        && entity.isOwner
            }
            if(!hasPrivacyDevicePermission){
                return
            }
            // Observed with the fragment as the lifecycle owner; each emission rebuilds the list
            // and the footer text.
            HomePrivacyDevicePermissionManager.getPrivacyDeviceListByHomeId(it).observe(this){list ->
                if(list.isEmpty()) {
                    tvMore?.visibility = View.VISIBLE
                    tvMore?.text = getApp().getString(R.string.home_members_safety_device_authorize_pop_null)
                    tvMore?.layoutParams?.height = getApp().resources.getDimensionPixelSize(R.dimen.px56)
                } else if(list.size > 10 && needExpandable){
                    tvMore?.visibility = View.VISIBLE
                    tvMore?.text = getApp().getString(R.string.common_more)
                    tvMore?.layoutParams?.height = getApp().resources.getDimensionPixelSize(R.dimen.px40)
                    deviceAdapter.setExpandable(true)
                    deviceAdapter.setList(list.subList(0, 10))
                    tvMore?.clickWithFilter {
                        needExpandable = false
                        deviceAdapter.setExpandable(false)
                        deviceAdapter.setList(list)
                        tvMore?.visibility = View.GONE
                    }
                } else {
                    tvMore?.visibility = View.GONE
                    deviceAdapter.setList(list)
                }
            }
            // Requests a cloud update of the device models for the current permission after the
            // observer is registered.
            HomePrivacyDevicePermissionManager.updatePrivacyDeviceModelsFromCloudByPositionId(
                    it, memberPermission)
        }
    }

}
