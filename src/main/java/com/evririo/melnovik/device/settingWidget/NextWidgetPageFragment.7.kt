package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.ir.meldador.p3.ACAssociateHtDeviceActivity
import com.drabevan.ir.meldador.p3.ACParamsAdjustActivity
import com.drabevan.module.PrivacyUtils
import com.drabevan.sdk.rm.extra.page.RMExtraPositionHelper
import com.drabevan.sdk.rm.extra.page.h5.CommonDeviceControlWebViewFragment
import com.drabevan.sdk.rm.extra.page.nativecontrol.m2.SubMeldaDorListFragment
import com.drabevan.sdk.rm.extra.prefab.deviceprivacy.RMExtraDevicePrivacyPreviewPrefabFragment
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActivity
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NetworkUtils2
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.devicepage.customring.provider.ICustomRingtone
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActivity
import com.evririo.melnovik.device.devicepage.subdevice.camera.ImageRotateSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.camera.SenceAreaSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.camera.base.Constants
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainDirectAmendSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainDirectSettingFragmentV2
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainHoldSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainSlideWaySettingFragment
import com.evririo.melnovik.device.devicewidgets.SwitchRelayLockParams
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingpage.view.AcrossGestureSettingFragment
import com.evririo.melnovik.device.settingpage.view.AssociateHumitureDeviceFragment
import com.evririo.melnovik.device.settingpage.view.AutoTurnOffScreenSettingFragment
import com.evririo.melnovik.device.settingpage.view.CurtainSettingGuideActivity
import com.evririo.melnovik.device.settingpage.view.CustomVoiceListFragment
import com.evririo.melnovik.device.settingpage.view.DeviceApSettingFragment
import com.evririo.melnovik.device.settingpage.view.DeviceModeSettingFragment
import com.evririo.melnovik.device.settingpage.view.DoorbellRingtoneChooseFragment
import com.evririo.melnovik.device.settingpage.view.G3CameraInstallSettingFragment
import com.evririo.melnovik.device.settingpage.view.LightLinkageSettingFragment
import com.evririo.melnovik.device.settingpage.view.LightMemoryModelChooseFragment
import com.evririo.melnovik.device.settingpage.view.LightRangeSettingFragment
import com.evririo.melnovik.device.settingpage.view.LinkageAlarmSettingFragment
import com.evririo.melnovik.device.settingpage.view.MultiSwitchMutexSettingPageFragment
import com.evririo.melnovik.device.settingpage.view.MultipleSelectWithDescFragment
import com.evririo.melnovik.device.settingpage.view.OpenDirectChooseFragment
import com.evririo.melnovik.device.settingpage.view.PreventMistakenDeleteFragment
import com.evririo.melnovik.device.settingpage.view.SingleSelectWithDescFragment
import com.evririo.melnovik.device.settingpage.view.SwitchRelayLockSettingActivity
import com.evririo.melnovik.device.settingpage.view.TransientTimeSettingFragment
import com.evririo.melnovik.device.settingpage.view.WakeUpDistanceAdjustmentFragment
import com.evririo.melnovik.device.settingpage.view.YsRingtoneChooseFragment
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean
import com.evririo.melnovik.device.utils.CurtainUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper
import com.evririo.melnovik.device.repository.DeviceModelUtils
import com.evririo.melnovik.utils.RouterHelper
import locale.LanguageUtils
import logging.Logger
import me.yokeyword.fragmentation.ISupportFragment
import java.util.HashMap

/**
 * ARouter builds this fragment from this path. newInstance is the direct alternative.
 */
@Route(path = "/device/next_widget_page/fragment")
@SuppressLint("AutoDispose")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {


    companion object {
        private const val CURRENT_TITLE = "current_title"

        /**
         * The title goes into the arguments under CURRENT_TITLE. The did is set with setDid, not
         * the bundle.
         */
        fun newInstance(title: String, did: String): NextWidgetPageFragment {
            val fragment = NextWidgetPageFragment()
            val bundle = Bundle()
            bundle.putString(CURRENT_TITLE, title)
            fragment.arguments = bundle
            fragment.setDid(did)
            return fragment
        }

    }

    private var title: String? = null

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        // The base-class handler runs first. When it consumes the click, none of the actions below
        // run.
        if (handleClickEventForNextPage(v, action, viewBean)) {
            return
        }
        // Only SettingWidgetEntity rows are handled. Any other data type ends the click silently.
        val data = viewBean.data as? SettingWidgetEntity ?: return
        val simpleNextPageAction = data.simpleNextPageAction
        // Items that declare an rnNextPage are skipped here, except
        // "push_curtain_set_trip_roller_rn", which has one but is still opened from the native
        // branch below.
        if (!TextUtils.isEmpty(data.rnNextPage)
            && "push_curtain_set_trip_roller_rn" != simpleNextPageAction
        ) {
            return  //存在 RN 页面时不在此处理
        }
        // element is null when uiElement is null or empty. Branches that use element?. tolerate
        // this. Branches that index uiElement[0] or use !! throw instead.
        val element = data.uiElement?.firstOrNull()
        Logger.log("onItemClickListener", "#nextPage: $simpleNextPageAction")
        // The NEED_UPDATE_JSON variant shows the same clear-range dialog with the extra flag set
        // to true.
        if (simpleNextPageAction == SettingPageConstants.DIALOG_CLEAR_FORM_CONFIRM) {
            showClearCurtainRangeDialog(data.uiElement)
        } else if (simpleNextPageAction == SettingPageConstants.DIALOG_CLEAR_FORM_CONFIRM_NEED_UPDATE_JSON) {
            showClearCurtainRangeDialog(data.uiElement, true)
        } else if (TextUtils.equals(simpleNextPageAction, "max_power_limit")) {
            showStringSinglePickDialog(viewBean, "max_power_limit", data.uiElement)
        } else if (TextUtils.equals(simpleNextPageAction, "push_curtain_set_trip_roller")) {
            CurtainUtils.openCurtainSetting(
                context,
                mBaseDeviceInfo?.model,
                mBaseDeviceInfo?.did,
                ""
            )
        } else if (TextUtils.equals(simpleNextPageAction, "push_curtain_set_trip_roller_rn")) {
            // When the value under "4.1.85" parses to 1, the user must confirm clearing the range
            // before the write. A missing or null value, or any other number, goes straight to the
            // write below. A non-numeric value throws from toInt.
            val dataValue = mBaseDeviceInfo?.getDataByDataKey("4.1.85")
            if (dataValue != null) {
                val value = dataValue.value
                if (value != null && value.toInt() == 1) {
                    showClearDialog(getString(R.string.device_clear_curtain_range_confirm_dialog),
                        getString(R.string.common_continue),
                        getString(R.string.common_cancel)) {
                            // Network type 0 means no network: only a toast is shown, and nothing
                            // is written or opened.
                            if (NetworkUtils2.getNetworkType(context) == 0) {
                                showToast(getString(R.string.common_network_exception))
                            } else {
                                showLoading()
                                val map = HashMap<String, String>()
                                // ctrl_ch0_status is written as "0". The guide activity is handed
                                // to writeAttrRequest as a callback, so writeAttrRequest decides
                                // when it opens, not this branch.
                                map["ctrl_ch0_status"] = "0"
                                writeAttrRequest(
                                    map,
                                    {
                                        CurtainSettingGuideActivity.newInstance(
                                            context,
                                            mBaseDeviceInfo
                                        )
                                    })
                            }
                        }
                    // Return so the unconditional write-and-guide path below does not run a second
                    // time once the confirm dialog has been shown.
                    return
                }
            }
            if (NetworkUtils2.getNetworkType(context) == 0) {
                showToast(getString(R.string.common_network_exception))
            } else {
                showLoading()
                val map = HashMap<String, String>()
                map["ctrl_ch0_status"] = "0"
                writeAttrRequest(
                    map,
                    {
                        CurtainSettingGuideActivity.newInstance(
                            context,
                            mBaseDeviceInfo
                        )
                    })
            }
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "pop_window_enum_need_push_ac_p3_work_mode"
            )
        ) {
            showWorkModeSelectDialog()
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "push_ac_p3_bind_temperature"
            )
        ) {
            // positionId is refreshed from the data keys and written onto mBaseDeviceInfo before
            // the activity is started with it.
            mBaseDeviceInfo.positionId = getValueFromDataKeys("positionId")
            // The context is cast to Activity for startForResult. This branch assumes the fragment
            // is attached to an activity.
            ACAssociateHtDeviceActivity.startForResult(
                context as Activity,
                mBaseDeviceInfo.did,
                mBaseDeviceInfo.isOnline,
                mBaseDeviceInfo.positionId,
                DeviceModelUtils.resolveModelType(mBaseDeviceInfo.model)
            )
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "push_ac_p3_current_match"
            )
        ) {
            // Pair state "3" launches matching in mode 1. Any other value, including a missing
            // one, uses mode 0. The device info is passed as a fastjson string.
            val pairState = mBaseDeviceInfo?.getDataByDataKey("14.25.85")?.value
            if ("3" == pairState) {
                ACPartnerMatchActivity.launch(context, JSON.toJSONString(mBaseDeviceInfo), 1)
            } else {
                ACPartnerMatchActivity.launch(context, JSON.toJSONString(mBaseDeviceInfo),0)
            }
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "push_ac_p3_param_check"
            )
        ) {
            // The value under "8.0.2019" is passed as a Long, or 0 when absent. A non-numeric
            // value throws from toLong.
            ACParamsAdjustActivity.start2(context,
                mBaseDeviceInfo?.did,
                mBaseDeviceInfo?.positionId,
                mBaseDeviceInfo?.getDataByDataKey("8.0.2019")?.value?.toLong()?:0,
                1
            )
        } else if (TextUtils.equals(simpleNextPageAction, "pop_picker_enum")) {
            showStringSinglePickDialog(viewBean, "pop_picker_enum", data.uiElement)
        } else if (TextUtils.equals(simpleNextPageAction, "pop_picker_enum_show_subtitle")) {
            // Uses the same "pop_picker_enum" key as the plain picker, with the subtitle flag
            // turned on.
            showStringSinglePickDialog(viewBean, "pop_picker_enum", data.uiElement, true)
        } else if (TextUtils.equals(simpleNextPageAction, "dialog_single_select")) {
            // The !! access throws when uiElement is null, and [0] throws when it is empty.
            showTextSinglePickDialog(
                data.uiElement!![0].dataKey,
                data.uiElement!![0],
                false
            )
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "dialog_single_number_select"
            )
        ) {
            showIntegerSinglePickDialog(data.uiElement!![0].dataKey, data.uiElement)
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "dialog_single_select_picker"
            )
        ) {
            showSingleSelectPicker(data.uiElement!![0].dataKey, data.uiElement!![0])
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "pop_picker_custom_loading"
            )
            || TextUtils.equals(simpleNextPageAction, "pop_picker_custom")
        ) {
            // Both the loading and plain custom pickers open the same time-interval dialog.
            showTimeIntervalPickerDialog(data.uiElement)
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "smart_load_page"
            )
            || TextUtils.equals(
                simpleNextPageAction,
                "smart_load_page_with_multi_channel"
            )
        ) {
            // A row bean that is not a RecycleItemBean ends the click without a dialog.
            showSmartDeviceDialogWithMultiChannel(viewBean as? RecycleItemBean ?: return, "single_info")
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "alert_textField_page"
            )
        ) {
            showValueEditDialog(viewBean as? RecycleItemBean ?: return, "single_info")
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "alert_textField_page_v2"
            )
        ) {
            showValueEditDialogV2(viewBean as? RecycleItemBean ?: return, "single_info")
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "push_prevent_mistake_delete"
            )
        ) {
            start(PreventMistakenDeleteFragment.getInstance(mBaseDeviceInfo))
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "unit_alarm_setting"
            )
        ) {
            val title = data.uiElement[0].nextPage?.params?.title
            start(
                LinkageAlarmSettingFragment.getInstance(
                    mBaseDeviceInfo.did,
                    WidgetTemplateUtils.parseText(data.uiElement[0].title.default),
                    WidgetTemplateUtils.parseText(
                        title
                    )
                )
            )
        } else if (!TextUtils.equals(
                simpleNextPageAction,
                SettingPageConstants.LITE_ROUTE_SETTING_CUIDE
            )
            && !TextUtils.equals(
                simpleNextPageAction,
                SettingPageConstants.LITE_FOLLOW_LIGHT_PATTERN
            )
            && !TextUtils.equals(
                simpleNextPageAction,
                SettingPageConstants.LITE_REMOTE_CONTROL
            )
            && !TextUtils.equals(
                simpleNextPageAction,
                SettingPageConstants.CURTAIN_AUTO_INSTALL
            )
            && !TextUtils.equals(
                simpleNextPageAction,
                SettingPageConstants.CURTAIN_REMOTE_CONTROL
            )
        ) { //这些 Lite/窗帘动作不在此处理
            // Only reached for actions outside the five Lite/curtain constants. An action that
            // matches no branch below does nothing.
            if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_device_channel_select"
                )
            ) {
                // The channel chooser needs a RecycleItemBean. Other beans are ignored.
                if (viewBean !is RecycleItemBean) {
                    return
                }
                showDeviceChannelChooseFragment(viewBean)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "light_transient_time_set"
                )
            ) {
                // attrs is null when the nextPage params or attrs are missing, and the fragment
                // receives null.
                val attrs = data.uiElement[0].nextPage?.params?.attrs?.toJSONString() //属性json
                start(TransientTimeSettingFragment.getInstance(mBaseDeviceInfo.did, attrs))
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_across_gesture"
                )
            ) {
                start(
                    AcrossGestureSettingFragment.getInstance(
                        mBaseDeviceInfo.did,
                        JSON.toJSONString(data.uiElement[0])
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_gateway_language_setting"
                )
            ) {
                data.uiElement?.firstOrNull()?.run {
                    // The gateway's current language value comes from device data under the
                    // element's key. It may be null.
                    var value = mBaseDeviceInfo?.getDataByDataKey(this.dataKey)?.value
                    MultiLanguageSelectActivity.launchWithLanguage(
                        activity,
                        value,
                        mBaseDeviceInfo?.did
                    )
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.DIALOG_CONFIRM
                )
            ) {
                data.uiElement?.firstOrNull()?.run {
                    showDeleteDialog(nextPage?.paramsJson,
                        object : DeleteConfirmListener {
                            override fun showEditDialog() {
                            }

                            override fun confirmClick() {
                            }

                        })

                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "camera_yingshi_format_action"
                )
            ) {
                data.uiElement?.firstOrNull()?.run {
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_associated_event_label"
                )
            ) {
                // The camera module is resolved through ARouter with a nullable cast. If it or the
                // returned fragment is null, nothing opens.
                val fragment = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?
                val fragment1 = fragment?.getConnectEventRecordFragment(mBaseDeviceInfo.did,mBaseDeviceInfo.model)
                if (fragment1 != null) {
                    // Started for a result with Constants.REQUEST_START_ACTIVITY as the request
                    // code.
                    startForResult(fragment1, Constants.REQUEST_START_ACTIVITY)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_image_rotate"
                )
            ) {
                // The rotation value defaults to 0 when the key is missing or the value is not an
                // integer.
                var dataValue = mBaseDeviceInfo.getDataByDataKey(data.uiElement.firstOrNull()?.dataKey)?.value?.toIntOrNull() ?: 0
                val fragment = ImageRotateSettingFragment.newInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model,  dataValue)
                start(fragment)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_detect_region"
                )
            ) {
                val dataValue = mBaseDeviceInfo.getDataByDataKey(data.uiElement?.firstOrNull()?.dataKey)?.value
                val fragment : SenceAreaSettingFragment
                // Models that keep the region under their own data key get that key passed along.
                // Other models get only the stored value.
                if(DeviceModelUtils.isRegionDataKeyModel(mBaseDeviceInfo.model) || DeviceModelUtils.isOtherRegionDataKeyModel(mBaseDeviceInfo.model)){
                    fragment = SenceAreaSettingFragment.newInstanceWithDataKey(mBaseDeviceInfo.did, mBaseDeviceInfo.model, data.uiElement?.firstOrNull()?.dataKey,dataValue)
                } else {
                   fragment = SenceAreaSettingFragment.newInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model, dataValue)
                }
                start(fragment)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_picker_list_view"
                )
            ) {
                data.uiElement?.firstOrNull()?.run {
                    val dataValue = mBaseDeviceInfo.getDataByDataKey(this.dataKey)
                    // The element's valueList is replaced with the device's current list before
                    // the dialog, so the dialog shows live values. It is null when no data is
                    // stored.
                    this.valueList = dataValue?.valueList
                    multipleChoiceDialog(this)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_infrared_control"
                )
            ) {
                val fragment = SubMeldaDorListFragment.newInstanceWithTitle(mBaseDeviceInfo.did, mBaseDeviceInfo.model, getString(R.string.device_title_ir_controller))
                start(fragment)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_camera_album"
                ) || TextUtils.equals(
                    simpleNextPageAction,
                    "setting_camera_album_g3"
                )
            ) {
                // The gallery and G3 gallery actions share this page and get the same
                // CameraEntity.
                val fragment = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera
                val fragment1 = fragment.getGalleryManagerFragment(CameraEntity(mBaseDeviceInfo.did,
                    mBaseDeviceInfo.model,
                    "", false,
                    RouterHelper.isTablet()))
                if (fragment1 != null) {
                    start(fragment1)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "action_write_res"
                )
            ) {//直接按 nextPage 参数中的 nDataKey、defaultVal 写入属性
                data.uiElement?.firstOrNull()?.nextPage?.run {
                    var params = this.params
                    // When the nextPage params are null, no attribute is written.
                    params?.let {
                        changeDeviceAttr2Cloud(
                            mBaseDeviceInfo.did,
                            it.getnDataKey(),
                            it.defaultVal
                        )
                    }
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_face_manager"
                )
            ) {
                // The face manager route is opened with jump_source 1. A null navigation result
                // opens nothing.
                val fragment = ARouter.getInstance().build("/face/FaceActivity/fragment")
                    .withInt("jump_source", 1)
                    .withString("device_id", mBaseDeviceInfo.did)
                    .withString("model", mBaseDeviceInfo.model)
                    .navigation() as ISupportFragment?
                if (fragment != null) {
                    start(fragment)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_car_manager"
                )
            ) {
                // showCarPrivacyDialog returns true when it shows a dialog, and navigation then
                // waits for its callback. Returning here stops the car manager page from opening
                // twice.
                val isShow = PrivacyUtils.showCarPrivacyDialog(
                    get_mActivity(),
                    mBaseDeviceInfo.model,
                    this
                ) {
                    jumpToCarManagerFragment()
                }
                if (isShow) {
                    return
                }
                jumpToCarManagerFragment()
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_RTSP"
                )
            ) {
                val fragment =
                    ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_RTSP_SETTING_FRAGMENT")
                        .withString("did", mBaseDeviceInfo.did)
                        .withString("model", mBaseDeviceInfo.model)
                        .withString(
                            "title", getString(
                                R.string.app_camera_setting_rtsp_title
                            )
                        )
                        .navigation() as ISupportFragment
                start(fragment)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "device_set_bell_custom"
                )
            ) {
                val fragment = ARouter.getInstance().build("/ringtone/IPosition").navigation()
                // Only a navigation result that implements ICustomRingtone is used. Any other
                // result is ignored.
                if (fragment is ICustomRingtone) {
                    // Without a current home id, the ringtone manager is not opened.
                    RMExtraPositionHelper.getInstance().currentHomeId?.let {
                        fragment.goRingtoneManagerByDeviceSetting(
                            mBaseDeviceInfo.did,
                            it, mBaseDeviceInfo.model
                        )
                    }
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "action_wifi_ap_setting"
                )
            ) {
                start(DeviceApSettingFragment.newInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model))
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "g3_camera_install_setting"
                )
            ) {
                // The current installation value is read from the element's key and passed with
                // the config view id, options and version.
                val filmValue = mBaseDeviceInfo.getDataByDataKey(data.uiElement?.firstOrNull()?.dataKey)?.value
                val fragment = G3CameraInstallSettingFragment.newInstance(
                    mBaseDeviceInfo.did,
                    data.uiElement?.firstOrNull()?.dataKey,
                    mConfigUIEntity?.viewId,
                    mConfigUIEntity?.options,
                    mConfigUIEntity?.version,
                    filmValue
                )
                start(fragment)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "action_choose_big_image_item"
                )
            ) {
                start(
                    OpenDirectChooseFragment.getInstance(
                        mBaseDeviceInfo.did,
                        JSON.toJSONString(data.uiElement?.firstOrNull())
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "gesture_recognition_mode"
                )
            ) {
                var dataKey = ""
                // recognitionMode stays -1 and dataKey stays "" when there is no element or no
                // stored value. A non-numeric stored value throws from toInt.
                var recognitionMode = -1
                data.uiElement?.firstOrNull()?.let {
                    dataKey = it.dataKey
                    recognitionMode =
                        (mBaseDeviceInfo.deviceDatakeyDataMap[dataKey]?.value?.toInt() ?: -1)
                }

                (ARouter.getInstance().build("/setting/gesture_recognition_mode")
                    .withString("did", mBaseDeviceInfo.did)
                    .withInt("recognition_mode", recognitionMode)
                    .withString("recognition_mode_datakey", dataKey)
                    .navigation() as ISupportFragment).let {
                    start(it)
                }

            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "pushToH5Page"
                )
            ) {
                // A missing url becomes "", and a missing full-screen flag becomes false.
                val url = data.uiElement?.firstOrNull()?.nextPage?.params?.url?:""
                var isFullScreen = data.uiElement?.firstOrNull()?.nextPage?.params?.isFullScreen?:false
                (CommonDeviceControlWebViewFragment.getInstance(mBaseDeviceInfo, url)).let {
                    // The full-screen flag is added to the arguments after getInstance has created
                    // them. If the fragment has no arguments, the flag is dropped and the page
                    // uses its default.
                    it.arguments?.putBoolean("isFullScreen", isFullScreen)
                    start(it)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "forming_setting_guide_group"
                )
            ) {
                val url = data.uiElement?.firstOrNull()?.nextPage?.params?.url?:""
                var dataKeyValue = mBaseDeviceInfo.getDataByDataKey(data.uiElement?.firstOrNull()?.dataKey)
                // Builds a comma-joined list of the dids in valueList and drops the trailing
                // comma. Example: dids "a" and "b" give "a,b,", trimmed to "a,b". An empty list or
                // no stored value leaves "".
                var curtains = ""
                dataKeyValue?.let {
                    val size = it.valueList.size
                    for (i in 0 until(size)) {
                        val item = it.valueList.getJSONObject(i)
                        val itemDid = item.getString("did")
                        curtains += "$itemDid,"
                    }
                    if (curtains.isNotEmpty()) {
                        // The length is at least 1 here, so the range 0 until length-1 is valid.
                        curtains = curtains.substring(0 until(curtains.length - 1))
                    }
                }

                start(CommonDeviceControlWebViewFragment.getInstanceForCurtainPartner(mBaseDeviceInfo, url, curtains))
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "custom_voice"
                )
            ) {
                // The title comes from title.value and is passed through parseText before display.
                val title = data.uiElement?.firstOrNull()?.title?.value
                val displayTitle = WidgetTemplateUtils.parseText(title)
                start(CustomVoiceListFragment.getInstance(mBaseDeviceInfo.did, displayTitle))
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "pushToLightMemory"
                )
            ) {
                // An absent key or value becomes "" in the call. The element's valueList is passed
                // as a JSON string.
                val attr = mBaseDeviceInfo.getDataByDataKey(data.uiElement?.firstOrNull()?.dataKey)
                start(LightMemoryModelChooseFragment.getInstance(WidgetTemplateUtils.parseTextPro(data.uiElement?.firstOrNull()?.titleValue),
                    mBaseDeviceInfo.did,data.uiElement?.firstOrNull()?.dataKey ?: "",attr?.value ?: "",
                    data.uiElement?.firstOrNull()?.valueList?.toJSONString()))

            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_unit_door_window"
                )
            ) {
                // Associated devices are listed by name, each starting with value 0. Request code
                // 211112 marks the door/window selection, and the temperature branch uses 211113.
                queryAssociatedDevices(mBaseDeviceInfo.did) { result ->
                    val list = JSON.parseArray(result, SceneRelatedBean::class.java)
                    if (list != null && list.isNotEmpty()) {
                        val builder = MultipleItemBean()
                        list.forEach { item ->
                            builder.values.add(MultipleItemBean.Value(item.name, 0))
                        }
                        val fragment = MultipleSelectWithDescFragment.newInstance(
                            JSON.toJSONString(builder),
                            getString(R.string.device_control_relation_doors),
                            false,
                            getString(R.string.device_control_sensor_door_tip),
                            getString(R.string.common_save)
                        )
                        startForResult(fragment, 211112)
                    } else {
                        showClearDialog(
                            getString(R.string.device_control_sensor_door),
                            getString(R.string.device_acpartner_control_add),
                            getString(R.string.common_cancel)
                        ) {}
                    }
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_unit_temperature"
                )
            ) {
                queryAssociatedDevices(mBaseDeviceInfo.did) { result ->
                    val list = JSON.parseArray(result, SceneRelatedBean::class.java)
                    // Same flow as the door/window branch, but this one uses the single-select
                    // page and request code 211113.
                    if (list != null && list.isNotEmpty()) {
                        val builder = MultipleItemBean()
                        list.forEach { item ->
                            builder.values.add(MultipleItemBean.Value(item.name, 0))
                        }
                        val fragment = SingleSelectWithDescFragment.newInstance(
                            JSON.toJSONString(builder),
                            getString(R.string.device_control_relation_temperature),
                            false,
                            getString(R.string.device_control_sensor_temperature_tip),
                            getString(R.string.common_save)
                        )
                        startForResult(fragment, 211113)
                    } else {
                        showClearDialog(
                            getString(R.string.device_control_sensor_temperature),
                            getString(R.string.device_acpartner_control_add),
                            getString(R.string.common_cancel)
                        ) {}
                    }
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "doorBell_workingMode"
                )
            ) {
                showDoorBellWorkModeDialog(data.uiElement!![0].dataKey, data.uiElement!![0])
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_camera_bellList_page"
                )
            ) {
                // The data key passed is the one on the stored attribute, not on the element, so
                // it is "" when nothing is stored.
                val attr = mBaseDeviceInfo.getDataByDataKey(data.uiElement?.firstOrNull()?.dataKey)
                val fragment = YsRingtoneChooseFragment.getInstance(
                    WidgetTemplateUtils.parseTextPro(data.uiElement?.firstOrNull()?.titleValue),
                    mBaseDeviceInfo.did,
                    attr?.dataKey ?: "",
                    attr?.value ?: "",
                    data.uiElement?.firstOrNull()?.valueList?.toJSONString()
                )
                start(
                    fragment
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "doorBell_bellList"
                )
            ) {
                // Same argument rules as the camera bell list branch.
                val attr = mBaseDeviceInfo.getDataByDataKey(data.uiElement?.firstOrNull()?.dataKey)
                val fragment = DoorbellRingtoneChooseFragment.getInstance(
                    WidgetTemplateUtils.parseTextPro(data.uiElement?.firstOrNull()?.titleValue),
                    mBaseDeviceInfo.did,
                    attr?.dataKey ?: "",
                    attr?.value ?: "",
                    data.uiElement?.firstOrNull()?.valueList?.toJSONString()
                )
                start(
                    fragment
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_associated_device_control"
                )
            ) {
                val fragment = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?
                val fragment1 = fragment?.getAssociateCardListFragment(mBaseDeviceInfo.did)
                if (fragment1 != null) {
                    start(fragment1)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_time_watermark_format"
                )
            ) {
                showWaterMarkFormatDialog(data.uiElement[0].dataKey, data.uiElement[0])
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "show_picker_select_dialog"
                )
            ) {
                showPickerSelectDialog(data.uiElement?.firstOrNull())
            }  else if (TextUtils.equals(
                    simpleNextPageAction,
                    "action_auto_turn_off_screen"
                )
            ) { //待机时间
                // The data keys are fixed to "14.52.85" and "14.21.85" rather than read from the
                // element.
                start(
                    AutoTurnOffScreenSettingFragment.getInstance(
                        WidgetTemplateUtils.parseTextPro(data.uiElement?.firstOrNull()?.titleValue),
                        mBaseDeviceInfo.did,
                        "14.52.85",
                        "14.21.85"
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "show_hour_min_picker_dialog"
                )
            ) {
                showPickerSelectDialog(data.uiElement?.firstOrNull())
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "show_necessary_setting_dialog"
                )
            ) {
                showDeviceCorrectDialog(data.uiElement?.firstOrNull())
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "show_light_linkage"
                )
            ) {
                // The second argument is fixed to "", and the title comes from the element's
                // realValue.
                start(LightLinkageSettingFragment.getInstance(
                    mBaseDeviceInfo.did,
                    "",
                    WidgetTemplateUtils.parseTextPro(
                        element?.title?.realValue
                    )
                ))
            }
            else if (TextUtils.equals(
                    simpleNextPageAction,
                    "forming_settig_guide_v2"
                )
            ) {
                showCurtainRangeSettingV2()
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "curtain_lock_setting"
                )
            ) {
                // The hold value is read from "13.10.85", or "" when absent.
                start(
                    CurtainHoldSettingFragment.newInstance(
                        mBaseDeviceInfo.did,
                        mBaseDeviceInfo.getDataByDataKey("13.10.85")
                            ?.value ?: ""
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "curtain_direct_amend"
                )
            ) {
                // The clear-range tip is shown only when showClearRangeTip is exactly "1". A
                // missing value counts as false.
                val tip = element?.nextPage?.paramsJson?.getString("showClearRangeTip")
                val showTip = "1" == (tip ?: "")
                start(
                    CurtainDirectAmendSettingFragment.newInstance(
                        mBaseDeviceInfo.did,
                        element?.dataKey ?: "",
                        mBaseDeviceInfo.getDataByDataKey(element?.dataKey)?.value
                            ?: "",
                        showTip
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "curtain_direct_setting"
                )
            ) {
                // Missing key, value, valueList or params each become "", so the fragment never
                // receives null for them.
                start(
                    CurtainDirectSettingFragmentV2.getInstance(
                        mBaseDeviceInfo.did,
                        element?.dataKey ?: "",
                        mBaseDeviceInfo.getDataByDataKey(element?.dataKey)?.value
                            ?: "",
                        (WidgetTemplateUtils.parseTextPro(
                            element?.title?.realValue
                        )),
                        element?.valueList?.toJSONString() ?: "",
                        element?.nextPage?.paramsJson?.toString() ?: ""
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "curtain_slide_way_in_setting_page"
                )
            ) {
                start(
                    CurtainSlideWaySettingFragment.getInstance(
                        mBaseDeviceInfo.did,
                        element?.dataKey
                            ?: "",
                        mBaseDeviceInfo.getDataByDataKey(element?.dataKey)?.value
                            ?: ""
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "light_range_set"
                )
            ) {
                // attrs is null when the nextPage params or attrs are missing.
                val attrs = data.uiElement[0].nextPage?.params?.attrs?.toJSONString() //属性json
                start(
                    LightRangeSettingFragment.getInstance(
                        mBaseDeviceInfo.did,
                        attrs,
                        WidgetTemplateUtils.parseTextPro(
                            element?.titleValue
                        )
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "bind_temperature_action"
                )
            ) {
                // Cross-gateway binding is enabled only when support_cross_gateway is exactly "1".
                val supportCrossGateway =
                    (element?.nextPage?.paramsJson?.getString("support_cross_gateway")
                        ?: "") == "1"
                val deviceDataKey =
                    element?.nextPage?.paramsJson?.getString("device_data_key") ?: ""
                start(
                    AssociateHumitureDeviceFragment.getInstance(
                        mBaseDeviceInfo.did,
                        WidgetTemplateUtils.parseTextPro(element?.titleValue),
                        supportCrossGateway,
                        deviceDataKey
                    )
                )
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_temperture_breightness_setting"
                )
            ) {
                showTempAndBrightnessSettingPage(data.uiElement)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "show_matter_pairing_code_page"
                )
            ) {
                // Navigation goes straight through ARouter and does not use this fragment's stack.
                ARouter.getInstance()
                    .build("/device/matter_pair_main")
                    .withString("did", mBaseDeviceInfo?.did)
                    .navigation()
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.DIALOG_DEVICE_BATTERY_RECHECK
                )
            ) {
                // Request code 1001 identifies this battery recheck dialog. The listener gets both
                // the element and this fragment.
                data.uiElement?.firstOrNull()?.run {
                    showReConfirmCenterDialog(
                        1001,
                        WidgetTemplateUtils.parseText(nextPage?.params?.title),
                        WidgetTemplateUtils.parseText(nextPage?.params?.desc),
                        null,
                        getString(R.string.common_cancel),
                        WidgetTemplateUtils.parseText(
                            nextPage?.params?.rightHint
                        ),
                        null,
                        ReConfirmListener(this, this@NextWidgetPageFragment),
                        null
                    )
                }
            }else if(TextUtils.equals(simpleNextPageAction, "push_doorbell_signal")){
                var fragment = ARouter.getInstance().build("/device/camera_signal_level").withString("did", mBaseDeviceInfo.did).withString(
                    "title",WidgetTemplateUtils.parseTextPro(
                        element?.titleValue
                    )
                ).navigation()
                // The route result is started only when it is an ISupportFragment. Any other
                // result is dropped.
                if(fragment is ISupportFragment) {
                    start(fragment)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "pop_curtain_speed_setting"
                )
            ) {
                showNewSpeedChooseDialog(element)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "wake_up_distance_adjustment_page"
                )
            ) {
                start(WakeUpDistanceAdjustmentFragment.getInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model, WidgetTemplateUtils.parseTextPro(element?.titleValue),element))
            }else if (TextUtils.equals(
                    simpleNextPageAction,
                    "multi_switch_mutex_setting"
                )
            ) {
                start(MultiSwitchMutexSettingPageFragment.getInstance(mBaseDeviceInfo,WidgetTemplateUtils.parseTextPro(element?.titleValue), element?.dataKey ?: "",
                    mBaseDeviceInfo.getDataByDataKey(element?.dataKey)?.value ?: ""))
            }else if (TextUtils.equals(
                    simpleNextPageAction,
                    "page_ctrl_lock_setting"
                )
            ) {
                // Only the first object of the params valueList is used. If it is missing, the
                // handler returns without launching.
                val params = element?.nextPage?.params?.valueList?.getJSONObject(0)?:return
                SwitchRelayLockSettingActivity.launch(mBaseDeviceInfo.did, mBaseDeviceInfo.model, SwitchRelayLockParams.parseJsonObj(params))
            }else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_device_mode_setting"
                )
            ) {
                // Mode 1 selects the device mode page. An empty SettingUIElement stands in when
                // there is no element.
                start(DeviceModeSettingFragment.getInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model, 1, element?: SettingUIElement()))
            }
            else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_wireless_switching_mode_page"
                )
            ) {
                // Same page as push_device_mode_setting, opened in mode 2.
                start(DeviceModeSettingFragment.getInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model, 2, element?: SettingUIElement()))
            }
            else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.WEB_HELP_GUIDE
                )
            ) {
                val manualFragment = RMExtraDevicePrivacyPreviewPrefabFragment()
                val bundle = Bundle()
                // The language parameter is fixed to zh here, not taken from LanguageUtils as in
                // the FAQ branch.
                bundle.putString("url", "/helpAndGuide?language=zh")
                bundle.putString("title", LumiConfigWrapper.getApp().resources.getString(R.string.doorlock_helpguide))
                manualFragment.arguments = bundle
                start(manualFragment)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.DIALOG_RENAME
                )
            ) {
                // currentClickBean is stored before the type check, so it is set even when the
                // rename dialog is not shown.
                currentClickBean = viewBean
                if (viewBean !is RecycleItemBean) {
                    return
                }
                showChangeDialog(viewBean.action, viewBean)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.VALUE_INFO_COPY
                ) || TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.DEVICE_DID_COPY
                )
            ) {
                // Without a host activity, nothing is copied.
                activity ?: return
                if (viewBean !is RecycleItemBean) {
                    return
                }
                copyDid(viewBean)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.FIRMWARE_VERSION_OTHER
                )
                || TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.FIRMWARE_VERSION
                )
            ) {
                // Without a host activity, neither dialog nor upgrade page is shown.
                activity ?: return
                // An offline device is blocked only when BLE upgrade is not supported. If BLE
                // upgrade is supported, the upgrade page still opens while offline.
                if (!mBaseDeviceInfo.isOnline && !supportBleUpgrade()) {
                    showOfflineDialog()
                    return
                }

                // The BLE OTA page takes the raw action and entity. The cloud upgrade page gets
                // the agl version, or "" when getAglVersion returns null.
                if (isBleOta()) {
                    jump2BleOtaPage(action, data)
                } else {
                    jump2FirmwareUpgradePage(
                        mBaseDeviceInfo.did,
                        false,
                        false,
                        null,
                        null,
                        getAglVersion(action, data) ?: ""
                    )
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "device_description_page"
                )
            ) {
                // The page opens only after the device info has been fetched. A null result opens
                // nothing.
                doAfterDeviceInfo {
                    it ?: return@doAfterDeviceInfo
                    start(
                        ARouter.getInstance()
                            .build("/device/common_device_ctrl_webview/fragment")
                            .withString("url", it.manualUrl)
                            .withBoolean("isFullScreen", false)
                            .withString("title", it.deviceName)
                            .navigation() as ISupportFragment
                    )
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "device_faq_page"
                )
            ) {
                doAfterDeviceInfo {
                    it ?: return@doAfterDeviceInfo
                    // area falls back to "CHN" when LumiConfigWrapper returns a blank area. The
                    // model, name, icon and language come from the fetched info.
                    val faqUrl =
                        ("https://cdn.vendor.example/cdn/app/mainland/test-h5/index.html#/faqDetail?"
                                + "area=" + LumiConfigWrapper.getArea().ifBlank { "CHN" } + "&model=" + it.model
                                + "&deviceName=" + it.deviceName
                                + "&deviceIcon=" + DeviceIconHelper.buildModelIconUrl(it.model, it.xcode)
                            + "&language=" + LanguageUtils.getLanguage())
                    start(
                        ARouter.getInstance()
                            .build("/device/common_device_ctrl_webview/fragment")
                            .withString("url", faqUrl)
                            .withBoolean("isFullScreen", false)
                            .withString("title", it.deviceName)
                            .navigation() as ISupportFragment
                    )
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "device_third_factory_reset"
                )
            ) {
                var dataKey = ""
                var data1 = ""
                var type = ""
                // If nextPage params are missing, all three fields stay "" and the restore dialog
                // is still shown with them.
                data.uiElement?.firstOrNull()?.nextPage?.params?.let {
                    dataKey = it.dataKey
                    data1 = it.data
                    type = it.type
                }
                showRestoreFactoryDialog(type, dataKey, data1)
            } else if (!TextUtils.equals(
                    simpleNextPageAction,
                    "device_switch_wifi"
                ) && TextUtils.equals(
                    simpleNextPageAction,
                    "rn_setting_network_info"
                )
            ) {
                jumpNetInfo()
            }
        }
    }
}
