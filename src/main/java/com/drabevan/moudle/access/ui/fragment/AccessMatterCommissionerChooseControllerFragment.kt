/*
 * Lists the home's Matter commissioners, grouped by Thread network, lets the user pick one, then
 * routes to the next joining page. onViewCreated reads the optional scan code and sets up the
 * adapter, and onEnterAnimationEnd starts the first query through initData and queryThreadInfo.
 * The view model's threadInfoLiveData observer copies and sorts the result into
 * threadInfoEntities, and updateUIInternal flattens that into adapter rows. A click on a row
 * passes a leader id to selectThreadInfo, which builds an ARouter postcard whose target page and
 * flags depend on scanCode. Back presses and the exit button both go through a confirmation
 * dialog.
 */
package com.drabevan.moudle.access.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.ProtocolType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.EmptyCotrollerBean
import com.drabevan.moudle.access.model.entity.EmptySpaceBean
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.model.entity.checkLeaderOnline
import com.drabevan.moudle.access.ui.adapter.AccessThreadAndControllerAdapter
import com.drabevan.moudle.access.ui.adapter.ThreadControllerClickListener
import com.drabevan.moudle.access.ui.widget.AccessState
import com.drabevan.moudle.access.ui.widget.AccessStateView
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/access/matterCommissionerChooseControllerPage")
class AccessMatterCommissionerChooseControllerFragment : AccessBaseFragment() {
    override fun getResLayoutId(): Int = R.layout.access_fragment_choose_thread
    private val TAG = "AccessChooseController"
    override var pageId: String  = "/access/matterCommissionerChooseControllerPage"

    /**
     * Read from the "key_device_code" argument in onViewCreated; whether it is empty picks the
     * target page and the skip flags in selectThreadInfo.
     */
    private var scanCode: String? = null
    /**
     * Both fields have the same type but different scopes: this fragment-scoped one runs the
     * commissioner query and identify calls, while the activity-scoped one below only records the
     * join type for the activity.
     */
    private val viewModel: AccessCommissionInfoViewModel by viewModels()
    private val commissionInfoViewModel: AccessCommissionInfoViewModel by activityViewModels()
    private lateinit var adapter: AccessThreadAndControllerAdapter
    private var offlineDialog: SecondaryConfirmationDialog? = null
    private var ifUserSelected = false
    /**
     * The two disposables are disposed on every refresh in initData and again in onDestroy.
     */
    private var minTimeDisposable: Disposable?=null
    private var scanDisposable: Disposable?=null
    private var thirdThreadInfoEntity: com.drabevan.moudle.access.model.entity.ThreadInfoEntity? =  null
    private var exitByUser = false
    private var threadInfo: com.drabevan.moudle.access.model.entity.ThreadInfoEntity? = null
    /**
     * Last clicked device row; reset to null when a thread row is clicked instead.
     */
    private var selectedDeviceInfo: MatterDeviceInfo? = null
    /**
     * Rebuilt from scratch on each LiveData emission and read by updateUIInternal to build the
     * rows.
     */
    private var threadInfoEntities: MutableList<com.drabevan.moudle.access.model.entity.ThreadInfoEntity>? = null

    /**
     * A null info returns early and leaves offlineDialog unchanged; the only button just
     * dismisses, so the user stays on this page.
     */
    private fun createOfflineDialog(info: MatterDeviceInfo?) {
        if (info == null) return
        offlineDialog = SecondaryConfirmationDialog()
            .setUIType(1002)
            .setGravity(Gravity.CENTER)
            .setTitle(String.format(getString(R.string.vNNjSWpggo022),info.leaderDeviceName))
            .setCanceledOnTouchOutside(false)
            .setTitleGravity(Gravity.LEFT)
            .setContentInfo(getString(R.string.gdyII3SSXL024))
            .setContentGravity(Gravity.LEFT)
            .setConfirmBgResource(R.drawable.access_ys_shape_gray_round_rect)
            .setConfirmTextColor(resources.getColor(R.color.public_colorPrimary))
            .setConfirmClickListener(getString(com.drabevan.moudle.access.R.string.doorlock_got_it), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, which: String?) {
                    dialog.dismissAllowingStateLoss()
                }
            })
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)

        // A null emission is ignored; otherwise a fresh list replaces the old one rather than
        // being appended to.
        viewModel.threadInfoLiveData.observe(this) {
            if (it == null) return@observe
            threadInfoEntities = mutableListOf()
            // Every returned thread and each of its devices is flagged inTheLan, which the
            // placeholder check in updateUIInternal filters on.
            it.forEach { info ->
                info.inTheLan = true
                info.deviceInfo?.forEach { deviceInfo ->
                    deviceInfo.inTheLan = true
                }
            }

            threadInfoEntities?.addAll(it)
            // Groups are: leader online with devices (0), no devices (1), third-party (2), leader
            // offline (3); within a group entries sort by timeStamp ascending. An entry with an
            // offline leader, devices and ifThirdInfo false gets 3, so it lands after every
            // group-2 entry.
            threadInfoEntities?.sortWith(
                compareBy(
                    {
                        if (it.checkLeaderOnline() && it.deviceInfo?.isNotEmpty() == true) 0
                        else if (it.deviceInfo.isNullOrEmpty()) 1
                        else if (it.ifThirdInfo) 2
                        else if (!it.checkLeaderOnline()) 3
                        else 4
                    },
                    { it.timeStamp }
                )
            )

            // An empty result only stops the spinner; the adapter keeps whatever rows it already
            // had.
            if (threadInfoEntities.isNullOrEmpty()) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing =
                    false
            }else {
                updateUIInternal()
            }
        }
    }

    /**
     * Must run before any updateUIInternal call, because adapter is lateinit; onViewCreated calls
     * it before the query starts in onEnterAnimationEnd.
     */
    private fun initAdapter() {
        adapter = AccessThreadAndControllerAdapter(object : ThreadControllerClickListener {
            // The view's tag decides the case: a device row carries a MatterDeviceInfo and a
            // thread row carries a ThreadInfoEntity.
            override fun onControllerInfoClick(v: View) {
                val tag = v.tag
                if (tag is MatterDeviceInfo) {
                    selectedDeviceInfo = tag
                    // A device whose leader is offline shows the dialog instead of navigating.
                    if (selectedDeviceInfo?.isLeaderOffline == true) {
                        showOfflineDialog(selectedDeviceInfo)
                    } else {
                        showLoadingDialog()
                        // Navigation uses the leader's id, not the did of the clicked device.
                        selectThreadInfo(selectedDeviceInfo?.leaderDeviceId)
                    }
                } else if (tag is com.drabevan.moudle.access.model.entity.ThreadInfoEntity) {
                    selectedDeviceInfo = null
                    showLoadingDialog( )
                    selectThreadInfo(tag.matterLeader)
                }
            }

            override fun onSetPrimaryClick(view: View) {}
            override fun onControllerSearchClick(view: View) {
                // Ignores the click while the view is already LOADING, so only one identify
                // request per view runs at a time.
                if (view.tag !is MatterDeviceInfo || view !is AccessStateView || view.currentState ==AccessState.LOADING) {
                    return
                }
                view.updateState(AccessState.LOADING)
                viewModel.identifyDevice((view.tag as MatterDeviceInfo).did){
                    // The state reset is posted to the UI thread and skipped once the fragment is
                    // no longer added.
                    if (isAdded && !isDetached){
                        requireActivity().runOnUiThread{
                            view.updateState(AccessState.NORMAL)
                        }
                    }
                }
            }

        }, true, 0)

        requireView().findViewById<RecyclerView>(R.id.listView)?.adapter = adapter
    }

    /**
     * Serves as the pull-to-refresh handler and as the initial load; it cancels pending
     * disposables and hides the change-thread layout before querying again.
     */
    private fun initData() {
        ifUserSelected = false
        minTimeDisposable?.dispose()
        scanDisposable?.dispose()
        requireView().findViewById<LinearLayout>(R.id.layout_change_thread)?.visibility = View.GONE
        thirdThreadInfoEntity = null;
        queryThreadInfo()
    }

    private fun queryThreadInfo() {
        Logs.d(TAG,"queryThreadInfo")
        // Falls back to DeviceJoinService.positionId when homeId is null.
        val positionId = homeId
        viewModel.queryCommissioners(positionId?: DeviceJoinService.positionId)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateUIInternal() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
        val list = mutableListOf<Any>()

        // The first row is always this title bean; the scroll listener in onViewCreated checks
        // whether its tv_title is on screen.
        list.add(EmptySpaceBean(getString(R.string.aumzeD6kr6991), getString(R.string.qk0oTcTpqf396)))

        // A single spacer instance is added before every thread row.
        val space24 = EmptySpaceBean(marginTop = resources.getDimension(R.dimen.px12).toInt())

        // A placeholder row is added when no entry in the LAN has an online leader, including when
        // the list is null.
        if (threadInfoEntities?.filter { it.inTheLan && it.checkLeaderOnline() }.isNullOrEmpty()){
            list.add(EmptyCotrollerBean())
        }
        requireView().findViewById<Button>(R.id.btn_exit)?.let {
            // The exit button is hidden once at least one entry has devices and an online leader.
            it.visibility = if (threadInfoEntities?.filter { it.deviceInfo?.isNotEmpty() == true && it.checkLeaderOnline() }?.isNotEmpty() == true) View.GONE else View.VISIBLE
        }
        var last_thread_info: com.drabevan.moudle.access.model.entity.ThreadInfoEntity? = null
        threadInfoEntities?.forEach {
            val deviceInfo = it.deviceInfo
            if (deviceInfo?.isNotEmpty() == true) {
                it.isLeaderOffline = !it.checkLeaderOnline()
                // Thread entries get itemType 11 and their devices get 12; entries without devices
                // are skipped entirely.
                it.itemType = 11
                // An offline thread following an online one (or leading the list) gets an extra section header
                if (last_thread_info == null && !it.checkLeaderOnline() || last_thread_info != null && last_thread_info?.checkLeaderOnline() != it.checkLeaderOnline() && !it.checkLeaderOnline()) {
                    // For sorted entries online A, offline B, offline C, the secondary header goes
                    // in once, before B; A and C get only the spacer.
                    list.add(space24)
                    list.add(EmptySpaceBean("", secondaryTitle = getString(R.string.eneFDvEiBN990),marginTop = resources.getDimensionPixelOffset(R.dimen.px10) ))
                } else {
                    list.add(space24)
                }
                // The leader is the device whose did equals matterLeader; if none matches,
                // primaryDeviceInfo is null and the entry counts as leader-offline, overriding the
                // value set above.
                val primaryDeviceInfo = it.deviceInfo?.firstOrNull { dev -> it.matterLeader == dev.did }
                it.isLeaderOffline = primaryDeviceInfo?.isOnline() != true
                // Sorting by the Boolean in descending order puts the leader first; the sort is
                // stable, so the other devices keep their order.
                it.deviceInfo = it.deviceInfo?.sortedByDescending { dev -> dev.did == it.matterLeader }
                it.deviceInfo?.forEachIndexed { index, info ->
                    info.isLast = index == (it.deviceInfo?.size ?: 0) - 1
                    info.isMatterLeader = info.did == it.matterLeader
                    info.networkName = it.networkName
                    info.operationalDataset = it.operationalDataset
                    info.isLeaderOffline = it.isLeaderOffline
                    info.leaderDeviceName = primaryDeviceInfo?.deviceName
                    info.leaderDeviceId = it.matterLeader
                    info.leaderLanIp = primaryDeviceInfo?.lanIp
                    info.inTheLan = it.inTheLan
                    info.itemType = 12
                }
                // Devices travel inside the entity's deviceInfo and are not added to the list as
                // separate rows.
                list.add(it)

                last_thread_info = it
            }
        }
        // Replaces the adapter contents completely on each rebuild.
        adapter.data.clear()
        adapter.addData(list)
        requireView().findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
    }

    private fun selectThreadInfo(id: String?) {
        if (id == null) return
        // Closes the loading dialog that the click handler opened just before this call.
        dismissDialog()

        // With a scan code the route goes straight to the connect page and skips the guide and
        // multi-protocol pages; without one, the user is sent to the QR scan page first.
        val skipMultiProtocol = !scanCode.isNullOrEmpty()
        val matterAccessPage = if (scanCode.isNullOrEmpty()) "/access/scanQRPage" else "/access/matterConnectPage"

        // Stored before the postcard is built, because the postcard reads it back as
        // "access_matter_commissioner_id".
        commissionerId = id
        val postCard: Postcard = ARouter.getInstance()
            .build(matterAccessPage)
            .withSerializable("key_access_protocol_type", ProtocolType.MATTER_CODE)
            .withString("access_home_id", homeId)
            .withString("access_home_name", homeName)
        scanCode?.let { postCard.withString(
            "key_device_code", it) }
            postCard.withString("access_matter_commissioner_id", commissionerId)
            .withSerializable("access_matter_join_type", MatterJoinType.COMMISSIONER_JOIN)

        if (skipMultiProtocol) {
            postCard.withBoolean("key_jump_multi_protocol_page", false)
            postCard.withBoolean("key_skip_guide_page", true)
        }

        // navigation() returns the target page's instance, which is pushed onto this fragment's
        // own stack.
        start(postCard.navigation() as ISupportFragment)
    }

    private fun showOfflineDialog(info: MatterDeviceInfo?) {
        // Any previous dialog is dismissed first, so at most one offline dialog is shown.
        offlineDialog?.dismissAllowingStateLoss()
        createOfflineDialog(info)
        offlineDialog?.show(childFragmentManager, "offlineDialog")
    }

    private fun updateConfirmBtn(enable: Boolean) {
        val mBtConfirm = requireView().findViewById<android.widget.Button>(R.id.btn_confirm)
        // The disabled state also dims the button to 30% opacity.
        if (enable) {
            mBtConfirm?.isEnabled = true
            mBtConfirm?.alpha = 1f
        } else {
            mBtConfirm?.isEnabled = false
            mBtConfirm?.alpha = 0.3f
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scanCode = arguments?.getString("key_device_code")
        // Recorded on the activity-scoped model so that later pages share the join type.
        commissionInfoViewModel.currentMatterJoinType = MatterJoinType.COMMISSIONER_JOIN
        exitByUser=false
        initAdapter()

        // The spinner runs from the start and stops when the first result arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .apply {
                isRefreshing = true
            }?.setOnRefreshListener {
                initData()
            }

        requireView().findViewById<Button>(R.id.btn_exit)?.let {
            // Goes through the same confirmation as a back press rather than closing directly.
            it.clickWithFilter {
                onBackPressedSupport()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.listView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Once the first visible position is past 0 the header row is scrolled away, so
                // the toolbar takes over the page title.
                if ((requireView().findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0) {
                    requireView().findViewById<TextView>(R.id.public_toolbar_title).text = getString(R.string.aumzeD6kr6991)
                } else {
                    // The toolbar title stays empty while any part of the header's tv_title is
                    // still on screen.
                    if (isVisibleInScreen((requireView().findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager).findViewByPosition(0)?.findViewById(R.id.tv_title))) {
                        requireView().findViewById<TextView>(R.id.public_toolbar_title).text = ""
                    } else {
                        requireView().findViewById<TextView>(R.id.public_toolbar_title).text = getString(R.string.aumzeD6kr6991)
                    }
                }
            }
        })
    }

    fun isVisibleInScreen(view: View?): Boolean {
        if (view == null) return false
        val rect = Rect()
        // getGlobalVisibleRect returns true when any part of the view is visible, not only when
        // all of it is.
        return view.getGlobalVisibleRect(rect)
    }

    override fun onEnterAnimationEnd(savedInstanceState: android.os.Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first query waits for the enter animation to end, not onViewCreated, so the adapter
        // already exists when data arrives.
        initData()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        scanDisposable?.dispose()
        minTimeDisposable?.dispose()
        super.onDestroy()
    }

    override fun onBackPressedSupport(): Boolean {
        val dialog = TipsDialog()
        dialog.title = getString(R.string.access_interrupt_network_tip)
        dialog.left = getString(R.string.common_cancel)
        dialog.right = getString(R.string.common_confirm_ok)
        dialog.mGravity = Gravity.CENTER
        dialog.canCancelFromOutside = false
        // Cancel only closes the dialog; confirm calls finishMatterActivity.
        dialog.setClickListener({ dialog1 -> dialog1.dismiss() }) { dialog1 -> finishMatterActivity() }
        dialog.show(_mActivity)
        // Always consumes the back press, so leaving this page always needs the confirmation.
        return true
    }

    companion object {
        const val KEY_CHILD_DEVICE = "key_child_device"
    }
}
