/*
 * Provides the base model for device-page widgets: each instance wraps a DeviceWidgetEntity, and
 * the companion factories choose a concrete subclass from the entity's widgetId plus the last
 * character of its version. The companion also resolves display text and icons. It finds the
 * WidgetData for an element's data key, maps the raw value through the element's valueList,
 * applies unit multiple and precision, and fills templates through TemplateUtils. Instances read
 * live data from the DeviceViewModel's current device entity, refresh hidden, disabled and
 * next-page state as attributes arrive, and send control changes through JS conversion and an HTTP
 * update. Most instance calls do nothing or return a fallback until deviceViewModel is set, and
 * setting it runs the deviceModelInited hook.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets

import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.widget.TextView

import androidx.annotation.Keep

import device.widget.BrightnessWidget
import device.widget.DynamicBrightnessWidget

import schedulers.AppSchedulers

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfileGridWidgetBean
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.application.utils.AppVersionUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.NumberCheckUtils
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.TemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.configview.widget.BipartiteCurtainBean
import com.evririo.melnovik.device.configview.widget.ConfigThreeButtonBean
import com.evririo.melnovik.device.configview.widget.ConfigThreeButtonBeanV1
import com.evririo.melnovik.device.configview.widget.CurtainSlideWaySettingBean
import com.evririo.melnovik.device.configview.widget.DoubleSliderSeekBarBean
import com.evririo.melnovik.device.configview.widget.FirstTimeConfigTipBean
import com.evririo.melnovik.device.configview.widget.MultiSwitchTypeSettingBean
import com.evririo.melnovik.device.configview.widget.PlugPowerBean
import com.evririo.melnovik.device.configview.widget.SignDetectViewBean
import com.evririo.melnovik.device.devicepage.light.LightControlBean
import com.evririo.melnovik.device.devicepage.subdevice.DeviceImageBean
import com.evririo.melnovik.device.devicepage.subdevice.GasStateImageBean
import com.evririo.melnovik.device.devicepage.subdevice.MultiStateImageBean
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchActionControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchNoStateControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchVerticalControlBean
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBean
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBeanV1
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBeanV3
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBeanV4
import com.evririo.melnovik.device.devicewidgets.DialogAnchorBean
import com.evririo.melnovik.device.devicewidgets.IconValueBean
import com.evririo.melnovik.device.devicewidgets.NextPage
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.devicewidgets.WidgetInfoTwoItem
import com.evririo.melnovik.device.devicewidgets.WidgetSwitchBean
import com.evririo.melnovik.device.devicewidgets.acworkmodel.ACWorkModelWidgetBean
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconCountDownTextControlBean
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconListTextControlBean
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconListTextControlBeanV2
import com.evririo.melnovik.device.devicewidgets.checkmatter.CheckSupportMatterBean
import com.evririo.melnovik.device.devicewidgets.commoninfo.CommonInfoWidgetBean
import com.evririo.melnovik.device.devicewidgets.configenum.ConfigEnumWidgetBeanV2
import com.evririo.melnovik.device.devicewidgets.configmultibutton.ConfigMultiButtonBean
import com.evririo.melnovik.device.devicewidgets.configmultienum.ConfigMultiEnumWidgetBean
import com.evririo.melnovik.device.devicewidgets.configmultiselect.ConfigMultipleSelectListWidgetBean
import com.evririo.melnovik.device.devicewidgets.configmutablelist.ConfigMutableListWidgetBeanV2
import com.evririo.melnovik.device.devicewidgets.configremotecontroller.ConfigRemoteControlBean
import com.evririo.melnovik.device.devicewidgets.configslider.ConfigSliderBean
import com.evririo.melnovik.device.devicewidgets.configsliderbutton.ConfigSliderButtonBean
import com.evririo.melnovik.device.devicewidgets.costenergy.CostEnergyBean
import com.evririo.melnovik.device.devicewidgets.grouplist.GroupStatusListBean
import com.evririo.melnovik.device.devicewidgets.multistatusswitch.MultiStatusSwitchBean
import com.evririo.melnovik.device.devicewidgets.musicmodel.MusicModelBean
import com.evririo.melnovik.device.devicewidgets.nostatusswitch.NoStatusSwitchBean
import com.evririo.melnovik.device.devicewidgets.nothumsb.NoThumbSBBean
import com.evririo.melnovik.device.devicewidgets.offlineinfo.OfflineWidgetBean
import com.evririo.melnovik.device.devicewidgets.scenepanel.ScenePanelWidgetBean
import com.evririo.melnovik.device.devicewidgets.scenepanelpsd.CommonConfirmWidgetBean
import com.evririo.melnovik.device.devicewidgets.showverticallist.ShowVerticalListWidgetBean
import com.evririo.melnovik.device.devicewidgets.temperature.TemperatureWidgetBean
import com.evririo.melnovik.device.devicewidgets.topimgbottombut.TopImageBottomButtonBean
import com.evririo.melnovik.device.devicewidgets.twobtn.TwoBtnWidgetBean
import com.evririo.melnovik.device.devicewidgets.twobtn.TwoButtonFunctionViewBean
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.js.ConfigJsUnpacking

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import io.reactivex.Single

import java.util.Locale

import org.jetbrains.anko.textColor

/**
 * Shared state for one widget: it holds rule flags, next-page translations and a data cache built
 * from the entity and updated from the view model's live device data.
 */
@Keep
abstract class BaseWidgetBean(var deviceWidgetEntity: DeviceWidgetEntity) {
    /**
     * The setter assigns the field before calling deviceModelInited, so an override of that hook
     * can already reach the view model; until a value is set, every path through deviceViewModel
     * yields null or does nothing.
     */
    var deviceViewModel: DeviceViewModel? = null
        set(value) {
            field = value
            deviceModelInited()
        }
    /**
     * Collects the subscriptions created by changeValues so that clear() and onRecycled() can
     * dispose them together.
     */
    val disposables = CompositeDisposable()
    /**
     * Driven only by the device_offline_status attribute, where the value "1" means online and any
     * other value means offline.
     */
    var isOnLine = true
    /**
     * Snapshot of the uiElement JSON taken at construction; it is an empty string when the entity
     * has no uiElement and is not refreshed later.
     */
    var uiElementStr = if (deviceWidgetEntity.uiElement != null) deviceWidgetEntity.uiElement.toJSONString() else ""
    /**
     * Filled by updateNextPageTranslateMap and getNextPageByKey; getNextPageByKey and
     * getSimpleNextPageAction read it before they fall back to uiElement defaults.
     */
    var nextPageTranslateMap = HashMap<String, String>()
    /**
     * Starts from the rule's static hide flag; updateRule and needHiddenView overwrite it later.
     */
    var isHidden = if (deviceWidgetEntity.rule != null) deviceWidgetEntity.rule.isVHide else false
    /**
     * Starts from the rule's static disable flag; updateRule replaces it whenever data for a rule
     * key arrives.
     */
    var isDisabled = if (deviceWidgetEntity.rule != null) deviceWidgetEntity.rule.isVDisable else false
    var pageVersion = BASE_PAGE_VERSION
    var customValue: String? = null
    /**
     * Accumulates every entry getDatas has seen, keyed by data key. Entries are overwritten but
     * never removed here, so a key that disappears from the live map keeps its last value.
     */
    var widgetDataCaches : MutableMap<String,WidgetData> = mapOf<String,WidgetData>().toMutableMap()

    companion object {
        val BASE_PAGE_VERSION = "1.0"
        // Selects the control-area bean from widgetId, and usually also from the version's last
        // character; for example "show_multi_state" with version "1.2" gives "2" and so
        // MultiStateImageBean, while an unknown widgetId returns null.
        fun getControlBean(deviceFunctionEntity: DeviceWidgetEntity): BaseWidgetBean? {
            val version = deviceFunctionEntity.version
            // An empty version string makes takeLast(1) return "", which matches no digit branch
            // and takes each case's else or fallback path.
            when (deviceFunctionEntity.widgetId) {
                "show_multi_state" -> return when (version.takeLast(1)) {
                    "0" -> BgIconListTextControlBean("0", false, deviceFunctionEntity)
                    "1" -> BgIconListTextControlBean("1", false, deviceFunctionEntity)
                    "2" -> MultiStateImageBean(deviceFunctionEntity)
                    "3" -> BgIconCountDownTextControlBean("1", false, deviceFunctionEntity)
                    "4" -> BgIconListTextControlBeanV2("1", false, deviceFunctionEntity)
                    else -> null
                }
                "config_multi_state" -> return when (version.takeLast(1)) {
                    "0" -> {
                        // config_multi_state has a single supported variant, version digit 0, and
                        // passes true where the show_multi_state variants pass false.
                        BgIconListTextControlBean("0", true, deviceFunctionEntity)
                    }
                    else -> {
                        return null
                    }
                }
                "show_top_image_title_bottom_button" -> return TopImageBottomButtonBean(deviceFunctionEntity)
                "config_btn_panel" -> return ConfigRemoteControlBean(deviceFunctionEntity)
                "multi_switch", "config_multi_switch" -> {
                    // A digit outside 0 to 3 falls out of this when without returning, so the
                    // MultiSwitchControlBean below becomes the default.
                    when (version.takeLast(1)) {
                        "0" -> return MultiSwitchControlBean(version, deviceFunctionEntity)
                        "1" -> return MultiSwitchVerticalControlBean(version, deviceFunctionEntity)
                        "2" -> return MultiSwitchNoStateControlBean(version, deviceFunctionEntity)
                        "3" -> return MultiSwitchActionControlBean(version, deviceFunctionEntity)

                    }

                    return MultiSwitchControlBean(version, deviceFunctionEntity)
                }
                "show_multi_mode" -> return ACWorkModelWidgetBean(deviceFunctionEntity)
                "two_button_function" -> return TwoButtonFunctionViewBean(deviceFunctionEntity)
                "vertical_slider" -> return BrightnessWidget(deviceFunctionEntity)
                "show_image_gif" -> return DynamicBrightnessWidget(deviceFunctionEntity)
                "show_double_open_animation" -> {
                    // The mode passed to BipartiteCurtainBean is 1 for digit "0", 2 for "1" and 3
                    // for any other ending, including an empty version.
                    return when (version.takeLast(1)) {
                        "0" -> {
                            BipartiteCurtainBean(deviceFunctionEntity, 1)
                        }
                        "1" -> {
                            BipartiteCurtainBean(deviceFunctionEntity, 2)
                        }
                        else -> {
                            BipartiteCurtainBean(deviceFunctionEntity, 3)
                        }
                    }
                }
                "device_image", "show_image" -> return DeviceImageBean(deviceFunctionEntity)
                "curtain_slide_way_setting" -> return CurtainSlideWaySettingBean(deviceFunctionEntity)
                "show_sign_detect" -> return SignDetectViewBean(deviceFunctionEntity)
                "multi_switch_type_setting" -> return MultiSwitchTypeSettingBean(deviceFunctionEntity)
                "plug" -> {
                    // Whatever the version, this case always ends by building a PlugPowerBean.
                    val version = deviceFunctionEntity.version
                    when(version.takeLast(1)){
                        "1"->{}
                        else->{

                        }
                    }
                    return PlugPowerBean(deviceFunctionEntity)
                }
                "config_music" -> return MusicModelBean(deviceFunctionEntity)
                "show_gas_state_image" -> return GasStateImageBean(deviceFunctionEntity)
                "config_color_plate" ->{
                    // The mode is 0 for digits "0" and "2", 1 for "1", "3" and "4", and 4 for any
                    // other ending; for example version "2.7" gives LightControlBean with mode 4.
                    return when(version.takeLast(1)){
                        "0"->LightControlBean(deviceFunctionEntity,0)
                        "1"->LightControlBean(deviceFunctionEntity,1)
                        "2"->LightControlBean(deviceFunctionEntity,0)
                        "3"->LightControlBean(deviceFunctionEntity,1)
                        "4"->LightControlBean(deviceFunctionEntity,1)
                        else->LightControlBean(deviceFunctionEntity,4)
                    }
                }
            }
            // Reached when widgetId matches none of the cases above.
            return null
        }

        // Builds beans for the config and info area from widgetId and the version's last digit; it
        // returns null for unknown ids and for unsupported digits.
        fun getWidgetBean(widgetEntity: DeviceWidgetEntity, pageVersion: String): BaseWidgetBean? {
            val version = widgetEntity.version
            // For config_mutable_list and config_double_slider, an unmatched digit leaves the
            // inner when without returning, so control reaches the final return null.
            when (widgetEntity.widgetId) {
                "config_function_tips_first_time" -> {
                    FirstTimeConfigTipBean(widgetEntity)
                    // Digit "0" uses the constructor's default flag, "1" passes true, and any
                    // other ending passes false.
                    return when (version.takeLast(1)) {
                        "0" -> FirstTimeConfigTipBean(widgetEntity)
                        "1" -> FirstTimeConfigTipBean(widgetEntity, true)
                        else -> FirstTimeConfigTipBean(widgetEntity, false)
                    }
                }
                "config_function_tips" -> return CommonConfirmWidgetBean(widgetEntity)
                "curtain_slide_way_setting" -> return CurtainSlideWaySettingBean(widgetEntity)
                "config_mutable_list" -> when (version.takeLast(1)) {
                    "0" -> return ConfigMutableListWidgetBeanV2("0", widgetEntity)
                    "1" -> return ProfileGridWidgetBean(widgetEntity)
                    "2" -> return ConfigMutableListWidgetBeanV2("2", widgetEntity)
                }
                "config_mutable_state_list" -> return ScenePanelWidgetBean(widgetEntity)
                "config_two_button" -> return TwoBtnWidgetBean(widgetEntity)
                "config_list" -> return when (version.takeLast(1)) {
                    "0" -> ConfigEnumWidgetBeanV2(widgetEntity)
                    "2" -> {
                        // For config_list, digit "1" and any other unlisted ending give null, not
                        // a bean.
                        ConfigMultiEnumWidgetBean(widgetEntity)
                    }
                    else -> {
                        null
                    }
                }
                "config_double_slider" -> when (version.takeLast(1)) {
                    "0" -> return DoubleSliderSeekBarBean(widgetEntity,1)
                    "1" -> return DoubleSliderSeekBarBean(widgetEntity,2)
                    "2" -> return DoubleSliderSeekBarBean(widgetEntity,3)
                    "3" -> return ConfigSliderBean(widgetEntity)
                }
                "show_common_info", "show_single_info" -> return when (version.takeLast(1)) {
                    "0" -> CommonWidgetBean(widgetEntity)
                    "1" -> CommonWidgetBeanV1(widgetEntity, version)
                    "2" -> return CommonInfoWidgetBean(widgetEntity)
                    "3" -> return CommonWidgetBeanV3(widgetEntity)
                    "4" -> return CommonWidgetBeanV4(widgetEntity)
                    "5" -> CommonWidgetBeanV1(widgetEntity, version)
                    else -> {
                        // Digits "1" and "5" both map to CommonWidgetBeanV1 with the full version
                        // string; any unlisted ending falls back to the plain CommonWidgetBean.
                        CommonWidgetBean(widgetEntity)
                    }
                }
                "config_mutable_color_icon_list" ->{
                    return  ProfileGridWidgetBean(widgetEntity)
                }
                "show_offline_info" -> return OfflineWidgetBean(widgetEntity)
                "show_three_info", "show_info_three_item" -> return CostEnergyBean(widgetEntity)
                "show_info_two_item" -> return WidgetInfoTwoItem(widgetEntity)
                "config_progress", "config_progress_no_bar" -> {
                    // Both progress widget ids share this mapping: "0" uses the default
                    // constructor flag, "1" passes false, and any other ending returns null.
                    return when (version.takeLast(1)) {
                        "0" -> NoThumbSBBean(widgetEntity)
                        "1" -> NoThumbSBBean(widgetEntity, false)
                        else -> null
                    }
                }
                "config_step" -> return TemperatureWidgetBean(widgetEntity)
                "config_switch" -> {
                    // For config_switch, "0" is a switch without state, "1" the regular switch,
                    // "2" the multi-state switch, and any other ending gives null.
                    return when (version.takeLast(1)) {
                        "0" -> NoStatusSwitchBean(widgetEntity)
                        "1" -> WidgetSwitchBean(widgetEntity)
                        "2" -> MultiStatusSwitchBean(widgetEntity)
                        else -> null
                    }
                }
                "config_three_button" -> {
                    // Only the digit "1" selects the V1 three-button bean; every other ending,
                    // including an empty one, uses the original bean.
                    return if (version.takeLast(1) == "1") {
                        ConfigThreeButtonBeanV1(widgetEntity)
                    } else {
                        ConfigThreeButtonBean(widgetEntity)
                    }
                }
                "config_multi_button" -> return ConfigMultiButtonBean(widgetEntity)
                "config_slider_and_button" -> return ConfigSliderButtonBean(widgetEntity)
                "show_dialog_anchor" -> return DialogAnchorBean(widgetEntity)
                "config_function_check_support_matter" -> return CheckSupportMatterBean(widgetEntity)
                "multi_switch_type_setting" -> return MultiSwitchTypeSettingBean(widgetEntity)
                "config_multiple_select_list" ->{
                  // Only the digit "0" is supported for the multiple-select list; any other ending
                  // yields null.
                  return if (version.takeLast(1) == "0"){
                       ConfigMultipleSelectListWidgetBean(widgetEntity)
                   }else{
                        return null
                    }
                }
                "CurtainControlBean"->{

                    // This branch matches on a class-like widgetId string instead of the
                    // snake_case ids used by the other cases.
                    return CurtainControlBean(widgetEntity)
                }
                "show_mutable_list_vertical"->{
                    // Digit "0" gives a vertical list, "1" gives a group status list, and any
                    // other ending gives null.
                    return when (version.takeLast(1)) {
                        "0" -> ShowVerticalListWidgetBean(widgetEntity)
                        "1" -> GroupStatusListBean(widgetEntity)
                        else -> null
                    }
                }
            }
            // Reached for unknown ids and for the inner when blocks that do not return.
            return null
        }

        // Icons are text lookups of type 4, the type that getDefaultText and
        // getTargetTextByMainTextType map to defaultIcon and icon.key.
        fun getIcon(list: List<WidgetData>?, element: Any?, needFormat: Boolean = true): String? {
            return getText(list, 4, element, needFormat)
        }

        fun getIconValueBean(list: List<WidgetData>?, element: Any?, needFormat: Boolean = true): IconValueBean {
            // By default this passes needFormat = true, so when no data key matches, the first
            // valueList entry still supplies an icon.
            val icon = getIcon(list, element, needFormat)
            // Pairs the resolved icon with the element's raw default icon; the default is "" when
            // element is null.
            val defaultText = element?.let { getDefaultText(it, 4) } ?: ""
            return IconValueBean(icon, defaultText)
        }

        // Type codes run 1 title, 2 desc, 3 hint, 4 icon and 5 subtitle, where subtitle exists
        // only on UIElement. A null element or a null lookup result gives null.
        fun getText(list: List<WidgetData>?, type: Int, element: Any?, needFormat: Boolean = false): String? {
            if (element == null) return null
            val text = getTextFromValueList(list, type, getDefaultText(element, type), getIsContainDefault(element, type), element, needFormat)
                    ?: return null
            // 未被替换的占位符不显示
            return if (text.contains("\${")) "" else text
        }

        // Resolves text in three ways: by mapping the current data value through the element's
        // valueList, by returning a data text or the default when the element has no template, or
        // by filling the template with numerically formatted data.
        fun getTextFromValueList(
                list: List<WidgetData>?,
                type: Int,
                rawDefaultText: String,
                isContainDefault: Boolean,
                element: Any?,
                needFormat: Boolean = false
        ): String? {
            if (element == null) return null
            var defaultText = rawDefaultText
            // A default that still holds a ${ placeholder is blanked, so an unfilled template
            // never becomes the fallback text.
            if (rawDefaultText.contains("\${")) {
                defaultText = ""
            }
            // Without any data, the only possible result is the formatted default text.
            if (list.isNullOrEmpty()) {
                return TemplateUtils.formatText(defaultText)
            }
            // The template to fill: the element's text for this type, its default when that is
            // empty, or "${key}" built from icon.key for icons.
            val targetText = getTargetTextByMainTextType(element, type)
            val dataKey: String
            var widgetData: WidgetData?
            val valueList: JSONArray?
            when (element) {
                is UIElement -> {
                    // An explicit dataKey wins; otherwise the key is parsed from the template,
                    // using the V1 parser for UIElement and the V2 parser for UIElementV2.
                    dataKey = if (!element.dataKey.isNullOrEmpty()) element.dataKey else TemplateUtils.parseDataKey(targetText)
                    widgetData = getWidgetDataByDataKey(list, dataKey)
                    valueList = element.valueList
                }
                is UIElementV2 -> {
                    dataKey = if (!element.dataKey.isNullOrEmpty()) element.dataKey else TemplateUtils.parseDataKeyV2(targetText)
                    widgetData = getWidgetDataByDataKey(list, dataKey)
                    valueList = element.valueList
                }
                else -> {
                    // Any other element type has no key and no value list, so it goes straight to
                    // template filling with the formatted data.
                    valueList = null
                    dataKey = ""
                    widgetData = null
                }
            }
            // A fresh list holds the unit-multiple and precision results, so replaceItem changes
            // only this list and never the caller's list.
            val formattedList = ArrayList<WidgetData>()
            formattedList.addAll(formatNumericalValue(list, element))
            // The value-mapping path runs only when the element has a non-empty valueList and a
            // data key could be found.
            if (valueList != null && !valueList.isEmpty() && dataKey.isNotEmpty()) {
                if (widgetData == null) {
                    // Without needFormat, a missing data entry yields the default text and not a
                    // guessed mapping.
                    if (!needFormat) {
                        return TemplateUtils.formatText(defaultText)
                    }
                    // With needFormat, a synthetic entry takes the first valueList value, so the
                    // first option is shown as if it were current.
                    widgetData = WidgetData()
                    widgetData.value = valueList.getJSONObject(0).getString("value")
                }
                // The original data's timestamp is copied onto the replacement entry that
                // replaceItem builds.
                val time = widgetData.time
                var matched = false
                for (index in 0 until valueList.size) {
                    val jsonObject = valueList.getJSONObject(index)
                    val itemValue = jsonObject.getString("value")
                    // Icons read the option's "icon" field and all other types read its "name"
                    // field.
                    var text = if (type == 4) jsonObject.getString("icon") else jsonObject.getString("name")
                    if (widgetData.value == itemValue) {
                        // With no template, the mapped option text is the answer; for example
                        // valueList [{value:"1",name:"On"}] with data value "1" returns "On".
                        if (targetText.isEmpty()) {
                            return text
                        }
                        // Option text can itself hold placeholders, and these are filled from the
                        // formatted data before substitution.
                        if (!TextUtils.isEmpty(text) && text.contains("\$")) {
                            text = parseMutilTextByType(type, text, defaultText, formattedList)
                        }
                        // The data entry is replaced by the option text, so a template such as
                        // "${power}" later renders "On" instead of the raw "1".
                        replaceItem(formattedList, type, dataKey, text, time)
                        matched = true
                        break
                    }
                }
                // 没有匹配的取值时使用第一项
                if (!matched && needFormat) {
                    // Uses the same steps as a match, applied to the first option; time still
                    // comes from the real or synthetic data entry.
                    val jsonObject = valueList.getJSONObject(0)
                    var text = if (type == 4) jsonObject.getString("icon") else jsonObject.getString("name")
                    if (targetText.isEmpty()) {
                        return text
                    }
                    if (!TextUtils.isEmpty(text) && text.contains("\$")) {
                        text = parseMutilTextByType(type, text, defaultText, formattedList)
                    }
                    replaceItem(formattedList, type, dataKey, text, time)
                }
            } else if (targetText.isEmpty()) {
                // Without a value list or template, a non-icon type returns the data's own text
                // for the type, or its formatted newValue; otherwise it falls back to the default.
                if (dataKey.isNotEmpty() && type != 4) {
                    val textFromWidgetData = getTextFromWidgetData(widgetData, type)
                    if (textFromWidgetData != null) {
                        return textFromWidgetData
                    }
                }
                return TemplateUtils.formatText(defaultText)
            }
            // Fills the template from the formatted list, where icons go through parseIconText and
            // other types through parseText.
            return parseMutilTextByType(type, targetText, defaultText, formattedList)
        }

        // Null entries are dropped, and each remaining entry is replaced by its formatted version
        // when formatting produced one.
        private fun formatNumericalValue(collection: Collection<WidgetData?>?, element: Any?): List<WidgetData> {
            val list = ArrayList<WidgetData>()
            collection?.forEach { data ->
                if (data != null) {
                    list.add(formatNumericalValue(data, element) ?: data)
                }
            }
            return list
        }

        // Only the entry whose key matches the element's key is reformatted; every other entry is
        // returned as it is, after any stale newValue is reset.
        private fun formatNumericalValue(data: WidgetData?, element: Any?): WidgetData? {
            var result = data
            if (data != null) {
                if (data.isContainsNewValue) {
                    // An entry that already carries newValue is rebuilt from its JSON with
                    // newValue cleared, so formatting starts again from the raw value.
                    result = JsonUtils.fromJson(JsonUtils.toJson(data), WidgetData::class.java).apply {
                        newValue = ""
                        isContainsNewValue = false
                    }
                }
                val elementDataKey = getElementDataKey(element)
                // When the element has no explicit dataKey, the key is parsed from the element's
                // own JSON text.
                val targetDataKey = if (TextUtils.isEmpty(elementDataKey)) TemplateUtils.parseDataKey(JSON.toJSONString(element)) else elementDataKey
                if (targetDataKey != data.dataKey) {
                    return result
                }
                // Unit multiple runs first and its output feeds precision; for example value "125"
                // with multiple "-10" gives "12.5", and the default precision "0" then rounds it
                // to "13".
                val unitMultiple = getUnitMultiple(element)
                val precision = getPrecision(element)
                var pair: Pair<Boolean, String> = Pair(false, data.value)
                if (unitMultiple != null) {
                    pair = getNewValueByUnitMultiple(pair.second, unitMultiple)
                    if (pair.first) {
                        result = result ?: JsonUtils.fromJson(JsonUtils.toJson(data), WidgetData::class.java)
                        result?.newValue = pair.second
                        result?.isContainsNewValue = true
                    }
                }
                // When the element has no precision, "0" is used, so numeric values are always
                // rounded to whole numbers unless a precision is configured.
                pair = precision?.let { formatValueByPrecision(pair.second, it) } ?: formatValueByPrecision(pair.second, "0")
                if (pair.first) {
                    result = result ?: JsonUtils.fromJson(JsonUtils.toJson(data), WidgetData::class.java)
                    result?.newValue = pair.second
                    result?.isContainsNewValue = true
                }
            }
            return result
        }

        // Non-numeric values and non-digit precisions come back unchanged with false. Otherwise
        // "5.0" becomes "5", and "3.14159" with precision "2" becomes "3.14".
        private fun formatValueByPrecision(value: String, precision: String): Pair<Boolean, String> {
            if (!NumberCheckUtils.isInteger(value) && !NumberCheckUtils.isDecimal(value)) {
                return Pair(false, value)
            }
            if (!NumberCheckUtils.isDigits(precision)) {
                return Pair(false, value)
            }
            val number = NumberUtils.parseDouble(value)
            // Whole numbers skip String.format and lose their fractional part directly through
            // toLong.
            if (number % 1 == "0".toDouble()) {
                return Pair(true, number.toLong().toString())
            }
            // Locale.ENGLISH keeps the decimal separator as a dot, so parseDouble can read the
            // formatted text back.
            val formatted = String.format(Locale.ENGLISH, "%." + precision + "f", number)
            val rounded = NumberUtils.parseDouble(formatted)
            // If rounding produces a whole number, such as 2.996 with precision "2" giving 3.00,
            // the result is shown as "3" and not "3.0".
            if (rounded % 1 == "0".toDouble()) {
                return Pair(true, rounded.toLong().toString())
            }
            return Pair(true, rounded.toString())
        }

        // Returns "" for unknown types, for missing defaults, and for type 5 on UIElementV2, which
        // has no subtitle here.
        private fun getDefaultText(element: Any, type: Int): String {
            var text = ""
            if (element is UIElement) {
                when (type) {
                    1 -> text = element.defaultTitle ?: ""
                    2 -> text = element.defaultDesc ?: ""
                    3 -> text = element.defaultHint ?: ""
                    4 -> text = element.defaultIcon
                    5 -> text = element.defaultSubTitle ?: ""
                }
            } else if (element is UIElementV2) {
                when (type) {
                    1 -> text = element.title?.defaultX ?: ""
                    2 -> text = element.desc?.defaultX ?: ""
                    3 -> text = element.hint?.defaultX ?: ""
                    4 -> text = element.defaultIcon
                }
            }
            return text
        }

        // Returns null, never an empty string, when no dataKey is set, so callers can fall back to
        // parsing the key with isEmpty checks.
        private fun getElementDataKey(element: Any?): String? {
            if (element is UIElement) {
                return if (!element.dataKey.isNullOrEmpty()) element.dataKey else null
            }
            if (element is UIElementV2) {
                if (!element.dataKey.isNullOrEmpty()) {
                    return element.dataKey
                }
            }
            return null
        }

        // Only UIElement with types 1, 2, 3 or 5 can report true; icons and UIElementV2 always
        // give false.
        private fun getIsContainDefault(element: Any?, type: Int): Boolean {
            if (element is UIElement) {
                when (type) {
                    1 -> return element.isContainDefault(element.rawTitle)
                    2 -> return element.isContainDefault(element.rawDesc)
                    3 -> return element.isContainDefault(element.rawHint)
                    5 -> return element.isContainDefault(element.rawSubTitle)
                }
            }
            return false
        }

        // Scales a value when NumberCheckUtils accepts both the value and the multiple as
        // integers; for example "25" with "100" gives "2500", and "25" with "-10" gives "2.5".
        private fun getNewValueByUnitMultiple(value: String, unitMultiple: String): Pair<Boolean, String> {
            if (!NumberCheckUtils.isInteger(value)) {
                return Pair(false, value)
            }
            if (!NumberCheckUtils.isInteger(unitMultiple)) {
                return Pair(false, value)
            }
            // A multiple of 0 takes the division branch and divides by 0.0, so the result is a
            // non-finite string such as "Infinity", or "NaN" for the value "0".
            val multiple = unitMultiple.toInt()
            // 正数为乘，负数为除
            val result = if (multiple > 0) {
                value.toDouble() * Math.abs(multiple)
            } else {
                value.toDouble() / Math.abs(multiple)
            }
            // Whole results are written without a decimal part, so 25 * 100 becomes "2500" and not
            // "2500.0".
            if (result % 1 == "0".toDouble()) {
                return Pair(true, result.toLong().toString())
            }
            return Pair(true, result.toString())
        }

        // Returns null, and not "", when no precision is configured; the caller then substitutes
        // "0".
        private fun getPrecision(element: Any?): String? {
            if (element is UIElement) {
                return if (!element.precision.isNullOrEmpty()) element.precision else null
            }
            if (element is UIElementV2) {
                if (!element.precision.isNullOrEmpty()) {
                    return element.precision
                }
            }
            return null
        }

        // For icons it builds a "${key}" placeholder from icon.key, so "mode" becomes "${mode}"
        // and is resolved against data; it uses defaultIcon when the key is empty.
        private fun getTargetTextByMainTextType(element: Any, type: Int): String {
            var text = ""
            if (element is UIElement) {
                when (type) {
                    1 -> text = if (!element.title.isNullOrEmpty()) element.title else element.defaultTitle
                    2 -> text = if (!element.desc.isNullOrEmpty()) element.desc else element.defaultDesc
                    3 -> text = if (!element.hint.isNullOrEmpty()) element.hint else element.defaultHint
                    4 -> text = if (element.icon.key.isEmpty()) element.defaultIcon else "\${" + element.icon.key + "}"
                    5 -> text = if (!element.subTitle.isNullOrEmpty()) element.subTitle else element.defaultSubTitle
                }
            } else if (element is UIElementV2) {
                when (type) {
                    // For UIElementV2, a missing title, desc or hint object yields "" rather than
                    // null.
                    1 -> text = if (!element.title?.value.isNullOrEmpty()) element.title?.value ?: "" else element.title?.defaultX ?: ""
                    2 -> text = if (!element.desc?.value.isNullOrEmpty()) element.desc?.value ?: "" else element.desc?.defaultX ?: ""
                    3 -> text = if (!element.hint?.value.isNullOrEmpty()) element.hint?.value ?: "" else element.hint?.defaultX ?: ""
                    4 -> text = if (element.icon.key.isEmpty()) element.defaultIcon else "\${" + element.icon.key + "}"
                }
            }
            return text
        }

        // A text value stored for this type wins over the formatted newValue; null means neither
        // exists.
        private fun getTextFromWidgetData(data: WidgetData?, type: Int): String? {
            if (data != null) {
                if (data.containsTextValue(type)) {
                    return data.findTextValue(type)
                }
                if (data.isContainsNewValue) {
                    return data.newValue
                }
            }
            return null
        }

        // Returns null when no unit multiple is configured, which skips the scaling step entirely.
        private fun getUnitMultiple(element: Any?): String? {
            if (element is UIElement) {
                return if (!element.unitMultiple.isNullOrEmpty()) element.unitMultiple else null
            }
            if (element is UIElementV2) {
                if (!element.unitMultiple.isNullOrEmpty()) {
                    return element.unitMultiple
                }
            }
            return null
        }

        // Returns the first entry with the key, so a duplicate key later in the list is ignored.
        private fun getWidgetDataByDataKey(list: List<WidgetData>, dataKey: String): WidgetData? {
            for (data in list) {
                if (data.dataKey == dataKey) {
                    return data
                }
            }
            return null
        }

        // Both branches run the filled text through formatText again before returning it.
        private fun parseMutilTextByType(type: Int, text: String, defaultText: String, list: ArrayList<WidgetData>): String {
            return if (type == 4) {
                TemplateUtils.formatText(TemplateUtils.parseIconText(text, defaultText, list))
            } else {
                TemplateUtils.formatText(TemplateUtils.parseText(type, text, defaultText, list))
            }
        }

        // Removes the first entry with the key, which is a no-op when none exists, and appends a
        // new entry; for icons the text goes into the icon field with an empty value.
        private fun replaceItem(list: ArrayList<WidgetData>, type: Int, dataKey: String, text: String?, time: Long) {
            val oldData = getWidgetDataByDataKey(list, dataKey)
            list.remove(oldData)
            if (type == 4) {
                val data = WidgetData(dataKey, "", time)
                data.setIcon(TemplateUtils.formatText(text))
                list.add(data)
            } else {
                list.add(WidgetData(dataKey, TemplateUtils.formatText(text), time))
            }
        }
    }

    /**
     * Returns true when the widget should refresh. The offline key toggles isOnLine, and keys the
     * rule references update the live map, rule state, next-page map and formatted value, and are
     * then passed to the string overload.
     */
    open fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        if (dataKey == "device_offline_status") {
            isOnLine = "1" == data.value
            return true
        } else if (deviceWidgetEntity.containsKeyWithRule(dataKey)) {
            var data2 = data
            // An existing entry is updated in place through updateByJsData, so other holders of
            // that object see the new data as well.
            val item = dataKey2DataMap[dataKey]
            item?.let {
                item.updateByJsData(data)
                data2 = it
            }
            // Writes go through dataKey2DataMap, which is a throwaway empty map while no device
            // entity is loaded.
            dataKey2DataMap[dataKey] = data2
            updateRule(data2)
            updateNextPageTranslateMap(data2)
            // Formatting runs after the store, so it changes newValue on the very object held in
            // the live map.
            formatNumericalValue(data2)
            // The string overload's result is ignored here; it acts as a hook for subclasses,
            // while this method still returns true.
            needUpdateByAttr(dataKey, data2.value)
            return true
        }
        return false
    }

    /**
     * In the base class only the offline attribute causes a refresh; subclasses add their own
     * keys.
     */
    open fun needUpdateByAttr(attr: String, value: String): Boolean {
        if (attr == "device_offline_status") {
            isOnLine = "1" == value
            return true
        }
        return false
    }

    /**
     * Sends the change and drops the returned Disposable; it stays tracked in disposables.
     */
    open fun changeProp(attr: String, value: String, reportResult: Boolean = false, vibrate: Boolean = true) {
        changeValues(attr, value, reportResult, vibrate)
    }

    open fun changeValues(dataKey: String, value: String, reportResult: Boolean = false, vibrate: Boolean = true): Disposable? {
        // The device id comes from the current device entity; without one, nothing is sent and
        // null is returned.
        return deviceViewModel?.deviceEntityLiveData?.value?.let { changeValues(it.did, dataKey, value, reportResult, vibrate = vibrate) }
    }

    /**
     * Null did, dataKey or value sends nothing and returns null. updateLocal applies the value
     * before the request, and reportResult pushes the entry again after success; without
     * updateLocal the value is applied only after success.
     */
    open fun changeValues(did: String?, dataKey: String?, value: String?, reportResult: Boolean = false, updateLocal: Boolean = false, callback: ResultCallback<String>? = null, vibrate: Boolean = true): Disposable? {
        var disposable: Disposable? = null
        if (did != null && dataKey != null && value != null) {
            if (updateLocal) {
                // Optimistic update: the stored entry's value changes and its LiveData is pushed
                // before the server has answered.
                val widgetDataByDataKey = getWidgetDataByDataKey(dataKey)
                widgetDataByDataKey?.value = value
                widgetDataByDataKey?.let {
                    deviceViewModel?.updateWidgetDataLiveData(dataKey, it)
                }
            }
            disposable = changeValuesSingle(did, dataKey, value, vibrate)?.subscribe({
                if (updateLocal) {
                    if (reportResult) {
                        deviceViewModel?.updateWidgetDataLiveData(dataKey, getWidgetDataByDataKey(dataKey))
                    }
                } else {
                    val widgetDataByDataKey = getWidgetDataByDataKey(dataKey)
                    widgetDataByDataKey?.value = value
                    widgetDataByDataKey?.let {
                        deviceViewModel?.updateWidgetDataLiveData(dataKey, it)
                    }
                }
                callback?.apply {
                    onSuccess(it)
                }
            }, {
                // Errors are passed to the hosting BaseActivity, found from the WebView's context;
                // the callback hears only of ApiException2 failures, and only when that activity
                // exists.
                val activity = deviceViewModel?.webView?.context as? BaseActivity<*>
                activity?.apply {
                    handleCommonRxHttpError(it)
                    if (it is ApiException2) {
                        callback?.onFailed(it.code, it.message)
                    }
                }
            })
            disposable?.let {
                disposables.add(it)
            }
        }
        return disposable
    }

    /**
     * Uses the current device's did; returns null while no device entity is loaded.
     */
    fun changeValuesSingle(dataKey: String?, value: String?, vibrate: Boolean = true): Single<String>? {
        return deviceViewModel?.deviceEntityLiveData?.value?.let { changeValuesSingle(it.did, dataKey, value, vibrate) }
    }

    /**
     * Vibration happens as soon as the Single is built, before any subscription. Nothing is sent
     * until the caller subscribes, and null comes back without a view model.
     */
    fun changeValuesSingle(did: String?, dataKey: String?, value: String?, vibrate: Boolean = true): Single<String>? {
        if (did == null || dataKey == null || value == null) return null
        if (vibrate) {
            AnimUtils.vibratorFeedback()
        }
        return deviceViewModel?.run {
            // The page version from the view model is preferred, with the app version as the
            // fallback for building the update payload.
            val version = deviceViewModel?.versionLiveData?.value ?: AppVersionUtils.getAppVersion()
            // The view model's JS device config turns the raw value into device data, which is
            // then sent as an attribute update.
            deviceConfig.convertControlDataByJs(webView, deviceEntityLiveData?.value, dataKey, value).flatMap {
                DeviceHttpManager.updateDeviceAttrlist(did, PageManager.getWidgetUpdateData(it, version))
            }.observeOn(AppSchedulers.scheduler())
        }
    }

    /**
     * Recycling simply disposes all pending requests through clear().
     */
    open fun onRecycled() {
        clear()
    }


    /**
     * The isDisposed check turns a second call into a no-op.
     */
    open fun clear() {
        if (!disposables.isDisposed) {
            disposables.dispose()
            disposables.clear()
        }
    }

    /**
     * Called from the deviceViewModel setter each time a value is assigned, including null.
     */
    open fun deviceModelInited() {
    }

    /**
     * Uses the merged cache from getDatas and turns a null result into an empty string.
     */
    open fun getIcon(o: Any?, needFormat: Boolean = true): String {
        return getText(getDatas(), 4, o, needFormat) ?: ""
    }

    fun getIconValueBean(e: Any?): IconValueBean {
        return getIconValueBean(getDatas(), e)
    }

    /**
     * Unlike getIcon, needFormat defaults to false, so a missing data entry gives the default text
     * and not the first option.
     */
    open fun getText(e: Any?, type: Int, needFormat: Boolean = false): String {
        return getText(getDatas(), type, e, needFormat) ?: ""
    }

    fun getDeviceInfo(): BaseDeviceEntity {
        // Falls back to a new, empty BaseDeviceEntity, so callers never receive null.
        return deviceViewModel?.deviceEntityLiveData?.value ?: BaseDeviceEntity()
    }

    /**
     * Each read goes back to the current device entity; with no entity, every access returns a new
     * empty map and any writes to it are lost.
     */
    val dataKey2DataMap: ArrayMap<String, WidgetData>
        get() = deviceViewModel?.deviceEntityLiveData?.value?.deviceDatakeyDataMap ?: ArrayMap()

    /**
     * Merges the live map into widgetDataCaches and returns its values, so data from earlier
     * devices or sessions stays in the list.
     */
    fun getDatas(): MutableList<WidgetData> {
        dataKey2DataMap.entries.forEach {
            widgetDataCaches[it.key] = it.value
        }
        return mutableListOf<WidgetData>().also {
            widgetDataCaches.entries.forEach { data->
                it.add(data.value)
            }
        }
    }

    open fun getWidgetDataByDataKey(dataKey: String?): WidgetData? {
        // Null or empty keys return null without touching the view model.
        if (dataKey.isNullOrEmpty()) return null
        return deviceViewModel?.deviceEntityLiveData?.value?.getDataByDataKey(dataKey)
    }

    // 获取 key 值

    fun getKey(dataKey: String): String {
        // Scans the uiElement JSON array for an object whose dataKey equals the argument and
        // returns its "key" field, or "" when none matches.
        for (index in 0 until deviceWidgetEntity.uiElement.size) {
            val jsonObject = deviceWidgetEntity.uiElement.getJSONObject(index)
            if (TextUtils.equals(dataKey, jsonObject.getString("dataKey"))) {
                return jsonObject.getString("key")
            }
        }
        return ""
    }

    /**
     * 获取UIElement的nextPage
     */
    fun getNextPageByAction(nextPageAction: String): NextPage? {
        // Re-parses the uiElement JSON on every call and returns the nextPage of the first element
        // whose nextPageAction equals the argument.
        val uiElement = JSON.parseArray(deviceWidgetEntity.uiElement.toJSONString(), UIElement::class.java)
        uiElement?.let { list ->
            for (element in list) {
                if (!TextUtils.isEmpty(element.nextPageAction) && element.nextPageAction == nextPageAction) {
                    return element.nextPage
                }
            }
        }
        return null
    }

    /**
     * Looks in order at the cached translation, then the first primary data entry with an action
     * whose key matches (any key when key is empty), and finally the uiElement default.
     */
    fun getNextPageByKey(key: String?): String {
        val defaultAction = getNextPageDefault(key)
        if (!nextPageTranslateMap[key].isNullOrEmpty()) {
            return nextPageTranslateMap[key]!!
        }
        // 从主要控制项查找
        deviceWidgetEntity.primaryWidgetDataList?.let { dataList ->
            if (dataList.isNullOrEmpty()) return@let
            for (data in deviceWidgetEntity.primaryWidgetDataList) {
                // An empty key accepts the first entry that has an action; only a non-null key is
                // cached, so an empty key searches again on each call.
                if (!data.action.isNullOrEmpty() && (key.isNullOrEmpty() || data.key == key)) {
                    key?.let {
                        nextPageTranslateMap[it] = data.action
                    }
                    return data.action
                }
            }
        }

        // This default was computed before the cache check, from the first element with a
        // nextPageAction and a matching key.
        return defaultAction
    }

    /**
     * An empty key returns the first element's nextPageAction; "" means no element defines one.
     */
    private fun getNextPageDefault(key: String?): String {
        val uiElement = JSON.parseArray(deviceWidgetEntity.uiElement.toJSONString(), UIElement::class.java)
        uiElement?.let { list ->
            for (element in list) {
                if (!element.nextPageAction.isNullOrEmpty() && (key.isNullOrEmpty() || element.key == key)) {
                    return element.nextPageAction
                }
            }
        }
        return ""
    }

    /**
     * When exactly one translation exists, it is used; otherwise the first element's default
     * action is returned.
     */
    fun getSimpleNextPageAction(): String {
        return if (nextPageTranslateMap.size == 1) {
            nextPageTranslateMap[nextPageTranslateMap.keys.first()] ?: getNextPageDefault(null)
        } else {
            getNextPageDefault(null)
        }
    }

    /**
     * Sets value and newValue on the stored entry, then runs the first JS unpacking entry that
     * lists this key; that subscription has no handlers and is not added to disposables.
     */
    open fun changeAttrLocalByJs(dataKey: String, value: String) {
        getWidgetDataByDataKey(dataKey)?.let {
            it.apply {
                this.value = value
                this.newValue = value
            }
        }
        deviceViewModel?.let {
            val unPack: ConfigJsUnpacking? = deviceViewModel?.deviceConfig?.method?.unpacking?.firstOrNull {
                it.datakeys.contains(dataKey)
            }
            unPack?.apply {
                deviceViewModel?.deviceConfig?.getWidgetDataFromJs(deviceViewModel?.webView, this, deviceViewModel?.deviceEntityLiveData?.value)
                        ?.subscribeOn(AppSchedulers.scheduler())
                        ?.observeOn(AppSchedulers.scheduler())
                        ?.subscribe()
            }
        }
    }


    fun isViewHidden(): Boolean {
        // Hidden either by the flag or by the rule evaluated against every cached data entry from
        // getDatas.
        if (isHidden || deviceWidgetEntity.rule?.isHide(getDatas()) == true) return true
        return false
    }

    fun needHiddenView(isHidden: Boolean) {
        this.isHidden = isHidden
    }

    /**
     * Recomputes hidden, disabled and custom value from a single data entry; a widget with no rule
     * keeps its current values.
     */
    private fun updateRule(data: WidgetData?) {
        data?.apply {
            deviceWidgetEntity.rule?.apply {
                this@BaseWidgetBean.isHidden = isHide(data)
                this@BaseWidgetBean.isDisabled = isDisable(data)
                this@BaseWidgetBean.customValue = getCustomValue(data)
            }
        }
    }

    /**
     * Per-widget formatting driven by the entity's data-key maps; it writes newValue into the
     * given object in place and does nothing for keys without a configured multiple or precision.
     */
    private fun formatNumericalValue(data: WidgetData?) {
        if (data != null) {
            var pair: Pair<Boolean, String> = Pair(false, data.value)
            if (deviceWidgetEntity.dataKeys2UnitMultipleMap.containsKey(data.dataKey)) {
                val unitMultiple = deviceWidgetEntity.dataKeys2UnitMultipleMap[data.dataKey]
                if (unitMultiple != null) {
                    pair = getNewValueByUnitMultiple(pair.second, unitMultiple)
                    if (pair.first) {
                        data.newValue = pair.second
                        data.isContainsNewValue = true
                    }
                }
            }
            if (deviceWidgetEntity.dataKeys2PrecisionMap.containsKey(data.dataKey)) {
                var precision = deviceWidgetEntity.dataKeys2PrecisionMap[data.dataKey]
                if (precision != null) {
                    // A non-digit precision is treated as "0" here, while formatValueByPrecision
                    // alone would leave the value unchanged.
                    if (!NumberCheckUtils.isDigits(precision)) {
                        precision = "0"
                    }
                    // Precision applies to the scaled value when a multiple matched, and to the
                    // raw value otherwise.
                    val result = formatValueByPrecision(pair.second, precision)
                    if (result.first) {
                        data.newValue = result.second
                        data.isContainsNewValue = true
                    }
                }
            }
        }
    }

    /**
     * Same role as needUpdateByAttr but for a bare value: it updates or creates the map entry,
     * refreshes the rule and formatting, and leaves next-page translations alone.
     */
    open fun needUpdateByUIElement(attr: String, value: String): Boolean {
        if (attr == "device_offline_status") {
            isOnLine = "1" == value
            return true
        } else if (deviceWidgetEntity.containsKeyWithRule(attr)) {
            // An existing entry is changed in place; otherwise a new WidgetData is built from the
            // key and value.
            dataKey2DataMap[attr] = dataKey2DataMap[attr]?.apply {
                this.value = value
            } ?: WidgetData(attr, value)
            updateRule(dataKey2DataMap[attr])
            formatNumericalValue(dataKey2DataMap[attr])
            return true
        }
        return false
    }

    /**
     * Keys the translation by the default nextPageAction found for the data's key, and overwrites
     * any earlier translation under that action.
     */
    private fun updateNextPageTranslateMap(data: WidgetData?) {
        data?.apply {
            if (!this.action.isNullOrEmpty()) {
                nextPageTranslateMap[getNextPageDefault(this.key)] = data.action
            }
        }
    }

    /**
     * A "color" found in primary data JSON wins over the element's own color. Only 6 or 8
     * character hex strings are applied, with "#" added in front, so "FF0000" gives red; parse
     * errors leave the current color.
     */
    fun updateTextColor(element: UIElement?, type: Int, targetTextView: TextView) {
        element?.apply {
            var textColor: String? = getTargetText(element, type, "color")
            if (textColor.isNullOrBlank()) {
                textColor = element.getTextColor(type)
            }
            if (textColor?.length == 6 || textColor?.length == 8) {
                try {
                    targetTextView.textColor = Color.parseColor("#$textColor")
                } catch (ignore: Exception) {
                }
            }
        }
    }

    fun updateTextColorAndSize(
            element: UIElement?,
            type: Int,
            targetTextView: TextView
    ) {
        updateTextColor(element, type, targetTextView)
        updateTextSize(element, type, targetTextView)

    }

    /**
     * A "font" value from primary data wins over the element's text size, and 0 counts as missing.
     * Only positive sizes are applied, through TextView.textSize, which is in sp.
     */
    fun updateTextSize(element: UIElement?, type: Int, targetTextView: TextView) {
        element?.apply {
            var mSpacing = NumberUtils.parseFloat(getTargetText(element, type, "font"))
            if (mSpacing == 0f){
                mSpacing = NumberUtils.parseFloat(element.getTextSize(type))
            }
            if (mSpacing > 0) {
                targetTextView.textSize = mSpacing
            }
        }

    }


    /**
     * Type 1 reads the entry's name, 2 its desc and 3 its hint. When that text is a JSON object,
     * the requested field ("color" or "font") is returned; anything else gives "".
     */
    private fun getTargetText(element: UIElement, type: Int, key: String): String {
        // 同一 key 有多条数据时以最后一条为准
        val attrStr = if (element.key.isNullOrBlank() || deviceWidgetEntity.primaryWidgetDataList.size <=0 )"" else  deviceWidgetEntity.primaryWidgetDataList?.run {
            return@run when(type){
                1->{
                    this.lastOrNull { TextUtils.equals( element.key,it.key)}?.run{ this.name}?:""
                }
                2->{
                    this.lastOrNull { TextUtils.equals( element.key,it.key)}?.run{this.desc}?:""
                }
                3->{
                    this.lastOrNull {TextUtils.equals( element.key,it.key)}?.run{this.hint}?:""
                }
                else->""
            }
        }
        return if (JsonUtils.isJsonObjectString(attrStr)) {
            JSON.parseObject(attrStr).getString(key) ?: ""
        } else {
            ""
        }
    }

    /**
     * Puts the entry into the live device map under its dataKey, replacing any entry there; it
     * does nothing while no device entity is loaded.
     */
    fun addWidgetData(data:WidgetData){
        deviceViewModel?.deviceEntityLiveData?.value?.deviceDatakeyDataMap?.put(data.dataKey,data)
    }


}
