/*
 * Shows a device's control page. After the view is created it fetches the device detail, then asks
 * ViewConfigViewModel for the page configuration. When that arrives with status 1 or 2, it styles
 * the title bar and builds either one H5 web view page or native pages (a single fragment or a
 * tabbed ViewPager2). It then loads current property values and subscribes to view data.
 * mBaseDeviceInfo, mConfigUIEntity and mPropList are shared across these steps; buildUIFragment
 * must fill mPropList before loadDeviceInfo runs, because an empty set skips the data query.
 * EventBus property changes are deduplicated, timestamp-checked, cached and run through the
 * config's JS update before the entity is republished to DeviceViewModel.
 */
package com.drabevan.sdk.rm.extra.page.control

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.sdk.rm.extra.common.base.RMExtraBaseFragment
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.drabevan.sdk.rm.extra.page.control.widgets.PageDetailBean
import com.drabevan.sdk.rm.extra.page.h5.CommonDeviceControlWebViewFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.DevicePropTimeUtils
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.tabrecycleview.OnTabSelectListener
import com.evririo.melnovik.common.ui.tabrecycleview.TabRecycleView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.bean.DeviceConfigUIEntity
import com.evririo.melnovik.device.configview.bean.ViewConfigInfo
import com.evririo.melnovik.device.configview.viewmodel.ViewConfigViewModel
import com.evririo.melnovik.device.devicepage.subdevice.DeviceControlFragmentStateAdapter
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.device.views.RvTabBean
import com.evririo.melnovik.socket.fp2.Fp2TrackSocketManager
import com.evririo.pad.base.BasePadDialogContainer
import app.callback.DeviceApiManager
import cloud.ellazo.DeviceCloudApi
import schedulers.AppSchedulers
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Single
import logging.Logger
import me.yokeyword.fragmentation.ISupportFragment
import model.SceneEvent
import org.greenrobot.eventbus.ThreadMode
import params.ViewParams
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Reached through ARouter by this path; deviceId, deviceModel and isSharingDevice are not declared
 * in this class and are only read here.
 */
@Route(path = "/rmextra/device/rm/main/fragment")
class RMExtraDeviceControlMainFragment : RMExtraBaseFragment() {
    /**
     * Receives the device entity, page details, version and category that the child widget pages
     * read; several methods here write to it.
     */
    private val mDeviceViewModel : DeviceViewModel by viewModels()
    /**
     * Supplies configuration results through configLiveData once setViewParams is called by
     * startRendering or onUiRefreshEvent.
     */
    private val mViewConfigViewModel : ViewConfigViewModel by viewModels()
    private lateinit var mFunctionTab: TabRecycleView
    private lateinit var mControlRoot: LinearLayout
    private lateinit var mLayoutNoData: ConstraintLayout
    private lateinit var mVpFragmentContainer: ViewPager2
    private lateinit var mSingleFragmentContainer: FrameLayout
    private lateinit var titleBar: TitleBar
    /**
     * Tab labels, one for each page, filled only when there is more than one page; rebuilt on
     * every buildUIFragment call.
     */
    private val tabItems = mutableListOf<RvTabBean>()
    private var mFragmentAdapter: DeviceControlFragmentStateAdapter? = null
    /**
     * Pairs of device and widget list, one for each page whose widgetId is "control"; it stays
     * null until initView runs, and buildUIFragment dereferences it with !!.
     */
    private var mFragmentList : ArrayList<Pair<BaseDeviceEntity, ArrayList<DeviceWidgetEntity>>>? = null
    /**
     * Latest parsed configuration; it stays null until the observer gets a usable status 1 or
     * status 3 result, and getDeviceUIData does nothing while it is null.
     */
    private var mConfigUIEntity : DeviceConfigUIEntity? = null
    private var webView: WebView? = null
    private var mBaseDeviceInfo = BaseDeviceEntity()
    /**
     * Data keys collected from every widget and child widget; cleared when a new config is
     * accepted and refilled by buildUIFragment, so loadDeviceInfo only queries when at least one
     * key exists.
     */
    private val mPropList : HashSet<String> = HashSet()
    /**
     * Created lazily on the first showUpgradeDialog call and reused afterwards.
     */
    private var firmwareUpgradeDialog: CommonAlertDialog? = null

    /**
     * New tabs start unselected; the tab view gets the list later through addTabs.
     */
    private fun addTab(tabName : String) {
        val tab = RvTabBean(tabName, false)
        tabItems.add(tab)
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_rm_extra_fragment_device_main
    }

    /**
     * Must run before initView, because initView calls getDeviceName, which uses the did set here.
     */
    private fun beforeInit() {
        DeviceViewModel.clearCaches()
        mBaseDeviceInfo.did = deviceId
        mBaseDeviceInfo.model = deviceModel
    }

    @SuppressLint("SetTextI18n")
    private fun buildUIFragment(uiList : ArrayList<DeviceWidgetEntity>?) {
        if (uiList == null) return

        // Clears the old page list so a repeated build, such as after a status 2 result or a new
        // config, does not stack pages.
        mFragmentList?.clear()

        // 过滤掉不需要的UI
        filterUIWidget(uiList)

        // Measured after filtering: three pages left means tabs plus pager, while a filter that
        // leaves one page hides the tabs.
        val isViewPager = (uiList.size > 1)
        tabItems.clear()
        val pageDetailsMap = HashMap<String, List<PageDetailBean>>()
        for (i in uiList.indices) {
            val ui = uiList[i]

            if (isViewPager) {
                addTab(WidgetTemplateUtils.parseText(ui.name))
            }

            // Each widget in a page becomes one PageDetailBean: the control bean from the widget
            // itself plus beans for its child widgets.
            val pageDetailBeans: MutableList<PageDetailBean> = ArrayList()
            val widgetLists = ui.widgetIds

            // 遍历每个分页的所有ui
            for (uiChild in widgetLists) {
                val controlBean = BaseWidgetBean.getControlBean(uiChild)
                controlBean?.deviceViewModel = mDeviceViewModel

                // Keys from parents and children both go into the set; duplicates collapse, so
                // rebuilding the same config does not grow it.
                mPropList.addAll(uiChild.dataKeysWithRules)
                val widgetBeans = ArrayList<BaseWidgetBean>()

                for (childBean in uiChild.widgetIds) {
                    mPropList.addAll(childBean.dataKeysWithRules)
                    // The version comes from versionLiveData, which getDeviceUIData sets just
                    // before this build.
                    val entity = BaseWidgetBean.getWidgetBean(childBean, mDeviceViewModel.versionLiveData?.value.toString())
                    // Child widgets for which getWidgetBean returns null are skipped, so a page
                    // can end up with fewer beans than children.
                    entity?.let {
                        mDeviceViewModel.deviceEntity = mBaseDeviceInfo
                        entity.deviceViewModel = mDeviceViewModel
                        entity.deviceModelInited()
                        widgetBeans.add(entity)
                    }
                }

                val pageDetailBean = PageDetailBean(controlBean, widgetBeans, ui, false, uiChild.version)
                pageDetailBeans.add(pageDetailBean)
            }

            // Page details are keyed by page index as a string, so the first page is "0" and the
            // second "1".
            pageDetailsMap[i.toString()] = pageDetailBeans

            // Only "control" pages get a fragment, yet every page got a tab, so tab clicks past
            // the fragment list are ignored in initView.
            if (ui.widgetId == "control") {
                mFragmentList!!.add(Pair(mBaseDeviceInfo, ui.widgetIds))
            }
        }

        // A non-empty config URL replaces all native pages; the page details built above are then
        // never published to the view model.
        if (!mConfigUIEntity?.url.isNullOrEmpty()) {
            Fp2TrackSocketManager.instance.init(
                mBaseDeviceInfo.did ?: "",
                mConfigUIEntity?.viewId ?: "",
                mConfigUIEntity?.options ?: "",
                mConfigUIEntity?.version ?: ""
            )
            buildWebViewFragment(mConfigUIEntity?.url ?: "", mConfigUIEntity?.isH5FullScreen ?: false)
        } else {
            // Publishing here lets widget pages find their details by index.
            mDeviceViewModel.pageDetailsLiveData?.value = pageDetailsMap
            if (isViewPager) {
                mFunctionTab.visibility = View.VISIBLE
                mFunctionTab.addTabs(tabItems)
            } else {
                mFunctionTab.visibility = View.GONE
            }

            // The adapter gets the same list instance, so it sees the pages added above.
            mFragmentAdapter!!.fragmentList = mFragmentList
            mVpFragmentContainer.adapter = mFragmentAdapter

            mFragmentList?.let {
                // Exactly one control page goes into the plain container; zero or several fall
                // through to the pager.
                if (1 == it.size) {
                    mVpFragmentContainer.visibility = View.GONE
                    mSingleFragmentContainer.visibility = View.VISIBLE
                    val pair = it[0]
                    // The single native page is created with index "0".
                    loadRootFragment(R.id.fl_fragment_container, RMExtraDeviceControlFragment.getInstance(pair.first, "0", pair.second), false, false)
                } else {
                    mVpFragmentContainer.visibility = View.VISIBLE
                    mSingleFragmentContainer.visibility = View.GONE
                }
            }
        }
    }


    /**
     * The web page takes over the whole screen area: the native title bar and the pager are
     * hidden, and only the single container shows the H5 fragment.
     */
    private fun buildWebViewFragment(url: String, isH5FullScreen: Boolean) {
        titleBar.visibility = View.GONE
        mVpFragmentContainer.visibility = View.GONE
        mSingleFragmentContainer.visibility = View.VISIBLE
        val webViewFragment = CommonDeviceControlWebViewFragment.getInstance(mBaseDeviceInfo, url)
        // The full-screen flag is written only if the new fragment already has an arguments
        // bundle.
        webViewFragment.arguments?.putBoolean("isFullScreen", isH5FullScreen)
        loadRootFragment(R.id.fl_fragment_container, webViewFragment, true, false)
    }

    /**
     * Returns true (accept) when no timestamp is stored for the key, when the stored value is at
     * most the pushed one, or when it is over 100 times the pushed one. Stored 1000 with pushed
     * 1200 gives true. Stored 1000 with pushed 900 gives false, since 90000 is not below 1000.
     * handlePropChange drops the event only on false.
     */
    private fun checkWriteTimeStamp(data: WidgetData): Boolean {
        val lastTimeStamp = DeviceViewModel.propTimestamps[data.dataKey] ?: return true
        var ignore = false
        if (lastTimeStamp <= data.pushTimeStamp) ignore = true
        if (lastTimeStamp > data.pushTimeStamp * 100) ignore = true
        return ignore
    }

    /**
     * The integer "channel" param is a bitmask over pages: bit i keeps page i. With three pages
     * and channel 5 (binary 101), pages 0 and 2 stay. It only applies when there are at least two
     * pages.
     */
    private fun filterUIWidget(uiList: ArrayList<DeviceWidgetEntity>) {
        val jsonObject = JSON.parseObject(mConfigUIEntity?.params)
        if (jsonObject != null && jsonObject.containsKey("channel") && uiList.size > 1) {
            val filterList = ArrayList<DeviceWidgetEntity>()
            filterList.addAll(uiList)

            val param = jsonObject.getIntValue("channel")
            // Walking from the end keeps removeAt from shifting pages that have not been checked
            // yet.
            for (i in filterList.size - 1 downTo 0) {
                val channel = 1 shl i
                if (param and channel == 0) {
                    filterList.removeAt(i)
                }
            }
            // If the mask removes every page, the original list is kept unchanged.
            if (filterList.size > 0) {
                uiList.clear()
                uiList.addAll(filterList)
            }
        }
    }

    /**
     * Both the success and the failure path call startRendering, so the config request goes out
     * even when the detail fetch fails.
     */
    private fun getDeviceName() {
        if (mBaseDeviceInfo == null) {
            return
        }
        DeviceApiManager.getInstance().fetchDeviceDetail(mBaseDeviceInfo.did, object : MainThreadCallback<BaseDeviceEntity?>() {
            override fun onResponseSuccess(data: BaseDeviceEntity?) {
                // Skips updates once the fragment is detached or its activity is gone or
                // finishing; the failure path checks only detachment.
                if (isDetached || activity == null || activity?.isFinishing == true) {
                    return
                }
                titleBar.setTextCenter(data?.deviceName)
                mBaseDeviceInfo.deviceName = data?.deviceName
                // The did is overwritten with the server's value, which later calls such as
                // loadDeviceInfo and handlePropChange use.
                mBaseDeviceInfo.did = data?.did
                mBaseDeviceInfo.parentModel = data?.parentModel
                mBaseDeviceInfo.parentDeviceId = data?.parentDeviceId
                startRendering()
            }

            override fun onResponseFail(code: Int, errorMessage: String) {
                if (isDetached) {
                    return
                }
                startRendering()
            }
        })
    }

    /**
     * Runs the steps that depend on a config, in an order that matters: publish version and
     * category, style the title bar, build pages (which fills mPropList), then load data and
     * subscribe.
     */
    private fun getDeviceUIData() {
        if (mConfigUIEntity == null) {
            return
        }

        mDeviceViewModel.versionLiveData?.value = mConfigUIEntity!!.version
        mDeviceViewModel.categoryLiveData?.value = mConfigUIEntity!!.options
        // 更新标题  样式
        updateTitleBar()
        // 构建ui
        buildUIFragment(mConfigUIEntity!!.widgetIds)

        loadDeviceInfo(mConfigUIEntity!!.options, mConfigUIEntity!!.version)
        subscribeViewData(mConfigUIEntity!!.viewId, mConfigUIEntity!!.options, mConfigUIEntity!!.version)
    }

    /**
     * Wires views and listeners, creates mFragmentList and the adapter, then starts the detail
     * fetch that leads to the config request.
     */
    private fun initView(view: View) {
        mControlRoot = view.findViewById(R.id.control_root)
        titleBar = view.findViewById(R.id.title_bar)
        mFunctionTab = view.findViewById(R.id.tab_function)
        mVpFragmentContainer = view.findViewById(R.id.vp_fragment)
        mSingleFragmentContainer = view.findViewById(R.id.fl_fragment_container)
        mLayoutNoData = view.findViewById(R.id.layout_no_data)
        webView = mDeviceViewModel.webView
        mFunctionTab.addOnTabClickListener(object : OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                if (mFragmentList == null) {
                    return
                }

                // Tab positions past the number of control fragments are ignored, since there is
                // no pager page to show for them.
                if (position < 0 || position >= mFragmentList!!.size) {
                    return
                }

                mVpFragmentContainer.currentItem = position
            }
        })

        mFunctionTab.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        mFunctionTab.addTabs(tabItems)
        mFragmentAdapter = DeviceControlFragmentStateAdapter(this)
        mVpFragmentContainer.adapter = mFragmentAdapter
        mVpFragmentContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step with swipes; pages without a tab, as when there is a
                // single page, select nothing.
                if (position < 0 || position >= tabItems.size) {
                    return
                }
                mFunctionTab.selectTab(position)
            }
        })

        mFragmentList = ArrayList()
        titleBar.setOnRightClickListener {
            startSettingPage()
        }

        // 设置标题栏是否展示阴影
        titleBar.setmShowShadowLine(false)
        // Users of a shared device get no settings button; updateTitleBar applies this again after
        // styling.
        titleBar.getIvRight().visibility = if (isSharingDevice) View.GONE else View.VISIBLE

        // The title bar covers the status bar area except when the host activity is a
        // BasePadDialogContainer.
        titleBar.setIfContainsStatusBarArea(activity !is BasePadDialogContainer)

        getDeviceName()
    }

    /**
     * The app accepts config versions up to 8. A version at or below 8 after
     * NumberUtils.parseVersion and toInt passes; any exception during parsing counts as
     * unsupported.
     */
    private fun isConfigVersionSupport(viewConfigInfo: ViewConfigInfo) : Boolean {
        val appSupport = 8.toString().toInt()
        var configSupport = 8
        try {
            configSupport = NumberUtils.parseVersion(viewConfigInfo.version).toInt()
        } catch (e: Exception) {
            return false
        }

        return configSupport <= appSupport
    }

    /**
     * Loads current property values only when the built pages use data keys. It fetches view data,
     * applies it to mBaseDeviceInfo, clears the config data and reruns the JS key mapping through
     * the web view. Success or failure both republish the entity so observers refresh.
     */
    private fun loadDeviceInfo(options : String?, version: String?) {
        if (mPropList.isNotEmpty()) {
            DeviceApiManager.getInstance().queryViewDataChain(mBaseDeviceInfo.did, "control", options, version)
                .observeOn(AppSchedulers.mainThread())
                .map {
                    mBaseDeviceInfo.updatePropFromViewDataJSONStr(it)
                    it
                }.flatMap {
                    // If mConfigUIEntity is null, the !! below throws inside flatMap, and the
                    // error branch still republishes the entity.
                    mConfigUIEntity?.clearData()
                    mConfigUIEntity?.updateDeviceDatakeyDataByJs(webView, mBaseDeviceInfo, null)!!
                }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                    {
                        // On success the computed key data is also stored in the static widget
                        // cache for this did.
                        ViewConfigViewModel.cacheWidgets(mBaseDeviceInfo.did, mBaseDeviceInfo.deviceDatakeyDataMap)
                        mDeviceViewModel.deviceEntity = mBaseDeviceInfo
                    },
                    {
                        mDeviceViewModel.deviceEntity = mBaseDeviceInfo
                    }
                )
        } else {
            mDeviceViewModel.deviceEntity = mBaseDeviceInfo
        }
    }

    /**
     * Gives every widget bean on every published page a chance to release resources; pages built
     * for the web view case were never published, so they are not visited.
     */
    private fun recycleWidgetBean() {
        val pageDetailsMap = mDeviceViewModel.pageDetailsLiveData?.value

        pageDetailsMap?.values?.forEach { pageDetailsList ->
            pageDetailsList?.forEach { pageDetail ->
                pageDetail.widgetBeanList.forEach {
                    it.onRecycled()
                }
            }
        }
    }

    /**
     * Observed with the view lifecycle, so results stop arriving once the view is destroyed.
     */
    private fun registerViewConfigObserver() {
        mViewConfigViewModel.configLiveData?.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                // Status 1 accepts a new config and builds the page. If the info is missing or the
                // version is unsupported, getDeviceUIData still runs with the previous config, or
                // returns at once if there is none.
                1 -> {
                    // 处理协议
                    val view = it.data
                    view?.info?.let { info ->
                        val entity = JSON.parseObject(info, DeviceConfigUIEntity::class.java)
                        if (isConfigVersionSupport(view)) {
                            mConfigUIEntity = entity
                            mPropList.clear()
                            mDeviceViewModel.setDeviceConfig(mConfigUIEntity)
                        } else {
                            showUpgradeDialog()
                        }
                    }

                    getDeviceUIData()
                }
                // Status 2 reports the error but still builds from any config already held.
                2 -> {
                    showErrorInfo(it.code, it.message)
                    getDeviceUIData()
                }
                // Status 3 only replaces the stored config without building UI; the next
                // getDeviceUIData call uses it.
                3 -> {
                    val view = it.data
                    if (view?.info.isNullOrEmpty()) {
                        return@Observer
                    }
                    val entity = JSON.parseObject(view!!.info, DeviceConfigUIEntity::class.java)
                    mConfigUIEntity = entity
                    mPropList.clear()
                    mDeviceViewModel.setDeviceConfig(mConfigUIEntity)
                }
            }
        })

    }

    /**
     * Both dialog buttons only dismiss it.
     */
    private fun showUpgradeDialog() {
        if (firmwareUpgradeDialog == null) {
            firmwareUpgradeDialog = CommonAlertDialog.Builder(activity)
                .setTitle(getString(R.string.other_app_config_version_too_low_tips))
                .setCancelable2(true)
                .setLeftButton(getString(R.string.common_cancel)) { firmwareUpgradeDialog?.dismiss() }
                .setRightButton(getString(R.string.other_app_upgrade_now)) {
                    firmwareUpgradeDialog?.dismiss()
                }.create()
        }
        firmwareUpgradeDialog?.show()
    }

    /**
     * Asks for the "control" view config; debug mode is on when the app config is debuggable or
     * the model counts as a debug model.
     */
    private fun startRendering() {
        // 是否debug
        val isDebug: Boolean = DeviceModelUtils.isDebugModel(deviceModel)
        val viewParams = ViewParams(deviceModel, deviceId, "control", "", "", LumiConfigWrapper.getDebuggable() || isDebug)
        mViewConfigViewModel.setViewParams(viewParams)
    }

    /**
     * Passes model, did, parent model, parent did and sharing flag to the settings fragment found
     * through ARouter, and opens it with start.
     */
    private fun startSettingPage() {
        val settingFragment = ARouter.getInstance().build("/device/device_setting_no_model/fragment")
            .withString("model", deviceModel)
            .withString("did", deviceId)
            .withString("parentModel", mBaseDeviceInfo.parentModel)
            .withString("parentDid", mBaseDeviceInfo.parentDeviceId)
            .withBoolean("isSharingDevice", isSharingDevice).navigation() as ISupportFragment
        start(settingFragment)
    }

    /**
     * 订阅视图数据
     */
    @SuppressLint("CheckResult")
    private fun subscribeViewData(viewId: String, options: String, version: String) {
        // Models matching isMotionAgl001 skip view subscription, and unSubscribeViewData skips the
        // same models, so the two calls stay paired.
        if (DeviceModelUtils.isMotionAgl001(mBaseDeviceInfo.model)) {
            return
        }

        DeviceApiManager.getInstance().fetchLanguageForm(mBaseDeviceInfo.did, viewId, options, version)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { Logger.debug("biu biu ------sub success ") },
                { throwable -> throwable?.printStackTrace() }
            )
    }

    /**
     * Called from onDestroyView with the same viewId, options and version as subscribeViewData.
     */
    private fun unSubscribeViewData(viewId: String, options: String, version: String) {
        if (DeviceModelUtils.isMotionAgl001(mBaseDeviceInfo.model)) {
            return
        }

        DeviceCloudApi.unsubscribeView(mBaseDeviceInfo.did, viewId, options, version, null)
    }

    @SuppressLint("ResourceAsColor")
    private fun updateTitleBar() {
        mConfigUIEntity?.let {
            when (it.style) {
                "0" -> {
                    mControlRoot.setBackgroundResource(R.drawable.bg_shape_for_device_detail_of_blue)
                    titleBar.setBackgroundColor(resources.getColor(R.color.transparent))
                    titleBar.setImageViewLeft(R.mipmap.nav_return_white)
                    titleBar.setImageViewRight(R.mipmap.nav_more_white)
                    titleBar.setTextCenterColor(resources.getColor(R.color.white))
                    ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init()
                }
                "1" -> {
                    mControlRoot.setBackgroundResource(R.drawable.bg_shape_for_device_detail_of_white)
                    titleBar.setImageViewLeft(R.mipmap.nav_back)
                    titleBar.setImageViewRight(R.mipmap.more)
                    titleBar.setTextCenterColor(resources.getColor(R.color.black))
                    ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init()
                }
                "2" -> {
                    mControlRoot.setBackgroundColor(resources.getColor(R.color.color_131632))
                    titleBar.setImageViewLeft(R.mipmap.nav_return_white)
                    titleBar.setImageViewRight(R.mipmap.nav_more_white)
                    titleBar.setTextCenterColor(resources.getColor(R.color.white))
                    ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init()
                }
            }
        }

        titleBar.getIvRight().visibility = if (isSharingDevice) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(changeEvent: DevicePropChangeEvent) {
        Logs.e("changeEvent = $changeEvent")
        if (changeEvent.subjectId == mBaseDeviceInfo.did) {
            // Reuses the stored key data when present, so its last push message can be compared;
            // otherwise starts a new WidgetData.
            val data = mBaseDeviceInfo.deviceDatakeyDataMap.get(changeEvent.attr) ?: WidgetData(changeEvent.attr, changeEvent.value)
            // Drops a repeat push that has a source and matches the stored key, value and event
            // timestamp.
            if (!TextUtils.isEmpty(changeEvent.source) && data.dataKey == changeEvent.attr &&
                data.value == changeEvent.value &&
                DevicePropTimeUtils.getEventTimestamp(changeEvent) == DevicePropTimeUtils.getEventTimestamp(JSON.parseObject(data.pushMessage, DevicePropChangeEvent::class.java))) {
                Logger.error("刷新去model数据", "handlePropChange 过滤： dataKey ${changeEvent.attr}, value = ${changeEvent.value}")
                return
            }

            Logger.error("刷新去model数据", "handlePropChange", JSON.toJSONString(changeEvent))

            // The stored data is updated before the timestamp check, so a rejected event still
            // leaves these fields changed.
            data.dataKey = changeEvent.attr
            data.time = changeEvent.timeStamp
            data.pushTimeStamp = DevicePropTimeUtils.getEventTimestamp(changeEvent)
            data.pushMessage = JSON.toJSONString(changeEvent)

            // Configs that set isNotFilterTimestamp to true bypass the timestamp check entirely.
            if (mConfigUIEntity?.isNotFilterTimestamp != true) {
                if (!checkWriteTimeStamp(data)) {
                    return
                }
            }

            ViewConfigViewModel.cacheWidget(mBaseDeviceInfo.did, data.dataKey, data)

            // Marks the key as changed for whatever reads refreshDataKeys.
            mBaseDeviceInfo.refreshDataKeys.add(data.dataKey)
            // The emitted value is unused; the Single only sequences the property update, the JS
            // key mapping limited to this attribute and the republish on the main-thread
            // subscriber.
            Single.just("sss").map{
                mBaseDeviceInfo.updateSingleDeviceProp(changeEvent.attr, changeEvent.value)
            }.flatMap {
                val deviceData = mBaseDeviceInfo.deviceDatakeyDataMap.get(changeEvent.attr)
                // Flags the updated key data as coming from a push.
                deviceData?.fromPusher = true
                mConfigUIEntity?.updateDeviceDatakeyDataByJs(webView, mBaseDeviceInfo, changeEvent.attr)!!
            }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                    {mDeviceViewModel.deviceEntity = mBaseDeviceInfo},
                    {handleCommonRxHttpError(it)}
                )
        }
    }

    /**
     * 处理返回事件
     */
    override fun onBackPressedSupport(): Boolean {
        // Pops a child page, such as one opened from the web view, when the child stack holds more
        // than one entry; otherwise the base class handles back.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * Unsubscribes with the config's ids, recycles widget beans and releases the socket manager
     * before the view goes away.
     */
    override fun onDestroyView() {
        mConfigUIEntity?.let {
            unSubscribeViewData(it.viewId ?: "", it.options ?: "", it.version ?: "")
        }
        recycleWidgetBean()
        Fp2TrackSocketManager.instance.release()
        super.onDestroyView()
    }

    /**
     * Becoming visible again refetches the name, which requests the config again, and reloads
     * property data for the current config.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getDeviceName()
        mConfigUIEntity?.let {
            loadDeviceInfo(it.options, it.version)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Types 100 and 101 reload property data; 102 and 200 request the config again with debug
     * forced on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiRefreshEvent(uiRefreshEvent: SceneEvent) {
        when (uiRefreshEvent.type) {
            100, 101 -> {
                Logger.error("刷新去model数据", "onUiRefreshEvent", uiRefreshEvent)
                // With no config this passes null options and version, and loadDeviceInfo runs
                // only if keys were collected earlier.
                mConfigUIEntity.let {
                    loadDeviceInfo(it?.options, it?.version)
                }
            }
            102 -> {
                val viewParams = ViewParams(mBaseDeviceInfo.model, mBaseDeviceInfo.did, "control", "", "", true)
                mViewConfigViewModel.setViewParams(viewParams)
            }
            200 -> {
                val viewParams = ViewParams(mBaseDeviceInfo.model, mBaseDeviceInfo.did, "control", "", "", true)
                mViewConfigViewModel.setViewParams(viewParams)
            }
        }
    }

    /**
     * beforeInit, initView, then registerViewConfigObserver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beforeInit()
        initView(view)
        registerViewConfigObserver()

    }
}
