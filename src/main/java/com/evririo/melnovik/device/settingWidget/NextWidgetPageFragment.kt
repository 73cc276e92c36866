/*
 * Shows one nested settings page for a device as a list of widget rows, and turns row taps into
 * dialogs, page jumps or cloud writes. initArguement restores the page bean, trying gzip bytes
 * first and plain JSON otherwise, and seeds mBaseDeviceInfo, which createShowItems and the
 * handlers then read. onItemClickListener dispatches on each row's simpleNextPageAction. Most
 * dialogs read the current value from deviceDatakeyDataMap, are held in fields so the next call
 * can dismiss the old one, and on confirm pass the new value to changeDeviceAttr2Cloud.
 * specificJumpBean builds parameter beans for actions the base class returns null for.
 */
package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.facemanager.LumiFaceManagerSDK
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.ClipboardUtils
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.SpeedChoseDialog
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.EditDialog
import com.evririo.melnovik.common.ui.dialog.MultiChoiceDialog
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingpage.SettingPageEvent
import com.evririo.melnovik.device.settingpage.view.zigbee3.TimeIntervalData

import observer.ResponseObserver
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import cloud.ellazo.DeviceCloudApi

import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.alibaba.fastjson.JSONObject
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.OnLinkDescClickListener
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.device.settingpage.DeviceChannelChooseFragment
import cloud.ellazo.CloudApi
import io.reactivex.disposables.Disposable
import logging.Logger
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.rm.extra.common.utils.CheckUtils
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import app.log.ToastUtil
import com.drabevan.external.utils.json.toList
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.BottomMultiSelectFragmentDialog
import com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog.Item
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneRelateSubDeviceBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import com.alibaba.fastjson.JSON
import com.drabevan.api.camera.ICamera
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.dialog.CenterListDialog
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.ACPartnerDevice
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActivity
import com.evririo.melnovik.device.event.DeviceNameInfo
import app.callback.DeviceApiManager
import app.network2.MainThreadHandler
import events.AppEventBus
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.titlebar.TitleBarItem
import com.uber.autodispose.AutoDispose
import com.alibaba.android.arouter.facade.Postcard
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.horizontallist.HorizontalListViewBean
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingLevelEntity
import com.evririo.melnovik.device.settingpage.view.bean.MultipleItemBean
import com.evririo.melnovik.utils.RouterHelper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import me.drakeet.multitype.Items
import lifecyclescope.LifecycleScopes
import android.view.View
import com.drabevan.api.camera.CameraEntity
import com.drabevan.ir.meldador.p3.ACAssociateHtDeviceActivity
import com.drabevan.ir.meldador.p3.ACParamsAdjustActivity
import com.drabevan.module.PrivacyUtils
import com.drabevan.sdk.rm.extra.page.RMExtraPositionHelper
import com.drabevan.sdk.rm.extra.page.h5.CommonDeviceControlWebViewFragment
import com.drabevan.sdk.rm.extra.page.nativecontrol.m2.SubMeldaDorListFragment
import com.drabevan.sdk.rm.extra.prefab.deviceprivacy.RMExtraDevicePrivacyPreviewPrefabFragment
import com.drabevan.sdk.rm.extra.prefab.gatewaylang.MultiLanguageSelectActivity
import app.util2.NetworkUtils2
import com.evririo.melnovik.device.devicepage.customring.provider.ICustomRingtone
import com.evririo.melnovik.device.devicepage.subdevice.camera.ImageRotateSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.camera.SenceAreaSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.camera.base.Constants
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainDirectAmendSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainDirectSettingFragmentV2
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainHoldSettingFragment
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainSlideWaySettingFragment
import com.evririo.melnovik.device.devicewidgets.SwitchRelayLockParams
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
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
import com.evririo.melnovik.device.utils.CurtainUtils
import com.evririo.melnovik.device.utils.DeviceIconHelper
import com.evririo.melnovik.device.repository.DeviceModelUtils
import language.LanguageUtils
import me.yokeyword.fragmentation.ISupportFragment
import com.evririo.melnovik.device.settingWidget.bean.PlaceholderBean
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.melnovik.device.settingpage.view.bean.PageWebEntity
import com.evririo.melnovik.device.settingpage.view.bean.PanelPageEntity
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import com.evririo.melnovik.device.settingpage.view.curtain.CurtainPageParamBean
import cloud.ellazo.UrlBuilder.PageType

/**
 * Routed fragment for the path below. mAdapter, mShowItems, mRecycleActionBeanList, disposables,
 * currentClickBean and mBaseDeviceInfo are inherited; this class only fills and reads them. The
 * dialog fields below are reused between taps, so most show methods dismiss or replace the
 * previous instance before making their own.
 */
@Route(path = "/device/next_widget_page/fragment")
@SuppressLint("AutoDispose")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {
    //表单清空确认恢复出厂设置
    private var mClearFormConfirmDialog: CommonAlertDialog? = null

    //删除
    var mDeleteDialog: CommonAlertDialog? = null

    /**
     * Set only by showCustomTimeIntervalDialog, whose button listeners read this field back.
     * Touching it before that method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mCustomDialog: InputDialog
    /**
     * Page description restored by initArguement. createShowItems turns its settingConfigUIEntity
     * into rows, and yields an empty list while this is null or has no widgetIds.
     */
    var mNextWidgetPageBean: NextWidgetPageBean? = null
    /**
     * Latest dialog made by showClearDialog. Each call creates a fresh instance, and its buttons
     * dismiss whatever instance this field holds when they are tapped.
     */
    private var tipDialog: SecondaryConfirmationDialog? = null
    /**
     * Factory-reset confirmation from showRestoreFactoryDialog. Any existing one is dismissed
     * before a new one is assigned.
     */
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null
    /**
     * Speed picker from showNewSpeedChooseDialog. It is dismissed before a new one is built, and
     * again when a speed is chosen.
     */
    private var speedChoseDialog: SpeedChoseDialog? = null

    // reConfirmationDialogd的二次确认确认弹窗
    private var reConfirmationDialog: SecondaryConfirmationDialog? = null

    lateinit var timePickerDialog: SingleWheelPickerDialog<TimeIntervalData>
    private var customTimePickerDialog: TimePickerDialog? = null

    /**
     * Shared by showDoorBellWorkModeDialog, showWaterMarkFormatDialog and showSingleSelectPicker,
     * each of which dismisses the previous sheet first. updateValueFromUI reads the selected item
     * from whatever sheet is stored here.
     */
    var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null
    /**
     * Multi-choice dialog from multipleChoiceDialog. Its confirm callback reads the choices back
     * from this field.
     */
    var mMultiChoiceDialog: MultiChoiceDialog? = null
    /**
     * One wheel picker shared by the text, number and time-interval pickers. Each caller dismisses
     * the old one with dismiss3 before storing its own, and the pick callbacks dismiss through
     * this field.
     */
    var mStringSinglePickerDialog: SingleWheelPickerDialog<String>? = null
    /**
     * Numeric input dialog from showValueEditDialog, replaced on every call after the old one is
     * dismissed.
     */
    var mValueEditDialog: InputDialog? = null
    /**
     * Free-text dialog from showValueEditDialogV2. Its confirm reads editName back from this
     * field.
     */
    var mValueEditDialogV2: EditDialog? = null
    /**
     * Rename input dialog. The shared listeners above and updateDeviceName dismiss it through this
     * field.
     */
    private var renameDialog: InputDialog? = null
    /**
     * Page title copied from the page bean in initArguement and applied by configTitleBar.
     */
    var title: String? = null

    /**
     * Used by the rename dialog for a back press or an outside-touch cancel. Clearing
     * currentClickBean matters because onRenameRightClick writes only while a clicked row is
     * stored.
     */
    private val cancelListener = DialogInterface.OnCancelListener { di ->
        di.dismiss()
        resetClickedInfo()
    }

    /**
     * Cancel button of the rename dialog. It closes the dialog and clears the stored row, as the
     * cancel listener does.
     */
    private val leftClickListener = InputDialog.InputLeftClickListener {
        renameDialog?.dismiss()
        resetClickedInfo()
    }

    // 监听右侧按钮点击
    private val rightClickListener = InputDialog.InputRightClickListener { s ->
        onRenameRightClick(s)
    }


    /**
     * Picker for rows whose first nextPage rows entry has type "1". options is that row's datas
     * array of title and value objects; titles are shown, and on pick each title maps back to its
     * value. The dialog title comes from the element title and the description from nextPage
     * params desc, or an empty string. A null element shows nothing.
     */
    private fun showTextSinglePickDialog(element: SettingUIElement?, options: JSONArray) {
        if (element != null) {
            val pickItems: MutableList<String> = ArrayList()
            val itemsData: MutableMap<String, String> = LinkedHashMap()
            var pickIndex = 0
            val value = mBaseDeviceInfo.deviceDatakeyDataMap[element.dataKey]?.value
            val desc: String = WidgetTemplateUtils.parseText(element?.nextPage?.params?.desc) ?: ""
            // Titles go into both the wheel list and a LinkedHashMap from title to value.
            // pickIndex ends at the last index whose value equals the stored value, or at 0 when
            // none does. With options Low=1 and High=2 and a stored "2", the wheel opens on High.
            // Two options with the same title share one map key, so picking either writes the
            // later value.
            for (index in 0 until options.size) {
                val mode = options.getJSONObject(index)
                val title: String = WidgetTemplateUtils.parseText(mode.getString("title"))
                val itemValue: String = WidgetTemplateUtils.parseText(mode.getString("value"))
                pickItems.add(title)
                itemsData[title] = itemValue
                if (itemValue == value) {
                    pickIndex = index
                }
            }
            val pickerDialog =
                SingleWheelPickerDialog(
                    context,
                    WidgetTemplateUtils.parseText(element.getTitle().getRealValue()),
                    desc,
                    true, pickItems
                )
            pickerDialog.setCurrentIndex(pickIndex)
            // The pick listener hands the chosen title to onTextSinglePicked, which looks it up in
            // itemsData. The wheel index is not used.
            pickerDialog.setContentPickListener { title ->
                onTextSinglePicked(itemsData, pickerDialog, element, title)
            }

            // DialogUtils.showDialog gets the dialog and this fragment before show() is called,
            // the same order the other wheel pickers here use.
            val dialog = pickerDialog.getDialog()
            DialogUtils.INSTANCE.showDialog(
                dialog,
                this@NextWidgetPageFragment, true, 5
            )
            pickerDialog.show()
        }

    }



    /**
     * Enum picker built by SettingWidgetBeanConstructor.getTextSingleList from the element and the
     * value stored under dataKey. The picked entry's index goes to onTextSinglePickIndex, which
     * writes that entry's value. isDisAbleClick goes straight to the builder;
     * showStringSinglePickDialog passes true for the subtitle variant.
     */
    private fun showTextSinglePickDialog(
        dataKey: String?,
        element: SettingUIElement?,
        isDisAbleClick: Boolean
    ) {
        mStringSinglePickerDialog?.dismiss3()
        val deviceDatakeyDataMap = mBaseDeviceInfo?.deviceDatakeyDataMap
        val value = deviceDatakeyDataMap?.get(dataKey)?.value
        // The element ?: return runs after the old picker was dismissed, so a null element leaves
        // no picker open and builds nothing. A null builder result is stored too, and the let
        // below then shows nothing.
        val textSingleList = SettingWidgetBeanConstructor.getTextSingleList(
            activity, value, element ?: return,
            { onTextSinglePickIndex(element, dataKey, it) }, isDisAbleClick
        )
        mStringSinglePickerDialog = textSingleList
        textSingleList?.let {
            DialogUtils.INSTANCE.showDialog(it.getDialog(), this@NextWidgetPageFragment, true, 5)
            it.show()
        }
    }


    /**
     * Writes the given string to this device's set_ele_info resource through DeviceCloudApi. A
     * loading indicator stays up until doFinally hides it once the request ends or is disposed. On
     * success the page reloads through updateData and SettingPageEvent is posted with 0; on error
     * showLoadingFail runs. showWorkModeSelectDialog calls this with a fixed JSON string.
     */
    private fun changeDeviceMode(model: String) {
        showLoading()
        DeviceCloudApi.observeWriteResourceValue(mBaseDeviceInfo?.did, "set_ele_info", model)
            .onTerminateDetach()
            .compose(SchedulerTransformers.flowableIoMainTransformer())
            .doFinally { dismissLoading() }
            .subscribe(object : ResponseObserver<String>() {
                override fun onSuccess(data: String) {
                    // Once the fragment is being removed, the result is dropped, so no reload or
                    // event runs for a page that is going away. The error branch does the same.
                    if (isRemoving) {
                        return
                    }

                    updateData()
                    SettingPageEvent.post(0)
                }

                override fun onError(code: Int, errorMessage: String) {
                    if (isRemoving) {
                        return
                    }

                    showLoadingFail()
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }


    /**
     * 删除设备后 应做一些处理
     */
    internal fun closeDevicePageByDelete() {
        // Needs a host activity; without one it returns before hiding the loading indicator.
        // Otherwise it hides loading and finishes the whole activity, not just this fragment, so
        // every page on that activity closes.
        if (activity == null) {
            return
        }
        dismissLoading()
        // 关闭设备页
        val ac = activity
        ac?.finish()
    }

    // 复制设备id
    private fun copyDid(itemClick: RecycleItemBean) {
        // The row's right-hand text is lowercased with the English locale before copying, so
        // "AB12CD" becomes "ab12cd" whatever the device language. A null text copies an empty
        // string, and the copied toast still shows.
        val tag: String = itemClick.rightTvString?.lowercase(Locale.ENGLISH) ?: ""
        ClipboardUtils.copyText(activity?.applicationContext, tag)
        NumberUtils.showMessage(getString(R.string.other_common_copy_already))
    }

    /**
     * Fetches fresh device detail behind a loading indicator and passes it to afterInfo on
     * success. The entity may be null, so callers check it. On failure only the indicator is
     * hidden and afterInfo never runs, so the tap has no visible result.
     */
    private fun doAfterDeviceInfo(afterInfo: Function1<BaseDeviceEntity?, Unit>) {
        showLoading()
        DeviceApiManager.getInstance().fetchDeviceDetail(
            mBaseDeviceInfo.did,
            object : MainThreadCallback<BaseDeviceEntity?>() {

                override fun onResponseSuccess(data: BaseDeviceEntity?) {
                    dismissLoading()
                    afterInfo.invoke(data)
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    dismissLoading()
                }
            }
        )
    }

    /**
     * Sends a single-entry data map to the device, then re-fetches device detail. Once that
     * succeeds it posts SettingPageEvent with 100 and shows the cleared message. Loading stays up
     * across both requests; either failure only hides it, with no message.
     */
    private fun doRestoreFactory(did: String, attr: String, value: String, model: String) {
        // The entry is keyed by the third argument and holds the fourth. showRestoreFactoryDialog
        // passes (did, type, dataKey, value), so the map sent is {dataKey: value}, e.g. {"k": "1"}
        // for data key "k" and value "1".
        val param = HashMap<String, String>().apply {
            put(value, model)
        }
        showLoading()
        DeviceApiManager.getInstance().sendDataMapCallback(
            did,
            param,
            object : MainThreadCallback<String?>() {
                override fun onResponseSuccess(data: String?) {

                    DeviceApiManager.getInstance().fetchDeviceDetail(
                        did,
                        object : MainThreadCallback<BaseDeviceEntity?>() {
                            override fun onResponseSuccess(data: BaseDeviceEntity?) {
                                dismissLoading()
                                SettingPageEvent.post(
                                    100
                                )

                                NumberUtils.showMessage(getString(R.string.device_clear_success))
                            }

                            override fun onResponseFail(code: Int, msg: String?) {
                                dismissLoading()
                            }


                        })
                }

                override fun onResponseFail(code: Int, msg: String?) {
                    dismissLoading()
                }


            })
    }


    /**
     * Looks up the version under the data key named in the first ui element's nextPage params.
     * That key is held in a local val that shadows the dataKey argument. The result is null when
     * the key or its value is missing.
     */
    private fun getAglVersion(dataKey: String?, mUiElement: SettingWidgetEntity): String? {
        val uiElement: SettingUIElement? = mUiElement.uiElement[0]
        val dataKey =
            uiElement?.nextPage?.params?.dataKey
        val deviceDatakeyDataMap = mBaseDeviceInfo.deviceDatakeyDataMap
        return deviceDatakeyDataMap?.get(dataKey)?.value
    }


    /**
     * Reads the firmware version from the device data map. A null or empty key falls back to
     * "firmwareVersion", so callers may pass the row's action or nothing at all. A missing entry
     * returns null.
     */
    private fun getFirmwareVersion(dataKey: String?): String? {
        var dataKey = dataKey
        if (TextUtils.isEmpty(dataKey)) {
            dataKey = "firmwareVersion"
        }
        val deviceDatakeyDataMap = mBaseDeviceInfo.deviceDatakeyDataMap
        return deviceDatakeyDataMap?.get(dataKey)?.value
    }

    // 支持蓝牙升级，且设备离线或没有父设备时走蓝牙 OTA
    private fun isBleOta(): Boolean {
        return if (supportBleUpgrade()) {
            !mBaseDeviceInfo.isOnline() || mBaseDeviceInfo.getParentDeviceId().isNullOrEmpty()
        } else {
            false
        }
    }

    /**
     * Opens the Bluetooth upgrade page with this device, its parentDeviceId value and both version
     * strings. The battery and sub-device flags are false and isBleOta is true.
     * onItemClickListener reaches this only when isBleOta() holds.
     */
    private fun jump2BleOtaPage(dataKey: String?, mUiElement: SettingWidgetEntity) {

        val parentDeviceId = getValueFromDataKeys("parentDeviceId")
        ARouter.getInstance().build("/device/upgrade_firmware")
            .withString("did", mBaseDeviceInfo?.did)
            .withString("parentId", parentDeviceId)
            .withString("currentVersion", getFirmwareVersion(dataKey))
            .withString("currentAglVersion", getAglVersion(dataKey, mUiElement))
            .withBoolean("isBatteryDevice", false)
            .withBoolean("isSubDevice", false)
            .withBoolean("isBleOta", true)
            .navigation()
    }

    /**
     * Opens the OTA upgrade page. The only caller passes false for both flags, null for the
     * activation icon and tip, and getAglVersion's result or "" as curAglVersion.
     */
    private fun jump2FirmwareUpgradePage(
        did: String,
        isBatteryDevice: Boolean = false,
        isBleOta: Boolean = false,
        activateIconUrl: String? = "",
        activateTipText: String? = "",
        curAglVersion: String = ""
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



    /**
     * Starts the car management page that the face-manager SDK returns for this device's did and
     * model. setting_car_manager calls it either right away or from the privacy dialog's callback.
     */
    private fun jumpToCarManagerFragment() {
        start(
            LumiFaceManagerSDK.getCarManagementFragmentByDeviceId(
                mBaseDeviceInfo.did,
                mBaseDeviceInfo.model, 0, false
            )
        )
    }

    /**
     * Multi-select dialog over the element's valueList, built with the value stored under its data
     * key. On confirm, each choice's selected flag is copied back into valueList, and the whole
     * element, serialized with toJson, is written to the data key. The device therefore receives
     * the full list rather than one value.
     */
    private fun multipleChoiceDialog(element: SettingUIElement) {
        //设置多选弹框
        mMultiChoiceDialog?.dismiss()

        val valueWidgetData = mBaseDeviceInfo.getDataByDataKey(element.dataKey)

        val mutableList = SettingWidgetBeanConstructor.multiChoiceDialog(
            _mActivity,
            element,
            valueWidgetData?.value
        ) {
            mMultiChoiceDialog?.dismiss()
            val wheelList = mMultiChoiceDialog?.choices
            if (wheelList != null) {
                // Choices and valueList are matched by position: three choices with the first and
                // third selected leave the values "1", "0", "1". valueList needs at least as many
                // entries as the dialog has choices, since getJSONObject is called for each choice
                // index.
                for ((index, vData) in wheelList.withIndex()) {
                    val choice = element.valueList.getJSONObject(index)
                    choice.put("value", if (vData.isSelected) "1" else "0")
                }
            }
            changeDeviceAttr2Cloud(
                mBaseDeviceInfo.did,
                element.dataKey,
                element.toJson(), null, element
            )
        }

        mMultiChoiceDialog = mutableList
        (mutableList)?.let {

            DialogUtils.INSTANCE.showDialog(it, this@NextWidgetPageFragment, true, 5)
            it.show()
        }

    }

    /**
     * Fetches scene associations of type "control" for the given id, with the cache flag set to
     * "1", and hands the raw JSON to successAction. An error shows its message as a short toast,
     * and successAction is not called. The subscription is added to disposables.
     */
    private fun queryAssociatedDevices(s: String, successAction: (String) -> Unit = {}) {
        val needCacheHttp = "1"
        CloudApi.observeSceneAssociateByType(s, "control", needCacheHttp)
                .onTerminateDetach()
                .compose<String>(SchedulerTransformers.flowableIoMainTransformer<String>())
                .subscribe(object : ResponseObserver<String>() {
                    override fun onSuccess(data: String) {
                        Logger.log("onSuccess(), $data")
                        successAction.invoke(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        disposables.add(disposable)
                    }
                })
    }

    /**
     * Clears the row remembered for rename. Called on every rename exit, whether it succeeds,
     * fails or is cancelled.
     */
    private fun resetClickedInfo() {
        currentClickBean = null
    }

    /**
     * Writes the entered name to the clicked row's data key. An empty name only closes the
     * dialog.
     */
    private fun onRenameRightClick(s: String) {
        // Dismissal comes first, so the dialog closes whether or not a write happens. The write
        // goes to the clicked row's action key with surrounding spaces trimmed, so "  Hall "
        // becomes "Hall". A name of only spaces is not empty, so it passes the check and "" is
        // written.
        renameDialog?.dismiss()
        val bean = currentClickBean
        if (!TextUtils.isEmpty(s) && bean != null) {
            changeDeviceAttr2Cloud(mBaseDeviceInfo.did, bean.action, s.trim())
        }
        resetClickedInfo()
    }

    /**
     * Writes the value mapped to the picked title and closes the picker.
     */
    private fun onTextSinglePicked(
        itemsData: Map<String, String>,
        pickerDialog: SingleWheelPickerDialog<String>,
        element: SettingUIElement,
        title: String
    ) {
        pickerDialog.dismiss3()
        // A title missing from itemsData returns after the dismiss, so nothing is written.
        val value = itemsData[title] ?: return
        changeDeviceAttr2Cloud(mBaseDeviceInfo.did, element.dataKey, value, uiElement = element)
    }

    /**
     * Writes the value of the picked entry of the element's value list and closes the picker.
     */
    private fun onTextSinglePickIndex(element: SettingUIElement?, dataKey: String?, index: Int) {
        mStringSinglePickerDialog?.dismiss3()
        // An index outside valueList, an entry that is not an object, or a missing value returns
        // after the dismiss with no write. A null dataKey also stops before the write.
        val value = (element?.valueList?.getOrNull(index) as? JSONObject)?.getString("value") ?: return
        changeDeviceAttr2Cloud(mBaseDeviceInfo.did, dataKey ?: return, value, uiElement = element)
    }

    /**
     * Writes the choice selected in the single-check sheet and closes it.
     */
    private fun updateValueFromUI(element: SettingUIElement) {
        // Takes the first selected single-choice item from the stored sheet. The sheet is
        // dismissed even when no item is selected; only after that does the missing choice stop
        // the write.
        val choice = bottomSingleCheckWithEnableItemDialog?.items
            ?.firstOrNull { it is BottomSingleCheckDialog.SingleChoiceItem && it.selected } as? BottomSingleCheckDialog.SingleChoiceItem
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        choice ?: return
        changeDeviceAttr2Cloud(mBaseDeviceInfo.did, element.dataKey, choice.id, uiElement = element)
    }

    /**
     * Rename input pre-filled with the row's right-hand text, limited to 40 characters and not
     * cancelable by touching outside. Confirm goes to onRenameRightClick; cancel and back both
     * clear the stored row.
     */
    private fun showChangeDialog(type: String, g1: LifeHelperItemViewBean) {
        renameDialog = InputDialog.InputDialogBuilder(context)
                .setTitle(getString(R.string.common_change_name))
                .setInitialText(g1.rightTvString)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .setMaxLength(40).setCancelOnTouchOutside(false)
                .build()
        renameDialog?.setRightClickListener(rightClickListener)
        renameDialog?.setOnCancelListener(cancelListener)
        renameDialog?.setLeftClickListener(leftClickListener)
        renameDialog?.show()
    }

    /**
     * The confirm dialog is built once and then reused, so its buttons keep the list and z from
     * the first call; later calls only show it again. The two DIALOG_CLEAR_FORM_CONFIRM actions
     * differ only in z.
     */
    private fun showClearCurtainRangeDialog(list: List<SettingUIElement>?, z: Boolean = false) {
        if (mClearFormConfirmDialog == null) {
            mClearFormConfirmDialog = CommonAlertDialog.Builder(activity).apply {
                setTitle(getString(R.string.device_clear_curtain_range_tips))
                setLeftButton(getString(R.string.common_cancel)) {
                    mClearFormConfirmDialog?.dismiss()
                }
                setRightButton(getString(R.string.device_curtain_clear_title)) {
                    mClearFormConfirmDialog?.dismiss()
                    // A null or empty list does nothing. Otherwise "0" is written to the first
                    // element's dataKey. After that write succeeds the page data is refreshed,
                    // and when z is true the scene is told to update as well.
                    list?.firstOrNull()?.run {
                        changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, dataKey, "0",
                            ClearCurtainRangeResultCallback(this@NextWidgetPageFragment, z))
                    }

                }
            }.create()
        }
        mClearFormConfirmDialog?.show()
    }

    /**
     * Two-button confirmation with UI type 1001. Each call makes a new dialog and shows it on the
     * parent fragment manager under the tag "tip_dialog". Each button dismisses the dialog, then
     * runs confirmAction or cancelAction.
     */
    private fun showClearDialog(
            content: String,
            confirmText: String,
            cancelText: String,
            cancelAction: () -> Unit = {},
            confirmAction: () -> Unit = {}
    ) {
        tipDialog = SecondaryConfirmationDialog()
        tipDialog!!.setContentInfo(content).setUIType(1001).setConfirmClickListener(confirmText, object : OnClickListener {
            override fun onClick(fragment: DialogFragment, tag: String?) {
                tipDialog?.dismiss()
                confirmAction.invoke()
            }
        }).setCancelClickListener(cancelText, object : OnClickListener {
            override fun onClick(fragment: DialogFragment, tag: String?) {
                tipDialog?.dismiss()
                cancelAction.invoke()

            }
        }).also {
            DialogUtils.INSTANCE.showDialog(it, this, true, 5)
            it.show(parentFragmentManager, "tip_dialog")
        }
    }

    /**
     * Free input for a custom interval. The description joins the range tip, formatted with
     * minValue and maxValue parsed as longs, and the element's unit. The same bounds, parsed as
     * ints, become the dialog's range: min "5", max "120" and unit "s" give a 5 to 120 range.
     * Confirm dismisses the dialog and passes the typed text to function.
     */
    private fun showCustomTimeIntervalDialog(element: SettingUIElement, function: Function1<String, Unit>) {
        val unit = WidgetTemplateUtils.formatText(element.unit)
        var timeRangeTip = getString(R.string.other_moresetting_time_range)
        timeRangeTip = String.format(timeRangeTip, NumberUtils.parseLong(element.minValue), NumberUtils.parseLong(element.maxValue))
        mCustomDialog = InputDialog.InputDialogBuilder(activity)
                .setTitle(getString(R.string.common_custom))
                .setDescription(timeRangeTip + unit)
                .setRangeEnabled(true)
                .setMinInt(NumberUtils.parseInt(element.minValue))
                .setMaxInt(NumberUtils.parseInt(element.maxValue))
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build()

        mCustomDialog.setInputType(3)
        mCustomDialog.setLeftClickListener { mCustomDialog.dismiss() }
        mCustomDialog.setRightClickListener {
            mCustomDialog.dismiss()
            // The typed text is asserted non-null, so the dialog has to deliver a string on
            // confirm.
            function.invoke(it!!)
        }
        mCustomDialog.show()
    }

    /**
     * Confirmation for DIALOG_CONFIRM rows; without an activity nothing shows. The dialog is built
     * on the first call only, and later calls reuse it. Its title, content, button text and
     * callback therefore stay those of the first call.
     */
    private fun showDeleteDialog(
            jsonObject: JSONObject?,
            function: Function0<Unit>
    ) {
        if (activity == null) {
            return
        }
        if (mDeleteDialog == null) {
            // A hint in the params becomes the confirm button label after template formatting;
            // without one the common OK text is used. Title and content go through
            // formatNullableText, so missing keys are allowed.
            val target = jsonObject?.getString("hint")?.let { WidgetTemplateUtils.formatText(it) }
                    ?: getString(R.string.common_confirm_ok)
            mDeleteDialog = CommonAlertDialog.Builder(activity)
                    .setTitle(WidgetTemplateUtils.formatNullableText(jsonObject?.getString("title")))
                    .setContent(WidgetTemplateUtils.formatNullableText(jsonObject?.getString("desc")))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftButton(getString(R.string.common_cancel)) { mDeleteDialog?.dismiss() }
                    .setRightButton(target) {
                        mDeleteDialog?.dismiss()
                        function.invoke()
                    }
                    .create()
        }
        mDeleteDialog?.show()
    }

    /**
     * Opens the channel chooser with this device's did and data map, plus the row's ui element and
     * widget entity. A missing activity, device entity or did ends the call without a jump.
     */
    private fun showDeviceChannelChooseFragment(g1: LifeHelperItemViewBean) {
        val baseDeviceInfo = mBaseDeviceInfo
        if (activity == null || baseDeviceInfo == null) {
            return
        }
        val did = baseDeviceInfo.did ?: return
        val deviceDatakeyDataMap = baseDeviceInfo.deviceDatakeyDataMap
        start(DeviceChannelChooseFragment.getInstance(did, deviceDatakeyDataMap, getUIElementFromBean(g1), getWidgetEntityFromBean(g1)))
    }

    /**
     * Enum sheet for the doorbell work mode, built from the element and the value stored under s.
     * A choice goes to onDoorBellWorkModeSelected, which writes its id. Before building, each
     * choice's enabled state is set from whether the last choice is currently selected.
     */
    private fun showDoorBellWorkModeDialog(s: String, element: SettingUIElement) {
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        val value = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(s)?.value
        SettingWidgetBeanConstructor.getEanbledItemDialogBulder(activity, value, element) {
            onDoorBellWorkModeSelected(s, element, it)
        }?.also {
            // The last choice is enabled only while it is selected; all others only while it is not
            val b = it.choices.last()
            // Take choices A, B and C. With C selected, enabled is false, so A and B are disabled
            // with tip 2 and C stays enabled with tip 1. With A selected, A and B are enabled and
            // C is disabled with tip 1. The loop also touches the last choice, and the block after
            // it overrides that.
            val enabled = !b.isSelected
            it.choices.forEach { e ->
                e.setEnabled(enabled)
                e.setDisabledTip(getString(R.string.camera_device_control_doorbell_mode_switch_tip_2))
            }
            b.apply {
                this.setEnabled(!enabled)
                this.setDisabledTip(getString(R.string.camera_device_control_doorbell_mode_switch_tip_1))
            }
            // build() runs after the choices are adjusted, so the built sheet carries those
            // states. A null builder result skips everything here.
            bottomSingleCheckWithEnableItemDialog = it.build()
            bottomSingleCheckWithEnableItemDialog?.let { e ->
                DialogUtils.INSTANCE.showDialog(e, this, true, 5)
            }
            bottomSingleCheckWithEnableItemDialog?.show()
        }
    }

    /**
     * 门铃工作模式
     */
    private fun onDoorBellWorkModeSelected(
        dataKey: String,
        settingUIElement: SettingUIElement,
        item: BottomSingleCheckDialog.SingleChoiceItem
    ) {
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        // A choice without an id only closes the sheet.
        val newValue = item.id
        if (newValue != null) {
            changeDeviceAttr2Cloud(
                mBaseDeviceInfo?.did,
                dataKey,
                newValue,
                uiElement = settingUIElement
            )
        }

    }

    /**
     * Hour-and-minute picker for a value stored as a whole number of minutes. minValue and
     * maxValue are also minutes. The hour wheel runs from 0 to maxValue / 60, and the selected
     * hour narrows the minute wheel. interval goes to TimePickerDialog; showPickerSelectDialog
     * takes it from params type, defaulting to 1.
     */
    private fun showHourMinPickDialog(uiElement: SettingUIElement, interval: Int = 1) {
        val data =
            mBaseDeviceInfo.deviceDatakeyDataMap[uiElement.dataKey]
        val curMins = NumberUtils.parseInt(data?.value)
        // A stored "135" opens at hour 2, minute 15.
        val curHour: Int = curMins / 60
        val curMin: Int = curMins % 60
        val minMinsValue = NumberUtils.parseInt(uiElement.minValue)
        val maxMinsValue = NumberUtils.parseInt(uiElement.maxValue)
        customTimePickerDialog = TimePickerDialog(
            context,
            context?.getString(R.string.device_dynamic_choose_time), true, interval,
            R.layout.layout_base_picker_dialog_new_ui
        )
        customTimePickerDialog?.apply {
            setCyclic(false)
            setFirstRange(0, (maxMinsValue) / 60)
            // Hour 0 starts the minute wheel at minValue, so the first hour cannot go below the
            // minimum. Other hours start at 0.
            if (curHour == 0) {
                setSecondRange(minMinsValue, 59)
            } else {
                setSecondRange(0, 59)
            }
            setFirstIndex(curHour)
            setSecondIndex(curMin)
            setOnFirstItemSelectedListener { index ->
                if (index == 0) {
                    setSecondRange(minMinsValue, 59)
                } else {
                    // For hours past 0, the minute wheel stops at what is left of the maximum.
                    // With maxValue 150, hour 2 leaves 30, so minutes run 0 to 30. Hour 1 leaves
                    // 90 and keeps the full 0 to 59.
                    if ((maxMinsValue - (index * 60)) < 59) {
                        setSecondRange(0, (maxMinsValue - (index * 60)))
                    } else {
                        setSecondRange(0, 59)
                    }
                }

            }
            // The result is hour × 60 + minute, so 1 and 20 give "80". A result below minValue
            // shows a toast naming the minimum and returns before dismiss3, so the picker stays
            // open for another choice.
            setOnTimePickListener { hour, minute ->
                val resultMinus = (hour.toInt() * 60 + minute.toInt())
                if (resultMinus < minMinsValue) {
                    ToastUtil.showShortToast("最短时长为${minMinsValue}分钟")
                    return@setOnTimePickListener
                }
                changeDeviceAttr2Cloud(
                    mBaseDeviceInfo.did,
                    uiElement.dataKey,
                    resultMinus.toString(),
                    uiElement = uiElement
                )
                dismiss3()
            }
            DialogUtils.INSTANCE.showDialog(dialog, this@NextWidgetPageFragment, true, 5)
            show()
        }
    }

    /**
     * Number picker built by getNumberSingleList from the element list and the value stored under
     * dataKey. The chosen value is asserted non-null and written to dataKey without a uiElement,
     * unlike the text pickers.
     */
    private fun showIntegerSinglePickDialog(
        dataKey: String,
        data: List<SettingUIElement>,
    ) {
        mStringSinglePickerDialog?.dismiss3()

        val currentIndex = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(dataKey)?.value

        mStringSinglePickerDialog =
            SettingWidgetBeanConstructor.getNumberSingleList(
                activity,
                currentIndex,
                data
            ) { newValue ->
                mStringSinglePickerDialog?.dismiss3()
                changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, dataKey, newValue!!)
            }
        mStringSinglePickerDialog?.apply {
            DialogUtils.INSTANCE.showDialog(
                this.dialog,
                this@NextWidgetPageFragment,
                true,
                5
            )
            show()
        }
    }

    /**
     * Bottom speed dialog with three steps at 34, 67 and 100, labelled low, medium and high, with
     * hint texts under the first and last steps only. The current value under the element's data
     * key preselects the dialog, and 50 is passed to newInstance as well. Choosing a speed
     * dismisses the dialog and writes the speed to the same data key.
     */
    private fun showNewSpeedChooseDialog(
        uiElement: SettingUIElement?
    ) {
        uiElement ?: return
        // 获取当前dataKey 的value
        val currentV = getValueFromDataKeys(uiElement.dataKey)
        // A missing or non-numeric value falls back to 50, so "" and "fast" both open at 50.
        val intValue = currentV?.toIntOrNull() ?: 50
        speedChoseDialog?.dismiss()

        val stepValues = arrayOf(
            34, 67, 100
        )
        val stepValueTexts = arrayOf(
            LumiConfigWrapper.getApp().getString(R.string.device_speed_area_low_tip), "",
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_high_tip),
        )
        val stepTexts = arrayOf(
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_low),
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_medium),
            LumiConfigWrapper.getApp()
                .getString(R.string.device_speed_area_high),
        )
        val normalizeExpression = WidgetTemplateUtils.parseTextPro(uiElement.titleValue)
        speedChoseDialog = SpeedChoseDialog.newInstance(
            normalizeExpression,
            intValue,
            50,
            stepValues,
            stepValueTexts,
            stepTexts,
            object : SpeedChoseDialog.OnSpeedSelectListener {
                override fun onSpeedSelect(speed: Int) {
                    speedChoseDialog!!.dismiss()
                    // A speed of 0 or below is written as "1", so this dialog never writes less
                    // than 1; 40 is written as "40".
                    changeDeviceAttr2Cloud(
                        mBaseDeviceInfo.did,
                        uiElement.dataKey,
                        (if (speed <= 0) 1 else speed).toString(),
                        uiElement = uiElement
                    )
                }
            })

        // speed dialog
        val builder: DialogUtils.CompatDialogBuilder = DialogUtils.CompatDialogBuilder()
        // The dialog is fitted to the bottom through compatPadDialog and shown on the activity's
        // fragment manager, tagged with the dialog's class name.
        builder.gravity(Gravity.BOTTOM)
        DialogUtils.INSTANCE.compatPadDialog(speedChoseDialog!!, this, builder)
        speedChoseDialog!!.show(
            _mActivity.supportFragmentManager,
            SpeedChoseDialog::class.java.simpleName
        )

    }

    /**
     * Single-button alert titled with the other_cloud_error_602 string, shown by the firmware rows
     * for an offline device without Bluetooth upgrade support. OK dismisses it through the local
     * variable, which is assigned before any click can run.
     */
    private fun showOfflineDialog() {
        var dialog: CommonAlertDialog? = null
        dialog = CommonAlertDialog.Builder(context)
            .setTitle(getString(R.string.other_cloud_error_602))
            .setOkButton(getString(R.string.common_confirm_ok)) { view ->
                dialog?.dismiss()
            }.create()
        dialog?.show()
    }

    /**
     * Generic centered confirmation with a link line. Null texts become empty strings and null
     * listeners are skipped. Touching outside does not cancel it. Confirm and cancel dismiss it
     * before their listeners run, while the link listener runs with the dialog left open.
     */
    private fun showReConfirmCenterDialog(
        uiType: Int = 1000,
        title: String?,
        linkContent: String?,
        linkText: String?,
        cancelTxt: String?,
        okTxt: String?,
        linkListener: (() -> Unit)?,
        confirmListener: (() -> Unit)?,
        cancelListener: (() -> Unit)?
    ) {
        // Nothing shows when CheckUtils reports the fragment state unfit for UI updates. Otherwise
        // any earlier instance is dismissed first, so only one is open.
        if (!CheckUtils.INSTANCE.isFragmentStateFitUiUpdate(this)) return
        reConfirmationDialog?.dismiss()
        reConfirmationDialog = SecondaryConfirmationDialog()
            .setTitle(title ?: "")
            .setContentInfo(linkContent ?: "")
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setUIType(uiType)
            .setCancelClickListener(cancelTxt ?: "", object : OnClickListener {
                override fun onClick(dialog: DialogFragment, id: String?) {
                    reConfirmationDialog?.dismiss()
                    cancelListener?.invoke()
                }
            })
            .setConfirmClickListener(okTxt ?: "", object : OnClickListener {
                override fun onClick(dialog: DialogFragment, id: String?) {
                    reConfirmationDialog?.dismiss()
                    confirmListener?.invoke()
                }
            })
            .setLinkDescClickListener(
                linkText ?: "",
                resources.getColor(R.color.public_color_7096e5),
                OnLinkDescClickListener {
                    linkListener?.invoke()
                })
        reConfirmationDialog?.show(parentFragmentManager, "reConfirmationDialog")
    }

    private inner class RestoreFactoryLinkListener : OnLinkDescClickListener {
        override fun onLinkDescClick(dialog: DialogFragment) {
        }
    }

    /**
     * Factory-reset confirmation. type "1" picks the app restore text and any other type the
     * device reset text; the UI type depends on the home channel. Confirm dismisses it and calls
     * doRestoreFactory, with a null did or value replaced by "". It is shown on the parent
     * fragment manager under the tag "mDeleteDialog".
     */
    private fun showRestoreFactoryDialog(type: String, dataKey: String, value: String?) {
        if (activity == null || mBaseDeviceInfo == null) {
            return
        }
        if (secondaryConfirmationDialog != null) {
            secondaryConfirmationDialog!!.dismiss()
        }
        secondaryConfirmationDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.device_reset_tip_title))
            .setContentInfo(
                if (type == "1") getString(R.string.app_restore_factory_set_tip) else getString(
                    R.string.device_reset_tip_content
                )
            )
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setUIType(if (LumiConfigWrapper.isMelnovikHomeChannel()) 1003 else 1000)
            .setCancelClickListener(
                getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, id: String?) {
                        if (secondaryConfirmationDialog != null) {
                            secondaryConfirmationDialog!!.dismiss()
                        }
                    }
                }
            )
            .setConfirmClickListener(
                getString(R.string.device_restore_factory),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, id: String?) {
                        if (secondaryConfirmationDialog != null) {
                            secondaryConfirmationDialog!!.dismiss()
                        }
                        doRestoreFactory(mBaseDeviceInfo.did ?: "", type, dataKey, value ?: "")
                    }
                }
            )
            .setLinkDescClickListener(
                getString(R.string.device_ir_settings_check_association),
                resources.getColor(R.color.public_color_7096e5),
                RestoreFactoryLinkListener()
            )
        if (secondaryConfirmationDialog == null) {
            return
        }
        secondaryConfirmationDialog!!.show(parentFragmentManager, "mDeleteDialog")
    }

    /**
     * Bottom single-check sheet listing valueList entries by name, value and desc, with name and
     * desc unwrapped from template expressions. The entry whose value equals the one stored under
     * actionAttr is preselected, and every entry is enabled. Picking one dismisses the sheet and
     * writes the picked item's id to actionAttr.
     */
    private fun showSingleSelectPicker(
        actionAttr: String,
        uiElement: SettingUIElement
    ) {
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        val currentValue = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(actionAttr)?.value
        val listData =
            mutableListOf<BottomSingleCheckDialog.SingleChoiceItem>()
        for (index in uiElement.valueList.indices) {
            // Each entry is cast to JSONObject, so valueList has to hold objects only.
            val jsonObject = uiElement.valueList[index] as JSONObject
            val name = jsonObject.getString("name")
            val value = jsonObject.getString("value")
            val desc = jsonObject.getString("desc")
            val item = BottomSingleCheckDialog.SingleChoiceItem(
                WidgetTemplateUtils.unwrapExpression(name),
                value,
                WidgetTemplateUtils.unwrapExpression(desc),
                value == currentValue,
                true
            )
            listData.add(item)
        }
        val title = uiElement.title?.default?.let { WidgetTemplateUtils.unwrapExpression(it) }

        val bottomSingleCheckDialog =
            BottomSingleCheckDialog.BottomSingleCheckDialogBuilder(
                activity
            ).setTitle(title)
                .setChoices(listData)
                .setListener {
                    bottomSingleCheckWithEnableItemDialog?.dismiss()

                    val item = it.id
                    if (item != null) {
                        changeDeviceAttr2Cloud(
                            mBaseDeviceInfo?.did,
                            actionAttr,
                            item,
                            uiElement = uiElement
                        )
                    }
                }.build()

        // The sheet is shown through DialogUtils and only then stored in the shared field, which
        // replaces the sheet dismissed above.
        DialogUtils.INSTANCE.showDialog(bottomSingleCheckDialog!!, this, true, 5)
        bottomSingleCheckWithEnableItemDialog = bottomSingleCheckDialog
        bottomSingleCheckDialog.show()
    }

    /**
     * Picker for linking other devices. Two cloud queries run in parallel, one for this device's
     * current associations and one for the devices that support the link; both use params type
     * followed by "1" as their type. Their results merge into selectable items, shown in a bottom
     * multi-select dialog capped at params maxValue, or 16 when that is not a number.
     */
    private fun showSmartDeviceDialogWithMultiChannel(
        clickItem: RecycleItemBean,
        actionAttr: String
    ) {

        val model = clickItem.data as? SettingWidgetEntity ?: return
        val uiElement = model.getUiElementByKey(actionAttr)
        val nextPageParams = uiElement?.nextPage?.params ?: return
        val maxSelectCount = nextPageParams.maxValue.toIntOrNull() ?: 16
        val splitType = nextPageParams.type
        // Lists every supporting device (and its channels), marking those already linked as selected
        val disposable = Single.zip(
            CloudApi.observeSceneAssociateByType(
                mBaseDeviceInfo.did,
                "1",
                "${splitType}1"
            ),
            CloudApi.observeDeviceSubscribeType(
                mBaseDeviceInfo.did, "${splitType}1"
            )
        ) { t1, t2 ->


            val currentConfiged =
                t1.toList(SceneRelateSubDeviceBean::class.java).filter {
                    // Only associations whose type contains splitType are kept; an association
                    // with a null type is kept too.
                    it.type?.contains(splitType!!) ?: true
                }
            // Each candidate device becomes one Item. When it has models, each model becomes a
            // channel Item. A channel is selected when an association has this device as subjectId
            // and the model's mainResourceId as resourceId.
            t2.toList(SceneRelateSubDeviceBean::class.java).map {
                val multiChannels: java.util.ArrayList<Item>? = it.models?.let { models ->
                    val channels = java.util.ArrayList<Item>()
                    for (index in 0 until models.size) {
                        val json = models.getJSONObject(index)
                        channels.add(
                            Item(
                                json.getString("name"), null,
                                json,
                                null,
                                isSelectedWithResourceId(
                                    currentConfiged,
                                    it.did ?: "",
                                    json.getString("mainResourceId")
                                )

                            )
                        )
                    }
                    channels
                }
                // A device-level item is selected only when it has no channels and some
                // association names it as subjectId. Device X with no models and an association
                // for X starts selected. With two models, X's selection comes from its channels
                // alone.
                Item(
                    it.deviceName,
                    it.positionName,
                    it,
                    multiChannels,
                    multiChannels.isNullOrEmpty() && isSelectedWithDeviceId(currentConfiged, it.did ?: "")
                )
            }

        }.compose(
            SchedulerTransformers.flowableIoMainTransformer()
        ).`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this))).subscribe {
            // Built on the main thread after the merge. The max-count listener and the confirm
            // action both receive this fragment; the confirm action also gets the limit, splitType
            // and the clicked row.
            val selectMaxCount = maxSelectCount
            val fragment = BottomMultiSelectFragmentDialog.Builder()
                .setTitle(getString(R.string.device_choose_device))
                .setSelectMaxCount(selectMaxCount)
                .setOnSelectMaxCountListener(MultiSelectMaxLimitHandler(this))
                .setItems(it.toMutableList())
                .setOnConfirmClickListener(SmartDeviceMultiSelectAction(this, selectMaxCount, splitType, clickItem))
                .build()
            DialogUtils.INSTANCE.compatPadDialog(fragment, this, DialogUtils.CompatDialogBuilder())
            fragment.show(parentFragmentManager, "select_config_device")
        }
        // The subscription is bound to this fragment's lifecycle through AutoDispose and is also
        // added to disposables.
        disposables.add(disposable)
    }

    /**
     * True when any association has id as its subjectId; an empty list gives false. Used for
     * devices without channels.
     */
    private fun isSelectedWithDeviceId(
        list: List<SceneRelateSubDeviceBean>,
        id: String
    ): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        list.forEach {
            if (TextUtils.equals(it.subjectId, id)) {
                return true
            }
        }
        return false
    }

    /**
     * True when an association matches both the device id and the channel's resource id. subjectId
     * "d1" with resourceId "r2" selects only channel r2 of device d1.
     */
    private fun isSelectedWithResourceId(
        list: List<SceneRelateSubDeviceBean>,
        id: String,
        resourceId: String
    ): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        list.forEach {
            if (TextUtils.equals(it.subjectId, id) && TextUtils.equals(it.resourceId, resourceId)) {
                return true
            }
        }
        return false
    }

    /**
     * Routes enum rows. For "pop_picker_enum" and "pop_picker_enum_show_subtitle", the first
     * element goes to the text picker with isFlipMode as its disable-click flag. Any other action,
     * such as "max_power_limit", goes to the number picker with the whole list. A null list does
     * nothing, and the number picker also needs a non-empty one.
     */
    private fun showStringSinglePickDialog(
        clickItem: RecycleActionBean,
        actionAttr: String,
        uiElementList: List<SettingUIElement>?,
        isFlipMode: Boolean = false
    ) {
        uiElementList?.let {
            if (actionAttr == "pop_picker_enum" ||
                actionAttr == "pop_picker_enum_show_subtitle") {
                showTextSinglePickDialog(
                    uiElementList[0].dataKey,
                    uiElementList[0],
                    isFlipMode
                )
            } else {
                if (it.isNotEmpty()) {
                    showIntegerSinglePickDialog(it[0].dataKey, it)
                }
            }
        }
    }

    /**
     * Writes the value mapped to action in res to the element's data key, then closes the picker;
     * an unmapped action only closes it. It reads res.element, so callers pass the map inside a
     * Ref.
     */
    private fun handleTextPickResult(
        res: Ref.ObjectRef<Map<String, String>>,
        picker: SingleWheelPickerDialog<String>,
        fragment: NextWidgetPageFragment,
        uiElement: SettingUIElement,
        action: String
    ) {
        res.element[action]?.let {
            fragment.changeDeviceAttr2Cloud(
                fragment.mBaseDeviceInfo.did,
                uiElement.dataKey, it, uiElement = uiElement
            )
        }
        picker.dismiss3()
    }

    /**
     * Closes the shared picker, then writes the value of valueList entry i to the data key named
     * by action. The entry has to be a JSONObject; a missing value writes nothing.
     */
    private fun handleTextOptionSelected(
        fragment: NextWidgetPageFragment,
        uiElement: SettingUIElement,
        action: String,
        i: Int
    ) {
        fragment.mStringSinglePickerDialog?.dismiss3()
        val jsonObject = uiElement.valueList[i] as JSONObject
        (jsonObject.getString("value"))?.let {
            fragment.changeDeviceAttr2Cloud(
                fragment.mBaseDeviceInfo?.did,
                action, it, uiElement = uiElement
            )
        }
    }

    /**
     * Preset interval picker with a custom option. Picking a preset writes that entry's value. The
     * custom button closes the picker and opens showCustomTimeIntervalDialog, whose typed value is
     * written the same way. Both paths go through goConfigureSensorGuidePage. A null or empty list
     * shows nothing.
     */
    private fun showTimeIntervalPickerDialog(uiElementList: List<SettingUIElement>?) {
        uiElementList?.let {
            val uiElement = it.firstOrNull() ?: return
            val currentValue =
                mBaseDeviceInfo?.deviceDatakeyDataMap?.get(uiElement.dataKey)?.value
            //显示设备时间间隔
            mStringSinglePickerDialog?.dismiss3()
            mStringSinglePickerDialog = SettingWidgetBeanConstructor.getTextSingleList(
                activity,
                currentValue,
                uiElement,
                { index ->
                    mStringSinglePickerDialog?.dismiss3()
                    val jsonObject = uiElement.valueList[index] as JSONObject
                    (jsonObject.getString("value"))?.let { value ->
                        goConfigureSensorGuidePage(this@NextWidgetPageFragment, uiElement, value)
                    }
                }
            )

            mStringSinglePickerDialog?.setCustomClickListener {
                mStringSinglePickerDialog?.dismiss3()
                showCustomTimeIntervalDialog(uiElement) { value ->
                    goConfigureSensorGuidePage(this@NextWidgetPageFragment, uiElement, value)
                }
            }
            mStringSinglePickerDialog?.let {
                val dialog = it.getDialog()
                DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
                it.show()
            }

        }

    }

    /**
     * Writes value to the element's data key for the interval pickers, passing the element along.
     * It works on the fragment it is given rather than on this one.
     */
    internal fun goConfigureSensorGuidePage(
        fragment: NextWidgetPageFragment,
        uiElement: SettingUIElement,
        value: String
    ) {
        fragment.changeDeviceAttr2Cloud(
            fragment.mBaseDeviceInfo?.did,
            uiElement.dataKey, value, uiElement = uiElement
        )
    }

    /**
     * Numeric edit dialog for alert_textField_page rows. It opens with the integer stored under
     * the row's action key, falls back to params defaultVal when that is not an integer, and is
     * empty when neither parses. A params type of "float" switches to a float range. params min
     * and max set the range, defaulting to the full Int range.
     */
    private fun showValueEditDialog(pair: RecycleItemBean, deviceAttr: String) {

        val bean = pair.data as? SettingWidgetEntity ?: return


        val uiElement = bean.getUiElementByKey(deviceAttr) ?: return
        val pageInfo = uiElement.nextPage?.params ?: return
        bean.getDataKeyByKey(deviceAttr)
        val key = pair.action
        val deviceInfoMap = mBaseDeviceInfo.deviceDatakeyDataMap
        var firstValue: String? = null
        if (deviceInfoMap != null) {
            val info = deviceInfoMap[key]
            firstValue = info?.value
        }
        // A stored "12" opens as 12. A stored "1.5" is not an Int, so a defaultVal of "10" opens
        // as 10.
        var initialValue = firstValue?.toIntOrNull()

        if (initialValue == null) initialValue = pageInfo.defaultVal.toIntOrNull()

        mValueEditDialog?.dismiss()
        mValueEditDialog = InputDialog.InputDialogBuilder(context)
            .setLeftText(getString(R.string.common_cancel))
            .setRightText(getString(R.string.common_confirm_ok))
            .setTitle(WidgetTemplateUtils.normalizeExpression(pageInfo.title))
            .setDescription(WidgetTemplateUtils.normalizeExpression(pageInfo.desc))
            .setUseFloatRange((pageInfo.type ?: "") == "float")
            .setRangeEnabled(true)
            .setMaxInt(pageInfo.maxValue.toIntOrNull() ?: Int.MAX_VALUE)
            .setMinInt(pageInfo.minValue.toIntOrNull() ?: Int.MIN_VALUE)
            .setInitialText(initialValue?.toString() ?: "")
            .build()
        // Confirm ignores text that DateTimeUtils rejects and leaves the dialog open. Accepted
        // text is normalized before writing: digits only go through Long, so "007" becomes "7",
        // and a float goes through Float, so "2.50" becomes "2.5". A parse failure, such as digits
        // beyond the Long range, is printed and the raw text is written.
        mValueEditDialog?.setRightClickListener { s ->
            var tempValue = s
            if (!DateTimeUtils.isValidNumberValue(tempValue)) {
                return@setRightClickListener
            }
            try {
                if (TextUtils.isDigitsOnly(s)) {
                    tempValue = s.toLong().toString()
                } else if (NumberUtils.isFloatValue(s)) {
                    tempValue = s.toFloat().toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mBaseDeviceInfo.did.let {
                // A non-null disposable from the write joins disposables before the dialog closes.
                changeDeviceAttr2Cloud(it, key, tempValue)?.apply {
                    disposables.add(this)
                }
            }
            mValueEditDialog?.dismiss()
        }
        mValueEditDialog?.show()
    }

    /**
     * Free-text variant for alert_textField_page_v2 rows. The title is the element's default
     * title, and the initial text is the value under the row's action key, or empty.
     */
    private fun showValueEditDialogV2(pair: RecycleItemBean, deviceAttr: String) {
        val bean = pair.data as? SettingWidgetEntity ?: return

        val uiElement = bean.getUiElementByKey(deviceAttr) ?: return
        val action = pair.action
        val initialValue = mBaseDeviceInfo.deviceDatakeyDataMap?.get(action)?.value ?: ""

        val title = WidgetTemplateUtils.normalizeExpression(uiElement.titleDefault)
        val negative = getString(R.string.common_cancel)
        val positive = getString(R.string.common_confirm_ok)

        mValueEditDialogV2?.dismiss()

        mValueEditDialogV2 = EditDialog()
        mValueEditDialogV2?.title = title
        mValueEditDialogV2?.left = negative
        mValueEditDialogV2?.right = positive
        mValueEditDialogV2?.editName = initialValue
        // On confirm, the dialog's current editName is written to the action key, or the initial
        // text when editName is null. The dialog then closes.
        mValueEditDialogV2?.setRightClickListener { di ->
            changeDeviceAttr2Cloud(mBaseDeviceInfo.did, action, mValueEditDialogV2?.editName ?: initialValue)?.apply {
                disposables.add(this)
            }
            di?.dismiss()
        }
        // The dialog is shown only while the host activity is neither destroyed nor finishing,
        // which avoids a fragment transaction on a dying activity.
        if (!_mActivity.isDestroyed && !_mActivity.isFinishing) {
            mValueEditDialogV2?.show(_mActivity.supportFragmentManager, null)
        }
    }

    /**
     * Watermark format sheet built from the element and the value stored under deviceAttr; it
     * writes the picked item's id to deviceAttr. A null builder result shows nothing, and the old
     * sheet stays dismissed.
     */
    private fun showWaterMarkFormatDialog(deviceAttr: String, uiElement: SettingUIElement) {
        bottomSingleCheckWithEnableItemDialog?.dismiss()

        val value = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(deviceAttr)?.value
        SettingWidgetBeanConstructor.getEanbledItemDialogBulder(
            activity,
            value,
            uiElement
        ) {
            bottomSingleCheckWithEnableItemDialog?.dismiss()
            it.id?.let { id ->
                changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, deviceAttr, id, uiElement = uiElement)
            }
        }?.let { builder ->
            bottomSingleCheckWithEnableItemDialog = builder.build()

            bottomSingleCheckWithEnableItemDialog?.apply {
                DialogUtils.INSTANCE.showDialog(this, this@NextWidgetPageFragment, true, 5)
            }
            bottomSingleCheckWithEnableItemDialog?.show()
        }

    }

    /**
     * Work-mode chooser for an ACPartnerDevice built from this did and model. Index 0 and 1 open
     * the match activity with 0 or 1, index 2 writes a fixed mode JSON through changeDeviceMode,
     * and index 3, the cancel text, does nothing more. Every pick closes the dialog; the lambda
     * reads the local dialog, which is assigned before any tap.
     */
    private fun showWorkModeSelectDialog() {

        if (activity == null || mBaseDeviceInfo == null) {
            return
        }

        var dialog: CenterListDialog? = null

        val device = ACPartnerDevice().apply {
            this.did = mBaseDeviceInfo.did
            this.model = mBaseDeviceInfo.model
        }
        val data: MutableList<String?> = ArrayList()
        data.add(getString(R.string.device_air_conditioner))
        data.add(getString(R.string.device_ir_water_heater))
        data.add(getString(R.string.device_plug_title))
        data.add(getString(R.string.common_cancel))

        dialog = CenterListDialog.CenterListDialogBuilder(context)
            .setTitle(getString(R.string.device_ac_choose_work_mode))
            .setMarginStart(resources.getDimension(R.dimen.px52))
            .setMarginEnd(resources.getDimension(R.dimen.px52))
            .setData(data) { index: Int ->
                when (index) {
                    0 -> {
                        //空调
                        ACPartnerMatchActivity.launch(context, JSON.toJSONString(device), 0)
                    }
                    1 -> {
                        //热水器
                        ACPartnerMatchActivity.launch(context, JSON.toJSONString(device), 1)

                    }
                    2 -> {
                        // 插座模式
                        changeDeviceMode("{\"brand_id\":0,\"remote_id\":0,\"ac_mode\":4,\"ac_type\":0}")
                    }
                }

                dialog?.dismiss()
            }.setCurIndex(0)
            .build()
        dialog.show()
    }

    /**
     * Bluetooth upgrade counts as supported when the data map holds a non-empty value under
     * "8.0.2211". isBleOta and the firmware rows build on this.
     */
    private fun supportBleUpgrade(): Boolean {
        return !TextUtils.isEmpty(getValueFromDataKeys("8.0.2211"))
    }

    /**
     * Renames the device through DeviceApiManager. The clicked row is captured now, since
     * currentClickBean may change before the response. On success the row text, title bar, list
     * cell, rename dialog, stored row and a DeviceNameInfo event are updated on the main thread.
     * Failure shows the error, closes the dialog and clears the row.
     */
    private fun updateDeviceName(deviceName: String) {
        val thisClick = this.currentClickBean
        DeviceApiManager.getInstance().renameDevice(mBaseDeviceInfo?.did, deviceName, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                // With no captured row, the success branch does nothing at all, not even the event
                // or the title update.
                thisClick?.apply {
                    val s = deviceName
                    TextUtils.isEmpty(s)
                    MainThreadHandler.getInstance().handler.post {
                        if (thisClick is RecycleItemBean) {
                            thisClick.rightTvString = deviceName
                        }
                        mTitleBar.setTextCenter(deviceName)
                        // The cell is refreshed only while the row is still in mShowItems, at its
                        // current index there.
                        if (itemInShowItems(thisClick)) {
                            mAdapter.notifyItemChanged(mShowItems.indexOf(thisClick))
                        }
                        renameDialog?.dismiss()
                        resetClickedInfo()
                        mBaseDeviceInfo?.let {
                            // The event carries the did, -1 and the new name. Camera models,
                            // detected by "camera" in the model string, also refresh the name in
                            // the camera module found through the router.
                            AppEventBus.getDefault().post(DeviceNameInfo(it.did, -1, deviceName))
                            // update camera name
                            if (it.model.contains("camera")) {
                                (ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera).refreshName(it.did, deviceName)
                            }
                        }

                    }
                }

            }

            override fun onFailed(code: Int, msg: String) {
                MainThreadHandler.getInstance().handler.post {
                    showErrorInfo(code, msg)
                    renameDialog?.dismiss()
                    resetClickedInfo()
                }
            }
        })
    }

    /**
     * Sends a raw attribute map to the device, bound by AutoDispose until ON_DESTROY. Both
     * outcomes hide the loading indicator, so callers show it first. Success runs action; failure
     * shows the operation-failed toast. The curtain trip path uses this to write ctrl_ch0_status
     * "0" before opening the guide.
     */
    private fun writeAttrRequest(map: HashMap<String, String>, action: () -> Unit = {}) {
        DeviceApiManager.getInstance()
                .sendDataValue(mBaseDeviceInfo.did, map).onTerminateDetach()
                .`as`(AutoDispose.autoDisposable(
                        LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    dismissLoading()
                    action()
                }, {
                    dismissLoading()
                    showToast(getString(R.string.device_operator_fail))
                })
    }

    /**
     * Starts a router postcard for path with router_fragment_add_mode set to 2; callers add their
     * own extras and navigate.
     */
    fun buildCommonNextPageCommonRouter(path: String): Postcard {
        return ARouter.getInstance().build(path)
                .withInt("router_fragment_add_mode", 2)
    }

    /**
     * Rows are built lazily inside the Single. mRecycleActionBeanList is cleared first, so a
     * rebuild does not keep entries from the last build. With no page bean or no widgetIds, the
     * result is an empty Items.
     */
    override fun createShowItems(): Single<Items> {
        return Single.just(Items()).map { items ->
            mNextWidgetPageBean?.let { pageBean ->
                if (pageBean.settingConfigUIEntity?.widgetIds != null) {
                    mRecycleActionBeanList.clear()
                    val list = SettingWidgetBeanConstructor.insertWidgetsListItem(mRecycleActionBeanList, pageBean.settingConfigUIEntity)
                    items.addAll(list)
                }
            }
            items
        }
    }

    /**
     * A null title leaves the bar as the base class set it.
     */
    override fun configTitleBar(titleBar: TitleBar) {
        title?.let {
            titleBar.setTextCenter(it)
        }
    }

    override fun createHeaderSpaceBean(): TitleBarItem? {
        return null
    }

    override fun createFooterSpaceBean(): TitleBarItem? {
        return null
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * On tablets the back press pops only this fragment and is consumed; elsewhere the base class
     * decides.
     */
    override fun onBackPressedSupport(): Boolean {
        if (RouterHelper.isTablet) {
            pop()
            return true
        }
        return super.onBackPressedSupport()
    }

    // Inflates gzip-compressed bytes into a string using the default charset.
    @Throws(IOException::class)
    fun gzipDecompress(bytes: ByteArray?): String {
        // Null bytes fail in ByteArrayInputStream, and bytes that are not gzip fail in the
        // GZIPInputStream constructor. initArguement catches both.
        val inputStream = ByteArrayInputStream(bytes)
        return GZIPInputStream(inputStream).use { gzipStream ->
            val buffer = ByteArray(1024)
            val outputStream = ByteArrayOutputStream()
            // Reads 1024-byte chunks until read returns -1, appending each one; use closes the
            // gzip stream even when reading throws.
            while (true) {
                val read = gzipStream.read(buffer)
                if (read <= 0) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            outputStream.toString()
        }
    }

    /**
     * Restores the page from arguments: gzip bytes under OBJECT_GZIP win, otherwise jumpPageObjStr
     * is parsed. A fresh BaseDeviceEntity then replaces mBaseDeviceInfo and takes did, model and
     * name from the bean, along with version, title and the config entity. Any failure is printed
     * and leaves the fields as they were at that point.
     */
    override fun initArguement() {
        arguments?.let {
            try {
                val bytes = it.getByteArray(SettingPageConstants.OBJECT_GZIP)
                mNextWidgetPageBean = if (bytes != null) {
                    val jsonData = gzipDecompress(bytes)
                    JSON.parseObject(jsonData, NextWidgetPageBean::class.java)
                } else {
                    JSON.parseObject(jumpPageObjStr, NextWidgetPageBean::class.java)
                }
                // The device entity is replaced even when parsing returned null, in which case the
                // page runs with an empty entity.
                mBaseDeviceInfo = BaseDeviceEntity()
                mNextWidgetPageBean?.let { pageBean ->
                    mBaseDeviceInfo.did = pageBean.did
                    mBaseDeviceInfo.model = pageBean.model
                    mBaseDeviceInfo.deviceName = pageBean.deviceName
                    version = pageBean.version
                    title = pageBean.title
                    updateConfigUIEntity(pageBean.settingConfigUIEntity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Level controls write their value to the cloud under their action key. Horizontal list values
     * are stored through setValueFromDataKeys, with no write here. Null and other bean types are
     * ignored.
     */
    @SuppressLint("AutoDispose")
    override fun onDataChange(bean: RecycleActionBean?) {
        bean?.run {
            if (bean is SettingLevelEntity) {
                changeDeviceAttr2Cloud(mBaseDeviceInfo?.did, bean.action, "${bean.value}")?.run {
                    disposables.add(this)
                }
            } else if (bean is HorizontalListViewBean) {
                setValueFromDataKeys(bean.action,"${bean.value}")
            }
        }
    }

    /**
     * Results from the door/window and temperature pickers, opened under request codes 211112 and
     * 211113. Only RESULT_OK with data is parsed, and the parsed bean is logged.
     */
    @SuppressLint("AutoDispose")
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (data == null) return
        when (requestCode) {
            211112 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = data.getString("MultipleSelectFragment.KEY_RESULT")
                    val itembean = JSON.parseObject<MultipleItemBean>(result, MultipleItemBean::class.java)
                    Logger.log("门窗传感器, $data, result: $result, itembean.values: ${itembean}.values")
                }
            }

            211113 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = data.getString("MultipleSelectFragment.KEY_RESULT")
                    val itembean = JSON.parseObject<MultipleItemBean>(result, MultipleItemBean::class.java)
                    Logger.log("温湿度传感器, $data, result: $result, itembean.values: ${itembean}.values")
                }
            }
        }
    }

    companion object {
        private const val CURRENT_TITLE = "current_title"

        /**
         * Puts the title under CURRENT_TITLE and sets did on the device entity right after
         * construction.
         */
        fun newInstance(title: String, did: String): NextWidgetPageFragment {
            val fragment = NextWidgetPageFragment()
            val bundle = Bundle()
            bundle.putString(CURRENT_TITLE, title)
            fragment.arguments = bundle
            fragment.mBaseDeviceInfo.did = did
            return fragment
        }

        /**
         * Packs the six values into a NextWidgetPageBean for getInstance.
         */
        fun generateMoreSettingViewBean(did: String,
                                        model: String,
                                        title: String,
                                        version: String,
                                        subWidgets: List<SettingWidgetEntity>,
                                        entity: SettingConfigUIEntity?): NextWidgetPageBean {
            return NextWidgetPageBean(did, model, title, version, subWidgets, entity)
        }

        /**
         * Serializes the bean as plain JSON under OBJECT; a null bean gives no fragment. The gzip
         * branch of initArguement serves callers that pass OBJECT_GZIP bytes instead.
         */
        fun getInstance(bean: NextWidgetPageBean?): NextWidgetPageFragment? {
            if (bean == null) {
                return null
            }
            val fragment = NextWidgetPageFragment()
            val bundle = Bundle()
            bundle.putString(SettingPageConstants.OBJECT, JSON.toJSONString(bean))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Central tap handler. The base class gets the first chance. After that only rows whose data
     * is a SettingWidgetEntity are handled, and rows with an RN page are left alone except for the
     * RN trip action. The row's simpleNextPageAction then selects one branch below. element is the
     * first ui element or null, and several branches read it instead of data.uiElement.
     */
    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        if (handleClickEventForNextPage(v, action, viewBean)) {
            return
        }
        val data = viewBean.data as? SettingWidgetEntity ?: return
        val simpleNextPageAction = data.simpleNextPageAction
        // A row with rnNextPage set and the action "pop_picker_enum" returns here, while
        // "push_curtain_set_trip_roller_rn" carries on.
        if (!TextUtils.isEmpty(data.rnNextPage)
            && "push_curtain_set_trip_roller_rn" != simpleNextPageAction
        ) {
            return  //存在 RN 页面时不在此处理
        }
        val element = data.uiElement?.firstOrNull()
        Logger.log("onItemClickListener", "#nextPage: $simpleNextPageAction")
        // Both clear-form actions open the same cached dialog; only the second asks for the scene
        // update after the write.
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
            // When the value under "4.1.85" equals 1, a clearing confirmation comes first and this
            // branch returns. Otherwise the same network check and write run straight away.
            val dataValue = mBaseDeviceInfo?.getDataByDataKey("4.1.85")
            if (dataValue != null) {
                val value = dataValue.value
                if (value != null && value.toInt() == 1) {
                    showClearDialog(getString(R.string.device_clear_curtain_range_confirm_dialog),
                        getString(R.string.common_continue),
                        getString(R.string.common_cancel)) {
                            // Network type 0 shows the network-exception toast instead. Otherwise
                            // ctrl_ch0_status "0" is written, and the curtain setting guide opens
                            // only after that write succeeds.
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
                        }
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
            // The entity's positionId is refreshed from the data map before the activity reads it.
            // The last flag is true only for the P3 model constant in DeviceModelUtils.
            mBaseDeviceInfo.positionId = getValueFromDataKeys("positionId")
            ACAssociateHtDeviceActivity.startForResult(
                context as Activity,
                mBaseDeviceInfo.did,
                mBaseDeviceInfo.isOnline,
                mBaseDeviceInfo.positionId,
                DeviceModelUtils.LUMI_ACPARTNER_P3 == mBaseDeviceInfo.model
            )
        } else if (TextUtils.equals(
                simpleNextPageAction,
                "push_ac_p3_current_match"
            )
        ) {
            // A pair state of "3" opens the match activity with 1; anything else, null included,
            // opens it with 0.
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
            // The value under "8.0.2019" is parsed as a Long, and 0 is used when it is missing.
            ACParamsAdjustActivity.start2(context,
                mBaseDeviceInfo?.did,
                mBaseDeviceInfo?.positionId,
                mBaseDeviceInfo?.getDataByDataKey("8.0.2019")?.value?.toLong()?:0,
                1
            )
        } else if (TextUtils.equals(simpleNextPageAction, "pop_picker_enum")) {
            showStringSinglePickDialog(viewBean, "pop_picker_enum", data.uiElement)
        } else if (TextUtils.equals(simpleNextPageAction, "pop_picker_enum_show_subtitle")) {
            // Passes "pop_picker_enum" as the action with the flip flag set, so it reaches the
            // text picker with isDisAbleClick true.
            showStringSinglePickDialog(viewBean, "pop_picker_enum", data.uiElement, true)
        } else if (TextUtils.equals(simpleNextPageAction, "dialog_single_select")) {
            // These picker branches use uiElement!![0], so such rows have to carry at least one
            // element.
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
            // Both custom picker actions open the interval picker with its custom entry.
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
            // Rows that are not a RecycleItemBean stop here; "single_info" is the key looked up in
            // the widget entity.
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
            // Passes the default text of the element title and the nextPage params title, each
            // parsed as a template.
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
            // For the five Lite and curtain actions in the condition above, nothing happens in
            // this handler; every other action is tried against the branches inside.
            if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_device_channel_select"
                )
            ) {
                if (viewBean !is RecycleItemBean) {
                    return
                }
                showDeviceChannelChooseFragment(viewBean)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "light_transient_time_set"
                )
            ) {
                // The attrs from nextPage params are passed as a JSON string, or null when absent.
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
                // The launcher gets the current language value stored under the element's data
                // key, which may be null.
                data.uiElement?.firstOrNull()?.run {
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
                    showDeleteDialog(nextPage?.paramsJson) {}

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
                // The camera module is resolved through the router; when it or its event fragment
                // is null, nothing opens. The result returns under REQUEST_START_ACTIVITY.
                val fragment = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?
                val fragment1 = fragment?.getConnectEventRecordFragment(mBaseDeviceInfo.did,mBaseDeviceInfo.model)
                if (fragment1 != null) {
                    startForResult(fragment1, Constants.REQUEST_START_ACTIVITY)
                }
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "setting_image_rotate"
                )
            ) {
                // The current rotation is read as an Int, with 0 when it is missing or not
                // numeric.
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
                // Models in either region-key list get the constructor that also takes the
                // element's data key; other models get the value only.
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
                // The element's valueList is replaced with the list stored in the device data, so
                // the multi-choice dialog shows and later writes the device's current choices. A
                // missing entry sets it to null.
                data.uiElement?.firstOrNull()?.run {
                    val dataValue = mBaseDeviceInfo.getDataByDataKey(this.dataKey)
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
                val fragment = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera
                val fragment1 = fragment.getGalleryManagerFragment(CameraEntity(mBaseDeviceInfo.did,
                    mBaseDeviceInfo.model,
                    "", false,
                    RouterHelper.isTablet))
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
                // When the privacy dialog reports it was shown, the jump is left to its callback;
                // otherwise the car page opens now.
                val isShow = PrivacyUtils.showCarPrivacyDialog(
                    _mActivity,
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
                // Opens the ringtone manager only when the router returns an ICustomRingtone and a
                // current home id exists.
                val fragment = ARouter.getInstance().build("/ringtone/IPosition").navigation()
                if (fragment is ICustomRingtone) {
                    RMExtraPositionHelper.getInstance().getCurrentHomeId()?.let {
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
                // Passes the stored film value and the config entity's viewId, options and
                // version, any of which may be null.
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
                var recognitionMode = -1
                // Without an element the route gets an empty data key and mode -1. With one, the
                // stored value is parsed with toInt, and -1 is used when it is missing.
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
                // isFullScreen is put into the fragment's arguments after creation, defaulting to
                // false; a fragment without arguments drops the flag.
                val url = data.uiElement?.firstOrNull()?.nextPage?.params?.url?:""
                var isFullScreen = data.uiElement?.firstOrNull()?.nextPage?.params?.isFullScreen?:false
                (CommonDeviceControlWebViewFragment.getInstance(mBaseDeviceInfo, url)).let {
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
                var curtains = ""
                // Joins the did of every valueList entry with commas and removes the trailing
                // comma. Entries d1 and d2 give "d1,d2"; an empty list gives "".
                dataKeyValue?.let {
                    val size = it.valueList.size
                    for (i in 0 until(size)) {
                        val item = it.valueList.getJSONObject(i)
                        val itemDid = item.getString("did")
                        curtains += "$itemDid,"
                    }
                    if (curtains.isNotEmpty()) {
                        curtains = curtains.substring(0 until(curtains.length - 1))
                    }
                }

                start(CommonDeviceControlWebViewFragment.getInstanceForCurtainPartner(mBaseDeviceInfo, url, curtains))
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "custom_voice"
                )
            ) {
                val title = data.uiElement?.firstOrNull()?.title?.value
                val displayTitle = WidgetTemplateUtils.parseText(title)
                start(CustomVoiceListFragment.getInstance(mBaseDeviceInfo.did, displayTitle))
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "pushToLightMemory"
                )
            ) {
                val attr = mBaseDeviceInfo.getDataByDataKey(data.uiElement?.firstOrNull()?.dataKey)
                start(LightMemoryModelChooseFragment.getInstance(WidgetTemplateUtils.parseTextPro(data.uiElement?.firstOrNull()?.titleValue),
                    mBaseDeviceInfo.did,data.uiElement?.firstOrNull()?.dataKey ?: "",attr?.value ?: "",
                    data.uiElement?.firstOrNull()?.valueList?.toJSONString()))

            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_unit_door_window"
                )
            ) {
                // Associated devices are listed, each with selection 0, in a multi-select page
                // whose result returns under 211112. When the query returns none, a prompt with
                // add and cancel buttons shows instead.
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
                // Same flow as the door/window branch, but with a single-select page and request
                // code 211113.
                queryAssociatedDevices(mBaseDeviceInfo.did) { result ->
                    val list = JSON.parseArray(result, SceneRelatedBean::class.java)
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
                // Both ringtone branches pass the parsed title, the key and value of the stored
                // attribute (empty when absent) and the element's valueList as JSON.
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
                // Shares showPickerSelectDialog with "show_hour_min_picker_dialog" below; the
                // first rows entry decides which picker appears.
                showPickerSelectDialog(data.uiElement?.firstOrNull())
            }  else if (TextUtils.equals(
                    simpleNextPageAction,
                    "action_auto_turn_off_screen"
                )
            ) { //待机时间
                // The standby page gets two fixed data keys along with the parsed title.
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
                // showClearRangeTip "1" in nextPage params turns the tip flag on; any other value,
                // or no element, leaves it off.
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
                // support_cross_gateway "1" sets the cross-gateway flag. device_data_key is passed
                // as is, or empty when absent.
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
                ARouter.getInstance()
                    .build("/device/matter_pair_main")
                    .withString("did", mBaseDeviceInfo?.did)
                    .navigation()
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.DIALOG_DEVICE_BATTERY_RECHECK
                )
            ) {
                // Battery recheck confirmation with UI type 1001 and texts from nextPage params.
                // ChangeDeviceAttrWithNextPageAction for this element is the confirm listener;
                // there is no link text or link listener.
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
                        ChangeDeviceAttrWithNextPageAction(this, this@NextWidgetPageFragment),
                        null
                    )
                }
            }else if(TextUtils.equals(simpleNextPageAction, "push_doorbell_signal")){
                var fragment = ARouter.getInstance().build("/device/camera_signal_level").withString("did", mBaseDeviceInfo.did).withString(
                    "title",WidgetTemplateUtils.parseTextPro(
                        element?.titleValue
                    )
                ).navigation()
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
                // Needs the first object of nextPage params valueList; without it the tap returns.
                // That object is parsed into SwitchRelayLockParams for the activity.
                val params = element?.nextPage?.params?.valueList?.getJSONObject(0)?:return
                SwitchRelayLockSettingActivity.launch(mBaseDeviceInfo.did, mBaseDeviceInfo.model, SwitchRelayLockParams.parseJsonObj(params))
            }else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_device_mode_setting"
                )
            ) {
                // Mode pages 1 and 2 share one fragment; a missing element is replaced with an
                // empty SettingUIElement.
                start(DeviceModeSettingFragment.getInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model, 1, element?: SettingUIElement()))
            }
            else if (TextUtils.equals(
                    simpleNextPageAction,
                    "push_wireless_switching_mode_page"
                )
            ) {
                start(DeviceModeSettingFragment.getInstance(mBaseDeviceInfo.did, mBaseDeviceInfo.model, 2, element?: SettingUIElement()))
            }
            else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.WEB_HELP_GUIDE
                )
            ) {
                // The help page is a privacy-preview fragment given a fixed relative help path and
                // the door-lock help title.
                val manualFragment = RMExtraDevicePrivacyPreviewPrefabFragment()
                val bundle = Bundle()
                bundle.putString("url", "/helpAndGuide?language=zh")
                bundle.putString("title", LumiConfigWrapper.getApp().resources.getString(R.string.doorlock_helpguide))
                manualFragment.arguments = bundle
                start(manualFragment)
            } else if (TextUtils.equals(
                    simpleNextPageAction,
                    SettingPageConstants.DIALOG_RENAME
                )
            ) {
                // The row is stored first because onRenameRightClick later writes to that row's
                // action key.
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
                // Both copy actions need a host activity and a RecycleItemBean row.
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
                // An offline device without Bluetooth upgrade support gets the offline alert.
                // Otherwise isBleOta chooses the page: an offline device with support gets the
                // Bluetooth page, and an online device with a parent id gets the cloud upgrade
                // page.
                activity ?: return
                if (!mBaseDeviceInfo.isOnline && !supportBleUpgrade()) {
                    showOfflineDialog()
                    return
                }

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
                // Both help pages first fetch fresh device detail; a null entity or a failed fetch
                // opens nothing. This one shows the manual URL in the web fragment, titled with
                // the device name.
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
                    // The FAQ address carries the area ("CHN" when blank), model, device name,
                    // icon URL and app language as query fields.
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
                // Reads dataKey, data and type from nextPage params, keeping empty strings when
                // params are absent, then opens the reset confirmation.
                var dataKey = ""
                var data1 = ""
                var type = ""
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
                // Reached only for "rn_setting_network_info", since that value already differs
                // from "device_switch_wifi".
                jumpNetInfo()
            }
        }
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        super.onItemRightClickListener(v, action, viewBean)
    }

    override fun openRefresh(): Boolean {
        return false
    }

    /**
     * Routes to the curtain control page with the did in a bundle; no result comes back here.
     */
    fun showCurtainRangeSettingV2() {
        val bundle = Bundle()
        bundle.putString("did", mBaseDeviceInfo.did)
        ARouter.getInstance().build("/device/curtain_control_and_setting").with(bundle).navigation()
    }

    /**
     * 弹出单列选择器
     */
    fun showPickerSelectDialog(uiElement: SettingUIElement?) {
        if (uiElement != null) {
            val nextPage = uiElement.nextPage
            val params = nextPage?.params
            val rows = params?.rows
            // rows is a JSON array string in nextPage params; a missing or empty array shows
            // nothing. A first row of type "1" means its datas array is a text option list; any
            // other type opens the hour-minute picker.
            val rowArray = JSON.parseArray(rows)
            if (rowArray != null) {
                if (rowArray.size > 0) {
                    val rowJsonItem = rowArray.getJSONObject(0)
                    val rowType = rowJsonItem.getString("type")
                    if (rowType == "1") {
                        val datas = rowJsonItem.getString("datas")
                        val dataArray = JSON.parseArray(datas)
                        showTextSinglePickDialog(uiElement, dataArray)
                    } else {
                        showHourMinPickDialog(uiElement, NumberUtils.toInt(uiElement.nextPage.params.type, 1))
                    }
                }
            }
        }
    }

    fun showTempAndBrightnessSettingPage(uiElements: List<SettingUIElement>) {
    }

    /**
     * Fallback after the base class: when the base returns null, the action picks a parameter
     * bean. Unknown actions still return null.
     */
    override fun specificJumpBean(action: String?, currentClickBean: RecycleActionBean): Any? {
        var parameters = super.specificJumpBean(action, currentClickBean)
        if (parameters == null) {
            when (action) {
                SettingPageConstants.FORMING_SETTING_GUIDE, SettingPageConstants.CURTAIN_STYLE -> {
                    // A missing did or model returns a PlaceholderBean instead of curtain params.
                    val did = mBaseDeviceInfo?.did ?: return PlaceholderBean()
                    val model = mBaseDeviceInfo?.model ?: return PlaceholderBean()
                    parameters = CurtainPageParamBean(did, model)
                }
                // Returns at once with the device data map and the clicked element. The element's
                // value is set to the stored value for its data key, or "" when absent, which
                // changes the element object itself.
                SettingPageConstants.CHANGE_DEVICE_PAGE -> {
                    parameters = PanelPageEntity()
                    parameters.did = mBaseDeviceInfo.did
                    parameters.valueList = mBaseDeviceInfo.getDeviceDatakeyDataMap()
                    val uiElement = getUIElementFromBean(currentClickBean)
                    parameters.mUIElement = uiElement
                    val dataKey = uiElement?.dataKey
                    val widgetData = parameters.valueList[dataKey]
                    val value = widgetData?.value ?: ""
                    uiElement?.value = value
                    return parameters
                }
                SettingPageConstants.WEB_HELP_GUIDE -> {
                    // Web help entries carry only the scene panel help page type.
                    parameters = PageWebEntity()
                    parameters.type = PageType.SCENE_PANEL_HELP_GUIDE
                }

                // Each of these actions gets a SingleChooseEntity, but it is filled only for
                // RecycleItemBean rows: title, device fields, element, data map, config entity and
                // current value. Other rows get an empty entity.
                SettingPageConstants.STANDY_TIME, "multi_select", "keys_num_setting", "setting_switch_info",
                "setting_time_interval",
                "single_select", SettingPageConstants.CURRENT_MODE, "push_device_single_select", "push_device_single_select_loading" -> {
                    parameters = SingleChooseEntity()
                    if (currentClickBean is RecycleItemBean) {
                        parameters.title = currentClickBean.leftMainInfo
                        parameters.did = mBaseDeviceInfo.did
                        parameters.model = mBaseDeviceInfo.model
                        parameters.version = version
                        parameters.mUIElement = getUIElementFromBean(currentClickBean)
                        parameters.valueList = mBaseDeviceInfo.deviceDatakeyDataMap
                        parameters.mSettingConfigUIEntity = mConfigUIEntity
                        val widgetData = mBaseDeviceInfo.getDataByDataKey(parameters.mUIElement.dataKey)
                        parameters.curValue = widgetData?.value
                    }
                }
                "setting_camera_privacy_masked_area", "setting_camera_gesture_area", "g3_camera_install_setting",
                "gesture_recognition_mode", "setting_camera_period", "setting_camera_nas_save" -> {/*摄像机设备使用*/
                    // Camera actions fill the same fields, without the data map and the config
                    // entity.
                    parameters = SingleChooseEntity()
                    if (currentClickBean is RecycleItemBean) {
                        parameters.title = currentClickBean.leftMainInfo
                        parameters.did = mBaseDeviceInfo.did
                        parameters.model = mBaseDeviceInfo.model
                        parameters.version = version
                        parameters.mUIElement = getUIElementFromBean(currentClickBean)
                        val widgetData = mBaseDeviceInfo.getDataByDataKey(parameters.mUIElement.dataKey)
                        parameters.curValue = widgetData?.value
                    }
                }
                "setting_camera_delay_photography" -> {/*摄像机设备使用*/
                    parameters = SingleChooseEntity()
                    if (currentClickBean is RecycleItemBean) {
                        parameters.title = currentClickBean.leftMainInfo
                        parameters.did = mBaseDeviceInfo.did
                        parameters.model = mBaseDeviceInfo.model
                        parameters.version = version
                        parameters.mUIElement = getUIElementFromBean(currentClickBean)
                        val widgetData = mBaseDeviceInfo.getDataByDataKey(parameters.mUIElement.dataKey)
                        parameters.curValue = widgetData?.value
                    }
                }
            }
        }
        return parameters
    }
}
