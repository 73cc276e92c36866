/*
 * Turns a widget's next-page action string into navigation or a dialog. Most handlers parse the
 * widget's uiElementStr into a UIElement list with fastjson, take the first element and read its
 * nextPage params and the device's data-key map. The result is used either to open an ARouter
 * route or activity with extras, or to show a dialog. Dialogs write the chosen value back through
 * widgetBean.changeProp on the element's dataKey, after adapteDialog has adjusted the dialog and
 * before it is shown. The only mutable state is timePickerDialog, which each hour-minute picker
 * call replaces.
 */
package com.evririo.melnovik.device.devicewidgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanEditActivity
import com.evririo.melnovik.device.devicewidgets.plan.FeedPlanEditFragment
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingpage.view.AssociateHumitureDeviceActivity
import com.evririo.melnovik.device.utils.DialogPadFitUtil
import app.log.ToastUtil
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean

/**
 * des 专门处理next-page
 *
 */
object NextPageRouter {

    /**
     * route compares action strings by equality, so only the literal values matter, not the
     * constant names; FORMING_SETTING_GUIDE_V2 matches only the exact text
     * "forming_settig_guide_v2".
     */
    const val EDIT_WATERER_PLAN = "edit_waterer_plan"
    const val EDIT_FEED_PLAN = "edit_feed_plan"
    const val CREATE_CURTAIN_PARTNER = "create_curtain_partner"
    const val FORMING_SETTING_GUIDE_V2 = "forming_settig_guide_v2"
    const val SHOW_COMMON_TIP_WITH_ICON_DIALOG = "show_common_tip_dialog_with_icon"
    const val NP_SHOW_CONFIRM_VALUE_DIALOG = "show_confirm_value_dialog"
    const val NP_PUSH_SIGN_LIST = "push_sign_list"
    const val SHOW_H5_CONTROL_PAGE = "show_h5_control_page"


    /**
     * Holds the most recently built hour-minute picker; showHourMinPickDialog is the only place
     * that assigns it, and each call overwrites the previous one.
     */
    private var timePickerDialog: TimePickerDialog? = null


    /**
     * 时分选择弹框
     */
    const val SHOW_HOUR_MIN_PICKER_DIALOG = "show_hour_min_picker_dialog"

    const val DIALOG_CONFIRM = "dialog_confirm"
    const val DIALOG_CONFIRM_CUSTOM = "dialog_confirm_custom"
    const val SHOW_PICKER_SELECT_DIALOG = "show_picker_select_dialog"
    const val ACTION_RELATIVE_DEVICE = "action_relative_device"
    const val ACTION_BIND_HUB = "action_bind_hub"

    /**
     * 色温和亮度调节
     */
    const val TEMP_BRIGHTNESS_SETTING = "push_temperture_breightness_setting"

    /**
     * 更换部件提示弹框
     */
    const val ACTION_CHANGE_DEVICE_PART_TIP_DIALOG = "change_filter_element_tip_dialog"


    /**
     * 进入温度曲线页面
     */
    const val PUSH_AI_SCHEDULE_PAGE = "push_ai_schedule_page"

    /**
     * 进入定时管理页面
     */
    const val PUSH_SCHEDULE_MANAGER_PAGE = "push_schedule_manager_page"


    /**
     * 路由到下个页面。
     * @param context context
     * @param widgetBean widgetbean
     */
    @JvmStatic
    fun route(nextPageAction: String, context: Context, widgetBean: BaseWidgetBean,
              targetValue: String = "", nextPage: NextPage? = null) {
        // The when has no else branch, so an action string not listed here does nothing;
        // targetValue is read only by the DIALOG_CONFIRM_CUSTOM branch and nextPage only by
        // TEMP_BRIGHTNESS_SETTING.
        when (nextPageAction) {
            FORMING_SETTING_GUIDE_V2 -> {
                showCurtainRangeSettingV2(context, widgetBean)
            }

            SettingPageConstants.DEVICE_GROUP_SETTING -> {
            }

            CREATE_CURTAIN_PARTNER -> {

            }

            EDIT_FEED_PLAN, EDIT_WATERER_PLAN -> {
                // Both plan actions share one editor; EDIT_FEED_PLAN selects TYPE_FEEDING_PLAN and
                // EDIT_WATERER_PLAN falls to TYPE_WATERER_PLAN.
                showPlanEditPage(context, widgetBean,
                    if (nextPageAction == EDIT_FEED_PLAN) FeedPlanEditFragment.TYPE_FEEDING_PLAN else FeedPlanEditFragment.TYPE_WATERER_PLAN)
            }

            DIALOG_CONFIRM -> {
                showConfirmValueDialog(context, widgetBean)
            }
            /**
             * 显示选择器弹框。
             */
            SHOW_PICKER_SELECT_DIALOG -> {
                showPickerSelectDialog(context, widgetBean)
            }
            SHOW_HOUR_MIN_PICKER_DIALOG -> {
                showHourMinPickDialog(context, widgetBean)
            }
            SHOW_COMMON_TIP_WITH_ICON_DIALOG -> {
                // getFirstUiElement returns null for an empty element list, and the dialog method
                // then returns at once.
                showCommonTipWithIconDialog(context, getFirstUiElement(widgetBean))
            }
            TEMP_BRIGHTNESS_SETTING -> {
                showTempAndBrightnessSettingPage(context, widgetBean, nextPage)
            }
            ACTION_BIND_HUB -> {
                showBindTvParentPage(context, widgetBean)
            }
            SHOW_H5_CONTROL_PAGE -> {
                buildWebViewFragment(context, widgetBean)
            }
            DIALOG_CONFIRM_CUSTOM -> {
                showConfirmParamValueDialog(context, widgetBean, targetValue)
            }
            PUSH_AI_SCHEDULE_PAGE -> {
                val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
                uiElements.firstOrNull()?.let {
                    // Sends the first element's title, the device did and the whole data-key map
                    // serialized as JSON; tempStep comes from the params "step" entry, with 1F
                    // passed to NumberUtils as the default.
                    ARouter.getInstance().build("/device/thermostat_schedule")
                        .withString("title", it.title)
                        .withString("did", widgetBean.getDeviceInfo().did)
                        .withString(
                            "datakeysData",
                            JSON.toJSONString(widgetBean.getDeviceInfo().deviceDatakeyDataMap)
                        )
                        .withFloat(
                            "tempStep",
                            NumberUtils.toFloatOrDefault(it.nextPage?.paramsJson?.getString("step"), 1F)
                        ).navigation()
                }
            }
            PUSH_SCHEDULE_MANAGER_PAGE -> {
                val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
                uiElements.firstOrNull()?.let {

                }
            }
            "bind_temperature_action"->{
                val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
                uiElements.firstOrNull()?.let {
                    // Cross-gateway support is on only when the param is exactly "1"; a missing
                    // param becomes "" and so false.
                    val supportCrossGateway =(it.nextPage?.paramsJson?.getString("support_cross_gateway")?:"")=="1"
                    val dataKeyStr =it.nextPage?.paramsJson?.getString("device_data_key")?:""
                    // The current widget's own device did is what the associate screen receives as
                    // the humiture did.
                    val humitureDid =widgetBean.getDeviceInfo().did
                    val title =WidgetTemplateUtils.parseTextPro(it.nextPage?.params?.title)


                    AssociateHumitureDeviceActivity.launch(context,humitureDid,title,supportCrossGateway, dataKeyStr)


                }
            }

        }
    }


    private fun buildWebViewFragment(context: Context, widgetBean: BaseWidgetBean) {
        val list = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        list.firstOrNull()?.let {
            // Navigates only when the first element has a nextPage with a url; with no element, no
            // nextPage or no url nothing happens.
            it.nextPage?.params?.url?.let {
                ARouter.getInstance().build("/device/common_device_ctrl_webview")
                    .withParcelable("device_info", widgetBean.getDeviceInfo())
                    .withString("url", it).navigation()
            }
        }
    }

    fun showCommonTipWithIconDialog(context: Context, uiElement: UIElement?) {
        val nextPage = uiElement?.nextPage ?: return
        val param = nextPage.params ?: return
    }

    /**
     * The stored value is a total of minutes, split into hour and minute wheels; for example 135
     * gives h = 2 and m = 15. minValue and maxValue are also minutes, and type is passed straight
     * to TimePickerDialog, with showPickerSelectDialog supplying params.type.
     */
    private fun showHourMinPickDialog(context: Context, widgetBean: BaseWidgetBean, type: Int = 1) {
        val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        val uiElement = uiElements.firstOrNull() ?: return
        val widgetData = widgetBean.getDeviceInfo().deviceDatakeyDataMap[uiElement.dataKey] as? WidgetData
        val timeValue = NumberUtils.toIntOrZero(widgetData?.value)
        val h = timeValue / 60
        val m = timeValue % 60
        val minV = NumberUtils.toIntOrZero(uiElement.minValue)
        val maxV = NumberUtils.toIntOrZero(uiElement.maxValue)
        timePickerDialog = TimePickerDialog(context, context.getString(R.string.device_dynamic_choose_time),
                true, type, R.layout.layout_base_picker_dialog_new_ui).apply {

            setCyclic(false)
            // The hour wheel runs from 0 to maxV / 60 using integer division; maxV = 150 gives
            // hours 0 to 2.
            setFirstRange(0, maxV / 60)
            // The starting minute range only checks whether the hour is 0; the upper cap from maxV
            // is applied only when the hour-selection listener fires.
            if (h == 0) {
                setSecondRange(minV, 59)
            } else {
                setSecondRange(0, 59)
            }
            setFirstIndex(h)
            setSecondIndex(m)
            // Recomputes the minute range whenever the hour changes. With minV = 10 and maxV =
            // 150, hour 0 gives 10–59, hour 1 gives over = 90 and so 0–59, and hour 2 gives over =
            // 30 and so 0–30.
            setOnFirstItemSelectedListener {
                if (it == 0) {
                    setSecondRange(minV, 59)
                } else {
                    val over = maxV - it * 60
                    if (over < 59) {
                        setSecondRange(0, over)
                    } else {
                        setSecondRange(0, 59)
                    }
                }
            }
            // A pick below minV shows a toast and returns without dismissing, so the user can
            // choose again. Otherwise hour * 60 + minute is written as a string to the element's
            // dataKey.
            setOnTimePickListener { hour, minute ->
                val totalMinute = hour.toInt() * 60 + minute.toInt()
                if (totalMinute < minV) {
                    ToastUtil.showShortToast("最短时长为${minV}分钟")
                    return@setOnTimePickListener
                }
                widgetBean.changeProp(uiElement.dataKey, totalMinute.toString())
                this.dismiss3()
            }
            adapteDialog(context, dialog)
            show()
        }
    }

    /**
     * 显示文字单列选择。
     */
    private fun showTextSinglePickDialog(context: Context, widgetBean: BaseWidgetBean,
                                         dataArray: JSONArray
    ) {
        val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)


        // Each dataArray entry supplies a label from "title" and a value from "value". Labels are
        // the picker rows, and valueTextPairs maps each label back to its value.
        val uiElement = uiElements.firstOrNull() ?: return
        val pickOptionLabels = ArrayList<String>()
        val valueTextPairs = LinkedHashMap<String, String>()
        var selectedIndex = 0
        val rs = widgetBean.getDeviceInfo().deviceDatakeyDataMap[uiElement.dataKey] as? WidgetData
        val rsValue = rs?.value
        // The dialog's second text is the nextPage desc template resolved against the widget data,
        // with "" as the default.
        val title = WidgetTemplateUtils.resolveTemplateDefault(uiElement.nextPage?.params?.desc, "", widgetBean.getDatas())
        for (j in 0 until dataArray.size) {
            val jo = dataArray.getJSONObject(j)
            val textValue = WidgetTemplateUtils.parseText(jo.getString("title"))
            val value = WidgetTemplateUtils.parseText(jo.getString("value"))
            pickOptionLabels.add(textValue)
            valueTextPairs[textValue] = value
            // The preselected row is the last entry whose value equals the device's current value;
            // if none matches it stays at row 0.
            if (value == rsValue) {
                selectedIndex = j
            }
        }
        //显示PickerView
        val pickView = SingleWheelPickerDialog(context,
                widgetBean.getText(uiElement, 1), title, true,
                pickOptionLabels)
        pickView.setCurrentIndex(selectedIndex)
        // The picker reports the label, not the index, so the value is looked up by label; when
        // entries share a title, the map holds the value of the last one. An unknown label writes
        // nothing, but the dialog is still dismissed.
        pickView.setContentPickListener { result ->
            //拿到当前选择结果对应的value
            val value = valueTextPairs[result]
            value?.let {
                widgetBean.changeProp(uiElement.dataKey, value)
            }

            pickView.dismiss3()
        }
        adapteDialog(context, pickView.dialog)
        pickView.show()
    }


    private fun showTipDialogWithString(context: Context, tips: String) {
        // The dialog variable is declared before the builder so the button lambda can capture it;
        // by the time the button is pressed, create() has assigned it.
        var dialog: CommonAlertDialog? = null
        dialog = CommonAlertDialog.Builder(context)
            .setTitle(tips)
            .setOkButton(context.resources.getString(R.string.common_confirm_ok)) { dialog?.dismiss() }.create()
        dialog?.okButton?.setTextColor(context.resources.getColor(R.color.colorPrimary))
        dialog?.show()
    }

    /**
     * 适配dialog
     */
    fun adapteDialog(context: Context, dialog: Dialog) {
        // Every dialog in this object passes through here before show(); the adjustment itself is
        // done by DialogPadFitUtil.
        DialogPadFitUtil.adapteDialog(context,dialog)
    }

    /**
     * 获取设备配置中的第一个UIElement。
     * @param widgetBean 配置项
     */
    fun getFirstUiElement(widgetBean: BaseWidgetBean): UIElement? {
        // Returns null when the parsed list is empty.
        val list = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        return list.firstOrNull()
    }


    /**
     * 关联设备
     */

    fun relativeDevice(context: Context, widgetBean: BaseWidgetBean) {
        widgetBean.getDeviceInfo()
    }


    /**
     * 显示绑定电视机盒的父级页面
     */
    fun showBindTvParentPage(context: Context, widgetBean: BaseWidgetBean) {
        val bundle = Bundle()
        val deviceInfo = widgetBean.getDeviceInfo()
        bundle.putString("did", widgetBean.getDeviceInfo().did)
        // Parent did and model are read from two fixed data keys and are null when the entry is
        // missing or is not a WidgetData.
        bundle.putString("parentDid", (deviceInfo.deviceDatakeyDataMap["14.95.85"] as? WidgetData)?.value)
        bundle.putString("parentModel", (deviceInfo.deviceDatakeyDataMap["14.54.85"] as? WidgetData)?.value)
        bundle.putString("deviceName", deviceInfo.deviceName)
        val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        // attrs is the string form of the first element's nextPage attrs, or null if any step
        // along that chain is missing.
        bundle.putString("attrs", uiElements.firstOrNull()?.nextPage?.params?.attrs?.toString())
        bundle.putInt("mode", 256)
        ARouter.getInstance().build("/device/tv_parent_manager").with(bundle).navigation()
    }

    fun showConfirmValueDialog(context: Context, widgetBean: BaseWidgetBean) {
        val list = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        val uiElement = list.firstOrNull() ?: return
        var dialog: CommonAlertDialog? = null
        dialog = CommonAlertDialog.Builder(context)
            .setTitle(WidgetTemplateUtils.parseText(uiElement.nextPage.params.title))
            .setContent(WidgetTemplateUtils.parseText(uiElement.nextPage.params.desc))
            .setLeftButton(context.getString(R.string.common_cancel)) {
                dialog?.dismiss()
            }
            .setRightButton(context.getString(R.string.common_confirm_ok)) {
                // Confirming writes the fixed params.data value to the element's dataKey;
                // cancelling only dismisses.
                widgetBean.changeProp(uiElement.dataKey, uiElement.nextPage.params.data)
                dialog?.dismiss()
            }.create()
        dialog?.let {
            adapteDialog(context, it)
            it.show()
        }
    }

    /**
     * 自定义的confirm dialog 通过targetValue拿到nextpage的对应的value，然后展示
     *
     */
    fun showConfirmParamValueDialog(context: Context, widgetBean: BaseWidgetBean, targetValue: String) {
        val list = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        val uiElement = list.firstOrNull() ?: return

        // paramsStr is read as an object keyed by possible target values, and each entry holds a
        // JSON string with title, message and data. For example, targetValue "2" with {"2":
        // "{\"title\":\"\",\"message\":\"Reset?\",\"data\":\"5\"}"} gives title "Reset?", an empty
        // message, and a confirm that writes "5".
        val map = JSON.parseObject(uiElement.nextPage.paramsStr)
        val value = map?.let {
            var title = ""
            var message = ""
            var data = targetValue
            // When targetValue is not a key, title and message stay empty and the confirm writes
            // targetValue itself.
            if (it.containsKey(targetValue)) {
                val targetJsonObj = JSON.parseObject(map.getString(targetValue))
                targetJsonObj?.let { jsonObj ->
                    title = jsonObj.getString("title")
                    message = jsonObj.getString("message")
                    // A missing data field writes "" rather than falling back to targetValue.
                    data = jsonObj.getString("data") ?: ""
                    // An empty title is filled with the message, and the message is then cleared,
                    // so the text appears once, as the title.
                    if (title.isNullOrEmpty()) {
                        title = message
                        message = ""
                    }
                }
            }
            Triple(title, message, data)
        }

        var dialog: CommonAlertDialog? = null
        // value is null only when paramsStr does not parse to an object; then no dialog is built
        // or shown.
        if (value != null) {
            dialog = CommonAlertDialog.Builder(context)
                .setTitle(WidgetTemplateUtils.parseText(value.first))
                .setContent(WidgetTemplateUtils.parseText(value.second))
                .setLeftButton(context.getString(R.string.common_cancel)) {
                    dialog?.dismiss()
                }
                .setRightButton(context.getString(R.string.common_confirm_ok)) {
                    widgetBean.changeProp(uiElement.dataKey, value.third)
                    dialog?.dismiss()
                }.create()
        }
        dialog?.let {
            adapteDialog(context, it)
            it.show()
        }
    }


    /**
     * 编辑喂食/浇水定时：定时串取自元素的dataKey，定时开关的dataKey取自nextPage参数。
     */
    fun showPlanEditPage(context: Context, widgetBean: BaseWidgetBean, type: Int) {
        val uiElement = getFirstUiElement(widgetBean) ?: return
        val deviceInfo = widgetBean.getDeviceInfo()
        // The plan string comes from the element's dataKey and is "" when the entry is missing.
        // The switch data key passed next comes from nextPage params and is also "" when absent.
        val plans = (deviceInfo.deviceDatakeyDataMap[uiElement.dataKey] as? WidgetData)?.value ?: ""
        FeedPlanEditActivity.launch(context, deviceInfo.did, WidgetTemplateUtils.parseText(uiElement.nextPage?.params?.title),
            uiElement.dataKey, uiElement.nextPage?.params?.dataKey ?: "", plans, type)
    }

    fun showCurtainRangeSettingV2(context: Context, widgetBean: BaseWidgetBean) {
        val bundle = Bundle()
        widgetBean.getDeviceInfo()
        bundle.putString("did", widgetBean.getDeviceInfo().did)
        ARouter.getInstance().build("/device/curtain_control_and_setting").with(bundle).navigation()
    }


    /**
     * 处理设置中的选择器选择。rows中第一项的type为1时显示文字单列选择器，
     * 否则按params中的type显示时间选择器。
     */
    fun showPickerSelectDialog(context: Context, widgetBean: BaseWidgetBean, ) {

        val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        val uiElement = uiElements.firstOrNull() ?: return
        // rows is a JSON array string, and only its first row decides the picker kind.
        val json = uiElement.nextPage?.params?.rows
        val dataArray = JSON.parseArray(json)
        dataArray?.let {
            // An empty rows array shows nothing.
            if (it.size <= 0) {
                return
            }
            val jo = it.getJSONObject(0)
            val pickType = jo.getString("type")

            // Type "1" means a text list whose options sit in the row's "datas" field as a nested
            // JSON array string. Any other type opens the hour-minute picker, with params.type as
            // its mode (1 when that type is not a number).
            if (pickType == "1") {
                //如果是文字的选择器
                val secondTypeDataArrayStr = jo.getString("datas")
                val secondTypeDataArray = JSON.parseArray(secondTypeDataArrayStr)
                showTextSinglePickDialog(context, widgetBean, secondTypeDataArray)
            } else {
                showHourMinPickDialog(context, widgetBean, NumberUtils.toIntOrDefault(uiElement.nextPage.params.type, 1))
            }
        }

    }

    /**
     * 色温亮度调节
     */
    fun showTempAndBrightnessSettingPage(context: Context, widgetBean: BaseWidgetBean, nextPage: NextPage?) {
        val bundle = Bundle()

        val uiElements = JSON.parseArray(widgetBean.uiElementStr, UIElement::class.java)
        // Every element is scanned, not just the first; elements keyed "color_temp" and
        // "brightness" are serialized whole into the bundle, and if two elements share a key the
        // later one wins.
        uiElements.forEach {
            when (it.key) {
                "color_temp" -> {
                    bundle.putString("temp_element", JSON.toJSONString(it))
                }
                "brightness" -> {
                    bundle.putString("brightness_element", JSON.toJSONString(it))
                }
            }
        }
        bundle.putString("did", widgetBean.getDeviceInfo().did)
        // disableScene is true only when the passed nextPage has the param set to "1"; a null
        // nextPage gives false.
        bundle.putBoolean("disableScene", nextPage?.params?.disableScene == "1")

        val uiElement = getFirstUiElement(widgetBean)
        // The title extra is set only when an element exists, using getText on the first element
        // with 1 as its second argument.
        uiElement?.let {
            val title = widgetBean.getText(uiElement, 1)
            bundle.putString("title", title)
        }
        ARouter.getInstance().build("/device/temp_brightness_setting").with(bundle).navigation()

    }
}
