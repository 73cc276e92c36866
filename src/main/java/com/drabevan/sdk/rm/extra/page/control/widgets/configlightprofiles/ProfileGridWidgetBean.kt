/*
 * Turns a widget's configuration into a grid of saved profiles, with an optional "add" tile at the
 * end, and keeps that grid in step with device data. The init block reads the UI elements once.
 * From them it takes the add tile, the list element, the color settings and the color temperature
 * bounds, and from the list element it derives maxItems, subType and sceneMode. needUpdateByAttr
 * then rebuilds profilesGridItems each time the list's data key arrives, colors each item's icon
 * from its params, and updates the temperature bounds. The constructor registers with the default
 * EventBus and onRecycled unregisters it; in between, onSequenceStateChange updates the state of
 * matching items.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles

import android.text.TextUtils
import app.device.util.ColorTempUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.drabevan.sdk.rm.extra.prefab.light.entity.DynamicSqeResultEvent
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.ArgbUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import model.SceneEvent

class ProfileGridWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    companion object {
        const val KEY_LAST_ITEM = "last_item"
        const val KEY_BOTTOM_BUTTON = "bottom_button"
        const val KEY_MUTABLE_LIST = "mutable_list"
        const val KEY_UI_ELEMENT_MIN_TEMP = "min_temp"
        const val KEY_UI_ELEMENT_MAX_TEMP = "max_temp"
    }

    /**
     * Holds whatever changeValues returned on the most recent changeValue call.
     */
    var disposable: Disposable? = null
    /**
     * Ordered as the stored profiles first, then the add tile if there is room for it.
     */
    var profilesGridItems: MutableList<ProfilesGridItemBean> = mutableListOf()
    /**
     * This start value is always overwritten in init; when there is no list element it becomes 0.
     */
    var maxItems = Int.MAX_VALUE
    var itemNextPage = ""

    var addUiElement: UIElement? = null

    var colorType: String? = null
    var attrColor: String? = null
    var attrTemp: String? = null


    var listUiElement: UIElement? = null
    var editUiElement: UIElement? = null


    var colorTempMin = 0
    var colorTempMax = 0

    var subType: String? = null
    var sceneMode: String? = null

    var newData = false

    init {
        // EventBus throws if the same subscriber registers twice, so it registers only when not
        // yet registered; onRecycled undoes this.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        val uiElements = JsonUtils.parseFastJsonArray(
                uiElementStr,
                UIElement::class.java
        )
        for (uiElement in uiElements) {
            when (uiElement.key) {
                KEY_LAST_ITEM -> {
                    addUiElement = uiElement
                    val item = ProfilesGridItemBean()
                    item.name = WidgetTemplateUtils.unwrapExpression(addUiElement!!.title)
                    item.icon = getIcon(addUiElement)
                    item.nextPage = addUiElement!!.nextPageAction
                    // At parse time the add tile is added without any check against maxItems; the
                    // limit is applied only when needUpdateByAttr rebuilds the list.
                    profilesGridItems.add(item)
                    // The color settings are only taken when the add element carries next page params
                    val params = addUiElement?.nextPage?.params
                    if (params != null) {
                        colorType = params.colorType
                        // A missing or empty color type falls back to "0", which selects the
                        // xy-color branch in needUpdateByAttr.
                        if (TextUtils.isEmpty(colorType)) {
                            colorType = "0"
                        }
                        attrColor = params.attrColor
                        attrTemp = params.attrTemp
                    }
                }
                KEY_MUTABLE_LIST -> {
                    listUiElement = uiElement
                }
                KEY_BOTTOM_BUTTON -> {
                    editUiElement = uiElement
                    // The values 2700 and 6500 are passed as fallbacks, for when the bottom
                    // button's min or max value is absent.
                    colorTempMin =
                            NumberUtils.toIntOrDefault(editUiElement?.minValue, 2700)
                    colorTempMax =
                            NumberUtils.toIntOrDefault(editUiElement?.maxValue, 6500)
                }
                else -> {

                }
            }

        }
        // A null list element gives "null", which fails toIntOrNull and so yields 0; a maxValue of
        // "10" yields 10.
        maxItems = listUiElement?.maxValue.toString().toIntOrNull() ?: 0
        // If both actions are null, itemNextPage becomes the text "null", so no subType matches
        // and sceneMode falls to "scene_mode".
        itemNextPage = listUiElement?.nextPageAction
                ?: listUiElement?.longPressAction.toString()
        // Only these three exact page names set subType; any other name leaves it null.
        when {
            TextUtils.equals(itemNextPage, "profiles_rgb_brightness") -> {
                subType = "1"
            }
            TextUtils.equals(itemNextPage, "profiles_temp_brightness") -> {
                subType = "2"
            }
            TextUtils.equals(itemNextPage, "profiles_curtain_percent") -> {
                subType = "4"
            }
        }
        // The test is a substring match, so a name such as "profiles_dynamic_rgb" selects the
        // dynamic mode.
        sceneMode = if (itemNextPage.contains("dynamic")) {
            "dynamic_scene_mode"

        } else {
            "scene_mode"
        }
    }

    fun changeValue(viewModel: DeviceViewModel, value: ProfilesGridItemBean) {
        val deviceEntity = viewModel.deviceEntityLiveData.getValue() as BaseDeviceEntity?
        val jsonObject = JSONObject()
                .put(
                        deviceWidgetEntity.uiElement.getJSONObject(0).getString(
                                "dataKey"
                        ), value.value
                )
        // The key comes from the first UI element's dataKey, so that element must exist and carry
        // one.
        val key = deviceWidgetEntity.uiElement.getJSONObject(0).getString(
                "dataKey"
        )
        disposable = changeValues(key, value.value)
    }

    /**
     * Returns false only when the widget does not contain dataKey; every other path returns true,
     * whatever the key turned out to be.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        val isKeyFit = deviceWidgetEntity.containsKey(dataKey)
        if (!isKeyFit) {
            return false
        }
        if (listUiElement?.dataKey == dataKey) {
            // The list is cleared before parsing, so a valueList that is null or empty leaves only
            // the add tile, if there is room for it.
            profilesGridItems.clear()
            if (data?.valueList != null) {
                JSON.parseArray(
                        data?.valueList?.toJSONString(),
                        ProfilesGridItemBean::class.java
                )?.let { profilesGridItems.addAll(it) }

                for (item in profilesGridItems) {
                    var paramJson: JSONObject? = null
                    if (JsonUtils.isValidJsonObject(item.params)) {
                        paramJson = JSON.parseObject(item.params)
                    }
                    paramJson?.let {
                        // The checks run in a fixed priority: light_xy, then the two color
                        // temperature keys, then curtain keys, which leave iconColor unset; only
                        // when none of these is present does colorType decide.
                        if (it.containsKey("light_xy")) {
                            item.iconColor =
                                    ArgbUtils.xyToArgb(
                                            NumberUtils.toLong(it.getString("light_xy")),
                                            1f
                                    )
                        } else if (it.containsKey("colour_temperature")) {
                            // Temperatures are mapped against the fixed range 2700 to 6500, not
                            // against colorTempMin and colorTempMax.
                            item.iconColor =
                                    ColorPickerView.colorTempRateToColor(
                                            ColorTempUtils.sendValueToRate(
                                                    it.getString("colour_temperature"),
                                                    2700,
                                                    6500
                                            )
                                    )

                        } else if (it.containsKey("colour_temperature_2")) {
                            item.iconColor =
                                    ColorPickerView.colorTempRateToColor(
                                            ColorTempUtils.sendValueToRate(
                                                    it.getString("colour_temperature_2"),
                                                    2700,
                                                    6500
                                            )
                                    )
                        } else if (it.containsKey("curtain_scene") || it.containsKey("curtain_scene_mode_lift")) {

                        } else {
                            // A null colorType, or any value other than "0" to "3", leaves
                            // iconColor unchanged.
                            when (colorType) {
                                "0" -> {
                                    item.iconColor =
                                            ArgbUtils.xyToArgb(
                                                    NumberUtils.toLong(it.getString(attrColor)),
                                                    1f
                                            )
                                }
                                "1" -> {
                                    // toInt keeps the low 32 bits of the parsed Long, so a stored
                                    // value of 0xFF336699 becomes that ARGB int.
                                    item.iconColor = NumberUtils.toLong(it.getString(attrColor)).toInt()
                                }
                                "2" -> {
                                    // Keep only the RGB bits of the stored value
                                    val alpha = 0xFFFFFF
                                    val value = NumberUtils.toLong(it.getString(attrColor)).toInt()
                                    // Masking with 0xFFFFFF clears the top byte, so 0xFF336699
                                    // becomes 0x00336699.
                                    item.iconColor = value and alpha
                                }
                                "3" -> {
                                    item.iconColor =
                                            ColorPickerView
                                                    .colorTempRateToColor(
                                                            ColorTempUtils.sendValueToRate(
                                                                    it.getString(
                                                                            attrTemp
                                                                    ),
                                                                    2700,
                                                                    6500
                                                            )
                                                    )
                                }

                            }
                        }

                    }
                }
            }
            if (addUiElement != null) {
                // The add tile is appended only while there is room: with maxItems 8 and 8 stored
                // profiles it is left out, and with maxItems 0 it never appears.
                if (profilesGridItems.size < maxItems) {
                    val item = ProfilesGridItemBean()
                    item.name = WidgetTemplateUtils.unwrapExpression(addUiElement!!.title)
                    item.icon = getIcon(addUiElement)
                    item.nextPage = addUiElement!!.nextPageAction
                    profilesGridItems.add(item)
                }
            }


        }
        var key = ""
        // Finds the element key that belongs to dataKey; if several elements match, the last one
        // wins, and if none matches the key stays empty and nothing else changes.
        for (i in 0 until deviceWidgetEntity.uiElement.size) {
            val uiObject = deviceWidgetEntity.uiElement.getJSONObject(i)
            if (uiObject.getString("dataKey") == dataKey) {
                key = uiObject.getString("key")
            }
        }

        when (key) {
            KEY_UI_ELEMENT_MIN_TEMP -> {
                // A parsed value that is zero or negative leaves the current bound unchanged.
                if (NumberUtils.toInt(data.value) > 0) {
                    colorTempMin =
                            NumberUtils.toInt(
                                    data.value
                            )
                }
            }
            KEY_UI_ELEMENT_MAX_TEMP -> {
                if (NumberUtils.toInt(data.value) > 0) {
                    colorTempMax =
                            NumberUtils.toInt(
                                    data.value
                            )
                }
            }
            else -> {

            }
        }
        return true
    }

    override fun onRecycled() {
        super.onRecycled()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Invoked by EventBus when a DynamicSqeResultEvent is posted; nothing happens while
     * deviceViewModel is null.
     */
    @Subscribe
    fun onSequenceStateChange(event: DynamicSqeResultEvent) {
        val viewModel = deviceViewModel
        if (viewModel != null) {
            val deviceEntity =
                    viewModel.deviceEntityLiveData.value as BaseDeviceEntity?
            if (!TextUtils.equals(
                            event.deviceId,
                            deviceEntity?.did
                    )
            ) {
                // Events for other devices are ignored; this includes the case where the device
                // entity is null and the event carries a device id.
                return
            }
            for (profilesGridItem in profilesGridItems) {
                // Only the first item with a matching seqId is updated, and a SceneEvent is posted
                // only when such an item exists.
                if (TextUtils.equals(profilesGridItem.seqId, event.seqId)) {
                    profilesGridItem.state = event.state
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            SceneEvent(100)
                    )
                    break
                }
            }
        }
    }
}
