package com.evririo.melnovik.device.settingWidget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.EditDialog
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.dialog.MultiChoiceDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.device.settingWidget.bean.PlaceholderBean
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingpage.view.bean.PageWebEntity
import com.evririo.melnovik.device.settingpage.view.bean.PanelPageEntity
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import com.evririo.melnovik.device.settingpage.view.curtain.CurtainPageParamBean
import com.evririo.melnovik.device.settingpage.view.zigbee3.TimeIntervalData
import web.WebPageConfig.PageType

@SuppressLint("AutoDispose")
@Route(path = "/device/next_widget_page/fragment")
class NextWidgetPageFragment : SettingPageViewBaseFragment() {

    companion object {
        fun generateMoreSettingViewBean(did: String,
                                        model: String,
                                        title: String,
                                        version: String,
                                        subWidgets: List<SettingWidgetEntity>,
                                        entity: SettingConfigUIEntity?): NextWidgetPageBean {
            return NextWidgetPageBean(did, model, title, version, subWidgets, entity)
        }


        /**
         * Returns null rather than an empty fragment when there is no bean. Otherwise the bean
         * travels as a JSON string under SettingPageConstants.OBJECT, so it must be serializable
         * by fastjson.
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

    var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null
    var mDeleteDialog: CommonAlertDialog? = null
    var mMultiChoiceDialog: MultiChoiceDialog? = null
    var mNextWidgetPageBean: NextWidgetPageBean? = null
    var mStringSinglePickerDialog: SingleWheelPickerDialog<String>? = null
    var mValueEditDialog: InputDialog? = null
    //基础的编辑器
    var mValueEditDialogV2: EditDialog? = null
    /**
     * Lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var timePickerDialog: SingleWheelPickerDialog<TimeIntervalData>
    var title: String? = null


    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        super.onItemRightClickListener(v, action, viewBean)
    }


    override fun openRefresh(): Boolean {
        return false
    }

    fun showCurtainRangeSettingV2() {
        val bundle = Bundle()
        // The target route reads the device id from the "did" key.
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
            // Only the first row is inspected, and it decides which picker opens. A missing or
            // empty rows array shows nothing.
            val rowArray = JSON.parseArray(rows)
            if (rowArray != null) {
                if (rowArray.size > 0) {
                    val rowJsonItem = rowArray.getJSONObject(0)
                    val rowType = rowJsonItem.getString("type")
                    // The type is compared as the string "1". A row whose type is numeric 1 in the
                    // JSON, or any other value, falls through to the hour/minute picker.
                    if (rowType == "1") {
                        val datas = rowJsonItem.getString("datas")
                        val dataArray = JSON.parseArray(datas)
                        showTextSinglePickDialog(uiElement, dataArray)
                    } else {
                        // If params.type cannot be parsed as a number, the picker mode falls back
                        // to 1.
                        showHourMinPickDialog(uiElement, NumberUtils.toInt(uiElement.nextPage.params.type, 1))
                    }
                }
            }
        }
    }

    fun showTempAndBrightnessSettingPage(uiElements: List<SettingUIElement>) {
    }


    override fun specificJumpBean(action: String?, currentClickBean: RecycleActionBean): Any? {
        // The base class's result always wins. Actions are mapped here only when it returns null,
        // and unknown actions still return null.
        var parameters = super.specificJumpBean(action, currentClickBean)
        if (parameters == null) {
            when (action) {
                SettingPageConstants.FORMING_SETTING_GUIDE, SettingPageConstants.CURTAIN_STYLE -> {
                    // If the device id or model is missing, a PlaceholderBean is returned instead
                    // of null. This stops the caller from treating the action as unmapped.
                    val did = getMBaseDeviceInfo()?.did ?: return PlaceholderBean()
                    val model = getMBaseDeviceInfo()?.model ?: return PlaceholderBean()
                    parameters = CurtainPageParamBean(did, model)
                }
                SettingPageConstants.CHANGE_DEVICE_PAGE -> {
                    parameters = PanelPageEntity()
                    parameters.did = getMBaseDeviceInfo().did
                    parameters.valueList = getMBaseDeviceInfo().getDeviceDatakeyDataMap()
                    val uiElement = getUIElementFromBean(currentClickBean)
                    parameters.mUIElement = uiElement
                    val dataKey = uiElement?.dataKey
                    // The clicked element's current value is written back onto the element itself.
                    // An empty string is used when the device has no data for its dataKey.
                    val widgetData = parameters.valueList[dataKey]
                    val value = widgetData?.value ?: ""
                    uiElement.value = value
                    // This returns early, unlike the other branches, which fall through to the
                    // shared return.
                    return parameters
                }
                SettingPageConstants.WEB_HELP_GUIDE -> {
                    parameters = PageWebEntity()
                    parameters.type = PageType.SCENE_PANEL_HELP_GUIDE
                }

                SettingPageConstants.STANDY_TIME, "multi_select", "keys_num_setting", "setting_switch_info",
                "setting_time_interval",
                "single_select", SettingPageConstants.CURRENT_MODE, "push_device_single_select", "push_device_single_select_loading" -> {
                    parameters = SingleChooseEntity()
                    // If the clicked bean is not a RecycleItemBean, an empty SingleChooseEntity is
                    // returned with no device or value filled in.
                    if (currentClickBean is RecycleItemBean) {
                        parameters.title = currentClickBean.leftMainInfo
                        parameters.did = getMBaseDeviceInfo().did
                        parameters.model = getMBaseDeviceInfo().model
                        parameters.version = getVersion()
                        parameters.mUIElement = getUIElementFromBean(currentClickBean)
                        // Only this group carries the full data-key map and the page config
                        // entity. The camera groups below pass just the current value.
                        parameters.valueList = getMBaseDeviceInfo().deviceDatakeyDataMap
                        parameters.mSettingConfigUIEntity = mConfigUIEntity
                        val widgetData = getMBaseDeviceInfo().getDataByDataKey(parameters.mUIElement.dataKey)
                        parameters.curValue = widgetData?.value
                    }
                }
                "setting_camera_privacy_masked_area", "setting_camera_gesture_area", "g3_camera_install_setting",
                "gesture_recognition_mode", "setting_camera_period", "setting_camera_nas_save" -> {/*摄像机设备使用*/
                    parameters = SingleChooseEntity()
                    if (currentClickBean is RecycleItemBean) {
                        parameters.title = currentClickBean.leftMainInfo
                        parameters.did = getMBaseDeviceInfo().did
                        parameters.model = getMBaseDeviceInfo().model
                        parameters.version = getVersion()
                        parameters.mUIElement = getUIElementFromBean(currentClickBean)
                        val widgetData = getMBaseDeviceInfo().getDataByDataKey(parameters.mUIElement.dataKey)
                        parameters.curValue = widgetData?.value
                    }
                }
                "setting_camera_delay_photography" -> {/*摄像机设备使用*/
                    parameters = SingleChooseEntity()
                    if (currentClickBean is RecycleItemBean) {
                        parameters.title = currentClickBean.leftMainInfo
                        parameters.did = getMBaseDeviceInfo().did
                        parameters.model = getMBaseDeviceInfo().model
                        parameters.version = getVersion()
                        parameters.mUIElement = getUIElementFromBean(currentClickBean)
                        val widgetData = getMBaseDeviceInfo().getDataByDataKey(parameters.mUIElement.dataKey)
                        parameters.curValue = widgetData?.value
                    }
                }
            }
        }
        return parameters
    }


}
