/*
 * Shows the device-join catalogue: a category list beside a sectioned device list that scroll in
 * step, a search mode, a strip of nearby devices found by a BLE/mDNS scan, and shortcut buttons.
 * onEnterAnimationEnd asks AccessDeviceListViewModel for categories, initObserver passes each
 * result to updateData, and updateData fills both list adapters; typed search text calls
 * getDeviceListByCategory, whose results fill searchAdapter. A device tap runs through
 * isDeviceMatchAppVersion, gotoAccessPage, an optional privacy dialog and queryAccessConfig, and
 * the accessConfigJsonLiveData result then routes to the next join page or the fail page. The
 * fields currentPosition, entity and isDoorLock carry state between these callbacks, and
 * updateData does nothing until initCategoryList has set accessCategoryAdapter.
 */
package com.drabevan.moudle.access.ui.fragment.devicelist

import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.push.Push
import com.drabevan.external.utils.isTablet
import com.drabevan.module.matter.MelnovikMatterManager
import com.drabevan.moudle.access.AccessMode
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.ProtocolType
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.AccessBaseMarker
import com.drabevan.moudle.access.base.adapter.LifeHelperAdapter
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.push.AccessPushCenter
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.adapter.AccessCategoryAdapter
import com.drabevan.moudle.access.ui.adapter.AccessDeviceAdapter
import com.drabevan.moudle.access.ui.adapter.AccessMPScannerAdapter
import com.drabevan.moudle.access.ui.widget.AccessPermissionTipDialog
import com.drabevan.moudle.access.ui.widget.DevicePrivacyAgreementDialog
import com.drabevan.moudle.access.utils.AccessSPUtils
import com.drabevan.moudle.access.utils.MarketUtils
import com.drabevan.moudle.access.utils.PhoneStateBroadcastReceiver
import com.drabevan.moudle.access.utils.SpannableUtils
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.applicationViewModels
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.utils.isDoubleClick
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairScanViewModel
import kotlinx.android.synthetic.main.access_device_list_fragment.*
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen
import org.jetbrains.anko.sdk27.coroutines.onTouch
import kotlin.math.abs
import kotlin.math.max

/**
 * Registers the fragment with ARouter under this path, so other modules can build it by path
 * string instead of by class.
 */
@Route(path = "/access/accessDeviceList")
class AccessDeviceListFragment : BaseFragment(), AccessBaseMarker, AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Null until the end of initCategoryList. updateData treats null as "views not ready" and
     * drops the data. The scroll listener and jumpToDeviceKitPage drive selection through this
     * adapter's own click listener.
     */
    var accessCategoryAdapter: BaseQuickAdapter<AccessCategoryEntity, *>? = null
    /**
     * Set in initSearchPage to a LifeHelperAdapter. It is typed Any so that setList can receive
     * the mapped LifeHelperItemViewBean rows.
     */
    var searchAdapter: BaseQuickAdapter<Any, *>? = null

    /**
     * Falls back to an empty string when there are no arguments. A non-blank value turns on
     * filtering of scan results, and the value is passed to the view model queries and to every
     * route this fragment builds.
     */
    private val deviceId: String by lazy { arguments?.getString(KEY_DEVICE_ID) ?: "" }
    private val model: String by lazy { arguments?.getString(KEY_DEVICE_MODEL) ?: "" }
    /**
     * Read once, on first use. Later changes to DeviceJoinService.area are not seen by this
     * fragment's queries.
     */
    private val area: String by lazy {
        DeviceJoinService.area
    }
    private val viewModel : AccessDeviceListViewModel by viewModels()
    /**
     * The column count follows screen width, with a minimum of 4. For example, a 1080 px screen
     * with R.dimen.px106 resolving to 106 px gives 1080 / 106 = 10 by integer division, so
     * maxCount is max(4, 10) = 10.
     */
    private val mMPScannerAdapter: AccessMPScannerAdapter by lazy {
        AccessMPScannerAdapter(deviceId){  }.apply {
            maxCount = (max(4, AppUtils.getScreenWidth(_mActivity) / LumiConfigWrapper.getApp().dimen(R.dimen.px106)))
        }
    }
    private val scannerViewModel : DeviceMagicPairScanViewModel by applicationViewModels()
    /**
     * On first creation these come from arguments; after recreation they come from the saved
     * state. Only jumpToScanQRCode forwards them.
     */
    private var homeId: String? = null
    private var homeName: String? = null

    override fun getResLayoutId(): Int = R.layout.access_device_list_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh creation, not a restore, so the launch arguments are still
        // the source of truth.
        if (savedInstanceState == null) {
            homeId = arguments?.getString("access_home_id")
            homeName = arguments?.getString("access_home_name")
        } else {
            // rebuild state
            homeId = savedInstanceState.getString("access_home_id")
            homeName = savedInstanceState.getString("access_home_name")
        }
        // 监听广播
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        _mActivity.registerReceiver(mReceiver, filter)
    }

    /**
     * Lazy, so registration and unregistration both use the same receiver instance.
     */
    private val mReceiver by lazy { PhoneStateBroadcastReceiver() }

    override fun onDestroyView() {
        super.onDestroyView()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch swallows it, so a second call does no harm.
        try {
            _mActivity.unregisterReceiver(mReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Links the two lists in both directions. The device-list scroll listener selects the matching
     * category, and a category tap scrolls the device list to that category's header row.
     */
    private fun initCategoryList() {
        rv_device_list?.let {
            it.adapter = accessDeviceAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // 判断类型是否为header
                    val firstTopItem = layoutManager.findFirstCompletelyVisibleItemPosition().let { firstCompletelyVisibleItemPosition ->
                        accessDeviceAdapter.getItemOrNull(firstCompletelyVisibleItemPosition) as AccessCategoryEntity?
                    }
                    // When a header is the first fully visible row, the category whose first child
                    // has the header's id is selected. recyclerView is passed as the click view,
                    // which tells the click listener not to scroll the device list back. The
                    // method returns so the bottom-edge check below does not override this choice.
                    if(firstTopItem != null && firstTopItem.isHeader){
                        val index = accessCategoryAdapter?.data?.indexOfFirst { it ->
                            it.children?.firstOrNull()?.id == firstTopItem.id
                        } ?: -1
                        if(index >= 0){
                            accessCategoryAdapter?.let {
                                it.getOnItemClickListener()?.onItemClick(it, recyclerView, index)
                            }
                            rv_category_list?.scrollToPosition(index)
                            return
                        }
                    }

                    // 判断类型是否为header
                    val lastTopItem = layoutManager.findLastVisibleItemPosition().let { firstCompletelyVisibleItemPosition ->
                        accessDeviceAdapter.getItemOrNull(firstCompletelyVisibleItemPosition) as AccessCategoryEntity?
                    }
                    // Only upward scrolls (dy < 0) are handled here. If a header is the last
                    // visible row, the user has moved back above that section, so the previous
                    // category (index - 1) is selected. The check index >= 1 skips the first
                    // category, which has no predecessor.
                    if(lastTopItem != null && lastTopItem.isHeader){
                        if(dy >= 0){
                            return
                        }
                        val index = accessCategoryAdapter?.data?.indexOfFirst { it ->
                            it.children?.firstOrNull()?.id == lastTopItem.id
                        } ?: -1
                        if(index >= 1){
                            accessCategoryAdapter?.let {
                                it.getOnItemClickListener()?.onItemClick(it, recyclerView, index - 1)
                            }
                            rv_category_list?.scrollToPosition(index - 1)
                        }
                    }
                }
            })
        }
        val categoryAdapter = AccessCategoryAdapter()
        rv_category_list?.adapter = categoryAdapter
        // A tap on the category that is already selected does nothing. Otherwise the isSelect
        // flags are swapped, and the whole list is redrawn so both rows update.
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == currentPosition) {
                return@setOnItemClickListener
            }
            val item = adapter.getItemOrNull(position) as? AccessCategoryEntity ?: return@setOnItemClickListener
            val currentItem = adapter.getItemOrNull(currentPosition) as? AccessCategoryEntity
            item.isSelect = true
            currentItem?.isSelect = false
            adapter.notifyDataSetChanged()

            currentPosition = position
            // The view is a RecyclerView only when the scroll listener triggers the call. In that
            // case the device list is already in place, so scrolling it again would fight the
            // user's scroll.
            if (view is RecyclerView) {
                return@setOnItemClickListener
            }
            // Finds the header row whose id matches the category's first child. The result is -1
            // when the category has no children or its header is missing, and then no scroll
            // happens.
            val findPosition  = accessDeviceAdapter.data.indexOfFirst { item1 -> item1.isHeader && item1.id == item.children?.firstOrNull()?.id }
            if(findPosition >= 0){
                val recyclerView = rv_device_list
                recyclerView?.let {
                    // stopScroll cancels any fling still running, so scrollToPositionWithOffset
                    // with offset 0 can pin the header to the top edge. The work is posted to run
                    // after the current message.
                    it.post {
                        it.stopScroll()
                        (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(findPosition, 0)
                    }
                }
            }

        }
        accessCategoryAdapter = categoryAdapter
    }

    private fun initFastList() {
        // Screens narrower than the px600 dimension get 2 shortcut buttons per row; wider screens
        // get 4.
        if(AppUtils.getScreenWidth(_mActivity) < _mActivity.dimen(R.dimen.px600)){
            flow?.setMaxElementsWrap(2)
        } else {
            flow?.setMaxElementsWrap(4)
        }
        // 扫一扫
        btn_scanQRCode?.clickWithFilter {
            jumpToScanQRCode()
        }

        // matter二维码
        btn_matter?.clickWithFilter {
            jumpToMatterCodeGuide()
        }

        // 设备选型
        btn_device_kit?.clickWithFilter {
            jumpToDeviceKitPage()
        }

        // 第三方
        btn_third_party?.clickWithFilter {
            jumpToThridService()
        }
    }

    /**
     * When nearby-device discovery is unsupported, the app bar and tip are hidden and the method
     * returns early. In that case no scan starts and no scan or state observers are attached.
     */
    private fun initMagicPairList() {
        val supportNearbyDevice = DeviceJoinService.supportNearbyDevice
        if(!supportNearbyDevice){
            appBarLayout.isVisible = false
            group_tip?.isVisible = false
            return
        }
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout1: AppBarLayout, i: Int ->
            val alpha = abs(i) * 1.0f / appBarLayout1.totalScrollRange
            tv_deviceCount?.alpha = alpha
        })

        rv_device?.adapter = mMPScannerAdapter

        tv_goOpen?.clickWithFilter {
            AccessPermissionTipDialog().show(_mActivity)
        }

        // 添加提示
        tv_empty?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT

            // Keeps the existing empty text, adds a tab and a tappable tip after it, and opens an
            // explanatory dialog when the tip is tapped. A transparent highlight colour avoids a
            // coloured flash on tap.
            val builder = SpannableUtils.create("")
                .append(text.toString())
                .append("\t" + getString(R.string.access_connecting_device_find_tip))
                .clickable(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        SecondaryConfirmationDialog().apply {
                            setTitle(this@AccessDeviceListFragment.getString(R.string.access_connecting_device_find_tip))
                            setContentInfo(this@AccessDeviceListFragment.getString(R.string.access_connecting_device_find_content))
                            setConfirmClickListener(
                                this@AccessDeviceListFragment.getString(R.string.common_got_it),
                                object : OnClickListener {
                                    override fun onClick(dialog: DialogFragment, value: String?) {
                                        dialog.dismissAllowingStateLoss()
                                    }
                                })
                            setUIType(1002)
                            setGravity(if (isTablet()) Gravity.CENTER else Gravity.BOTTOM)
                            setContentGravity(Gravity.START)
                            show(this@AccessDeviceListFragment.parentFragmentManager, "SecondaryConfirmationDialog")
                        }
                    }

                    // Clears the link background and paints the tip in the primary colour,
                    // replacing the default link styling.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.bgColor = Color.TRANSPARENT
                        ds.color = AppUtils.getColor(_mActivity, R.color.access_colorPrimary)
                    }
                })
            text = builder.build()
        }

        // Checks once now, then checks again on each Bluetooth or Wi-Fi state event, but only
        // while the fragment is visible to the user.
        checkPhoneState()
        LiveEventBus.get("ble_state", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if(isSupportVisible){
                    checkPhoneState()
                }
            }
        LiveEventBus.get("wifi_state", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                if(isSupportVisible){
                    checkPhoneState()
                }
            }

        // Results are ignored while isIdentify is set on the scanner adapter. With a non-blank
        // deviceId, any scanned device not found in some loaded category's deviceListList is
        // removed; matching uses contains, so it depends on the entity's equals.
        scannerViewModel.deviceScanResultLiveData.observe(viewLifecycleOwner){ resource ->
            if(mMPScannerAdapter.isIdentify){
                return@observe
            }
            val scanDevices = resource.data
            if(deviceId.isNotBlank()){
                val categories = viewModel.accessDeviceListLiveData.value?.data
                // drop scanned devices that belong to none of the loaded categories
                scanDevices!!.removeAll {  scanDeviceEntity ->
                    categories?.none { it.deviceListList?.contains(scanDeviceEntity) == true } == true
                }
            }

            // If devices were found, the phone-state panel is hidden. If none were found, the
            // panel shows only when needShowDialog reports true. The empty tip shows only when the
            // panel is hidden and the list is empty, so the two never appear together.
            if(!scanDevices.isNullOrEmpty()){
                layout_phone_state?.isVisible = false
            } else {
                layout_phone_state?.visibility = if(AccessPermissionTipDialog.needShowDialog(requireActivity())) View.VISIBLE else View.GONE
            }
            if(layout_phone_state?.isVisible == true){
                tv_empty?.isVisible = false
            } else {
                tv_empty?.isVisible = scanDevices.isNullOrEmpty()
            }
            group_tip?.isVisible = DeviceJoinService.supportNearbyDevice
            tv_deviceCount?.isVisible = !scanDevices.isNullOrEmpty()
            tv_deviceCount?.text = scanDevices!!.size.toString()
            mMPScannerAdapter.setDiffNewData(scanDevices)
        }
    }

    /**
     * When needShowDialog reports true, the scan list is cleared and the panel replaces the empty
     * tip. Otherwise a combined BLE and mDNS scan starts with a Long.MAX_VALUE duration, so it has
     * no practical time limit.
     */
    private fun checkPhoneState(){
        if(AccessPermissionTipDialog.needShowDialog(requireActivity())){
            tv_empty?.isVisible = false
            layout_phone_state?.isVisible = true
            mMPScannerAdapter.setDiffNewData(null)
            group_tip?.isVisible = false
        } else {
            tv_empty?.isVisible = mMPScannerAdapter.data.isEmpty()
            layout_phone_state?.isVisible = false
            scannerViewModel.batchScanDeviceByBleAndMDns(scanDuration = Long.MAX_VALUE)
        }
    }

    private fun initSearchPage() {
        tv_search_click_bar?.apply {
            val editText = this.getEditText()
            // While the search bar has focus, the search layout and its loading view are shown and
            // the nav search icon is hidden; losing focus reverses this.
            setCancelListener { hasFocus ->
                layout_search?.isVisible = hasFocus.not()
                loading?.isVisible = hasFocus.not()
                iv_nav_search?.isVisible = hasFocus
            }
            setFocusListener { hasFocus ->
                StatisticsUtils.trackAccessClickEvent()
                StatisticsUtils.trackAccessSearchEvent()
                if(hasFocus.not()){
                    hideSoftInput()
                } else {
                    loading?.showContent()
                }
            }
            setCancelHighlight()
            clearFocus()
            // With focus, a non-blank query hides the keyboard, and the result count is logged
            // from the adapter's current rows, before the new query returns. A blank text or a
            // repeated tap clears the results; any other text starts a search filtered by
            // deviceName.
            setEditFinishListener { editable, hasFocus ->
                if(hasFocus){
                    val searchText = editText?.text.toString()
                    if(searchText.isNotBlank()){
                        hideSoftInput()
                    }
                    StatisticsUtils.trackAccessSearchResultEvent(searchText, searchAdapter?.itemCount ?: 0)
                }
                if(editable == null || editable.isBlank() || isDoubleClick(this@AccessDeviceListFragment)){
                    searchAdapter?.setList(null)
                } else {
                    viewModel.getDeviceListByCategory(area, deviceName = editable.toString(), deviceId = deviceId)
                }
            }
        }

        iv_nav_search?.clickWithFilter {
            iv_nav_search?.isVisible = false
            layout_search?.isVisible = true
            tv_search_click_bar?.requestFocusAndShowInput()
        }

        loading?.apply {
            setEmptyText(getString(R.string.home_no_content))
        }

        // Returning true consumes every touch on the loading view. The search bar is still told
        // about each touch, so it can hide the keyboard when the touch lands outside it.
        loading?.onTouch(returnValue = true) { _, event ->
            tv_search_click_bar?.outsideTouchHideInput(event)
        }
        // Retry does not call the view model directly. It writes the current query back into the
        // edit text unchanged.
        loading?.setRetryListener {
            tv_search_click_bar?.getEditText()?.setText(tv_search_click_bar?.getEditText()?.text?.toString())
        }

        searchAdapter = LifeHelperAdapter()
        rv_search_list?.adapter = searchAdapter
        // Rows wrap the device in RecycleActionBean.data. A row whose data is not an
        // AccessDeviceEntity is ignored. The Matter manager is cleared before any join starts.
        searchAdapter?.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            MelnovikMatterManager.instance.clear()
            val data = (adapter.getItemOrNull(position) as? RecycleActionBean)?.data as? AccessDeviceEntity ?: return@OnItemClickListener
            if(data.isDeviceMatchAppVersion()){
                gotoAccessPage(data)
            } else {
                showVersionNotMatchDialog()
            }
        })
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * While search is open, back acts like a tap on the bar's cancel button and is consumed.
     * Otherwise it goes to an ISupportFragment parent if there is one.
     */
    override fun onBackPressedSupport(): Boolean {
        if(layout_search?.isVisible == true){
            tv_search_click_bar?.findViewById<View>(R.id.tv_cancel)?.callOnClick()
            return true
        }
        val parentFragment = parentFragment
        return if(parentFragment is ISupportFragment) {
            parentFragment.onBackPressedSupport()
        } else super.onBackPressedSupport()
    }

    /**
     * Each init method needs the view-bound widgets, and initCategoryList must set
     * accessCategoryAdapter before any category data can be shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCategoryList()
        initSearchPage()
        initMagicPairList()
        initFastList()
    }

    /**
     * Categories are requested only after the enter animation has finished.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        viewModel.getCategoriesList(area, deviceId)
    }

    /**
     * Keeps the home id and name so that onCreate can restore them after the fragment is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("access_home_id", homeId)
        outState.putString("access_home_name", homeName)
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // When a category load succeeds with an empty list, the loading view shows its empty
        // state. When a load fails, the error page is shown only if categories are already
        // displayed; otherwise a toast is shown. A loading event that already carries a list is
        // rendered immediately.
        viewModel.accessDeviceListLiveData
            .handleResultSilence(
                success = { list ->
                    if(list.isNullOrEmpty()){
                        loading?.isVisible = true
                        loading?.showEmpty()
                    } else {
                        // The loading view is shared with search, so it stays visible while the
                        // search layout is open.
                        if(layout_search?.isVisible == false){
                            loading?.isVisible = false
                        }
                        updateData(list)
                    }
                },
                error = { _, msg ->
                    val isDataEmpty = accessCategoryAdapter?.data.isNullOrEmpty()
                    if(!isDataEmpty){
                        loading?.isVisible = true
                        loading?.apply { setErrorText(msg.toString()) }
                        loading?.showError()
                    } else {
                        showToast(msg)
                    }
                },
                loading = { list ->
                    if(!list.isNullOrEmpty()){
                        loading?.isVisible = false
                        updateData(list)
                    } else {
                        loading?.isVisible = true
                        loading?.showLoading()
                    }
                }
            )
        // Each found device becomes a row with an icon URL derived from its model, a fallback
        // drawable, and the entity kept in data for the click handler.
        viewModel.searchDeviceListLiveData
            .handleResult(
                success = { list ->
                    if(list.isNullOrEmpty()){
                        loading?.showEmpty()
                    } else {
                        searchAdapter?.setList(list.map {
                            LifeHelperItemViewBean().apply {
                                leftMainImageURL = DeviceJoinService.getDeviceIconUrl(it.model)
                                leftMainInfo = it.deviceName
                                isShowBottomLine = true
                                data = it
                                showRightArrowImage = true
                                leftMainDefaultImageId = R.drawable.access_device_nothing
                            }
                        })
                        loading?.showContent()
                    }
                },
                error = { _, msg ->
                    val isDataEmpty = searchAdapter?.data.isNullOrEmpty()
                    if(searchAdapter != null && isDataEmpty){
                        loading?.apply { setErrorText(msg.toString()) }
                        loading?.showError()
                    } else {
                        showToast(msg)
                    }
                },
                loading = {
                    if(loading?.isVisible == false){
                        loading?.showLoading()
                    }
                }
            )
        // On success the door-lock flag is cleared. A non-blank config with a next page id closes
        // search and opens that page. A blank config or a missing page id sends the last tapped
        // entity to the fail page with code 10011.
        viewModel.accessConfigJsonLiveData
            .handleResultWithDialog(
                success = {
                    isDoorLock = false
                    if(!it.isNullOrBlank()){
                        tv_search_click_bar?.findViewById<View>(R.id.tv_cancel)?.callOnClick()
                        val nextPageId = AccessPageRouteManager.getNextPageId("/access/firstPage")
                        if(!nextPageId.isNullOrBlank()){
                            ARouter.getInstance().build("/access/main_activity")
                                .withString("router_fragment_target_path", nextPageId)
                                .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                                .withBoolean("extra_is_canceled", false)
                                .withString(KEY_DEVICE_ID, deviceId)
                                .navigation()
                            return@handleResultWithDialog
                        }
                    }
                    DeviceJoinService.gotoAccessFailPage(10011, entity?.toJsonStr())
                },
                error = { _, _ ->
                    if(AccessPageRouteManager.getAccessMode() == AccessMode.BLE_DOOR_LOCK){
                        isDoorLock = true
                    }
                }
            )
        // Acts at most once per failed door-lock config query. The flag is cleared before routing
        // to the fail page with code 685 and the push message's result as error data.
        LiveEventBus.get(AccessPushCenter.PUSH_MESSAGE_TYPE_DEVICE_ONBOARDING_RESTRICT_BY_SN, Push.Message::class.java)
            .observe(viewLifecycleOwner) {
                if(!isDoorLock){
                    return@observe
                }
                isDoorLock = false
                ARouter.getInstance().build("/access/main_activity")
                    .withString("router_fragment_target_path", "/access/MP_accessFail")
                    .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                    .withInt("key_error_code", 685)
                    .withString("key_error_message", "")
                    .withBoolean("extra_is_canceled", false)
                    .withString("key_error_data", it.result)
                    .navigation()
            }
        // The device-kit shortcut is shown only when the kit query succeeded.
        viewModel.deviceKitLiveData.observe(viewLifecycleOwner){
            btn_device_kit?.isVisible = it.isSuccess
        }
    }

    /**
     * -1 means no category is selected. updateData reapplies the selection at this index when
     * fresh data arrives.
     */
    var currentPosition = -1

    private var isDoorLock = false

    /**
     * Device taps follow the same path as search results: the Matter manager is cleared, then the
     * app-version check decides between starting the join and showing the update prompt.
     */
    private val accessDeviceAdapter : AccessDeviceAdapter by lazy {
        AccessDeviceAdapter {
            MelnovikMatterManager.instance.clear()
            if(it.isDeviceMatchAppVersion()){
                gotoAccessPage(it)
            } else {
                showVersionNotMatchDialog()
            }
        }
    }

    /**
     * The device most recently passed to gotoAccessPage. The config success handler uses it to
     * fill the fail page.
     */
    private var entity: AccessDeviceEntity? = null
    /**
     * Repeated taps are dropped. Devices that do not support config go straight to the fail page.
     * Otherwise the config is queried after any privacy terms are accepted, with a callback that
     * switches the access mode to magic_pair.
     */
    private fun gotoAccessPage(it: AccessDeviceEntity) {
        if(isDoubleClick(this)){
            return
        }
        entity = it
        StatisticsUtils.trackAccessStartEvent()
        needPopupTerm(it) {
            if(it.supportConfig().not()){
                DeviceJoinService.gotoAccessFailPage(10011, it.toJsonStr())
                return@needPopupTerm
            }
            viewModel.queryAccessConfig(it.model){
                AccessPageRouteManager.switchAccessMode("magic_pair")
            }
        }
    }

    /**
     * Categories' children are flattened into one list for the device adapter. For example, A with
     * [headerA, d1, d2] and B with [headerB, d3] give [headerA, d1, d2, headerB, d3], which is the
     * layout the scroll listener relies on. A child-less category adds nothing.
     */
    private fun updateData(list: List<AccessCategoryEntity>){
        if(accessCategoryAdapter == null){
            return
        }
        if(currentPosition != -1){
            list.getOrNull(currentPosition)?.isSelect = true
        }
        accessCategoryAdapter?.let {
            it.setNewInstance(list.toMutableList())
        }
        val dataList = mutableListOf<AccessCategoryEntity>()
        list.forEach {
            if(!it.children.isNullOrEmpty()){
                dataList.addAll(it.children!!)
            }
        }
        accessDeviceAdapter.setDiffNewData(dataList)
    }

    /**
     * On the first visit to this entry the guide page is opened. After that, the scan page opens
     * directly in MATTER_CODE protocol mode.
     */
    private fun jumpToMatterCodeGuide(){
        if(AccessSPUtils.isFirstEnterMatterCodeGuidePage()){
            ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/matterCodeGuidePage")
                .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                .withBoolean("extra_is_canceled", false)
                .withString(KEY_DEVICE_ID, deviceId)
                .navigation()
        } else {
            ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/scanQRPage")
                .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                .withSerializable("key_access_protocol_type", ProtocolType.MATTER_CODE)
                .withBoolean("extra_is_canceled", false)
                .withString(KEY_DEVICE_ID, deviceId)
                .navigation()
        }
    }

    /**
     * This is the only route that forwards the home id and name. The Matter manager is cleared
     * before navigating, and the events are tracked afterwards.
     */
    private fun jumpToScanQRCode() {
        MelnovikMatterManager.instance.clear()
        ARouter.getInstance().build("/access/main_activity")
            .withString("router_fragment_target_path", "/access/scanQRPage")
            .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
            .withString("access_home_id", homeId)
            .withString("access_home_name", homeName)
            .withString(KEY_DEVICE_ID, deviceId)
            .navigation()
        StatisticsUtils.trackAccessStartEvent()
        StatisticsUtils.trackAccessScanEvent()
    }

    /**
     * Uses the first non-header child of the kit category. If it lists exactly one device, that
     * device is joined directly. Otherwise the app bar collapses and the kit category is selected.
     * requireView() is passed as the view, not a RecyclerView, so the device list also scrolls to
     * the kit category.
     */
    private fun jumpToDeviceKitPage(){
        val categoryEntity = viewModel.deviceKitLiveData.value?.data
        val deviceList = categoryEntity?.children?.firstOrNull { it.isHeader.not() }?.deviceListList ?: arrayListOf()
        if(deviceList.size == 1){
            gotoAccessPage(deviceList.first())
        } else {
            val catePostion = accessCategoryAdapter?.data?.indexOfFirst { it.id == categoryEntity?.id } ?: -1
            if(catePostion >= 0){
                appBarLayout.setExpanded(false, true)
                accessCategoryAdapter?.let {
                    it.getOnItemClickListener()?.onItemClick(it, requireView(), catePostion)
                }
                rv_category_list?.scrollToPosition(catePostion)
            }
        }
    }

    private fun jumpToThridService(){
        DeviceJoinService.gotoWebPage("third_service_authorize_list", "", null)
    }

    /**
     * Without terms, the action runs at once. With terms, it runs only when the dialog's confirm
     * button is pressed, and the privacy link opens the device's first term for its model.
     */
    private fun needPopupTerm(entity: AccessDeviceEntity, function: () -> Unit) {
        if(entity.needPopupTerm()){
            val dialog = DevicePrivacyAgreementDialog()
            dialog.confirmClickListener = View.OnClickListener {
                function.invoke()
            }
            dialog.privacyClickListener = View.OnClickListener {
                val model = entity.model
                val term = entity.terms?.firstOrNull() ?: ""
                DeviceJoinService.gotoWebPage("privacy_policy", term, dialog.getString(R.string.doorlock_privacy_warning_link_tag), model)
            }
            dialog.show(_mActivity)
        } else {
            function.invoke()
        }
    }

    /**
     * 当前手机安装的版本不是该设备支持的app版本，弹窗提示去更新
     */
    private fun showVersionNotMatchDialog() {
        // The confirm button tries the app market first and opens a web page only if the market
        // jump fails. Both buttons dismiss the dialog.
        SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.device_control_upgrade_version))
            .setContentGravity(Gravity.BOTTOM)
            .setUIType(1001)
            .setCancelClickListener(
                LumiConfigWrapper.getApp().getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            )
            .setConfirmClickListener(
                getString(R.string.common_go_update),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        val context = context
                        val result = MarketUtils.getInstance().jumpToOwnMarket(context)
                        if (!result) {
                            MarketUtils.openUrl(
                                context,
                                "https://app-config.example/config/app/homeDeveloping"
                            )
                        }
                        dialog.dismissAllowingStateLoss()
                    }
                })
            .show(childFragmentManager, "deviceNotMatch")
    }

    /**
     * The appNotMatch flag is checked only on one SDK channel; on every other channel the check
     * always returns true.
     */
    private fun AccessDeviceEntity.isDeviceMatchAppVersion(): Boolean {
        val isMelnovikHomeProd = LumiConfigWrapper.getSDKChannel() == "Melnovik Home"
        val result = if (isMelnovikHomeProd) {
            !this.appNotMatch
        } else {
            true
        }
        return result
    }

    /**
     * Argument keys for the device id and model. The device id key is also used when forwarding
     * the id to routed pages.
     */
    companion object{
        const val KEY_DEVICE_ID = "key_device_id"
        const val KEY_DEVICE_MODEL = "key_device_model"
    }
}
