/*
 * Drives a device settings list page: a subclass supplies the list items, this base keeps an
 * unfiltered copy, and it rebuilds the visible list from that copy whenever device values change.
 * Device values flow in two ways, as full refreshes from SettingPageViewModel and as single-key
 * pushes from DeviceViewModel. Each is stored in mBaseDeviceInfo's data-key map, re-evaluated
 * through the config entity's JavaScript, and then applied to the matching list beans. Taps either
 * open a next page or write a value back through changeDeviceAttr2Cloud. initArguement must run
 * first because every later step reads the did, model and map from mBaseDeviceInfo, and writes are
 * skipped until updateConfigUIEntity has supplied a config entity.
 */
package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.drabevan.api.position.IPosition
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.ui.fragment.face.FacePrivacyAgreementDialog
import com.drabevan.module.position.model.manager.PositionManager
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.ErrorCodeMapper
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.CollectionUtils
import com.evririo.melnovik.application.utils.ClipboardUtils
import com.evririo.melnovik.application.utils.NetworkUtils2
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.ObjectUtils
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomDeviceCorrectDialog
import com.evririo.melnovik.common.ui.dialog.CheckBoxConfirmSelectDialog
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.configview.viewmodel.ViewConfigViewModel
import com.evririo.melnovik.device.devicewidgets.NextPageParams
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.device.settingWidget.bean.PlaceholderBean
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.melnovik.device.settingWidget.bean.SettingPageDataBean
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingWidget.viewBinder.SeekBarViewBean
import com.evririo.melnovik.device.utils.DialogPadFitUtil
import com.evririo.melnovik.utils.RouterHelper
import io.reactivex.disposables.Disposable
import gateway.GatewaySelector
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportActivity
import app.log.ToastUtil
import app.titlebar.TitleBarItem

/**
 * Abstract base for the settings pages: subclasses provide createShowItems and may override the
 * jump-bean, list-item and title-bar hooks below.
 */
@SuppressLint("AutoDispose")
abstract class SettingPageViewBaseFragment : BaseSingleLifeHelperListFragment() {

    /**
     * All three view models use rootFragment as their owner, so every fragment under the same root
     * fragment shares one instance and its state.
     */
    val deviceViewModel: DeviceViewModel by viewModels({ rootFragment })
    val mViewConfigViewModel: ViewConfigViewModel by viewModels({ rootFragment })
    val mSettingPageViewModel: SettingPageViewModel by viewModels({ rootFragment })
    /**
     * Lets onSupportVisible skip its first call on phones, when initData is already loading the
     * list.
     */
    private var isLazyInit = false

    var currentClickBean: RecycleActionBean? = null
    var mLockRemoteDialog: CheckBoxConfirmSelectDialog? = null
    var mConfigUIEntity: SettingConfigUIEntity? = null
    var necessaryDialog: BottomDeviceCorrectDialog? = null
    /**
     * Beans scanned by updateDataKeyUI and updateAllDataUI when values change; initData clears it,
     * and retryListener uses its emptiness to choose between a data refresh and a full reload.
     */
    var mRecycleActionBeanList: MutableList<RecycleActionBean> = mutableListOf()
    /**
     * Set when a confirmGestureAlert switch is tapped, and cleared by checkCameraSwitch after it
     * shows one toast.
     */
    var startCheckCameraState: Boolean = false
    private var mTipDialog: CommonAlertDialog? = null
    /**
     * Replaced in initArguement and also assigned to deviceViewModel.deviceEntity; its
     * deviceDatakeyDataMap is the value store that every read and write in this class goes
     * through.
     */
    var mBaseDeviceInfo: BaseDeviceEntity = BaseDeviceEntity()
    /**
     * Holds only the latest restore timer from a setting_single_info tap, so a new tap cancels the
     * pending restore of the previous one.
     */
    var timerDisposable : Disposable? = null

    var settingPageDataBean: SettingPageDataBean = SettingPageDataBean()
    /**
     * jumpNetInfo chooses between these two plugin models according to the gateway type.
     */
    val LHGatewayAcn012 = "lumi.gateway.acn012"
    val LHGatewayAgl004 = "lumi.gateway.agl004"
    /**
     * Unfiltered items from createShowItems; mShowItems is rebuilt from it by
     * notifyShowItemsChange, so hidden beans are kept here and not lost.
     */
    var mRawShowItems: Items = Items()
    /**
     * Shown in the version footer and passed to next-widget pages.
     */
    var version : String ?= null

    /**
     * Copies the did, model and parent ids from the fragment arguments into settingPageDataBean
     * and into a new mBaseDeviceInfo. deviceName comes from the bean, not from the arguments, and
     * version falls back to "2" when the bean carries none. Any exception is printed and
     * swallowed, which can leave the entity only partly filled.
     */
    open fun initArguement() {
        (arguments)?.run {
            try {
                val did = getString("did")
                val model = getString("model")
                val parentId = getString("parentDid")
                val parentModel = getString("parentModel")
                getBoolean("isSharingDevice", false)
                settingPageDataBean.did = did
                settingPageDataBean.model = model
                settingPageDataBean.parentModel = parentModel
                settingPageDataBean.parentDid = parentId
                version = settingPageDataBean.version ?: "2"
                mBaseDeviceInfo = BaseDeviceEntity()
                mBaseDeviceInfo.did = settingPageDataBean.did
                mBaseDeviceInfo.model = settingPageDataBean.model
                mBaseDeviceInfo.parentModel = settingPageDataBean.parentModel
                mBaseDeviceInfo.deviceName = settingPageDataBean.deviceName
                // The view model receives this same object, so later field changes on
                // mBaseDeviceInfo are visible through deviceViewModel until initArguement runs
                // again.
                deviceViewModel.deviceEntity = mBaseDeviceInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun initView(view: View) {
        // Arguments are read before super.initView so that the device state exists before the base
        // class builds the list and calls initData.
        initArguement()
        // The settings view model reuses the device view model's WebView for the JavaScript calls
        // made by writeResFormJs.
        mSettingPageViewModel.webView = deviceViewModel.getWebView()
        super.initView(view)
    }

    /**
     * Supplies the page's items; returning null skips loading.
     */
    abstract fun createShowItems(): Single<Items>?

    override fun initData() {
        // Clears the bean list, then loads items on the main thread. On failure, this class's
        // title-bar error handling always runs, while the base class handling runs only when the
        // page is visible. The subscription goes into disposables.
        super.initData()
        mRecycleActionBeanList.clear()
        createShowItems()?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ showItemsReady(it) }, { it: Throwable? ->
                handleCommonRxHttpError(it)
                if (isSupportVisible) {
                    super.handleCommonRxHttpError(it)
                }
            })
            ?.run { disposables.add(this) }
    }


    /**
     * Only copies the result into mRawShowItems; nothing is displayed yet, because the visible
     * list is rebuilt by notifyShowItemsChange after updateAllDataUI. An empty result, or a
     * missing adapter or show list, shows the no-data error state (code 30) instead.
     */
    fun showItemsReady(viewItems: Items) {
        if (ObjectUtils.isNotNull(mAdapter) && ObjectUtils.isNotNull(mShowItems)
            && !CollectionUtils.isEmpty(viewItems)
        ) {
            this.mRawShowItems.clear()
            this.mRawShowItems.addAll(viewItems)
        } else {
            mTitleBar.dismissState()
            showErrorInfo(30, ErrorCodeMapper.deviceNoDataMessage)
            Logger.logWithTag("BaseSingleLifeHelperListFragment", "暂无数据~~")
        }
    }

    /**
     * Rebuilds mShowItems from mRawShowItems. A bean for which ignoreItem returns true is marked
     * hidden permanently, because nothing here sets isHidden back to false. Items that are not
     * RecycleActionBean are always kept.
     */
    private fun notifyShowItemsChange(){
        mShowItems.clear()
        mShowItems.addAll(this.mRawShowItems.filter {
            if (it is RecycleActionBean) {
                if (this.ignoreItem(it))
                    it.isHidden = true
                !it.isHidden
            } else true
        })
        // Collapse trailing runs of spacer items, keeping only the first one
        for (index in mShowItems.size - 1 downTo 0) {
            // Example: for [A, T1, T2, T3], index 3 removes T3 and hides T2's bottom, index 2
            // removes T2 and hides T1's bottom, and index 1 stops because A is not a TitleBarItem,
            // leaving [A, T1]. A single trailing T stays as it is.
            if (mShowItems[index] is TitleBarItem) {
                if (index > 0 && mShowItems[index - 1] is TitleBarItem) {
                    mShowItems.remove(mShowItems[index])
                    (mShowItems[index - 1] as TitleBarItem).setShowBottom(false)
                } else {
                    break
                }
            } else {
                break
            }
        }
        // The version footer is added only for SettingPageListViewFragment pages, and after the
        // collapse step so that step cannot touch it.
        if (this is SettingPageListViewFragment) {
            mShowItems.add(
                CenterTextItemBean(
                    resources.getColor(R.color.color_CC22242F),
                    "${LumiConfigWrapper.getApp().getString(R.string.device_plugin_version)} $version",
                    LumiConfigWrapper.getApp().resources.getDimension(R.dimen.px12)
                ).apply { this.ignoreBg = true })
        }
        // Notifies the whole adapter, because filtering can shift any position.
        mAdapter.notifyDataSetChanged()

    }


    /**
     * Hook that runs after each successful full refresh, once the values have been applied.
     */
    open fun customUpdate() {}
    /**
     * Returns the shared mBaseDeviceInfo itself, with its data field set to the tapped bean's
     * first UI element, so the next page receives the live entity and not a copy.
     */
    open fun defaultJumpBean(dataKey: String?, currentClickBean: RecycleActionBean): Any? = mBaseDeviceInfo.apply {
                data = getUIElementFromBean(currentClickBean)
            }

    /**
     * Builds a NextWidgetPageBean only for NEXT_WIDGET_PAGE and returns null otherwise, which
     * makes insertMoreDeviceDetail fall back to defaultJumpBean. A missing did or model returns a
     * PlaceholderBean from inside the argument list. The title is leftMainInfo for item beans, and
     * otherwise the parsed nextPage title of the first UI element.
     */
    open fun specificJumpBean(dataKey: String?, currentClickBean: RecycleActionBean): Any? {
        return if (SettingPageConstants.NEXT_WIDGET_PAGE == dataKey) {
            if (currentClickBean is RecycleItemBean) {
                NextWidgetPageBean(
                    mBaseDeviceInfo.did ?: return PlaceholderBean(),
                    mBaseDeviceInfo.model ?: return PlaceholderBean(),
                    currentClickBean.leftMainInfo,
                    version ?: "8",
                    getNextPageWidgetEntities(currentClickBean),
                    mConfigUIEntity
                ).apply {
                    deviceName = mBaseDeviceInfo.deviceName
                }
            } else {
                // Here data must be a SettingWidgetEntity or null, since the cast fails on any
                // other type.
                val entity = currentClickBean.data as SettingWidgetEntity?
                val uiElement = entity?.uiElement?.firstOrNull()
                NextWidgetPageBean(
                    mBaseDeviceInfo.did ?: return PlaceholderBean(),
                    mBaseDeviceInfo.model ?: return PlaceholderBean(),
                    WidgetTemplateUtils.parseText(uiElement?.nextPage?.params?.title ?: ""),
                    version ?: "8",
                    getNextPageWidgetEntities(currentClickBean),
                    mConfigUIEntity
                ).apply {
                    deviceName = mBaseDeviceInfo.deviceName
                }
            }
        } else null
    }


    /**
     * Copies the entity's child widgets into a new ArrayList, so the next page can change its own
     * list without touching this entity. Returns null when the bean's data is not a
     * SettingWidgetEntity.
     */
    fun getNextPageWidgetEntities(currentClickBean: RecycleActionBean): List<SettingWidgetEntity>? {
        if (currentClickBean.data is SettingWidgetEntity) {
            return ArrayList((currentClickBean.data as SettingWidgetEntity).widgetIds)
        }
        return null
    }

    fun insertMoreDeviceDetail(dataKey: String?, currentClickBean: RecycleActionBean): Any? {
        // The entity is refreshed first so that the jump bean built next carries the current name,
        // parent and position values.
        adjustJumpBeanBeforeJumpPage(dataKey, currentClickBean)
        return specificJumpBean(dataKey, currentClickBean) ?: defaultJumpBean(dataKey, currentClickBean)
    }

    open fun adjustJumpBeanBeforeJumpPage(dataKey: String?, currentClickBean: RecycleActionBean) {
        // Requires a non-null data-key map. Missing keys give a null name, while the parent and
        // position fields follow getValueFromDataKeys.
        mBaseDeviceInfo.deviceName = mBaseDeviceInfo.deviceDatakeyDataMap!!["deviceName"]?.value
        mBaseDeviceInfo.parentDeviceId = getValueFromDataKeys("parentDeviceId")
        mBaseDeviceInfo.positionId = getValueFromDataKeys("positionId")
    }

    override fun isSwitchInstant():Boolean = false


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        // Observers are registered only after the enter animation, with this fragment as lifecycle
        // owner, and the view model gets the same entity object first.
        super.onEnterAnimationEnd(savedInstanceState)
        mSettingPageViewModel.mBaseDeviceInfo = mBaseDeviceInfo
        mSettingPageViewModel.settingPageUpdateDeviceDidLiveData.observe(this) {
            if (it.isSuccess()) {
                // A successful refresh merges the JSON payload, re-evaluates all keys, refreshes
                // the list, then runs the subclass hook and clears the title-bar loading state.
                updateUIByJsonString(it.data as String, true)
                customUpdate()
                handleTitleBarDismissLoading()
            } else if (it.isApiError()) {
                // An empty string skips the merge but still re-evaluates and redraws using the
                // values already stored, before the error is shown.
                updateUIByJsonString("", true)
                handleCommonRxHttpError(ApiException2(it.errorCode, it.message))
                if (isSupportVisible) {
                    super.handleCommonRxHttpError(ApiException2(it.errorCode, it.message))
                }
            }
        }
        deviceViewModel?.attrChangeLiveData?.observe(this) {
            // Each push is a (dataKey, value) pair, which is stored and then checked for the
            // one-shot camera toast.
            Logger.log("updateUIValue", it.first, it.second)
            updateUIValue(it.first, it.second)
            checkCameraSwitch(it.first, it.second)
        }
    }

    private val retryListener = TitleBar.RetryListener {
        // If the beans were already built, only the data is refreshed; otherwise the whole list is
        // reloaded.
        if (mRecycleActionBeanList.isNotEmpty()) {
            this.updateData()
        } else {
            this.initData()
        }
    }

    /**
     * 公共 处理下 titlebar 的状态，刷新完数据需要 dismisslaoding
     */
    open fun handleTitleBarDismissLoading() {
        // Switches to success only from title-bar state 16 or 48, and leaves any other state
        // alone.
        if (mTitleBar.stateType == 16 || mTitleBar.stateType == 48) {
            mTitleBar.showSuccess()
        }
    }

    /**
     * Thin wrapper that passes the host activity and the optional UI element to the view model's
     * JavaScript-backed write.
     */
    fun changeDevice(
        did: String, action: String, value: String, elementg: SettingUIElement? = null
    ): Single<String> =
        mSettingPageViewModel.writeResFormJs(
            _mActivity, did, action, value, elementg
        )

    /**
     * 修改 IOT 设备属性到云端的方法
     */
    fun changeDeviceAttr2Cloud(
        did: String?,
        action: String,
        value: String,
        callback: ResultCallback<String>? = null,
        uiElement: SettingUIElement? = null,
    ): Disposable? {
        // Returns null and sends nothing when the did or mConfigUIEntity is missing, and then the
        // callback is never called. The write is disposed automatically at ON_DESTROY. On error,
        // the callback's onFailed fires only for ApiException2, and showErrorInfo also shows only
        // that type.
        return if (did != null && mConfigUIEntity != null) changeDevice(
            did,
            action,
            value,
            uiElement
        ).`as`(com.uber.autodispose.AutoDispose.autoDisposable<String>(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                callback?.onSuccess(it)
            }, {
                if (it is ApiException2) {
                    callback?.onFailed(it.code, it.message)
                }
                showErrorInfo(it)
            })
        else null
    }

    /**
     * 设置data key 对应的 UI value
     */
    private fun updateUIValue(datakey: String?, value: String?) {
        // Empty keys or values are dropped, so a push that clears a value never reaches the map.
        if (datakey != null && datakey.isNotEmpty() && value != null && value.isNotEmpty() && mBaseDeviceInfo != null) {
            setValueFromDataKeys(datakey, value)
        }
    }

    /**
     * Stores the value locally and in the map, creating the WidgetData entry if it is missing and
     * setting its state to "0". The config entity's JavaScript then runs for this key. On success,
     * beans bound to this key are updated first, followed by beans for every WidgetData the script
     * returns. Without a config entity, only the stored values change and the list is not redrawn.
     */
    fun setValueFromDataKeys(datakey: String, value: String) {
        LocalDataStore.getInstance().putLocalData(datakey, value)
        mBaseDeviceInfo.run {
            if (deviceDatakeyDataMap!![datakey] == null) {
                deviceDatakeyDataMap!![datakey] = WidgetData(datakey, value)
            }
            deviceDatakeyDataMap!![datakey]?.value = value
            deviceDatakeyDataMap!![datakey]?.state = "0"
            mConfigUIEntity?.updateDeviceDatakeyDataByJs(
                deviceViewModel.getWebView(), mBaseDeviceInfo, datakey
            )
                ?.subscribe({
                    Logger.log("updateUIByJsonString")
                    updateDataKeyUI(datakey, deviceDatakeyDataMap[datakey])
                    it.forEach {
                        updateDataKeyUI(it.dataKey, it)
                    }
                }, { it.printStackTrace() })
                ?.let { disposables.add(it) }
        }
    }

    /**
     * An empty key is ignored. Otherwise every bean whose widget shouldUpdateWidget ties to the
     * key is redrawn.
     */
    internal fun updateDataKeyUI(datakey: String, widgetData: WidgetData?) {
        if (TextUtils.isEmpty(datakey)) return
        mRecycleActionBeanList.forEach {
            if (it.data is SettingWidgetEntity) {
                (it.data as SettingWidgetEntity).run {
                    if (SettingWidgetBeanConstructor.shouldUpdateWidget(datakey, this)) {
                        handleListItemUI(it, widgetData, this)
                    }
                }
            }
        }
    }

    /**
     * data must not be null. If the update flips the bean's hidden flag, the visible list is
     * rebuilt; otherwise only that row is notified, and only if it is currently shown.
     */
    open fun handleListItemUI(
        bean: RecycleActionBean, data: WidgetData?, deviceWidgetEntity: SettingWidgetEntity
    ) {
        val lastHidden = bean.isHidden
        SettingWidgetBeanConstructor.updateWidgetBean(
            bean, data!!, deviceWidgetEntity, mBaseDeviceInfo
        )
        if (lastHidden != bean.isHidden) {
            notifyShowItemsChange()
        } else {
            val index = mShowItems.indexOf(bean)
            if (index >= 0 && index < mShowItems.size) {
                mAdapter.notifyItemChanged(index)
            }
        }
    }


    /**
     * Adds any missing widgets to the map first, then matches every key against every bean, so the
     * cost grows with keys times beans. It ends with notifyShowItemsChange, which is what actually
     * rebuilds the visible list.
     */
    fun updateAllDataUI() {
        val deviceInfo = mBaseDeviceInfo
        LocalDataStore.getInstance().addMissingWidgets(deviceInfo.deviceDatakeyDataMap)
        deviceInfo.deviceDatakeyDataMap.keys.forEach {
            mRecycleActionBeanList.forEach { bean ->
                if (bean.data is SettingWidgetEntity) {
                    val widgetEntity = bean.data as SettingWidgetEntity
                    if (SettingWidgetBeanConstructor.shouldUpdateWidget(it, widgetEntity)) {
                        val widgetData = deviceInfo.deviceDatakeyDataMap[it]
                        if (DeviceModelUtils.isCameraAcn005Model(mBaseDeviceInfo.model)) {
                            if (it == "14.8.700") {
                                // Show the name of the option that matches the current 14.8.85 value
                                val t14_8_85 = deviceInfo.deviceDatakeyDataMap["14.8.85"]
                                // Example: if 14.8.85 is "1" and the first UI element's valueList
                                // holds {"value":"1","name":"X"}, the 14.8.700 value becomes "X".
                                // When 14.8.700 has no WidgetData, the option is skipped.
                                val v14_8_85 = t14_8_85?.value?:""
                                widgetEntity.uiElement[0].valueList.forEach { valueJson ->
                                    if ((valueJson as JSONObject)["value"] == v14_8_85) {
                                        (widgetData ?: return@forEach).value = (valueJson["name"]?:"").toString()
                                    }

                                }

                            }
                        }
                        SettingWidgetBeanConstructor.updateWidgetBean(
                            bean, widgetData, widgetEntity, mBaseDeviceInfo
                        )
                    }
                }
            }
        }
        notifyShowItemsChange()
    }

    /**
     * A non-empty JSON string is merged into the entity, and then every key is re-evaluated (null
     * dataKey) and the whole list is redrawn. Without a config entity, nothing is refreshed.
     */
    private fun updateUIByJsonString(jsonStr: String, needDismissLoading: Boolean = false) {
        val deviceInfo = mBaseDeviceInfo
        if (!jsonStr.isNullOrEmpty()) {
            deviceInfo.updateSettingValueFromViewDataJSONStr(jsonStr)
        }
        mConfigUIEntity?.run {
            updateDeviceDatakeyDataByJs(
                deviceViewModel.getWebView(), deviceInfo, null
            )?.subscribe({
                updateAllDataUI()
            }, {
                it.printStackTrace()
            })?.let { disposables.add(it) }
        }
    }

    /**
     * Returns true when the tap is consumed, including a swallowed fast repeat tap. It returns
     * false when the bean has no SettingWidgetEntity or the widget needs other handling.
     * Single-select and check-box widgets send their value directly only when they have an empty
     * next-page action.
     */
    fun handleClickEventForNextPage(v: View, action: String, viewBean: RecycleActionBean): Boolean {
        if (NumberUtils.isFastClick(this)) {
            return true
        }
        val widgetEntity = if (viewBean.data is SettingWidgetEntity) viewBean.data as? SettingWidgetEntity else null
        widgetEntity?.run {
            val nextPageType = widgetEntity.simpleNextPageAction
            val pageType = SettingPageConstants.getPageType(nextPageType)
            if (pageType == SettingPageConstants.PAGE_TYPE_ACTIVITY) {
                // Building the jump bundle also refreshes mBaseDeviceInfo's name, parent and
                // position fields.
                val jumpBundle = insertMoreDeviceDetail(nextPageType, viewBean)
                // nextPageType must not be null here. Position changes go to the position service
                // found through ARouter, except in one SDK channel, which shows an unsupported
                // toast instead.
                if (SettingPageConstants.POSITION_DEVICE == nextPageType!!.trim()) {
                    if (LumiConfigWrapper.getSDKChannel() != "Melnovik Tool") {
                        val positionService = ARouter.getInstance().build("/position/IPosition").navigation()
                        positionService?.let {
                            if (it is IPosition) {
                                it.goChangeRoom(
                                    mBaseDeviceInfo.did ?: "", mBaseDeviceInfo.positionId
                                        ?: "", { }
                                )
                            }
                        }
                    } else {
                        ToastUtil.postToastResource(R.string.other_unsupport_yet, 0)
                    }
                } else {
                    SettingPageConstants.jumpPage(activity, nextPageType, jumpBundle)
                }
                return true
            } else if (pageType == SettingPageConstants.PAGE_TYPE_FRAGMENT) {
                SettingPageConstants.jumpFragment(
                    activity as? ISupportActivity,
                    this@SettingPageViewBaseFragment,
                    nextPageType,
                    insertMoreDeviceDetail(nextPageType, viewBean),
                    mBaseDeviceInfo.did, mBaseDeviceInfo.model
                )
                return true
            } else if (widgetEntity.widgetId == "setting_single_select") {
                if (nextPageType!!.isNotEmpty()) {
                    return false
                }
                val did = mBaseDeviceInfo.did
                // With no value available, the tap is still reported as consumed and nothing is
                // sent.
                val value: String = getSingleSelectValue(widgetEntity) ?: return true
                val disposable: Disposable? = changeDeviceAttr2Cloud(did, action, value)
                if (disposable != null) {
                    disposables.add(disposable)
                }
                return true
            } else if (widgetEntity.widgetId == "setting_check_box") {
                if (nextPageType!!.isNotEmpty()) {
                    return false
                }
                if (viewBean is RecycleItemBean) {
                    // The loading state is shown before the write; the write call itself does not
                    // clear it.
                    viewBean.isLoadingState = true
                    notifyDataSetChanged(viewBean)
                }
                val did = mBaseDeviceInfo.did
                val value: String = getSingleCheckedValue(widgetEntity) ?: return true
                val disposable: Disposable? = changeDeviceAttr2Cloud(did, action, value)
                if (disposable != null) {
                    disposables.add(disposable)
                }
                return true
            }
            return false
        } ?: return false
    }

    /**
     * Scratch copy reused by ignoreItem so the loop runs over a snapshot of the UI elements; it is
     * shared across calls.
     */
    val tempList = ArrayList<SettingUIElement>()

    /**
     * Returns true when any UI element has a nextPage whose action matches one of the listed
     * actions, ignoring case; a null action matches none of them. uiElement must not be null, and
     * an empty list returns false.
     */
    fun ignoreItem(it: RecycleActionBean): Boolean {
        val entity = if (it.data is SettingWidgetEntity) it.data as? SettingWidgetEntity else null
        entity?.run {
            val list = uiElement!!
            if (list.isEmpty()) return false
            tempList.clear()
            tempList.addAll(list)
            tempList.forEach { uiElement ->
                val element = uiElement.nextPage?.action
                if (uiElement.nextPage != null && (("home_page_card".contentEquals(
                        element,
                        true
                    ) || "device_assciation".contentEquals(
                        element, true
                    ) || "device_set_bell_custom".contentEquals(
                        element, true
                    ) || "setting_add_desktop_shortcut".contentEquals(
                        element, true
                    ) || "show_matter_pairing_code_page".contentEquals(
                        element, true
                    ) || "setting_matter_center".contentEquals(
                        element, true
                    ) || "setting_page_subdevice".contentEquals(
                        element, true
                    ) || "rn_setting_network_info".contentEquals(
                        element, true
                    ) || "device_log".contentEquals(
                        element, true
                    ) || "setting_camera_nas_save".contentEquals(
                        element, true
                    ))
                            )
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun handleCommonRxHttpError(it: Throwable?) {
        // An ApiException2 updates the title bar only on the main thread and only while the
        // fragment has an activity; off the main thread it is dropped. Code 20 shows the
        // network-error message with a retry link, and any other code shows plain retry. Both hide
        // the offline marker.
        if (it is ApiException2) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                activity?.run {
                    if (it.code == 20) {
                        // 展示网络异常
                        mTitleBar.showFailWithLink(
                            getString(R.string.common_network_error),
                            getString(R.string.common_try_again),
                            retryListener
                        )
                    } else {
                        //其他网络异常提示
                        mTitleBar.showRetry(retryListener)
                    }
                    mTitleBar.hideDeviceOffline()
                }
            }
        } else {
            // Other throwables are shown with code -1 and their message.
            it?.run { showErrorInfo(-1, message) }
        }
    }

    private fun handlerLocalOption(dataKey: String) {
        // Flips the stored value and applies it to the GPRS protection setting without a network
        // write. Anything other than "1", including a missing value, becomes "1".
        if ("local_dataKey_flow_protection" == dataKey) {
            //流量保护
            val oV = getValueFromDataKeys(dataKey)
            val newV = if ("1" == oV) "0" else "1"
            setValueFromDataKeys(dataKey, newV)
            NetworkUtils2.setGprsProtect("1" == newV)
        }
    }

    fun showErrorInfo(it: Throwable?) {
        // Only an ApiException2 on the main thread, with an attached activity, is shown;
        // everything else is dropped silently.
        if (it is ApiException2 && Looper.myLooper() == Looper.getMainLooper()) {
            activity?.let { _ -> showErrorInfo(it.code, it.message) }
        }
    }

    /**
     * Takes the "value" of the first entry in the description element's valueList. It returns null
     * when there is no multi-element, no description element or an empty list.
     */
    private fun getSingleSelectValue(it: SettingWidgetEntity): String? {
        val multiUIElement = SettingWidgetBeanConstructor.getMultiUIElement(it)
        multiUIElement?.descUiElement?.run {
            if (valueList.size == 0) return null
            val nameValue = valueList.getJSONObject(0)
            return nameValue?.getString("value")
        }
        return null
    }

    private fun getSingleCheckedValue(it: SettingWidgetEntity): String? {
        val multiUIElement = SettingWidgetBeanConstructor.getMultiUIElement(it)
        return multiUIElement?.descUiElement?.value
    }

    /**
     * Requires a non-null data-key map, and returns null when modelType is absent.
     */
    fun getModelType(): String? {
        return mBaseDeviceInfo.deviceDatakeyDataMap!!["modelType"]?.value
    }

    /**
     * Removes the first setting_unreachable_tips widget from the entity's own list and returns it,
     * so a second call on the same entity returns null.
     */
    fun getUnReachableEntity(entity: SettingConfigUIEntity): SettingWidgetEntity? {
        val returnVal = entity.widgetIds?.firstOrNull { it.widgetId == "setting_unreachable_tips" }
        returnVal?.run {
            entity.widgetIds?.let {
                it.remove(this)
            }
        }
        return returnVal
    }


    /**
     * Checks visible items only, so a hidden bean whose action matches still gives false.
     */
    fun isThisDataKeyItem(dataKey: String): Boolean = mShowItems.let {
        mShowItems.forEach {
            if (it is RecycleActionBean) {
                if (it.action == dataKey) return@let true
            }
        }
        return@let false
    }

    fun isHub(): Boolean {
        // True when parentDeviceId is missing or empty, since a missing key yields null here.
        return TextUtils.isEmpty(getValueFromDataKeys("parentDeviceId"))
    }

    fun getValueFromDataKeys(dataKey: String?): String? {
        // A blank key or a null map gives "", while a key absent from the map gives null; callers
        // see these two cases differently.
        if (!dataKey.isNullOrBlank()) {
            val dataMap = mBaseDeviceInfo.deviceDatakeyDataMap
            if (dataMap != null) {
                return dataMap[dataKey]?.value
            }
        }
        return ""
    }

    fun jumpNetInfo() {
        // Reads the stored p2p mode for this did, defaulting to 0, and the stored value must be an
        // Int. Mode 0 selects the p2p label and any other mode selects the transmit label.
        val p2pMode = SPUtils.get("${mBaseDeviceInfo.did ?: ""}_p2p_mode", 0, "camera_device_sp") as Int
        val netInfo = JSONArray()
        val modeItem = JSONObject()
        modeItem[LumiConfigWrapper.getApp().getString(R.string.device_current_mode)] =
            if (p2pMode == 0) LumiConfigWrapper.getApp().getString(R.string.camera_mode_p2p)
            else LumiConfigWrapper.getApp().getString(R.string.camera_mode_transmit)
        modeItem["type"] = 0
        netInfo.add(modeItem)
        // Sends a one-item JSON array, whose key is the localized mode label and whose type is 0,
        // to the React Native NetInfoPage. The page is editable only when the position is not
        // restricted.
        val pluginModel = if (GatewaySelector.getInstance().isAcn012Gateway()) LHGatewayAcn012 else LHGatewayAgl004
        LumiReactNativeManager.getInstance().startRNPage(
            pluginModel,
            mBaseDeviceInfo.model ?: "",
            mBaseDeviceInfo.did ?: "",
            !PositionManager.getInstance().isRestricted(),
            netInfo.toString(),
            "NetInfoPage"
        )
    }


    /**
     * Intentionally empty: values are written only when tracking stops.
     */
    override fun onSeekBarChange(
        seekBarViewBean: SeekBarViewBean,
        fromUserTrack: Boolean,
        step: Int,
    ) {

    }

    override fun onSeekBarTrackingStop(
        seekBarViewBean: SeekBarViewBean,
        step: Int,
    ) {
        // Sends the final step. On success the view model takes the step; on an ApiException2
        // failure it reverts to the bean's previous value. If the write is skipped, neither branch
        // runs.
        val did = mBaseDeviceInfo.did
        val disposable: Disposable? = changeDeviceAttr2Cloud(did, seekBarViewBean.action, step.toString(), object : ResultCallback<String> {
            override fun onSuccess(data: String?) {
                deviceViewModel.updateSingleProp(seekBarViewBean.action, step.toString())
            }

            override fun onFailed(code: Int, message: String?) {
                deviceViewModel.updateSingleProp(seekBarViewBean.action, seekBarViewBean.value.toString())
            }
        })
        disposable?.run { disposables.add(this) }
    }

    /**
     * Uses the pop_tips element for the title and content and the pop_button element for the two
     * buttons; if one of these keys repeats, the last element wins, and a missing one stays an
     * empty SettingUIElement. The content is the name of the tips option that matches tips.value.
     * Each button dismisses the dialog and, when its value is non-empty, writes it to the
     * pop_button element's dataKey.
     */
    fun showTipDialog(entity: SettingWidgetEntity) {
        var tips = SettingUIElement()
        var buttons = SettingUIElement()
        entity.uiElement?.forEach {
            if (it.key == "pop_tips") {
                tips = it
            } else if (it.key == "pop_button") {
                buttons = it
            }
        }
        val result = WidgetTemplateUtils.findItemByValue(tips.valueList, tips.value, 0)
        val selectedTips = WidgetTemplateUtils.normalizeExpression(result.getString("name"))
        val leftButton = WidgetTemplateUtils.getItemAt(buttons.valueList, 0, 0)
        val rightButton = WidgetTemplateUtils.getItemAt(buttons.valueList, 1, 0)
        val builder = CommonAlertDialog.Builder(context)
            .setTitle(WidgetTemplateUtils.normalizeExpression(tips.titleDefault))
            .setContent(selectedTips)
            .setLeftChoiceListener(WidgetTemplateUtils.normalizeExpression(leftButton?.getString("name"))) { buttonId, dialog ->
                mTipDialog?.dismiss()
                leftButton?.run {
                    val value = leftButton.getString("value")
                    if (value?.isNotEmpty() == true) {
                        val did = mBaseDeviceInfo.did
                        val disposable: Disposable? =
                            changeDeviceAttr2Cloud(did, buttons.dataKey, value)
                        if (disposable != null) {
                            disposables.add(disposable)
                        }
                    }
                }
            }
            .setRightChoiceListener(WidgetTemplateUtils.normalizeExpression(rightButton?.getString("name"))) { buttonId, dialog ->
                mTipDialog?.dismiss()
                rightButton?.run {
                    val value = rightButton.getString("value")
                    if (value?.isNotEmpty() == true) {
                        val did = mBaseDeviceInfo.did
                        val disposable: Disposable? =
                            changeDeviceAttr2Cloud(did, buttons.dataKey, value)
                        if (disposable != null) {
                            disposables.add(disposable)
                        }
                    }
                }
            }
        val create = builder.create()
        // Kept in mTipDialog so the button listeners can dismiss it.
        mTipDialog = create
        mTipDialog?.show()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        Logger.logMessage("onSupportVisible：刷新数据")
        // Tablets refresh on every return. Phones skip the first visible call, since initData is
        // already loading, and refresh on each later return.
        if (RouterHelper.isTablet) {
            updateData()
        } else {
            if (!isLazyInit) {
                isLazyInit = true
            } else {
                updateData()
            }
        }
    }

    /**
     * 让 view model 重新加载当前设备的数据
     */
    fun updateData() {
        // A null did is sent as an empty string.
        mSettingPageViewModel.refreshData(mBaseDeviceInfo.did.orEmpty())
    }

    fun updateConfigUIEntity(mConfigUIEntity: SettingConfigUIEntity?) {
        // A null argument is ignored and the previous entity is kept; otherwise the fragment and
        // the view model get the same entity.
        if (mConfigUIEntity != null) {
            this.mConfigUIEntity = mConfigUIEntity
            mSettingPageViewModel.mConfigUIEntity = mConfigUIEntity
        }
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        when {
            // A tap on the state icon means the widget is still being configured, so a configuring
            // dialog is shown and no write happens.
            v.id == R.id.iv_state -> {
                //配置中，拦截掉，不可点击
                Logs.d("配置中事件拦截")
                showConfigingDialog((viewBean.data as? SettingWidgetEntity)?.uiElement?.firstOrNull())
                return
            }
            (viewBean.data as? SettingWidgetEntity)?.simpleNextPageAction == SettingPageConstants.SETTING_LOCAL_ACTION -> {
                //本地数据的开关，在本地处理
                handlerLocalOption(action)
                return
            }
        }

        if (viewBean is RecycleItemBean) {
            onItemRightClickListener(v, action, viewBean)
        }
    }

    /**
     * Dispatches by widgetId first, and then by the first UI element's next-page action.
     * Non-widget data is ignored.
     */
    fun onItemRightClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        val data = viewBean.data
        if (data !is SettingWidgetEntity) {
            return
        }
        when (data.widgetId) {
            "setting_single_info" -> {
                // A next-page action on the element whose dataKey matches opens that page instead
                // of writing anything.
                val uiElement = data.uiElement.firstOrNull { it.dataKey == action }
                val nextPageAction = uiElement?.nextPageAction ?: ""
                if (nextPageAction.isNotEmpty()) {
                    handleItemRightNextPage(uiElement!!)
                    return
                }
                val originTips = viewBean.rightTvString
                viewBean.setLoadingState(true)
                viewBean.isRightEnable = false
                viewBean.rightTvString = "   "
                notifyDataSetChanged(viewBean)
                // Sends the first option's value, or "0" when there is none. The blanked text and
                // the loading state are restored after 10 seconds, whatever the result, and any
                // earlier timer is cancelled first.
                val target = uiElement?.valueList?.getJSONObject(0)?.getString("value") ?: "0"
                val did = mBaseDeviceInfo.did
                val disposable: Disposable? = changeDeviceAttr2Cloud(did, action, target)
                disposable?.run { disposables.add(this) }
                timerDisposable?.dispose()
                timerDisposable = Single.timer(10, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe {
                        viewBean.setLoadingState(false)
                        viewBean.isRightEnable = true
                        viewBean.rightTvString = originTips
                        notifyDataSetChanged(viewBean)
                    }
                return
            }
            "setting_exclusive_switch" -> {
                //处理互斥开关的场景
                handleExclusiveSwitchWidgetClick(v, action, viewBean, data)
                return
            }
            "setting_switch_pop_tips" -> {
                // Turning the switch on writes directly; turning it off, or a widget without UI
                // elements, shows the tip dialog instead.
                val open = viewBean.isOpen
                if (!data.uiElement.isNullOrEmpty() && !open) {
                    val valueStr = SettingWidgetBeanConstructor.toggleSwitchStatus(viewBean, open)
                    val disposable: Disposable? = changeDeviceAttr2Cloud(mBaseDeviceInfo.did, action, valueStr)
                    disposable?.run { disposables.add(this) }
                    return
                }
                showTipDialog(data)
                return
            }
        }
        // Needs at least one UI element, since index 0 is read directly.
        val nextAction = data.uiElement[0]?.nextPage?.action
        if (nextAction == SettingPageConstants.VALUE_INFO_COPY || nextAction == SettingPageConstants.DEVICE_DID_COPY) {
            if (this.activity == null) return
            copyDid(viewBean)
        } else if (nextAction == "setting_checkbox_confirm_dialog") {
            showLockRemoteDialog(data.uiElement[0]?.nextPage?.params, viewBean)
        } else if (nextAction == "confirmGestureAlert") {
            // Arms the one-shot camera toast. Turning this switch on needs a confirm dialog first,
            // while turning it off proceeds directly.
            startCheckCameraState = true
            if (!viewBean.isOpen) {
                SettingWidgetBeanConstructor.showConfirmDialog(
                    _mActivity,
                    getString(R.string.device_identify_gesture_pop_title),
                    getString(R.string.device_identify_gesture_pop_text),
                    getString(R.string.camera_open)
                ) {
                    it.dismiss()
                    handleSwitchWidgetClick(v, action, viewBean, data, data.uiElement.firstOrNull())
                }.show()
            } else {
                handleSwitchWidgetClick(v, action, viewBean, data, data.uiElement.firstOrNull())
            }
        } else {
            handleSwitchWidgetClick(v, action, viewBean, data, data.uiElement.firstOrNull())
        }
    }

    private fun showConfigingDialog(element: SettingUIElement?) {
        mSettingPageViewModel.showConfigingDialog(_mActivity, element)
    }

    private fun copyDid(clickBean: RecycleItemBean) {
        // Lowercases using English locale rules, so the copied text does not depend on the device
        // language.
        val did = clickBean.rightTvString?.lowercase(Locale.ENGLISH) ?: ""
        ClipboardUtils.copyText(this.activity?.applicationContext, did)
        NumberUtils.showToast(getString(R.string.other_common_copy_already))
    }


    private fun showLockRemoteDialog(params: NextPageParams?, clickBean: RecycleItemBean) {
        // Returns without showing anything once the activity is gone or finishing.
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        params?.run {
            val widgetData = mBaseDeviceInfo.getDataByDataKey(params.dataKey)
            // The dialog shows the opposite of the current state: if the current value equals
            // openValue it offers closing and writes closeValue; otherwise it offers opening, with
            // the agreement check box, and writes openValue.
            val openStatus = widgetData?.value == params.checkBoxParams.openValue
            val title = if (openStatus) "" else getString(R.string.device_control_terms_use_title_2)
            val desc =
                if (openStatus) getString(R.string.device_control_door_lock_close_2) else getString(R.string.device_control_terms_use_3)
            val checkBoxText =
                if (openStatus) getString(R.string.device_control_door_lock_close_tip_2) else getString(R.string.device_control_read_agreed_2)
            val btnRight = if (openStatus) getString(R.string.common_status_off) else getString(R.string.common_status_on)
            val btnLeft = getString(R.string.common_cancel)
            val targetValue = if (openStatus) params.checkBoxParams.closeValue else params.checkBoxParams.openValue
            val checkBoxDialog = CheckBoxConfirmSelectDialog.Builder()
                .title(title)
                .desc(desc)
                .checkBoxEnable(!openStatus)
                .checkBoxText(checkBoxText)
                .leftButtonText(btnLeft)
                .rightButtonText(btnRight)
                .rightButtonClickListener {
                    // Loading is set before the write. A failed write clears it, while a
                    // successful write leaves it for the next value update to resolve.
                    clickBean.setLoadingState(true)
                    notifyDataSetChanged(clickBean)
                    changeDeviceAttr2Cloud(
                        mBaseDeviceInfo.did, params.dataKey, targetValue ?: "", object : ResultCallback<String> {
                            override fun onSuccess(data: String?) {
                            }

                            override fun onFailed(code: Int, message: String?) {
                                clickBean.setLoadingState(false)
                                notifyDataSetChanged(clickBean)
                            }
                        }
                    )
                }
                .build()
            DialogPadFitUtil.adapterFragment(checkBoxDialog,this@SettingPageViewBaseFragment)
            // Any earlier dialog is dismissed, so only one is tracked at a time.
            mLockRemoteDialog?.dismiss()
            mLockRemoteDialog = checkBoxDialog
            mLockRemoteDialog?.show(parentFragmentManager, null)
        }
    }

    private fun handleSwitchWidgetClick(
        view: View,
        action: String,
        clickBean: RecycleItemBean,
        configUIEntity: SettingWidgetEntity,
        uiElement: SettingUIElement? = null
    ) {
        // Turning 14.75.85 on for a camera gateway model first requires face-privacy agreement.
        // Confirming the dialog stores the agreement and calls this method again, and the gate
        // then passes. Models that match neither check get an empty protocol URL.
        if (!clickBean.isOpen && DeviceModelUtils.isCameraGatewayModel(mBaseDeviceInfo.model) && "14.75.85" == action) {
            val deviceModel = mBaseDeviceInfo.model
            val isAgreePrivacy = FacePrivacyAgreementDialog.getFacePrivacyAgreeState(deviceModel)
            if (!isAgreePrivacy) {
                // 显示隐私协议弹窗
                val facePrivacyProtocolUrl = when {
                    DeviceModelUtils.isCameraGwpModel(deviceModel) -> "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/help/g3"
                    DeviceModelUtils.isCameraAcn005Model(deviceModel) -> "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/help/g4"
                    else -> ""
                }
                if (_mActivity.isDestroyed || _mActivity.isFinishing) {
                    return
                }
                val title = if (DeviceModelUtils.isCameraAcn005Model(deviceModel)) {
                    getString(R.string.camera_control_face_empower_tip)
                } else {
                    getString(R.string.camera_face_privacy_content)
                }
                val agree = if (DeviceModelUtils.isCameraAcn005Model(deviceModel)) {
                    getString(R.string.camera_control_face_empower_read_content)
                } else {
                    getString(R.string.camera_agree_face_privacy_polocy)
                }
                val dialog = FacePrivacyAgreementDialog.newInstance(_mActivity, facePrivacyProtocolUrl, title, agree, false, this)
                dialog.confirmClickListener = View.OnClickListener {
                    FacePrivacyAgreementDialog.setFacePrivacyAgreeState(mBaseDeviceInfo.model, true)
                    handleSwitchWidgetClick(view, action, clickBean, configUIEntity, uiElement)
                }
                dialog.show()
                return
            }
        }
        // Passes the current open state to toggleSwitchStatus, which derives the value to write.
        // When the widget has no UI elements, nothing is sent and no loading state is set.
        val nextOpenState = clickBean.isOpen
        if (!configUIEntity.uiElement.isNullOrEmpty()) {
            clickBean.setLoadingState(true)
            notifyDataSetChanged(clickBean)

            val valueStr = SettingWidgetBeanConstructor.toggleSwitchStatus(clickBean, nextOpenState)
            val disposable: Disposable? = changeDeviceAttr2Cloud(
                mBaseDeviceInfo.did,
                action,
                valueStr,
                object : ResultCallback<String> {
                    override fun onSuccess(data: String?) {
                    }

                    override fun onFailed(code: Int, message: String?) {
                        clickBean.setLoadingState(false)
                        notifyDataSetChanged(clickBean)
                    }
                },
                uiElement
            )
            disposable?.run { disposables.add(this) }

            // Clears the loading state if no update arrived within 8 seconds
            Single.timer(8, TimeUnit.SECONDS)
                .map { clickBean.isLoadingState }
                .compose(SchedulerTransformers.flowableIoMainTransformer())
                .subscribe { stillLoading ->
                    if (stillLoading) {
                        // The 8-second check clears the loading state only if it is still set, so
                        // a normal update that arrives earlier wins.
                        clickBean.setLoadingState(false)
                        notifyDataSetChanged(clickBean)
                    }
                }
        }
    }

    fun checkCameraSwitch(action: String?, value: String?) {

        // Shows one toast for the first 4.74.85 push after arming: "1" gives the on message and
        // any other value gives the off message.
        if (startCheckCameraState && action == "4.74.85") {
            if (value == "1") {
                showToast(getString(R.string.device_camera_on_toast))
            } else {
                showToast(getString(R.string.device_camera_off_toast))
            }
            startCheckCameraState = false
        }
    }



    private fun handleExclusiveSwitchWidgetClick(
        view: View,
        action: String,
        clickBean: RecycleItemBean,
        configUIEntity: SettingWidgetEntity
    ) {
        // An empty UI element list does nothing at all, not even the switch write.
        configUIEntity.uiElement?.let { uiElements ->
            if (uiElements.isNotEmpty() && uiElements.size > 0) {
                if (uiElements[0].nextPage?.params?.data != null) {
                    val hashMapTypeReference: TypeReference<HashMap<String, String>> = object : TypeReference<HashMap<String, String>>() {}
                    // params.data is parsed as a map from data key to value. Example: with
                    // {"k":"1"}, turning the switch on while k is currently "1" shows a confirm
                    // dialog, and confirming proceeds with the write. Turning it off, or finding
                    // no matching key, writes directly.
                    val cantOpenMap: HashMap<String, String> = JSON.parseObject(uiElements[0].nextPage.params.data, hashMapTypeReference)
                    if (cantOpenMap.size > 0) {
                        if (!clickBean.isOpen) {
                            val itr = cantOpenMap.keys
                            val itor = itr.iterator()
                            while (itor.hasNext()) {
                                val key = itor.next()
                                val value = cantOpenMap[key]
                                if (TextUtils.equals(mBaseDeviceInfo.deviceDatakeyDataMap[key]?.value, value)) {
                                    CommonAlertDialog.Builder(context).setContent(WidgetTemplateUtils.parseText(uiElements[0].nextPage.params.desc)).setLeftChoiceListener(resources.getString(R.string.common_cancel)) { buttonId, dialog -> dialog.dismiss() }.setRightChoiceListener(
                                        resources.getString(R.string.common_confirm_ok)
                                    ) { buttonId, dialog ->
                                        dialog.dismiss()
                                        handleSwitchWidgetClick(view, action, clickBean, configUIEntity, configUIEntity.uiElement[0])
                                    }.create().show()
                                    return
                                }
                            }
                        }
                    }
                }
                handleSwitchWidgetClick(view, action, clickBean, configUIEntity)
            }
        }
    }


    private fun handleItemRightNextPage(uiElement: SettingUIElement) {
        // Only show_necessary_setting_dialog is handled; any other action does nothing.
        if (uiElement.nextPageAction == "show_necessary_setting_dialog") {
            showDeviceCorrectDialog(uiElement)
        }
    }

    fun showDeviceCorrectDialog(element: SettingUIElement?) {
        // The button writes params.data to params.dataKey. The dialog's retry check is set to
        // watch 13.12.85 for the value "1". The dialog is kept in necessaryDialog.
        element?.nextPage?.params?.let { params ->
            val builder = BottomDeviceCorrectDialog.Builder()
            builder.title = WidgetTemplateUtils.parseText(params.title)
            builder.desc = WidgetTemplateUtils.parseText(params.desc)
            builder.btnText = WidgetTemplateUtils.parseText(params.hint)
            builder.iconUrl = params.icon
            builder.btnClickListener = View.OnClickListener {
                changeDeviceAttr2Cloud(mBaseDeviceInfo.did, params.dataKey, params.data)
            }
            builder.did = mBaseDeviceInfo.did ?: ""
            builder.dataKey = "13.12.85"
            builder.targetValue = "1"
            builder.isStartRetry = true
            val dialog = builder.build(requireContext())
            necessaryDialog = dialog
            dialog?.show()
        }
    }

    /**
     * 判断当前 当前refresh 是否为正在 显示的ItemBean
     */
    fun itemInShowItems(clickBean: RecycleActionBean): Boolean {
        // True exactly when the bean is currently in the visible list.
        return mShowItems.indexOf(clickBean) >= 0 && mShowItems.indexOf(clickBean) < mShowItems.size
    }

    /**
     * Returns the first UI element of the bean's widget entity, or null for other data or an empty
     * list.
     */
    fun getUIElementFromBean(currentBean: RecycleActionBean): SettingUIElement? {
        return if (currentBean.data is SettingWidgetEntity) {
            val widgetEntity = currentBean.data as SettingWidgetEntity
            if (widgetEntity.uiElement != null && widgetEntity.uiElement.isNotEmpty()) widgetEntity.uiElement.firstOrNull() else null
        } else {
            null
        }
    }

    /**
     * Returns the first child widget entity of the bean's widget entity, or null when there is
     * none.
     */
    fun getWidgetEntityFromBean(currentBean: RecycleItemBean): SettingWidgetEntity? {
        return if (currentBean.data is SettingWidgetEntity) {
            val widgetEntity = currentBean.data as SettingWidgetEntity
            if (widgetEntity.widgetIds != null && widgetEntity.widgetIds.isNotEmpty()) widgetEntity.widgetIds.firstOrNull() else null
        } else {
            null
        }
    }

}
