/*
 * Shows a device's settings as a list built from a view-config JSON, and routes each row tap to a
 * page, dialog or action. The view model's config LiveData feeds the observer in initData. Each
 * result is parsed into a SettingConfigUIEntity, stored through updateConfigUIEntity and turned
 * into rows by refreshItems. The same entity drives cloud view subscriptions: subscribe in
 * refreshItems and onResume, unsubscribe in onDestroyView. Pushed property changes arrive over
 * EventBus and go to DeviceViewModel only after duplicate and timestamp checks. Rename and delete
 * flows share currentClickBean and reusable dialog fields. EventBus is registered in initData and
 * released in onDestroyView, and the shortcut callback is registered in onCreate and released in
 * onDestroy.
 */
package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.api.position.IPosition
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.camera.utils.JumpToWebPageUtils
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import com.drabevan.sdk.device.router.service.ILMDeviceRouter
import com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter
import com.drabevan.sdk.rm.extra.common.utils.CheckUtils
import com.drabevan.sdk.rm.extra.page.h5.CommonDeviceControlWebViewFragment
import com.drabevan.sdk.rm.extra.prefab.devicelog.RMExtraDeviceLogPrefabFragment
import com.drabevan.sdk.rm.extra.prefab.subdevicelist.RMExtraSubDeviceListPrefabFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ClipboardUtils
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.DevicePropTimeUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomSingleBtnSelectDialog
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.configview.bean.ViewConfigInfo
import com.evririo.melnovik.device.devicepage.tvparent.TvParentInfoFragment
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.event.DeviceDeleteEvent
import com.evririo.melnovik.device.event.DeviceNameInfo
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingpage.view.utils.BaseDeviceBean
import com.evririo.melnovik.group.bean.GroupPassDataBean
import com.evririo.melnovik.launcher.shortcut.core.Shortcut
import com.evririo.melnovik.main.DeviceDiagnosticActivity
import com.evririo.melnovik.service.bean.BlockDetailEntity
import com.evririo.melnovik.utils.RouterHelper
import app.titlebar.TitleBarItem
import app.network2.MainThreadHandler
import app.callback.DeviceApiManager
import cloud.ellazo.DeviceCloudApi
import shortcut.ShortcutHelper
import home.HomeManager
import io.reactivex.Single
import schedulers.AppSchedulers
import schedulers.IoScheduler
import logging.Logger
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import params.ViewParams
import result.ApiResult
import java.util.Locale

/**
 * The router path lets other modules build this fragment by path. Implementing Shortcut.Callback
 * lets desktop shortcut creation report back through onAsyncCreate.
 */
@SuppressLint("AutoDispose")
@Route(path = "/device/device_setting_no_model/fragment/internal")
class SettingPageListViewFragment : SettingPageViewBaseFragment(), Shortcut.Callback {

    var pageType: String? = null

    /**
     * Holds the one re-confirmation dialog on screen; showReConfirmCenterDialog dismisses it
     * before building a replacement.
     */
    private var reConfirmationDialog: SecondaryConfirmationDialog? = null

    /**
     * Kept so showRestartDialog can dismiss an earlier restart dialog before showing a new one,
     * and so the buttons can close it.
     */
    var mRestartDialog: CommonAlertDialog? = null

    /**
     * Stored after the build so the chooser's cancel listener, which is created before the dialog
     * exists, can still dismiss it.
     */
    var otMethodChooseDialog: BottomSingleBtnSelectDialog? = null

    /**
     * Row position of this device, sent with DeviceNameInfo after a rename; stays -1 when the page
     * data bean gives none.
     */
    var indexOfDevice: Int = -1

    override fun openRefresh() = false

    override fun isDarkMode() = true

    /**
     * Returning null adds no footer spacer item to the list.
     */
    override fun createFooterSpaceBean(): TitleBarItem? {
        return null
    }

    /**
     * Returning null adds no header spacer item to the list.
     */
    override fun createHeaderSpaceBean(): TitleBarItem? {
        return null
    }

    /**
     * After the base update, the title takes the live value under the "deviceName" data key when
     * one exists, so a renamed device shows its new name.
     */
    override fun customUpdate() {
        super.customUpdate()
        mBaseDeviceInfo?.getDataByDataKey("deviceName")?.let {
            mTitleBar.setTextCenter(it.value)
        }
    }

    /**
     * Falls back to -1 when settingPageDataBean or its index is null.
     */
    override fun initArguement() {
        super.initArguement()
        indexOfDevice = settingPageDataBean?.indexOfDevice ?: -1
    }

    @SuppressLint("AutoDispose")
    override fun initData() {
        // EventBus throws when an object registers twice, and retryListener calls initData again,
        // so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mTitleBar.setTextCenter(mBaseDeviceInfo.deviceName)
        // The observer is bound to the fragment's lifecycle. It branches on the integer status of
        // each ApiResult.
        mViewConfigViewModel?.configLiveData?.observe(
            this,
            androidx.lifecycle.Observer<ApiResult<ViewConfigInfo>> {
                Logger.d("SettingPageList", "======" + it.status)
                when (it.status) {
                    // Status 1 path. The info JSON is parsed and stored only when its version
                    // passes isConfigVersionSupport; otherwise showUpgradeDialog runs and the old
                    // entity stays. For example, "8.0" is stored and "9" is not. Rows are rebuilt
                    // and data refreshed in either case, including when data or info is null.
                    1 -> {
                        (it.data as ViewConfigInfo?)?.info?.let { viewConfig ->
                            val uiEntity = JSON.parseObject(
                                viewConfig,
                                SettingConfigUIEntity::class.java
                            )
                            if (isConfigVersionSupport(uiEntity)) {
                                updateConfigUIEntity(uiEntity)
                            } else {
                                showUpgradeDialog()
                            }
                        }
                        refreshItems()
                        updateData()

                    }
                    // Status 3 path: stores a newer entity only when info is non-empty. Parse
                    // errors are swallowed, and the list is not rebuilt here.
                    3 -> {
                        if (it.data != null
                            && !TextUtils.isEmpty(
                                (it.data as ViewConfigInfo).info
                            )
                        ) {
                            try {
                                updateConfigUIEntity(
                                    JSON.parseObject(
                                        (it.data as ViewConfigInfo).info,
                                        SettingConfigUIEntity::class.java
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Status 2 path: shows the message, rebuilds rows from whatever entity is
                    // already held (with none, the no-info notice shows), then puts the title bar
                    // in a fail state keyed by the code.
                    2 -> {
                        showErrorInfo(it.code, it.message)
                        refreshItems()
                        showStateFail(it.code)
                    }
                }
            }
        )
        super.initData()
    }

    /**
     * Builds no rows itself. It shows loading, hands the view model the device's model, did and
     * the "detail" view, and returns null. Rows appear later through the config observer and
     * refreshItems.
     */
    override fun createShowItems(): Single<Items>? {
        mTitleBar.showLoading()
        mViewConfigViewModel.setViewParams(
            ViewParams(
                mBaseDeviceInfo?.model,
                mBaseDeviceInfo?.did,
                "detail",
                "",
                "",
                false
            )
        )
        // version is only set by refreshItems, so this subscription happens only when a config was
        // already loaded, for example on a retry.
        if (!version.isNullOrBlank()) {
            DeviceCloudApi.subscribeView(
                mBaseDeviceInfo?.did,
                "detail",
                null,
                version,
                null
            )
        }
        return null
    }

    override fun configTitleBar(titleBar: TitleBar) {
        // Only on tablets does the left title button go back through the host activity.
        if (RouterHelper.isTablet) {
            titleBar.setOnLeftClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Handles a row tap after the base class. If handleClickEventForNextPage consumes it, nothing
     * else runs. Rows whose data is not a SettingWidgetEntity are ignored. Others dispatch on
     * simpleNextPageAction, and unknown actions do nothing.
     */
    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        if (handleClickEventForNextPage(v, action, viewBean)) {
            return
        }
        val settingWidgetEntity = viewBean.data as? SettingWidgetEntity ?: return

        when (settingWidgetEntity.simpleNextPageAction) {
            "setting_ai_detection" -> {
                val device = mBaseDeviceInfo
                // The three camera web pages get an empty string when the device name is null.
                JumpToWebPageUtils.jumpToAiPage(device.did, device.model, device.deviceName ?: "")
            }
            "setting_push_detection" -> {
                val device = mBaseDeviceInfo
                JumpToWebPageUtils.jumpToNotice(device.did, device.model, device.deviceName ?: "")
            }
            "setting_record_detection" -> {
                val device = mBaseDeviceInfo
                JumpToWebPageUtils.jumpToCloudRecord(device.did, device.model, device.deviceName ?: "")
            }
            "setting_face_manager" -> start(
                LumiFaceManagerSDK.getFaceFamilyManagementFragment(
                    HomeManager.getInstance().currentHomeId,
                    mBaseDeviceInfo.did,
                    mBaseDeviceInfo.model
                )
            )
            "setting_car_manager" -> {
                // showCarPrivacyDialog returns whether it showed a privacy dialog. If it did, the
                // car page opens from that dialog's listener; if not, the page opens right away
                // below.
                val newCarDialog = PrivacyUtils.showCarPrivacyDialog(_mActivity, mBaseDeviceInfo.model, this,
                    View.OnClickListener {
                        start(
                            LumiFaceManagerSDK.getCarManagementFragmentByDeviceId(
                                mBaseDeviceInfo.did, mBaseDeviceInfo.model, 0, false
                            )
                        )
                    }
                )
                if (!newCarDialog) {
                    start(
                        LumiFaceManagerSDK.getCarManagementFragmentByDeviceId(
                            mBaseDeviceInfo.did, mBaseDeviceInfo.model, 0, false
                        )
                    )
                }
            }
            SettingPageConstants.DIALOG_RENAME -> {
                // Remembered so the rename callbacks know which row to update and compare against.
                currentClickBean = viewBean
                if (viewBean is RecycleItemBean) {
                    showChangeDialog(viewBean.action, viewBean)
                }
            }
            "push_device_homekit_security" -> {
                showToast(getString(R.string.other_unsupport_yet))
            }
            SettingPageConstants.POSITION_DEVICE -> {
                if (viewBean is RecycleItemBean) {
                    showChangeRoomProActivity(viewBean)
                }
            }
            SettingPageConstants.SETTING_PAGE_PARENT -> {
                if (viewBean is RecycleItemBean) {
                    showParentSettingActivity(viewBean)
                }
            }
            SettingPageConstants.SETTING_PAGE_PARENT_BELONG -> {
                if (viewBean is RecycleItemBean) {
                    // parentDeviceId is refreshed from the live data keys before the entity is
                    // sent as a parcelable. The target route is "/device/" plus this action
                    // string.
                    mBaseDeviceInfo.parentDeviceId =
                        getValueFromDataKeys("parentDeviceId")
                    val targetFragment =
                        ARouter.getInstance().build("/device/" + settingWidgetEntity.simpleNextPageAction)
                            .withParcelable("extra_device_entity", mBaseDeviceInfo)
                            .navigation() as ISupportFragment
                    start(targetFragment)
                }
            }
            SettingPageConstants.SETTING_PAGE_SUBDEVICE -> {
                showSubDeviceListActivity(viewBean)
            }
            SettingPageConstants.NETWORK_SIGNAL -> {
                gotoGatewayNetWorkMsgPage()
            }
            SettingPageConstants.HOME_PAGE_CARD -> {
                if (viewBean is RecycleItemBean) {
                    showDeviceHomePageSettingAcitivty(viewBean)
                }
            }
            SettingPageConstants.NEXT_WIDGET_PAGE -> {
                if (viewBean is RecycleItemBean) {
                    showMoreSettingActivity(viewBean)
                }
            }
            SettingPageConstants.DEVICE_LOG -> {
                if (viewBean is RecycleItemBean) {
                    // Nothing happens when the widget has no UI elements. An "rn" type in the
                    // first element's params opens the log page in React Native; anything else
                    // opens the native log fragment.
                    settingWidgetEntity.uiElement.firstOrNull()?.let {
                        if (it.nextPage?.params?.type == "rn") {
                            jump2RNLogPage(mBaseDeviceInfo.did, mBaseDeviceInfo.model)
                        } else {
                            showDeviceLogActivity(viewBean)
                        }
                    }
                }
            }
            SettingPageConstants.DIALOG_DELETE_CONFIRM, SettingPageConstants.DIALOG_BLE_DELETE_CONFIRM -> {
                // Confirming the dialog calls doDelete, which resets the device and then closes
                // this page.
                showDeleteDialog {
                    doDelete { }
                }
            }
            SettingPageConstants.REMOVE_DEVICE_GROUP -> {
                showDeleteGroupDialog()
            }

            SettingPageConstants.AUTOMATION_DEVICE -> {
                // 关联自动化
                if (activity == null || mBaseDeviceInfo == null) {
                    return
                }
                // The automation list gets type 2 and a one-element did list holding only this
                // device.
                val listDid = ArrayList<String>()
                listDid.add(mBaseDeviceInfo.did)
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putStringArrayList("didList", listDid)

                ARouter.getInstance().build("/lm_automation/AutomationListActivity")
                    .with(bundle)
                    .navigation()
            }

            SettingPageConstants.SCENE_DEVICE -> {
                // 关联场景
                if (activity == null || mBaseDeviceInfo == null) {
                    return
                }
            }

            SettingPageConstants.DEVICE_ASSOCIATION -> {
                // 关联设备
                if (activity == null || mBaseDeviceInfo == null) {
                    return
                }
            }

            "rn_setting_network_info" -> {
                jumpNetInfo()
            }

            "camera_setting_cloud_storage" -> {
                JumpToWebPageUtils.jumpToStoragePayPage()
            }

            SettingPageConstants.REPLACE_DEVICE -> {
                if (activity == null) return
                // greenChannel makes ARouter skip its interceptors for this navigation.
                val targetFragment =
                    ARouter.getInstance().build("/device/replace_offline/fragment")
                        .withString("did", mBaseDeviceInfo.did)
                        .withString("model", mBaseDeviceInfo.model)
                        .greenChannel()
                        .navigation() as ISupportFragment
                start(targetFragment)
            }


            SettingPageConstants.DEVICE_ZIGBEE -> {
                if (activity == null) return
                // Only copies the name from the "deviceName" data key into the entity; no page
                // opens. The `!!` throws if the map is null.
                mBaseDeviceInfo?.deviceName =
                    mBaseDeviceInfo?.deviceDatakeyDataMap!!.get("deviceName")?.value
            }

            SettingPageConstants.FIRMWARE_VERSION_OTHER,
            SettingPageConstants.FIRMWARE_VERSION -> {
                if (activity == null) return
                // An offline device is stopped with a dialog unless it supports BLE upgrade. After
                // that, isBleOta picks the BLE OTA page or the firmware upgrade page.
                if (!mBaseDeviceInfo.isOnline && !supportBleUpgrade()) {
                    showOfflineDialog()
                    return
                }
                if (isBleOta()) {
                    jump2BleOtaPage(action, settingWidgetEntity)
                } else {
                    // The current version is read from the data key named in the first UI
                    // element's params, and becomes "" when missing.
                    val currentAglVersion = getAglVersion(action, settingWidgetEntity)
                    jump2FirmwareUpgradePage(mBaseDeviceInfo.did, false, false, "", "", currentAglVersion ?: "")
                }
            }

            SettingPageConstants.SUB_DEVICE_VERSION -> {
                if (activity == null) return
                if (!mBaseDeviceInfo.isOnline && !supportBleUpgrade()) {
                    showOfflineDialog()
                    return
                }
                val valueList =
                    settingWidgetEntity.uiElement.firstOrNull()?.nextPage?.params?.valueList
                // A valueList with two or more entries lets the user choose the upgrade method.
                // With zero or one entry, isBleOta decides.
                if (valueList != null && valueList.size > 1) {
                    showOtaMethodChooseDialog(action, settingWidgetEntity)
                } else {
                    jumpSubDeviceVersion(action, settingWidgetEntity, isBleOta())
                }
            }

            SettingPageConstants.SUB_DEVICE_VERSION_BATTERY -> {
                if (activity == null) return
                // Unlike the other firmware actions, battery devices get no BLE exception: offline
                // always blocks.
                if (!mBaseDeviceInfo.isOnline) {
                    showOfflineDialog()
                    return
                }

                settingWidgetEntity.uiElement.firstOrNull()?.let {
                    // The first element's icon and unwrapped description go to the upgrade page as
                    // the activation hint for the battery device.
                    jump2FirmwareUpgradePage(
                        mBaseDeviceInfo.did,
                        true,
                        false,
                        it.nextPage.params.icon,
                        WidgetTemplateUtils.unwrapExpression(it.nextPage.params.desc),
                        ""
                    )
                }
            }
            SettingPageConstants.DEVICE_VERSION_MAIN_AGL -> {
                if (activity == null) return
                if (!mBaseDeviceInfo.isOnline && !supportBleUpgrade()) {
                    showOfflineDialog()
                    return
                }
                // Takes the data key from the first UI element and reads its value, giving "" when
                // the key or value is missing.
                val dataKey = settingWidgetEntity.uiElement[0].nextPage.params.dataKey
                val agl = mBaseDeviceInfo.deviceDatakeyDataMap?.get(dataKey)?.value ?: ""

                if (isBleOta()) {
                    jump2BleOtaPage(action, settingWidgetEntity)
                } else {
                    jump2FirmwareUpgradePage(mBaseDeviceInfo.did, false, false, "", "", agl)
                }
            }

            // Both copy actions copy the row's right-hand text, lowercased, through copyDid.
            SettingPageConstants.VALUE_INFO_COPY, SettingPageConstants.DEVICE_DID_COPY -> {
                if (activity == null) return
                if (viewBean is RecycleItemBean) {
                    copyDid(viewBean)
                }
            }
            "guowen_action" -> {
                showPlugOverTemperatureDialog()
            }
            "guozai_action" -> {
                showPlugOverloadDialog()
            }
            "push_groupdevice_manager" -> {
                // Only the one group model named here opens group configuration; other models do
                // nothing.
                if (TextUtils.equals(
                        mBaseDeviceInfo.model,
                        "app.group.thermostat_radiator"
                    )
                ) {
                    // The target page reads its input as fastjson text under the
                    // "DEFAULT_DATA_KEY-PageSkipUtils" extra.
                    val jumpBean = GroupPassDataBean()
                    jumpBean.setGroupDeviceId(mBaseDeviceInfo.did)
                    val targetFragment =
                        ARouter.getInstance().build("/device/config_group/fragment")
                            .withString(
                                "DEFAULT_DATA_KEY-PageSkipUtils",
                                JsonUtils.toFastJsonString(jumpBean)
                            )
                            .navigation() as ISupportFragment
                    start(targetFragment)
                }
            }
            SettingPageConstants.DEVICE_GROUP_SETTING -> {
                // Group creation is limited to the one model named here; other models do nothing.
                if (TextUtils.equals(
                        mBaseDeviceInfo.model,
                        "lumi.airrtc.agl001"
                    )
                ) {
                    val jumpBean = GroupPassDataBean()
                    jumpBean.setDid(mBaseDeviceInfo.did)
                    val fragment = ARouter.getInstance().build("/device/create_group/fragment")
                        .withString(
                            "DEFAULT_DATA_KEY-PageSkipUtils",
                            JsonUtils.toFastJsonString(jumpBean)
                        )
                        .navigation() as ISupportFragment
                    start(fragment)
                }
            }
            "setting_camera_album", "setting_camera_album_g3" -> {
                val router = ARouter.getInstance().build("/lm_camera/module/camera").navigation()
                // The camera module is found by route and cast to ICamera. The entity carries the
                // tablet flag so the gallery can lay itself out.
                val entity = CameraEntity(
                    mBaseDeviceInfo.did, mBaseDeviceInfo.model, "", false, RouterHelper.isTablet
                )
                start(
                    (router as ICamera).getGalleryManagerFragment(entity)
                )
            }
            "setting_add_desktop_shortcut" -> {
                // Success is reported asynchronously through onAsyncCreate, which shows the added
                // tip.
                ShortcutHelper.getInstance()
                    .addDeviceShortcut(this.context, mBaseDeviceInfo)
            }

            "setting_page_parent_tv" -> {
                val bundle = Bundle()
                bundle.putString("did", mBaseDeviceInfo.did)
                bundle.putString("deviceName", mBaseDeviceInfo.deviceName)
                // Parent did and model come from two fixed data keys. Bind state comes from the
                // first UI element's data key, and attrs are passed as their string form.
                bundle.putString(
                    "parentDid",
                    mBaseDeviceInfo.deviceDatakeyDataMap.get("14.95.85")?.value
                )
                bundle.putString(
                    "parentModel",
                    mBaseDeviceInfo.deviceDatakeyDataMap.get("14.54.85")?.value
                )
                val bindState =
                    getValueFromDataKeys(settingWidgetEntity.uiElement.firstOrNull()?.dataKey)
                bundle.putString("bindState", bindState)
                bundle.putString(
                    "attrs",
                    settingWidgetEntity.uiElement.firstOrNull()?.nextPage?.params?.attrs?.toString()
                )
                val targetFragment = TvParentInfoFragment.newInstance(bundle)
                start(targetFragment)
            }
            "device_dbm_chart" -> {
                settingWidgetEntity.uiElement.firstOrNull()?.let {
                    // Reads the chart title and the unit multiplier (default 1 when unparsable)
                    // from the first UI element, then refreshes the entity's name from the
                    // "deviceName" key.
                    val xTitle = it.nextPage?.params?.attrs?.get(0)?.toString()
                    val unit = it.nextPage?.params?.unitMultiple
                    val multiple = NumberUtils.parseFloatOrDefault(unit, 1f)
                    if (activity == null) return
                    mBaseDeviceInfo?.deviceName =
                        mBaseDeviceInfo?.deviceDatakeyDataMap!!.get("deviceName")?.value
                }
            }
            "pushToH5Page" -> {
                val url = settingWidgetEntity.uiElement.firstOrNull()?.nextPage?.params?.url ?: ""
                val isFullScreen = settingWidgetEntity.uiElement.firstOrNull()?.nextPage?.params?.isFullScreen ?: false
                val webViewFragment = CommonDeviceControlWebViewFragment.getInstance(mBaseDeviceInfo, url)
                // The full-screen flag is added to the arguments only after the fragment is
                // created; if that fragment has no arguments bundle, the flag is dropped.
                webViewFragment.arguments?.putBoolean("isFullScreen", isFullScreen)
                start(webViewFragment)
            }
            SettingPageConstants.DIALOG_DELETE_CONFIRM, SettingPageConstants.DIALOG_BLE_DELETE_CONFIRM -> {
                showDeleteDialog {
                    doDelete { }
                }
            }
            SettingPageConstants.DIALOG_CONFIRM -> {
                // The first element's raw params JSON supplies the restart dialog's title,
                // description and confirm label. The confirm action passed here is empty.
                val jsonObj =
                    settingWidgetEntity.uiElement.firstOrNull()?.nextPage?.paramsJson
                settingWidgetEntity.uiElement.firstOrNull()?.let {
                    showRestartDialog(jsonObj) { }
                }
            }
            "forming_setting_guide_group" -> {
                val url = settingWidgetEntity.uiElement.firstOrNull()?.nextPage?.params?.url ?: ""
                val devicelist = mBaseDeviceInfo.getDataByDataKey(settingWidgetEntity.uiElement.firstOrNull()?.dataKey)
                var deviceIds = ""
                devicelist?.let {
                    // Joins every did in the data key's valueList with commas and then drops the
                    // trailing comma. For example, entries with dids a and b give "a,b," and then
                    // "a,b". A missing key or empty list gives "".
                    for (i in 0 until devicelist.valueList.size) {
                        deviceIds = deviceIds + devicelist.valueList.getJSONObject(i).getString("did") + ","
                    }
                    if (deviceIds.isNotEmpty()) {
                        deviceIds = deviceIds.substring(0, deviceIds.length - 1)
                    }
                }
                val webViewFragment = CommonDeviceControlWebViewFragment.getInstanceForCurtainPartner(mBaseDeviceInfo, url, deviceIds)
                start(webViewFragment)
            }
            SettingPageConstants.DIALOG_DEVICE_BATTERY_RECHECK -> {
                settingWidgetEntity.uiElement.firstOrNull()?.let {
                    val title = WidgetTemplateUtils.unwrapExpression(it.nextPage?.params?.title)
                    val desc = WidgetTemplateUtils.unwrapExpression(it.nextPage?.params?.desc)
                    val leftHint = getString(R.string.common_cancel)
                    val rightHint =
                        WidgetTemplateUtils.unwrapExpression(it.nextPage?.params?.rightHint)
                    // UI type 1001 with only a cancel label and confirm label from params; both
                    // callbacks do nothing beyond closing the dialog.
                    showReConfirmCenterDialog(
                        1001, title, desc, null, leftHint, rightHint,
                        null, { }, null
                    )
                }
            }
        }
    }

    /**
     * Builds rows from the stored config entity. It remembers the entity's version for later
     * subscriptions, subscribes to the cloud view, computes the unreachable-state entity and posts
     * the version into deviceNameLiveData. The row list is rebuilt only when widgetIds is
     * non-empty, so an empty widget list keeps the old rows. Without an entity, it shows the
     * no-info notice instead.
     */
    private fun refreshItems() {
        val items = Items()
        val uiEntity = mConfigUIEntity
        if (uiEntity != null) {
            version = uiEntity.version
            DeviceCloudApi.subscribeView(
                mBaseDeviceInfo.did,
                uiEntity.viewId,
                uiEntity.options,
                uiEntity.version,
                null
            )
            unReachableEy = getUnReachableEntity(uiEntity)
            deviceViewModel?.deviceNameLiveData?.value = uiEntity.version
            if (uiEntity.widgetIds.size > 0) {
                // Cleared first because insertWidgetsListItem fills this shared list with the
                // beans later matched against clicks and updates.
                mRecycleActionBeanList.clear()
                items.addAll(SettingWidgetBeanConstructor.insertWidgetsListItem(mRecycleActionBeanList, uiEntity))
                showItemsReady(items)
            }
        } else {
            mTitleBar.showSuccess()
            mAdapter.showTextNotice(
                getString(R.string.device_info_sensor_motion_no_info),
                "",
                null
            )
        }
    }

    override fun handleListItemUI(
        bean: RecycleActionBean,
        data: WidgetData?,
        settingWidgetEntity: SettingWidgetEntity
    ) {
        super.handleListItemUI(bean, data, settingWidgetEntity)
    }


    /**
     * Re-subscribes on every resume with the current entity's view id, options and version,
     * matching the unsubscribe in onDestroyView.
     */
    override fun onResume() {
        super.onResume()
        mConfigUIEntity?.let {
            DeviceCloudApi.subscribeView(
                mBaseDeviceInfo?.did,
                it.viewId,
                it.options,
                it.version,
                null
            )
        }
    }

    /**
     * Unregisters from EventBus and drops the cloud view subscription before the base tears the
     * view down. This pairs with the registration in initData.
     */
    override fun onDestroyView() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        mConfigUIEntity?.let {
            DeviceCloudApi.unsubscribeView(
                mBaseDeviceInfo?.did,
                it.viewId,
                it.options,
                it.version,
                null
            )
        }

        super.onDestroyView()
    }

    override fun onAsyncCreate(id: String, label: String) {
        ShortcutHelper.getInstance().showAddSuccessTips()
    }

    /**
     * The shortcut callback is held by a process-wide singleton, so it is added here and removed
     * in onDestroy to keep the fragment from being called after it is gone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Shortcut.getSingleInstance().addShortcutCallback(this)
    }

    override fun onDestroy() {
        Shortcut.getSingleInstance().removeShortcutCallback(this)
        super.onDestroy()
    }

    /**
     * Set in refreshItems from getUnReachableEntity for the current config entity.
     */
    private var unReachableEy: SettingWidgetEntity? = null

    /**
     * Retry from the title bar reruns the whole initData, including the observer setup and the
     * base data load.
     */
    val retryListener: () -> Unit = {
        initData()
    }

    /**
     * Applies a pushed property change to this device's data. Events for other dids are dropped. A
     * change whose key and value match the stored data, and whose event timestamp equals the one
     * in the stored push message, is treated as a duplicate and ignored. Otherwise a fresh
     * WidgetData is written through DeviceViewModel when checkWriteTimeStamp allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(changeEvent: DevicePropChangeEvent) {

        if (changeEvent.subjectId != mBaseDeviceInfo.did) {
            return
        }
        var widgetData = mBaseDeviceInfo.deviceDatakeyDataMap[changeEvent.attr]
        // No stored entry for the key yet: a temporary one with the event's own key and value
        // stands in for the duplicate check.
        if (widgetData == null) {
            widgetData = WidgetData(changeEvent.attr, changeEvent.value)
        }
        // The duplicate check only runs when the stored key matches the event's key. A different
        // key skips straight to the write.
        if (widgetData.dataKey != changeEvent.attr) {
            // 数据 key 不同时直接写入
        } else if (widgetData.value == changeEvent.value) {
            if (DevicePropTimeUtils.getEventTimestamp(
                    changeEvent
                ) == DevicePropTimeUtils.getEventTimestamp(
                    JSON.parseObject(
                        widgetData.pushMessage,
                        DevicePropChangeEvent::class.java
                    )
                )
            ) {
                return
            }
        }

        val newWidgetData = WidgetData(
            changeEvent.attr,
            changeEvent.value,
            changeEvent.timeStamp,
            DevicePropTimeUtils
                .getEventTimestamp(changeEvent)
        )
        if (checkWriteTimeStamp(newWidgetData)) {
            // Marking the data as pushed and keeping the raw event JSON lets the next event's
            // duplicate check compare timestamps.
            newWidgetData.setFromPusher(true)
            newWidgetData.pushMessage = JSON.toJSONString(changeEvent)
            deviceViewModel.updateWidgetData(newWidgetData)
            deviceViewModel.setDeviceEntity(mBaseDeviceInfo)
        }
        // This import-result toast for controller models runs whether or not the write above
        // happened. A value of "0" shows success; any other value shows failure.
        if (changeEvent.attr == "14.15.85" && DeviceModelUtils.isControllerN4Model(mBaseDeviceInfo.model)) {
            if (changeEvent.value == "0") {
                showToast(getString(R.string.common_success_import))
            } else {
                showToast(getString(R.string.common_fail_import))
            }
        }
    }


    /**
     * Blocks a push that is older than a pending local write for the same key. With a pending 1000
     * and a push at 900 it returns false; with a push at 1200, or no pending entry, it returns
     * true.
     */
    private fun checkWriteTimeStamp(data: WidgetData): Boolean {
        var shouldWrite = true
        DeviceViewModel.pendingTimestamps[data.dataKey]?.let {
            shouldWrite = it <= data.pushTimeStamp
        }
        return shouldWrite
    }

    /**
     * Leaves the page after deletion. Tablets post DeviceDeleteEvent on EventBus so the hosting
     * screen can react. Phones finish the activity and post the same event as JSON on the
     * "onDeviceDeletedEvent" LiveEventBus channel. It does nothing once the fragment is detached.
     */
    internal fun closePage() {
        if (activity == null) return
        dismissLoading()
        if (RouterHelper.isTablet) {
            EventBus.getDefault()
                .post(DeviceDeleteEvent(mBaseDeviceInfo.did, mBaseDeviceInfo.model))
        } else {
            activity?.finish()
            LiveEventBus.get<Any>("onDeviceDeletedEvent")
                .post(JSON.toJSONString(DeviceDeleteEvent(mBaseDeviceInfo.did, mBaseDeviceInfo.model)))
        }
    }


    /**
     * Chooses the title bar state after loading. State 1 clears the offline banner unless the bar
     * is in state type 32. Any other state is treated as offline, except a device with a non-blank
     * BLE version key and no parent device id.
     */
    override fun handleTitleBarDismissLoading() {
        mBaseDeviceInfo?.let {
            if (it.state == 1) {
                if (mTitleBar.stateType != 32) {
                    mTitleBar.hideDeviceOffline()
                    mTitleBar.showSuccess()
                }
            } else {
                val aglVersion = it.deviceDatakeyDataMap["8.0.2211"]?.value
                val isSupportBleOta = !aglVersion.isNullOrBlank()
                val isInDirectDevice = it.deviceDatakeyDataMap["parentDeviceId"]?.value.isNullOrBlank()
                if (isSupportBleOta && isInDirectDevice) {
                    // 支持蓝牙升级的直连设备，不显示离线状态
                    if (mTitleBar.stateType != 32) {
                        mTitleBar.hideDeviceOffline()
                        mTitleBar.showSuccess()
                    }
                    return
                }

                // The offline banner is shown only once. Its retry opens device diagnostics for
                // this did and model. The offline text query is fired with its result and error
                // both ignored.
                if (!mTitleBar.isDeviceOfflineShown) {
                    mTitleBar.showFailWithRetryAnimated(
                        getString(
                            R.string.device_offline_title
                        )
                    ) {
                        val entity = BlockDetailEntity()
                        entity.subjectId = it.did
                        entity.subjectModel = it.model
                        DeviceDiagnosticActivity.startDiagnostic(context, entity)
                    }
                    DeviceApiManager.queryOfflineText(it.model).subscribe({ }, { })
                }
            }
        }
    }


    override fun specificJumpBean(value: String?, currentClickBean: RecycleActionBean): Any? {
        return super.specificJumpBean(value, currentClickBean)
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        super.onItemRightClickListener(v, action, viewBean)
    }

    private var firmwareUpgradeDialog: CommonAlertDialog? = null


    private fun showUpgradeDialog() {
    }


    /**
     * Code 20 shows a failure line with a try-again link; any other code shows a plain retry. Both
     * retry through retryListener, and the offline banner is hidden in both cases.
     */
    private fun showStateFail(requestCode: Int) {
        if (requestCode == 20) {
            mTitleBar?.showFailWithLink(
                getString(R.string.common_network_error),
                getString(R.string.common_try_again),
                retryListener
            )
        } else {
            mTitleBar?.showRetry(retryListener)
        }
        mTitleBar.hideDeviceOffline()
    }

    /**
     * Cancelling the rename dialog also forgets the clicked row, so a later callback cannot rename
     * the wrong item.
     */
    private val cancelListener = DialogInterface.OnCancelListener {
        it.dismiss()
        resetClickedInfo()
    }

    private var renameDialog: InputDialog? = null

    /**
     * The left button closes the rename dialog and clears the clicked row, like a cancel.
     */
    private val leftClickListener = InputDialog.InputLeftClickListener {
        if (renameDialog != null) {
            renameDialog?.dismiss()
        }
        resetClickedInfo()
    }

    private fun resetClickedInfo() {
        currentClickBean = null
    }

    /**
     * Validates the new name in order. It stops if the fragment is no longer usable. An empty name
     * shows an error, closes the dialog and clears the row. An invalid name shows an error and
     * clears the row but leaves the dialog open. A missing clicked row aborts. A name equal to the
     * current one after trimming just closes the dialog. Anything else is sent to
     * updateDeviceaName untrimmed.
     */
    private val rightClickListener = InputDialog.InputRightClickListener {
        if (NumberUtils.isFragmentInvalid(this)) return@InputRightClickListener
        if (TextUtils.isEmpty(it)) {
            showErrorInfo(-1, getString(R.string.other_name_can_not_null))
            if (renameDialog != null) {
                renameDialog?.dismiss()
            }
            resetClickedInfo()
            return@InputRightClickListener
        }

        if (!DateTimeUtils.isValidName(it)) {
            showErrorInfo(-1, getString(R.string.device_dialog_limit_character))
            resetClickedInfo()
            return@InputRightClickListener
        }
        if (currentClickBean == null) {
            resetClickedInfo()
            return@InputRightClickListener
        } else {
            if (currentClickBean is RecycleItemBean) {
                val renameString = (currentClickBean as RecycleItemBean).rightTvString ?: ""
                if (TextUtils.equals(renameString, it.trim())) {
                    if (renameDialog != null && renameDialog!!.isShowing) {
                        renameDialog?.dismiss()
                    }
                    return@InputRightClickListener
                }
            }
        }
        updateDeviceaName(it)
    }

    private fun showChangeDialog(value: String, bean: RecycleItemBean) {
        // Pre-filled with the row's current name and capped at 40 characters. Outside taps do not
        // cancel it, so only the buttons or cancel end the flow.
        renameDialog = InputDialog.InputDialogBuilder(context)
            .setTitle(getString(R.string.common_change_name))
            .setInitialText(bean.rightTvString)
            .setLeftText(getString(R.string.common_cancel))
            .setRightText(getString(R.string.common_confirm_ok))
            .setMaxLength(40)
            .setCancelOnTouchOutside(false)
            .build()
        renameDialog?.setRightClickListener(rightClickListener)
        renameDialog?.setOnCancelListener(cancelListener)
        renameDialog?.setLeftClickListener(leftClickListener)
        renameDialog?.show()
    }

    /**
     * Returns early for one SDK channel, when the fragment is detached, or when the positionId
     * data key has no value. The room picker is reached through the IPosition service and gets the
     * entity's own positionId, or "" when it is null.
     */
    private fun showChangeRoomProActivity(bean: RecycleItemBean) {
        if (LumiConfigWrapper.getSDKChannel() == "Melnovik Tool") return
        if (activity == null) return
        if (mBaseDeviceInfo == null) return
        val positionId = getValueFromDataKeys("positionId")
        if (positionId == null) {
            return
        }
        val iPosition = ARouter.getInstance().build("/position/IPosition").navigation()
        if (iPosition != null) {
            if (iPosition is IPosition) {
                iPosition.goChangeRoom(
                    mBaseDeviceInfo.did ?: "",
                    mBaseDeviceInfo.positionId ?: "",
                    { }
                )
            }
        }
    }

    /**
     * Built on first use and reused by both delete dialogs. The title, UI type and confirm action
     * set by whichever show method runs first stay in place for later shows.
     */
    private var mDeleteDialog: SecondaryConfirmationDialog? = null

    /**
     * Asks the server to reset the device while a loading state shows. On success, once the
     * fragment is still attached, it runs the caller's action and then closes the page on the main
     * thread. The one-item Single only hops through the IO scheduler back to main, and its error
     * path just hides loading. A failure shows the server message in the loading state.
     */
    private fun doDelete(action: (() -> Unit)? = null) {
        if (mBaseDeviceInfo == null) {
            return
        }
        showLoading()
        DeviceApiManager.getInstance()
            .resetDevice(mBaseDeviceInfo?.did, object : MainThreadCallback<String>() {
                override fun onResponseSuccess(response: String) {
                    if (mBaseDeviceInfo == null || activity == null) {
                        return
                    }
                    action?.invoke()
                    // Added to disposables so the hop is cancelled with the fragment's other
                    // subscriptions.
                    disposables.add(
                        Single.create<String> { emitter -> emitter.onSuccess("") }
                            .onTerminateDetach()
                            .subscribeOn(IoScheduler.getScheduler())
                            .observeOn(AppSchedulers.mainThread())
                            .subscribe(
                                { closePage() },
                                { dismissLoading() }
                            )
                    )
                }

                override fun onResponseFail(code: Int, msg: String) {
                    showLoadingFail(msg)
                }

            })
    }

    /**
     * Group removal always uses UI type 1003. Confirming closes the dialog and deletes with no
     * extra action.
     */
    private fun showDeleteGroupDialog() {
        if (activity == null || mBaseDeviceInfo == null) return
        if (mDeleteDialog == null) {
            mDeleteDialog = SecondaryConfirmationDialog()
                .setTitle(getString(R.string.device_remove_tips))
                .setContentInfo(getString(R.string.device_delete_confirm_tips))
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setUIType(1003)
                .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        mDeleteDialog?.dismiss()
                    }
                })
                .setConfirmClickListener(
                    getString(R.string.homekit_remove_accessory),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, value: String?) {
                            mDeleteDialog?.dismiss()
                            doDelete()
                        }
                    }
                )
                .setLinkDescClickListener(
                    getString(R.string.device_ir_settings_check_association),
                    resources.getColor(R.color.public_color_7096e5),
                    { }
                )
        }
        mDeleteDialog?.show(parentFragmentManager, "mDeleteDialog")
    }

    /**
     * The UI type depends on the app channel, and confirming runs the caller's action after
     * closing the dialog.
     */
    private fun showDeleteDialog(action: () -> Unit) {
        if (activity == null || mBaseDeviceInfo == null) return
        if (mDeleteDialog == null) {
            mDeleteDialog = SecondaryConfirmationDialog()
                .setTitle(getString(R.string.device_remove_tips))
                .setContentInfo(getString(R.string.device_delete_confirm_tips))
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setUIType(if (LumiConfigWrapper.isMelnovikHomeChannel()) 1003 else 1000)
                .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        mDeleteDialog?.dismiss()
                    }
                })
                .setConfirmClickListener(
                    getString(R.string.homekit_remove_accessory),
                    object : OnClickListener {
                        override fun onClick(fragment: DialogFragment, value: String?) {
                            mDeleteDialog?.dismiss()
                            action()
                        }
                    }
                )
                .setLinkDescClickListener(
                    getString(R.string.device_ir_settings_check_association),
                    resources.getColor(R.color.public_color_7096e5),
                    { }
                )
        }
        mDeleteDialog?.show(parentFragmentManager, "mDeleteDialog")
    }


    /**
     * Opens the parent device's page, using the parent did from the live data key and the stored
     * parent model. It passes -1 as the index and the "detail" view. Nothing opens when the parent
     * did is missing.
     */
    private fun showParentSettingActivity(bean: RecycleItemBean) {
        if (activity == null) return
        if (mBaseDeviceInfo == null) return
        val did = getValueFromDataKeys("parentDeviceId")
        val model = mBaseDeviceInfo.parentModel
        if (did != null) {
            ARouter.getInstance().navigation(ILMDeviceRouter::class.java)?.let {
                it.startDevicePage(
                    model, did,
                    mBaseDeviceInfo.deviceName, -1, "detail"
                )
            }
        }
    }

    /**
     * Opens a nested widget page for the row. Any missing piece (entities, did, model or the built
     * fragment) silently aborts. The config version defaults to "8".
     */
    private fun showMoreSettingActivity(bean: RecycleItemBean) {
        if (activity == null || mBaseDeviceInfo == null) return
        val item = getNextPageWidgetEntities(bean) ?: return
        val fragment = NextWidgetPageFragment.getInstance(
            NextWidgetPageFragment.generateMoreSettingViewBean(
                mBaseDeviceInfo?.did ?: return,
                bean.leftMainInfo,
                mBaseDeviceInfo?.model ?: return,
                version ?: "8",
                item,
                mConfigUIEntity
            )
        ) ?: return
        start(fragment)
    }

    private fun showDeviceHomePageSettingAcitivty(bean: RecycleItemBean) {
        if (activity == null || mBaseDeviceInfo == null) return
        ARouter.getInstance().build("/homepage/card_edit_main")
            .withString("did", mBaseDeviceInfo.did)
            .withString("model", mBaseDeviceInfo.model)
            .navigation()
    }

    /**
     * The name is refreshed from the "deviceName" data key before the log fragment opens with did
     * and model. The `!!` throws if the map is null.
     */
    private fun showDeviceLogActivity(bean: RecycleItemBean) {
        if (activity == null || mBaseDeviceInfo == null) return
        val baseDeviceInfo = mBaseDeviceInfo

        baseDeviceInfo?.let {
            it.deviceName =
                mBaseDeviceInfo?.deviceDatakeyDataMap!!.get("deviceName")?.value
        }
        val deviceLogMainFragment = RMExtraDeviceLogPrefabFragment()
        val bundle = Bundle()
        bundle.putString("did", mBaseDeviceInfo.did)
        bundle.putString("model", mBaseDeviceInfo.model)
        deviceLogMainFragment.arguments = bundle
        start(deviceLogMainFragment)
    }

    private fun jump2RNLogPage(did: String, model: String) {
        // Gets the React Native page router by route and opens the log module's DeviceLogPage for
        // this model and did.
        val rn = ARouter.getInstance().build("/lm_rn/actions/page_router").navigation() as ILumiReactNativePageRouter
        rn.startRNPage("melnovik.module.log", model, did, false, "", "DeviceLogPage")
    }

    /**
     * Every argument becomes an extra of the firmware upgrade route, so callers pass "" rather
     * than leaving hint fields unset.
     */
    private fun jump2FirmwareUpgradePage(
        did: String,
        isBatteryDevice: Boolean = false,
        isBleOta: Boolean = false,
        activateIconUrl: String? = "",
        activateTipText: String? = "",
        curAglVersion: String? = ""
    ) {
        ARouter.getInstance().build("/ota/firmware_upgrade")
            .withString("did", did)
            .withBoolean("isBleOta", isBleOta)
            .withBoolean("isBatteryDevice", isBatteryDevice)
            .withString("activateIconUrl", activateIconUrl)
            .withString("activateTipText", activateTipText)
            .withString("curAglVersion", curAglVersion)
            .navigation()
    }
    // 处理是否可蓝牙升级
    private fun supportBleUpgrade(): Boolean {
        // BLE upgrade counts as supported when this data key holds any non-empty value.
        return !TextUtils.isEmpty(getValueFromDataKeys("8.0.2211"))
    }
    // 是否需要蓝牙升级
    private fun isBleOta(): Boolean {
        // Without BLE support it returns false. With support, an offline device always uses BLE,
        // and an online one uses BLE only when it has no parent device id (null or empty).
        return if(supportBleUpgrade()) {
            if(mBaseDeviceInfo.isOnline) {
                val parentDeviceId = mBaseDeviceInfo.parentDeviceId
                parentDeviceId == null || parentDeviceId.isEmpty()
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * The config's version is parsed as a float and truncated before comparison with 8. For
     * example, "8.5" becomes 8 and passes, and "9.0" fails. An unparsable version fails.
     */
    private fun isConfigVersionSupport(entity: SettingConfigUIEntity): Boolean {
        val supportVersion = "8".toInt()
        val configVersion = try {
            NumberUtils.parseFloat(entity.version)
        } catch (e: Exception) {
            return false
        }
        return configVersion.toInt() <= supportVersion
    }

    private fun jump2BleOtaPage(
        value: String?,
        entity: SettingWidgetEntity
    ) {
        // The BLE OTA page gets the parent id, the version from the key named by the action (or
        // "firmwareVersion" when empty), and the value read through getAglVersion. It is flagged
        // as a non-battery, non-sub-device BLE update.
        val parentDeviceId = getValueFromDataKeys("parentDeviceId")
        ARouter.getInstance().build("/device/upgrade_firmware")
                .withString("did", mBaseDeviceInfo?.did)
                .withString("parentId", parentDeviceId)
                .withString("currentVersion", getFirmwareVersion(value))
                .withString(
                    "currentAglVersion",
                    getAglVersion(
                        value,
                        entity
                    )
                )
                .withBoolean("isBatteryDevice", false)
                .withBoolean("isSubDevice", false)
                .withBoolean("isBleOta", true) // ble ota
                .navigation()
    }

    private fun jumpSubDeviceVersion(
        value: String?,
        entity: SettingWidgetEntity,
        isBleOta: Boolean = false
    ) {
        // A BLE choice goes to the BLE OTA page. Otherwise the regular upgrade page opens with
        // only the did.
        if (isBleOta) {
            jump2BleOtaPage(value, entity)
        } else {
            jump2FirmwareUpgradePage(mBaseDeviceInfo.did, false)
        }
    }

    private fun getOfflineDecs(model: String?): String {
        // Picks the offline description by device kind: gateway models first, then non-gateway
        // sensors, then everything else.
        val offlineDecs = if (DeviceModelUtils.isHubModel(model)) {
            // 显示网关离线的时候描述
            getString(R.string.device_gateway_offline_decs)
        } else if (DeviceModelUtils.isSensorNonGateway(model)) {
            getString(R.string.device_with_electricity_offline_decs)
        } else {
            getString(R.string.device_others_offline_decs)
        }
        return offlineDecs
    }

    private fun gotoGatewayNetWorkMsgPage() {
        if (activity == null || mBaseDeviceInfo == null) return
        // The network page receives a bean holding only the did, serialized under the shared
        // page-skip key.
        val jumpBean = BaseDeviceBean()
        jumpBean.did = mBaseDeviceInfo?.did
        ARouter.getInstance().build("/device/network_msg")
            .withString(
                "DEFAULT_DATA_KEY-PageSkipUtils",
                JsonUtils.toFastJsonString(jumpBean)
            )
            .navigation()
    }

    private fun showSubDeviceListActivity(bean: RecycleActionBean) {
        val deviceLogMainFragment = RMExtraSubDeviceListPrefabFragment()
        val bundle = Bundle()
        bundle.putString("did", mBaseDeviceInfo.did)
        deviceLogMainFragment.arguments = bundle
        start(deviceLogMainFragment)
    }

    /**
     * Builds a bottom sheet with one choice per valueList entry, using its title, desc and value,
     * all normalized for display. A choice whose value is "1" takes the BLE path, and any other
     * value takes the regular upgrade page. It uses the application context and no built-in cancel
     * button, only the left button.
     */
    private fun showOtaMethodChooseDialog(value: String, entity: SettingWidgetEntity) {
        val context = getApp()
        val builder = BottomSingleBtnSelectDialog.Builder(context)
        val nextPage = entity.uiElement.first().nextPage
        val realText = WidgetTemplateUtils.normalizeExpression(nextPage.params.title)
        builder.title(realText)
        val choices = ArrayList<BottomSingleBtnSelectDialog.Choice>()
        val choiceScheme = nextPage.params.valueList.size
        for (index in 0 until choiceScheme) {
            val obj = nextPage.params.valueList.getJSONObject(index)
            val text =
                WidgetTemplateUtils.normalizeExpression(obj.getString("title"))
            val choice = BottomSingleBtnSelectDialog.Choice(text)
            choice.subTitle =
                WidgetTemplateUtils.normalizeExpression(obj.getString("desc"))
            choice.value = obj.getString("value")
            choices.add(choice)
        }
        builder.showCancelBtn(false)
        builder.choices(choices)
        builder.iconId(R.drawable.cell_arrow, R.drawable.cell_arrow)
        builder.addOnChoiceSelectedListener(object : BottomSingleBtnSelectDialog.OnChoiceSelectedListener {
            override fun onSelected(newChoice: BottomSingleBtnSelectDialog.Choice) {
                jumpSubDeviceVersion(value, entity, newChoice.value == "1")
            }
        })
        builder.addLeftClickListener(getString(R.string.common_cancel),
            View.OnClickListener { otMethodChooseDialog?.dismiss() })

        val dialog = builder.build()
        otMethodChooseDialog = dialog
        if (dialog != null) {
            // The dialog is registered with DialogUtils for this fragment and then shown.
            DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
            dialog.show()
        }
    }

    private fun getAglVersion(
        value: String?,
        entity: SettingWidgetEntity
    ): String? {
        // Reads the value under the data key named in the first UI element's params, giving null
        // when the key or value is missing.
        val dataKey = entity.uiElement[0]?.nextPage?.params?.dataKey
        return mBaseDeviceInfo.deviceDatakeyDataMap?.get(dataKey)?.value
    }

    private fun getFirmwareVersion(value: String?): String? {
        // An empty or null value falls back to the "firmwareVersion" key. For example, "" reads
        // the "firmwareVersion" entry and "fw" reads "fw".
        val currentVersion = if (!TextUtils.isEmpty(value)) {
            value
        } else "firmwareVersion"
        return mBaseDeviceInfo.deviceDatakeyDataMap?.get(currentVersion)?.value
    }

    private fun updateDeviceaName(editTextContent: String) {
        // The clicked row is captured before the request, because the dialog listeners can clear
        // currentClickBean while the rename is in flight.
        val clickBean = currentClickBean
        DeviceApiManager.getInstance()
            .renameDevice(mBaseDeviceInfo?.did, editTextContent, object : ResultCallback<String> {
                override fun onSuccess(response: String) {
                    // If no row was captured, a successful rename changes nothing on screen.
                    clickBean?.let {
                        val nameInMainThread = editTextContent
                        TextUtils.isEmpty(nameInMainThread)
                        // Callbacks may arrive off the main thread, so the UI updates are posted
                        // to the main handler.
                        MainThreadHandler.getInstance().handler
                            .post {
                                if (clickBean is RecycleItemBean) {
                                    (clickBean as RecycleItemBean).rightTvString = nameInMainThread
                                }
                                mTitleBar.setTextCenter(nameInMainThread)
                                // The adapter is notified only when the row is still among the
                                // shown items, using its current index.
                                if (itemInShowItems(clickBean)) {
                                    mAdapter.notifyItemChanged(mShowItems.indexOf(clickBean))
                                }
                                if (renameDialog != null) {
                                    renameDialog?.dismiss()
                                }
                                resetClickedInfo()

                                // Other screens learn the new name through DeviceNameInfo, which
                                // carries this page's device index. Camera models also push the
                                // name to the camera module.
                                EventBus.getDefault()
                                    .post(DeviceNameInfo(mBaseDeviceInfo.getDid(), indexOfDevice, nameInMainThread))
                                if (mBaseDeviceInfo.model.contains("camera")) {
                                    val router = ARouter.getInstance().build(
                                        "/lm_camera/module/camera"
                                    ).navigation()
                                    (router as ICamera).refreshName(
                                        mBaseDeviceInfo.did,
                                        nameInMainThread
                                    )
                                }
                            }
                    }
                }

                // On failure the error shows and the dialog closes on the main thread; the clicked
                // row is cleared so the next edit starts fresh.
                override fun onFailed(code: Int, msg: String) {
                    MainThreadHandler.getInstance().handler
                        .post {
                            showErrorInfo(code, msg)
                            if (renameDialog != null) {
                                renameDialog?.dismiss()
                            }
                            resetClickedInfo()
                        }
                }
            })
    }

    private fun copyDid(bean: RecycleItemBean) {
        // A null row text copies an empty string. Lowercasing uses a fixed English locale so the
        // result does not depend on the device language.
        val did = bean.rightTvString?.lowercase(Locale.ENGLISH) ?: ""
        ClipboardUtils.copyText(activity?.applicationContext, did)
        NumberUtils.showToast(getString(R.string.other_common_copy_already))
    }

    private fun showOfflineDialog() {
        // Declared before being assigned so the OK listener can refer to the dialog it belongs to;
        // the two plug warning dialogs below use the same pattern.
        var customAlertDialog: CommonAlertDialog? = null
        customAlertDialog = CommonAlertDialog.Builder(context)
            .setTitle(getString(R.string.other_cloud_error_602))
            .setOkButton(
                getString(R.string.common_confirm_ok),
                View.OnClickListener {
                    customAlertDialog?.dismiss()
                }
            ).create()
        customAlertDialog?.show()
    }

    private fun showPlugOverTemperatureDialog() {
        var customAlertDialog: CommonAlertDialog? = null
        customAlertDialog = CommonAlertDialog.Builder(context)
            .setTitle(getString(R.string.device_over_temperature_protect_tips))
            .setOkButton(
                getString(R.string.common_confirm_ok),
                View.OnClickListener {
                    customAlertDialog?.dismiss()
                }
            ).create()
        customAlertDialog?.show()
    }

    private fun showPlugOverloadDialog() {
        var customAlertDialog: CommonAlertDialog? = null
        customAlertDialog = CommonAlertDialog.Builder(context)
            .setTitle(getString(R.string.device_overload_protect_tips))
            .setOkButton(
                getString(R.string.common_confirm_ok),
                View.OnClickListener {
                    customAlertDialog?.dismiss()
                }
            ).create()
        customAlertDialog?.show()
    }

    private fun showReConfirmCenterDialog(
        uiType: Int = 1000,
        title: String?,
        desc: String?,
        link: String?,
        cancelText: String?,
        confirmText: String?,
        linkCall: (() -> Unit)?,
        confirmCall: (() -> Unit)?,
        cancelCall: (() -> Unit)?
    ) {
        // Skips showing when the fragment state does not allow UI updates. A previous dialog is
        // dismissed first, and null texts become empty strings.
        if (!CheckUtils.INSTANCE.isFragmentStateFitUiUpdate(this)) return
        reConfirmationDialog?.dismiss()
        reConfirmationDialog = SecondaryConfirmationDialog()
            .setTitle(title ?: "")
            .setContentInfo(desc ?: "")
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setUIType(uiType)
            .setCancelClickListener(cancelText ?: "", object : OnClickListener {
                override fun onClick(fragment: DialogFragment, value: String?) {
                    reConfirmationDialog?.dismiss()
                    cancelCall?.invoke()
                }
            })
            .setConfirmClickListener(confirmText ?: "", object : OnClickListener {
                override fun onClick(fragment: DialogFragment, value: String?) {
                    reConfirmationDialog?.dismiss()
                    confirmCall?.invoke()
                }
            })
            .setLinkDescClickListener(
                link ?: "",
                resources.getColor(R.color.public_color_7096e5),
                { linkCall?.invoke() }
            )
        reConfirmationDialog?.show(parentFragmentManager, "reConfirmationDialog")
    }

    private fun showRestartDialog(jsonObj: JSONObject?, action: () -> Unit) {
        if (activity == null) return
        mRestartDialog?.dismiss()

        // The right button's label comes from the "hint" field, unwrapped, and falls back to the
        // confirm text when the JSON or field is missing.
        val leftHint = jsonObj?.getString("hint")?.let {
            WidgetTemplateUtils.unwrapExpression(it)
        } ?: getString(R.string.common_confirm_ok)


        mRestartDialog = CommonAlertDialog.Builder(activity)
            .setTitle(
                WidgetTemplateUtils.normalizeExpression(
                    jsonObj?.getString(
                        "title"
                    )
                )
            )
            .setContent(
                WidgetTemplateUtils.normalizeExpression(
                    jsonObj?.getString(
                        "desc"
                    )
                )
            )
            .setContentGravity(Gravity.CENTER)
            .setLeftButton(
                getString(R.string.common_cancel)
            ) {
                mRestartDialog?.dismiss()
            }
            .setRightButton(
                leftHint
            ) {
                mRestartDialog?.dismiss()
                action()
            }
            .create()
        mRestartDialog?.show()
    }



}
