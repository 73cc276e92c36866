/*
 * A settings screen for a home that shows the home's name and a horizontal member list, and offers
 * a confirmed leave action. ARouter fills `home` in onCreate, which then publishes it to
 * PositionManager and to the activity-scoped share data. After the enter animation, initData
 * requests the share list; its result flows back through the observer into updateMembersUI.
 * Confirming the leave dialog calls deletePosition, and that result either refreshes the home list
 * and pops this screen or leaves it open.
 */
package com.drabevan.module.position.ui.fragment.home

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.ui.adpater.MembersAdapter
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.HomeSettingViewModel
import com.drabevan.module.position.viewmodel.HomeShareViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.evririo.melnovik.service.bean.HomeEntity

@Deprecated("Deprecated use HomeSettingFragment")
class HomeSettingNotAdminFragment : BaseFragment() {

    /**
     * Filled by ARouter from the "extra_home" extra. It stays null if the extra is absent, and
     * then the name, member and delete steps below do nothing.
     */
    @Autowired(name = "extra_home")
    @JvmField
    var home: HomeEntity? = null
    /**
     * Built on the first rename request and reused afterwards, so later calls only reset its text.
     */
    private var changeNameDialog: ClearableEditDialog? = null

    /**
     * These views resolve lazily and cache the first result. They must first be read while the
     * fragment's view exists, because a null view fails the non-null cast.
     */
    private val mNameCell by lazy { view?.findViewById<View>(R.id.cc_home_name) as CommonCell }
    private val tvDel by lazy { view?.findViewById<View>(R.id.tv_delete) as TextView }

    private val membersRV by lazy { view?.findViewById<View>(R.id.list_members) as RecyclerView }
    private val membersCount by lazy { view?.findViewById<View>(R.id.tv_member_num) as TextView }
    private val membersInvite by lazy { view?.findViewById<View>(R.id.tv_invite) as TextView }

    private val membersLayout by lazy { view?.findViewById<View>(R.id.layout_home_member_list) as View }
    private val membersAdapter by lazy { MembersAdapter(MembersAdapterListener(this)) }

    /**
     * Fragment-scoped view models live only as long as this screen. The activity-scoped ones share
     * their data with other fragments of the same activity.
     */
    internal val homeSettingViewModel: HomeSettingViewModel by viewModels()
    private val positionViewModel: PositionViewModel by viewModels()
    private val homeShareViewModel: HomeShareViewModel by activityViewModels()

    private val positionShareData: PositionShareDataViewModel by activityViewModels()

    override fun getResLayoutId(): Int = R.layout.position_home_info_not_admin_fragment


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before the lines below read `home`.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_setting_home_info)
        PositionManager.getInstance().setTempSelectedHome(home)
        positionShareData.curSettingHome.value = home
    }

    /**
     * Loading waits for the enter animation to finish, not for view creation.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initData()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // 观察分享列表
        handleResultSilence(homeShareViewModel.queryShare, { it ->
            updateMembersUI(it)
        })
        // Success posts a home-list refresh after 100 ms and pops this screen. Error code 710 is
        // handled the same way. Any other error leaves the screen open.
        handleResultWithDialog(positionViewModel.deletePosition, {
            LiveEventBus.get<Boolean>("/position/_refresh_home_list_data").postDelay(true, 100)
            pop()
        }, error = { errCode, errMsg ->
            if (errCode == 710) {
                LiveEventBus.get<Boolean>("/position/_refresh_home_list_data").postDelay(true, 100)
                pop()
            }
        })
        // 成员变化后刷新UI
        LiveEventBus.get<Any>("/position/_refresh_members").observe(this) {
            // Another screen can signal a member change, which re-queries the shares for the
            // current home. The adapter is also redrawn with its current list until the new result
            // arrives.
            home?.let { homeShareViewModel.queryShare(it.homeId, it.isOwner) }
            membersAdapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        home?.let {
            val positionId = it.homeId
            val isOwner = it.isOwner
            queryShare(positionId, isOwner)
            val positionName = it.homeName
            updateHomeName(positionName)
        }
    }

    private fun initListener() {
        tvDel.clickWithFilter {
            // A null home passes an empty id, which showDeleteDialog logs and rejects.
            showDeleteDialog(home?.homeId ?: "")
        }
    }

    /**
     * 初始化成员列表
     */
    private fun initMemberRV() {
        // Called once, from updateMembersUI, when the list has no layout manager yet.
        membersRV.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        membersRV.adapter = membersAdapter
    }

    /**
     * 获取分享列表
     * @param mPositionId 区域id
     * @param isOwner 是否是主人
     */
    private fun queryShare(mPositionId: String, isOwner: Boolean) {
        homeShareViewModel.queryShare(mPositionId, isOwner)
    }

    /**
     * 显示更改名称对话框
     *
     * @param dialogContent 对话框内容
     */
    private fun showChangeNameDialog(dialogContent: String, mPositionId: String) {
        val context = context ?: return
        // The first call builds the dialog with the given content. Later calls reuse it and only
        // replace the edit text.
        if (changeNameDialog == null) {
            ClearableEditDialog.Builder(context)
                .setTitle(getString(R.string.common_change_name))
                .setContent(dialogContent)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .create().also {
                    changeNameDialog = it
                }
        } else {
            changeNameDialog?.editText?.setText(dialogContent)
        }
        changeNameDialog?.editText?.setCursorDrawableColor(R.drawable.position_edit_cursor_color)
        // The listener is set again on every call, so it always captures the latest mPositionId.
        changeNameDialog?.setRightClickListener(object : ClearableEditDialog.RightClickListener {
            override fun onRightClick(content: String?) {
                // A null content becomes an empty string, so it fails the check below.
                val value = content?.trim()?.toString().orEmpty()
                // Blank input or input that FormatUtils rejects shows a toast and keeps the dialog
                // open.
                if (value.isEmpty() || !FormatUtils.isPosDevServiceFormatValid(value)) {
                    Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // A name equal to the one already shown is ignored, and the dialog stays open
                // without any request.
                if (TextUtils.equals(mNameCell.tvCellRight.text, value)) {
                    return
                }
                changeNameDialog?.dismiss()
                positionViewModel.updatePositionInfo(mPositionId, value)
            }
        })
        changeNameDialog?.show()
    }

    /**
     * 显示删除对话框
     */
    private fun showDeleteDialog(positionId: String) {
        // The last remaining home cannot be left. For example, a count of 1 shows a hint before
        // the id is even checked.
        if (PositionManager.getInstance().getHomeCount() <= 1) {
            Toast.makeText(requireActivity(), getString(R.string.delete_last_home_hint), Toast.LENGTH_SHORT).show()
            return
        }
        if (positionId.isBlank()) {
            Logs.e("position id is empty")
            return
        }
        val context = context
        // No dialog appears if the fragment has no context.
        CustomAlertDialog.Builder(context ?: return)
            .title(getString(R.string.other_confirm_leave_home))
            .addLeftListener(getString(R.string.common_cancel), DialogLeftClickListener())
            .addRightListener(getString(R.string.common_confirm_ok),
                object : CustomAlertDialog.OnDialogRightClickListener {
                    override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                        // The dialog closes right after the request. The outcome arrives through
                        // the deletePosition observer in initObserver.
                        positionViewModel.deletePosition(positionId)
                        dialog?.dismiss()
                    }
                })
            .build()
            .show()
    }

    /**
     * 更新区域名称
     */
    private fun updateHomeName(name: String) {
        mNameCell.setTvCellRight(name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and its shadow line are made transparent.
        view.findViewById<Toolbar>(R.id.public_toolbar).apply {
            setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
        view.findViewById<View>(R.id.public_title_shadow_line).apply {
            setBackgroundColor(resources.getColor(android.R.color.transparent))
        }
        // The invite entry stays invisible on this screen, even though updateMembersUI later
        // enables it.
        membersInvite.visibility = View.INVISIBLE
        initListener()
    }

    /**
     * 更新成员列表
     */
    private fun updateMembersUI(members: List<ShareInfoEntity>) {
        // An empty list hides both the member section and the count. For example, 3 members show
        // the section, format the count with 3 and hand the list to the adapter.
        membersLayout.visibility = if (members.isNullOrEmpty()) View.GONE else View.VISIBLE
        val empty = members.isNullOrEmpty()
        membersCount.visibility = if (empty) View.GONE else View.VISIBLE
        // The RecyclerView is set up on the first result instead of in onViewCreated.
        if (membersRV.layoutManager == null) initMemberRV()
        membersCount.text = getString(R.string.other_member_count, members.size)
        membersAdapter.setList(members)
        membersInvite.isEnabled = true
    }

    override fun isDarkMode(): Boolean = true

}
