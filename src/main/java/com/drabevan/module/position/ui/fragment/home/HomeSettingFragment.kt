/*
 * Shows and edits the settings of one home, which ARouter injects into `home` before anything else
 * runs. onCreate resolves the routed services and publishes the home to PositionManager and the
 * activity-scoped share data. onViewCreated wires the click handlers and hides admin-only cells.
 * initObserver subscribes to view model results, and initData starts the queries once the enter
 * animation ends. Query results flow back through the observers into the cells and the member
 * list, and the time zone result also writes back into `home` and PositionManager. Admin rights
 * always mean `permission == 0`.
 */
package com.drabevan.module.position.ui.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.common.service.region.IRegion
import com.drabevan.common.service.share.IAppShare
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.manager.load
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.entity.result.formatTimeZone
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.ui.adpater.MembersAdapter
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.AddressBusinessViewModel
import com.drabevan.module.position.viewmodel.HomeSettingViewModel
import com.drabevan.module.position.viewmodel.HomeShareViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.evririo.melnovik.service.bean.HomeEntity
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen
import java.util.TimeZone

@Route(path = "/position/HomeSettingFragment")
class HomeSettingFragment : BaseFragment() {

    /**成员数量*/
    private var membersCnt = 0

    /**
     * EXTRA_HOME_INFO is the key for both the injected home and the home passed on to the room
     * manager screen.
     */
    companion object {
        const val EXTRA_HOME_INFO = "extra_home"
        const val EXTRA_SHOW_INVITE = "extra_show_invite"
    }

    /**
     * These are filled by initService during onCreate. Each is nullable because the routed lookup
     * is cast with `as ...?`, so every caller uses a safe call.
     */
    var regionService: IRegion? = null
    var timeZoneService: ITimeZone? = null
    var appService: IApp? = null
    var shareService: IAppShare? = null
    var positionSupportService: ISupportPosition? = null

    /**
     * Set by `ARouter.inject` in onCreate. It stays null when the route carries no home, and most
     * handlers guard with `home?.let`.
     */
    @Autowired(name = EXTRA_HOME_INFO)
    @JvmField
    var home: HomeEntity? = null

    /**
     * Each view lookup is lazy and casts `view?.findViewById` with a non-null `as`. The first
     * access must therefore happen after the view exists, in onViewCreated or later.
     */
    private val mSwitchNameCell: CommonCell by lazy {
        view?.findViewById<View>(R.id.cc_switch_home) as CommonCell
    }
    private val mNameCell: CommonCell by lazy {
        view?.findViewById<View>(R.id.cc_home_name) as CommonCell
    }
    private val mRoomManageCell: CommonCell by lazy {
        view?.findViewById<View>(R.id.cc_room_manage) as CommonCell
    }
    private val mDeviceManageCell: CommonCell by lazy {
        view?.findViewById<View>(R.id.cc_device_manage) as CommonCell
    }

    private val mHomeAddressCell: CommonCell by lazy {
        view?.findViewById<View>(R.id.cc_home_address) as CommonCell
    }
    private val mTimeZone: CommonCell by lazy {
        view?.findViewById<View>(R.id.cc_time_zone) as CommonCell
    }

    private val ccDST: CommonCell by lazy {
        view?.findViewById<View>(R.id.cc_dst) as CommonCell
    }

    private val tvDel: TextView by lazy {
        view?.findViewById<View>(R.id.tv_delete) as TextView
    }

    private val membersRV: RecyclerView by lazy {
        view?.findViewById<View>(R.id.list_members) as RecyclerView
    }

    private val membersCount: TextView by lazy {
        view?.findViewById<View>(R.id.tv_member_num) as TextView
    }

    private val membersDivider: View by lazy {
        view?.findViewById<View>(R.id.divider_line) as View
    }

    private val membersInvite: TextView by lazy {
        view?.findViewById<View>(R.id.tv_invite) as TextView
    }

    private val membersLayout: View by lazy {
        view?.findViewById<View>(R.id.layout_home_member_list) as View
    }
    /**
     * The adapter's callback clicks the invite text. A tap on the add-button row therefore runs
     * the same invite handler as membersInvite.
     */
    private val membersAdapter: MembersAdapter by lazy {
        MembersAdapter { membersInvite.performClick() }
    }

    /**
     * `viewModels` is scoped to this fragment, while `activityViewModels` instances are shared by
     * every fragment of the same activity. That is why the shared ones are reset in onDestroy.
     */
    private val homeSettingViewModel by viewModels<HomeSettingViewModel>()

    // 使用该方式获取ViewModel时，主要内的ViewModel都是同一个实例
    private val homeShareViewModel by activityViewModels<HomeShareViewModel>()
    private val addressViewModel by viewModels<AddressBusinessViewModel>()

    private val positionShareData by activityViewModels<PositionShareDataViewModel>()

    private val positionViewModel by viewModels<PositionViewModel>()

    /**
     * Evaluated once, on first use, from the injected home. initPermission, updateMembersUI and
     * updateTimeZoneUI re-check `home?.permission` themselves.
     */
    private val isAdmin by lazy {
        home?.permission == 0
    }

    /**
     * One instance is kept for the fragment's lifetime. The address observers store the last
     * selected address in it, and the address cell click fills the rest before sending a copy.
     */
    private val addressParams by lazy {
        AddressParams()
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_home_setting_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * `inject` runs before `super.onCreate` so that `home` is set before the base class and the
     * lines below use it. Services are resolved before any listener can need them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        initService()
        setTitle(R.string.other_family_setting)
        PositionManager.getInstance().tempSelectedHome = home
        positionShareData.curSettingHome.value = home
    }

    /**
     * Drops the first three characters, then reads a sign character and the next two digits.
     * Minutes are ignored and parseInt strips a leading zero. Example: "UTC-05:30" gives "-05:30",
     * sign "-", digits "05", result "-5". Any sign other than '-' is treated as "+".
     */
    private fun convertTimeZoneOffset(cloudTimeZoneOffset: String): String {
        if (cloudTimeZoneOffset.length < 3) {
            Logs.e("time zone offset is less than 3")
            return ""
        }
        val tz = cloudTimeZoneOffset.substring(3)
        val symbol = if (tz[0] == '-') {
            "-"
        } else {
            "+"
        }
        val number = tz.substring(1, 3)
        return "$symbol${Integer.parseInt(number)}"
    }

    /**
     * Runs after the enter animation, so network queries start once the transition is done. The
     * location query is skipped when the home has no locationId. The time zone cell is first
     * filled from the home's stored zone, or from the device zone, until locationZone arrives.
     */
    private fun initData() {
        home?.let {
            homeShareViewModel.queryShare(it.homeId, it.isOwner)
            if (!TextUtils.isEmpty(it.locationId)) {
                addressViewModel.queryLocation(it.locationId)
            }
            updateHomeName(it.homeName)
        }
        updateTimeZoneUI(null, false, home)
    }

    /**
     * Clears the activity-scoped share data before the fragment goes away, so the next settings
     * screen does not render this home's members or address.
     */
    override fun onDestroy() {
        positionShareData.reset()
        homeShareViewModel.reset()
        super.onDestroy()
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initData()
    }

    private fun initListener() {
        //切换家庭
        mSwitchNameCell.setTvCellLeft(home?.homeName ?: "")
        mSwitchNameCell.ivCellRight.run {
            //显示分类icon
            updateLayoutParams {
                width = requireActivity().dimen(R.dimen.px24)
                height = requireActivity().dimen(R.dimen.px24)
            }
            load(this, R.mipmap.position_icon_switch)
            visibility = View.VISIBLE
        }
        mSwitchNameCell.clickWithFilter {
            // If the screen below is already the home manager, popping back to it avoids stacking
            // a second one. Otherwise this screen is replaced by a new manager screen.
            val preFragment = this.preFragment//获取栈顶上一个Fragment类型
            if (preFragment?.javaClass?.equals(HomeManagerFragment::class.java) == true) {
                pop()
            } else {
                val fragment =
                    ARouter.getInstance().build("/position/HomeManagerFragment")
                        .navigation() as ISupportFragment
                startWithPop(fragment)
            }
        }

        mNameCell.setIvCellRight(if (isAdmin) 3 else -1)
        mNameCell.clickWithFilter {
            home?.let {
                if (isAdmin) {
                    // The current name is taken from the cell text, not from `home.homeName`, so
                    // it reflects any rename done earlier on this screen.
                    val editStr = mNameCell.getTvCellRight().text.toString().trim()
                    showChangeNameDialog(editStr, it.homeId)
                }
            }
        }

        mRoomManageCell.clickWithFilter {
            //进入 房间列表
            val fragment = ARouter.getInstance()
                .build("/position/RoomManagerFragment")
                .withParcelable(EXTRA_HOME_INFO, home)
                .navigation() as ISupportFragment
            start(fragment)
        }
        // The device list is opened with this home's id as `position_id`. Nothing happens when
        // home is null.
        mDeviceManageCell.clickWithFilter {
            home?.let { home ->
                ARouter.getInstance().build("/device/DeviceListActivity")
                    .withInt("launch_mode", 2)
                    .withString("position_id", home.homeId).navigation()
            }
        }
        // The fields are set on every click because the shared addressParams also carries the last
        // selected address from the observers. The header is shown only for recommended-region or
        // China-server setups.
        mHomeAddressCell.clickWithFilter {
            addressParams.targetClassName = this.javaClass.name
            addressParams.title = getString(R.string.home_global_region)
            addressParams.isShowHeader =
                (regionService?.isRecommendedRegion == true || regionService?.isChinaServer == true)
            //序列化后复制一份参数
            val destParam = addressParams.toJson().toBean(AddressParams::class.java)
            val fragment = ARouter.getInstance()
                .build("/position/AddressListFragment")
                .withSerializable("extra_address_params", destParam)
                .navigation() as ISupportFragment
            start(fragment)
        }


        // membersCnt counts real members only; the add-button row appended for admins is excluded.
        membersInvite.clickWithFilter {
            positionSupportService?.showInviteDialog(
                this@HomeSettingFragment,
                home,
                membersCnt
            )
        }
        // A null home becomes an empty id, which showDeleteDialog rejects after its home-count
        // check.
        tvDel.clickWithFilter {
            showDeleteDialog(home?.homeId ?: "")
        }

        //切换夏令时
        ccDST.setChangeSwitchAfterLoading(true)
        // The body takes the location id and both zone variants from the last locationZone value.
        // Switching on sends flag 1 with `nowTimeZone`, and switching off sends flag 0 with
        // `timeZone`. If no LocationEntity has arrived, empty strings are sent. The result is
        // handled by the updatePositionTimezone observer.
        ccDST.setOnSwitchClickListener { view, isOn ->
            positionViewModel.updatePositionTimezone(
                UpdatePositionBody(
                    home?.homeId ?: "",
                    (addressViewModel.locationZone.value as? LocationEntity)?.locationId
                        ?: "",
                    if (isOn) 1 else 0,
                    if (isOn) (addressViewModel.locationZone.value as? LocationEntity)?.nowTimeZone
                        ?: "" else (addressViewModel.locationZone.value as? LocationEntity)?.timeZone
                        ?: ""
                )
            )
        }
    }

    /**
     * Called from updateMembersUI only while the RecyclerView has no layout manager, so the
     * adapter and decoration are attached once.
     */
    private fun initMemberRV() {
        membersRV.layoutManager = LinearLayoutManager(context)
        membersRV.adapter = this.membersAdapter
        membersRV.addItemDecoration(DefaultItemDecoration(_mActivity, 75f))
        membersRV.setHasFixedSize(true)
    }


    /**
     * 进行页面权限校验，是否需要显示部分控件
     */
    private fun initPermission() {
        // Non-admins lose five cells: room, device, address, time zone and DST. updateTimeZoneUI
        // only shows the DST cell again for admins.
        val isAdmin = home?.permission == 0
        //房间管理
        mRoomManageCell.visibility = if (isAdmin) View.VISIBLE else View.GONE
        //设备管理
        mDeviceManageCell.visibility = if (isAdmin) View.VISIBLE else View.GONE
        //家庭位置
        mHomeAddressCell.visibility = if (isAdmin) View.VISIBLE else View.GONE
        //时区
        mTimeZone.visibility = if (isAdmin) View.VISIBLE else View.GONE
        //开启夏令时
        ccDST.visibility = if (isAdmin) View.VISIBLE else View.GONE
    }

    override fun initObserver(savedInstanceState: Bundle?) {

        // The list is copied with toMutableList because updateMembersUI may append an add-button
        // entry. That entry must not reach the shared shareInfos value.
        handleResultSilence(homeShareViewModel.queryShare) {
            positionShareData.shareInfos.value = it
            updateMembersUI(it.toMutableList())
        }
        // The address with country is only remembered for the address picker. The version without
        // country is what the address cell displays.
        addressViewModel.locationWithCountry.observe(viewLifecycleOwner) {
            addressParams.run {
                mLastSelectedAddress = it
            }
        }
        addressViewModel.locationWithOutCountry.observe(viewLifecycleOwner) {
            updateAddressUI(it)
        }
        // Re-renders with the auto-switch flag stored on the home, where 1 means daylight saving
        // is on.
        addressViewModel.locationZone.observe(viewLifecycleOwner, Observer {
            updateTimeZoneUI(it, home?.summerTimeZoneAutoSwitch == 1, home)
        })
        positionShareData.selectAddressContent.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                val address = it.toString()
                addressParams.run {
                    mLastSelectedAddress = address
                }
                if (positionShareData.isEnENV()) {
                    updateAddressUI(address)
                } else {
                    updateAddressUI(address)
                }
            }
        }
        // A picked location is pushed into queryLocationById as a successful response. The server
        // update then keeps the home's current auto-switch flag and sends `nowTimeZone` when it is
        // on, or `timeZone` when it is off.
        positionShareData.selectAddress.observe(viewLifecycleOwner) {
            // 更新地址
            if (it != null) {
                home?.let { home ->
                    val autoSwitch = if (home.summerTimeZoneAutoSwitch == 1) 1 else 0
                    addressViewModel.queryLocationById.value = ApiResponseWithJava.success("", "", it)
                    positionViewModel.updatePositionTimezone(
                        UpdatePositionBody(
                            home.homeId,
                            it.locationId,
                            autoSwitch,
                            if (autoSwitch != 0) it.nowTimeZone else it.timeZone
                        )
                    )
                }
            }
        }
        // On success, a refresh of the home list is posted with a 100 ms delay. The screen then
        // pops back to the home manager if that is the previous fragment, or otherwise leaves the
        // activity.
        handleResultWithDialog(positionViewModel.deletePosition, {
            LiveEventBus.get<Boolean>("/position/_refresh_home_list_data")
                .postDelay(true, 100)
            if (preFragment != null && preFragment is HomeManagerFragment) {
                pop()
            } else {
                activity?.onBackPressed()
            }
        }, { i: Int?, s: String? ->
            // code 710 也按删除成功处理
            if (i == 710) {
                LiveEventBus.get<Boolean>("/position/_refresh_home_list_data")
                    .postDelay(true, 100)
                if (preFragment != null && preFragment is HomeManagerFragment) {
                    pop()
                } else {
                    activity?.onBackPressed()
                }
            }
        })
        // Rename success closes the dialog and shows the returned name. On failure the dialog is
        // shown again, because onRightClick dismissed it before sending the request.
        handleResultWithDialog(positionViewModel.updatePosition, {
            changeNameDialog?.dismiss()
            mNameCell.setTvCellRight(it)//更新home name
        }, { i: Int?, s: String? ->
            changeNameDialog?.show()
        })
        // The switch state is read back from the DST cell into the home before re-rendering. The
        // echoed body is then parsed to update the home's locationId and its converted offset, and
        // the updated home is set as the current position.
        handleResultSilence(positionViewModel.updatePositionTimezone) {
            //更新UI
            home?.summerTimeZoneAutoSwitch = if (ccDST.ivCellRightSelected) 1 else 0
            updateTimeZoneUI(
                addressViewModel.locationZone.value as? LocationEntity,
                ccDST.ivCellRightSelected,
                home
            )
            // The result string is parsed as an UpdatePositionBody, so its locationId and timeZone
            // fields are what the home keeps.
            val resultBody = JSON.parseObject(it, UpdatePositionBody::class.java)
            home?.locationId = resultBody.locationId
            home?.timeZone = convertTimeZoneOffset(resultBody.timeZone)
            home?.let {
                PositionManager.getInstance().setCurrentPosition(it, null)
            }
        }
        // 刷新家庭数据
        LiveEventBus.get<Any>("/position/_refresh_home_setting_data")
            .observe(this) {
                home?.let {
                    homeShareViewModel.queryShare(it.homeId, it.isOwner)
                }
            }
        // 刷新成员数据
        LiveEventBus.get<Any>("/position/_refresh_members")
            .observe(this) {
                home?.let { homeShareViewModel.queryShare(it.homeId, it.isOwner) }
                membersAdapter.notifyDataSetChanged()
            }
    }


    /**
     * Built on the first rename and then reused; later calls only replace its text and listener.
     */
    private var changeNameDialog: ClearableEditDialog? = null

    private fun showChangeNameDialog(name: String, homeId: String) {
        val ctx = context ?: return
        if (changeNameDialog == null) {
            changeNameDialog = ClearableEditDialog.Builder(ctx)
                .setTitle(getString(R.string.common_change_name))
                .setContent(name)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .create()
        } else {
            changeNameDialog?.editText?.setText(name)
        }

        changeNameDialog?.editText?.apply {
            setCursorDrawableColor(this, R.drawable.position_edit_cursor_color)
        }
        // The listener is replaced on every call so that it captures the current homeId.
        changeNameDialog?.setRightClickListener(object : ClearableEditDialog.RightClickListener {
            override fun onRightClick(content: String?) {
                val newStr = content?.trim() ?: ""

                //符合以下条件才能关闭dialog
                if (TextUtils.isEmpty(newStr) || !FormatUtils.isPosDevServiceFormatValid(newStr)) {
                    // Invalid input shows a hint and returns without dismissing, so the user can
                    // correct the name.
                    val hint = getString(R.string.device_dialog_limit_character)
                    Toast.makeText(requireActivity(), hint, Toast.LENGTH_SHORT).show()
                    return
                }
                changeNameDialog?.dismiss()
                // An unchanged name only closes the dialog and sends no request.
                if (TextUtils.equals(mNameCell.getTvCellRight().text, newStr)) {
                    return
                }
                positionViewModel.updatePositionInfo(homeId, newStr)
            }
        })
        changeNameDialog?.show()
    }


    /**显示所有者删除家庭/成员离开家庭弹框
     */
    private fun showDeleteDialog(positionId: String) {
        // The user cannot delete or leave a home while they have one or fewer homes.
        if (PositionManager.getInstance().getHomeCount() <= 1) {
            val hint = getString(R.string.delete_last_home_hint)
            Toast.makeText(requireActivity(), hint, Toast.LENGTH_SHORT).show()
            return
        }
        // Owners are asked to delete the home, and members are asked to leave it.
        val message = getString(
            if (home?.isOwner == true) {
                R.string.other_is_confirm_delete_home
            } else {
                R.string.other_confirm_leave_home
            }
        )

        if (positionId.isBlank()) {
            Logs.e("position id is empty")
            return
        }


        // The confirm label is "remove" for owners and a plain confirm for members. Confirming
        // dismisses the dialog and requests the deletion, whose result the deletePosition observer
        // handles.
        SecondaryConfirmationDialog()
            .setTitle(message)
            .setGravity(Gravity.CENTER)
            .setUIType(1001)
            .setConfirmClickListener(getApp().getString(if (home?.isOwner == true) R.string.home_setting_remove else R.string.common_confirm_ok),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        dialog.dismissAllowingStateLoss()
                        positionViewModel.deletePosition(positionId)
                    }
                })
            .show(parentFragmentManager, "delete_home")
    }


    /**
     * An empty address shows the "click to set" prompt instead of a blank cell.
     */
    private fun updateAddressUI(it: String) {
        mHomeAddressCell.setTvCellRight(if (TextUtils.isEmpty(it)) getString(R.string.home_home_click_set) else it)
    }

    private fun updateHomeName(homeName: String) {
        mNameCell.setTvCellRight(homeName)
    }

    /**更新成员列表*/
    private fun updateMembersUI(data: MutableList<ShareInfoEntity>) {

        //更新房间数RoomCount
        val roomCount = home?.roomCount ?: 0

        // The subtitle joins the non-null parts with " | ". For example, 3 rooms and 2 members
        // give both counts, 0 rooms and 2 members give only the member count, and neither gives an
        // empty string.
        val roomStr = if (roomCount > 0) {
            getString(R.string.home_room_count1, home?.roomCount.toString())
        } else {
            null
        }
        val memberStr = if (data.size > 0) {
            getString(R.string.home_member_count, data.size.toString())
        } else {
            null
        }
        val deviceStr = mutableListOf(roomStr, memberStr).filterNotNull().joinToString(" | ")
        mSwitchNameCell.setTvCellLeftBottom(deviceStr)

        // An empty list hides the member block, its divider and the count.
        val isEmpty = data.isEmpty()
        membersLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
        membersDivider.visibility = if (isEmpty) View.GONE else View.VISIBLE
        membersCount.visibility = if (isEmpty) View.GONE else View.VISIBLE

        if (membersRV.layoutManager == null) {
            initMemberRV()
        }

        // 刷新成员数量
        membersCnt = data.size
        membersCount.text = "(${data.size})"
        // Admins get an extra entity flagged `addButton` at the end, so the adapter shows one row
        // more than membersCnt.
        if (home?.permission == 0) {
            val button = ShareInfoEntity()
            button.addButton = true
            data.add(button)
        }

        membersAdapter.setList(data)
        membersInvite.isEnabled = true
    }

    /**
     * The room count comes from PositionManager's cache, not from the home entity.
     */
    private fun updateRoomCount(count: Int) {
        mRoomManageCell.setTvCellRight(
            getString(
                R.string.home_room_count1,
                count.toString()
            )
        )
    }

    /**
     * With a location, the label comes from its formatTimeZone, and summerTimeStart decides
     * whether the DST cell is shown. Without one, summerTime is empty, so the DST cell is hidden.
     * The label then uses the home's stored zone, or the routed system zone, or the JVM default.
     */
    private fun updateTimeZoneUI(
        autoAddressInfo: LocationEntity?,
        nowSummerTimeBol: Boolean = false,
        homeData: HomeEntity? = null
    ) {
        var summerTime: String? = null
        val timezoneStr =
            if (autoAddressInfo != null) {
                summerTime = autoAddressInfo.summerTimeStart
                autoAddressInfo.formatTimeZone(nowSummerTimeBol)
            } else {
                summerTime = ""
                if (!TextUtils.isEmpty(homeData?.timeZone)) {
                    FormatUtils.parseCloudTimeZoneToWithoutTimeDetail(homeData?.timeZone!!)
                } else {
                    FormatUtils.parseCloudTimeZoneToWithoutTimeDetail(
                        FormatUtils.getCurrentTimezoneOffset(
                            timeZoneService?.systemTimeZone ?: TimeZone.getDefault()
                        )
                    )
                }
            }
        mTimeZone.setTvCellRight(timezoneStr)
        // The DST cell appears only when the location has a daylight saving start and the user is
        // an admin.
        if (TextUtils.isEmpty(summerTime) || home?.permission != 0) {
            ccDST.visibility = View.GONE
            return
        }
        ccDST.visibility = View.VISIBLE
        ccDST.setIvRightType(2, nowSummerTimeBol)
    }

    /**
     * Each lookup goes through ARouter by path, and any route that is not found leaves the field
     * null.
     */
    private fun initService() {
        regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
        timeZoneService =
            ARouter.getInstance().build("/timeZone/TimeZoneService").navigation() as ITimeZone?
        appService = ARouter.getInstance().build("/app/IApp").navigation() as IApp?
        shareService = ARouter.getInstance().build("/share/IShare").navigation() as IAppShare?
        positionSupportService = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition?
    }

    /**
     * Listeners are wired before permissions hide cells, and both need the view, which the lazy
     * lookups require. Non-owners see "exit home" instead of delete.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initPermission()
        view.findViewById<Toolbar>(R.id.public_toolbar)
            .setBackgroundColor(resources.getColor(android.R.color.transparent))
        view.findViewById<View>(R.id.public_title_shadow_line)
            .setBackgroundColor(resources.getColor(android.R.color.transparent))
        if (home?.isOwner == false) {
            tvDel.text = getApp().getString(R.string.home_setting_exit_home)
        }
    }

    /**
     * Runs each time the screen becomes visible, for example after returning from room or device
     * management, so both counts are refreshed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        home?.let {
            updateRoomCount(PositionManager.getInstance().getRoomCount(it.homeId))//获取房间数，更新UI
            homeSettingViewModel.loadDeviceCount(it.homeId).observe(viewLifecycleOwner, Observer {
                mDeviceManageCell.setTvCellRight(it)
            })
        }

    }
}
