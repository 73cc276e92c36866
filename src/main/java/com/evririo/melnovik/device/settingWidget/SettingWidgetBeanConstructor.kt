/*
 * Turns a tree of setting-widget configurations into the row beans of a device settings list,
 * refreshes those rows when device data arrives, and builds the pickers and dialogs those rows
 * open. insertWidgetsListItem walks the tree and places section headers, spacers and footers. For
 * each leaf it calls getWidgetBean, which picks a builder by widgetId. Every built bean keeps its
 * SettingWidgetEntity in data and a data key in action, and is also appended to the caller's
 * recycleActionBeanList. Later, shouldUpdateWidget filters incoming keys, and updateWidgetBean
 * uses each bean's stored entity to apply rule flags, numeric formatting and widget-specific
 * changes, so beans must be built before they are updated.
 */
package com.evririo.melnovik.device.settingWidget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.MultiChoiceDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import app.storage.usage.StorageUsageItem
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.devicewidgets.commoninfo.DeviceInfoWidgetBean
import com.evririo.melnovik.device.devicewidgets.horizontallist.HorizontalListViewBean
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingWidget.viewBinder.MultiUIElement
import com.evririo.melnovik.device.settingWidget.viewBinder.SeekBarViewBean
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingBigPicEntity
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingLevelEntity
import me.drakeet.multitype.Items
import app.screen.ScreenUtils
import app.titlebar.TitleBarItem
import java.util.Locale
import kotlin.math.abs

object SettingWidgetBeanConstructor {
    /**
     * Builds the page from the top-level entity. Each child goes through the recursive overload,
     * and children that yield no rows are skipped without any header or spacer. A
     * "setting_list_section" child that has a header gets a title row above it. Without a header
     * it gets an 8dp spacer, unless its style disables the top interval or nothing has been added
     * yet, so the first section never starts with a spacer. Its footer row follows its items.
     */
    fun insertWidgetsListItem(recycleActionBeanList: MutableList<RecycleActionBean>, widgetEntity: SettingConfigUIEntity): Items {
        val data = Items()
        val widgetIds = widgetEntity.widgetIds
        for (settingWidgetEntity in widgetIds) {
            // Passing false as isSingleList matches the nested recursion; the child rows are
            // already added to recycleActionBeanList by this call, so only the decorations are
            // added to that list here.
            val widgetListItem = insertWidgetsListItem(recycleActionBeanList, settingWidgetEntity, false)
            if (widgetListItem.size == 0) {
                continue
            }
            if ("setting_list_section" == settingWidgetEntity.widgetId) {
                if (!TextUtils.isEmpty(settingWidgetEntity.header)) {
                    val commonSpaceItem = buildCommonRvSpace(true, settingWidgetEntity)
                    if (commonSpaceItem != null) {
                        data.add(commonSpaceItem)
                        recycleActionBeanList.add(commonSpaceItem)
                    }
                } else if ((settingWidgetEntity.style == null || !settingWidgetEntity.style.isTopIntervalDisable) && data.size != 0) {
                    // 默认使用 listItemSpace 模板
                    val listItemSpace = buildListItemSpace(settingWidgetEntity)
                    data.add(listItemSpace)
                    recycleActionBeanList.add(listItemSpace)
                }
            }
            data.addAll(widgetListItem)
            if ("setting_list_section" == settingWidgetEntity.widgetId) {
                if (!settingWidgetEntity.footer.isNullOrEmpty()) {
                    val footerItem = buildCommonRvSpace(false, settingWidgetEntity)
                    if (footerItem != null) {
                        data.add(footerItem)
                        recycleActionBeanList.add(footerItem)
                    }
                }
            }
        }
        // A trailing TitleBarItem(true, false) is appended only to non-empty pages. Because it is
        // a TitleBarItem, the last real row drops its bottom line in updateShadowLine.
        if (!data.isEmpty()) {
            data.add(TitleBarItem(true, false))
        }
        // Must run after the list is complete, because each row's divider depends on what follows
        // it.
        updateShadowLine(data)
        return data
    }

    /**
     * Gives every RecycleItemBean a bottom line, then removes the line when the row is last or
     * directly followed by a TitleBarItem (a header, footer or spacer). For example, in [header,
     * rowA, rowB, footer], rowA keeps its line and rowB loses it. A row at index 0 keeps its line
     * whatever follows it.
     */
    private fun updateShadowLine(data: Items) {
        for (item in data) {
            if (item is LifeHelperItemViewBean) {
                item.setShowBottomLine(true)
                val position = data.indexOf(item)
                if (position > 0 && position < data.size - 1) {
                    if (data[position + 1] is TitleBarItem) {
                        item.setShowBottomLine(false)
                    }
                } else if (position == data.size - 1) {
                    item.setShowBottomLine(false)
                }
            }
        }
    }

    /**
     * With isTop true, the header text is aligned to the bottom of the title bar so it sits
     * against the rows below. Otherwise the footer text is aligned to the top, against the rows
     * above. Both texts go through parseTextPro, and the entity is attached as data.
     */
    private fun buildCommonRvSpace(isTop: Boolean, settingWidgetEntity: SettingWidgetEntity): RecycleActionBean {
        val commonSpaceItem: RecycleActionBean = if (isTop) {
            TitleBarItem
                    .builder()
                    .setTitle(WidgetTemplateUtils.parseTextPro(settingWidgetEntity.header))
                    .setTitleViewGravity(Gravity.BOTTOM)
                    .build()
        } else {
            TitleBarItem
                    .builder()
                    .setTitle(WidgetTemplateUtils.parseTextPro(settingWidgetEntity.footer))
                    .setTitleViewGravity(Gravity.TOP)
                    .build()
        }
        commonSpaceItem.data = settingWidgetEntity
        return commonSpaceItem
    }

    /**
     * A blank TitleBarItem with only an 8dp height, used as a gap between sections that have no
     * header text.
     */
    private fun buildListItemSpace(settingWidgetEntity: SettingWidgetEntity): RecycleActionBean {
        val listItemSpace = TitleBarItem()
        listItemSpace.height = ScreenUtils.dpToPx(8f)
        listItemSpace.data = settingWidgetEntity
        return listItemSpace
    }

    @Suppress("SENSELESS_COMPARISON")
    fun insertWidgetsListItem(recycleActionBeanList: MutableList<RecycleActionBean>, widgetEntity: SettingWidgetEntity, isSingleList: Boolean): Items {

        val data = Items()
        val uiElements = widgetEntity.uiElement
        var isNeedLaunchNextPage = false
        if (uiElements != null && uiElements.isNotEmpty()) {

            for (uiElement in uiElements) {
                // This runs for every element, even when the entity later collapses into one row
                // or yields nothing, so the defaults are stored before any row exists.
                LocalDataStore.getInstance().putLocalData(uiElement.dataKey, uiElement.defaultValue)
                if (!uiElement.nextPageAction.isNullOrEmpty()) {
                    isNeedLaunchNextPage = true
                }
            }
            if (isNeedLaunchNextPage && !widgetEntity.widgetIds.isNullOrEmpty()) {
                val itemBean = generateNextPageViewRecycleActionBean(recycleActionBeanList, widgetEntity)
                itemBean?.let {
                    recycleActionBeanList.add(it)
                    data.add(it)
                }
                return data
            }
        }

        if (widgetEntity.widgetIds == null || widgetEntity.widgetIds.isEmpty()) {
            val viewBean = getWidgetBean(widgetEntity)
            viewBean?.let {
                // Initial visibility comes from the rule's isVHide. With no rule the row is
                // visible. An unknown widgetId gives a null bean, which adds nothing and leaves
                // data empty.
                it.isHidden = widgetEntity.rule?.isVHide ?: false
                data.add(it)
                recycleActionBeanList.add(it)
            }
            return data
        } else {
            for (settingWidgetEntity in widgetEntity.widgetIds) {
                // The child inherits this entity's rule before it is converted, so nested rows can
                // be evaluated against the group's rule too.
                settingWidgetEntity.setParentRule(widgetEntity.rule)
                val widgetListItem = insertWidgetsListItem(recycleActionBeanList, settingWidgetEntity, false)
                if (widgetListItem.size == 0) {
                    continue
                }

                if ("setting_list_section" == settingWidgetEntity.widgetId) {
                    // The header text is taken from this enclosing entity, not from the child, and
                    // is added for every section child that produced rows. The footer below also
                    // takes its text from the enclosing entity, but it is added only when the
                    // child's own footer is non-empty.
                    val commonSpaceItem = buildCommonRvSpace(true, widgetEntity)
                    if (commonSpaceItem != null) {
                        data.add(commonSpaceItem)
                        recycleActionBeanList.add(commonSpaceItem)
                    }
                }
                data.addAll(widgetListItem)
                if ("setting_list_section" == settingWidgetEntity.widgetId) {
                    if (!settingWidgetEntity.footer.isNullOrEmpty()) {
                        val footerItem = buildCommonRvSpace(false, widgetEntity)
                        if (footerItem != null) {
                            data.add(footerItem)
                            recycleActionBeanList.add(footerItem)
                        }
                    }
                }
            }
        }
        return data
    }

    /**
     * Reuses the common info row, then switches to view type 101 (the switch layout) and hides the
     * arrow. getWidgetBean uses it for both "setting_switch" and "setting_exclusive_switch".
     */
    private fun buildSwitchWidgetBean(widgetEntity: SettingWidgetEntity): LifeHelperItemViewBean {
        val itemBean = buildCommonInfoWidgetBean(widgetEntity)
        itemBean.viewType = 101
        itemBean.isShowRightArrowImage = false
        return itemBean
    }

    /**
     * Same overrides as buildSwitchWidgetBean, applied to the row built from the element keyed
     * "switch".
     */
    private fun buildSwitchWidgetPopBean(widgetEntity: SettingWidgetEntity): LifeHelperItemViewBean {
        val itemBean = buildSwitchPopWidgetBean(widgetEntity)
        itemBean.viewType = 101
        itemBean.isShowRightArrowImage = false
        return itemBean
    }


    /**
     * Common info row shown with view type 103. Unlike the switch rows, it keeps the arrow setting
     * derived from nextPageAction.
     */
    private fun buildItemRightIcon(widgetEntity: SettingWidgetEntity): RecycleActionBean {
        val itemBean = buildCommonInfoWidgetBean(widgetEntity)
        itemBean.viewType = 103
        return itemBean
    }

    private fun buildHorizontalListView(widgetEntity: SettingWidgetEntity): HorizontalListViewBean {
        return HorizontalListViewBean.buildHorizontalListViewBeanFromUI(widgetEntity)
    }

    /**
     * Adds "deviceName" and "positionName" to the entity's dataKeys, so that shouldUpdateWidget
     * lets those keys through and the "setting_device_info" branch of updateActionStatus can fill
     * the name and position. The keys are added on every call. With no ui element, the returned
     * bean has no entity attached, so later rule and format updates return early for it.
     */
    private fun buildDeviceInfoWidgetBean(widgetEntity: SettingWidgetEntity): DeviceInfoWidgetBean {
        val dataKeys = widgetEntity.dataKeys
        dataKeys.add("deviceName")
        dataKeys.add("positionName")
        val uiElement = widgetEntity.uiElement.firstOrNull() ?: return DeviceInfoWidgetBean()
        val itemBean = DeviceInfoWidgetBean()
        itemBean.data = widgetEntity
        // The arrow is shown only when the first element leads to another page.
        itemBean.showRightArrow = !uiElement.nextPageAction.isNullOrEmpty()
        itemBean.showBottomDivider = true
        return itemBean
    }

    /**
     * Check-box row with view type 102 and no arrow. Its initial checked state compares the
     * description element's value with its hintDefault. The action is the description element's
     * data key, or "" when there is none.
     */
    private fun buildCheckBoxWidgetBean(widgetEntity: SettingWidgetEntity): LifeHelperItemViewBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val descUiElement = multiUIElement?.descUiElement

        val itemBean = LifeHelperItemViewBean.RecycleItemBuilder()
                .data(widgetEntity)
                .action(multiUIElement?.descUiElement?.dataKey ?: "")
                .leftMainInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.titleValue))
                .leftSubInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.descValue))
                .rightTvString(getRightStringInit(descUiElement))

                .isSelected(
                        isCheckBoxDefaultChecked(widgetEntity.widgetId, descUiElement)
                )
                .showRightArrowImage(false)
                .viewType(102)
                .build()
        return itemBean
    }

    /**
     * Plain row with view type 100 and no right text. The right icon is set by updateRightIcon
     * with null data, so the element's hide rule is judged without any device value.
     */
    private fun buildSingleSelectWidgetBean(widgetEntity: SettingWidgetEntity): LifeHelperItemViewBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val descUiElement = multiUIElement?.descUiElement
        val itemBean = LifeHelperItemViewBean.RecycleItemBuilder()
                .data(widgetEntity)
                .action(multiUIElement?.descUiElement?.dataKey ?: "")
                .leftMainInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.titleValue))
                .leftSubInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.descValue))
                .viewType(100).build()
        val rightIconUIElement = multiUIElement?.rightIconUIElement
        updateRightIcon(rightIconUIElement, null, itemBean)
        return itemBean
    }

    /**
     * A centered text row whose text is the description element's title, parsed as a template. The
     * row keeps the data key and the entity like the other beans.
     */
    private fun buildMidTextBean(widgetEntity: SettingWidgetEntity): CenterTextItemBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val centerTextItemBean = CenterTextItemBean(0,
                WidgetTemplateUtils.parseTextPro(multiUIElement?.descUiElement?.titleValue ?: ""))
        centerTextItemBean.action = multiUIElement?.descUiElement?.dataKey ?: ""
        centerTextItemBean.data = widgetEntity
        return centerTextItemBean
    }

    /**
     * The standard row used by several widget types. The left texts come from the description
     * element's title and description, and the right text comes from getRightStringInit. The arrow
     * is shown only when the element has a nextPageAction.
     */
    private fun buildCommonInfoWidgetBean(widgetEntity: SettingWidgetEntity): LifeHelperItemViewBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val descUiElement = multiUIElement?.descUiElement
        val itemBean = LifeHelperItemViewBean.RecycleItemBuilder()
                .data(widgetEntity)
                .action(multiUIElement?.descUiElement?.dataKey ?: "")
                .leftMainInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.titleValue))
                .leftSubInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.descValue))
                .rightTvString(getRightStringInit(descUiElement))
                .isOpen(isSwitchDefaultOpen(widgetEntity.widgetId, descUiElement))
                .showRightArrowImage(!descUiElement?.nextPageAction.isNullOrEmpty())
                .viewType(100).build()
        // For the device-name row, the right text is limited to the px240 dimension and two lines,
        // so a long name wraps instead of pushing out the left labels.
        if (descUiElement != null && descUiElement.titleDefault != null &&
                descUiElement.titleDefault.contains("view_setting_device_name")) {
            itemBean.rightTvMaxWidth = LumiConfigWrapper.getApp().resources.getDimension(R.dimen.px240).toInt()
            itemBean.rightTvMaxLine = 2
        }
        return itemBean
    }

    /**
     * Same content as the common info row, but with the copy drawable on the right, no arrow, and
     * no switch state.
     */
    private fun buildCopyInfoWidgetBean(widgetEntity: SettingWidgetEntity): LifeHelperItemViewBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val descUiElement = multiUIElement?.descUiElement
        val itemBean = LifeHelperItemViewBean.RecycleItemBuilder()
                .data(widgetEntity)
                .action(multiUIElement?.descUiElement?.dataKey ?: "")
                .leftMainInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.titleValue))
                .leftSubInfo(WidgetTemplateUtils.parseTextPro(descUiElement?.descValue))
                .rightTvString(getRightStringInit(descUiElement))
                .rightIvResource(R.drawable.setting_right_copy)
                .showRightArrowImage(false)
                .viewType(100).build()
        return itemBean
    }

    /**
     * Only the title, unit and key are set here. The free, other, total and used figures start at
     * the bean's defaults and are filled when "setting_memory_space" data arrives in
     * updateActionStatus.
     */
    private fun buildMemorySpace(widgetEntity: SettingWidgetEntity): RecycleActionBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val descUiElement = multiUIElement?.descUiElement
        val baseEntity = StorageUsageItem()
        baseEntity.title = WidgetTemplateUtils.parseTextPro(descUiElement?.titleValue)
        baseEntity.unit = WidgetTemplateUtils.parseTextPro(descUiElement?.unit)
        baseEntity.action = multiUIElement?.descUiElement?.dataKey ?: ""
        baseEntity.data = widgetEntity
        return baseEntity
    }

    /**
     * Each bound falls back when it is missing or not an integer. For example, minValue "10.5"
     * fails toIntOrNull and becomes 0, and a missing maxValue becomes 100. The left and right
     * icons use the static values of the icon elements, and the left and right captions come from
     * the description element's title and description.
     */
    private fun buildSeekBarWidgetBeanV2(widgetEntity: SettingWidgetEntity): SeekBarViewBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val descUiElement = multiUIElement?.descUiElement
        val minValue = descUiElement?.minValue?.toIntOrNull() ?: 0
        val maxValue = descUiElement?.maxValue?.toIntOrNull() ?: 100
        val resolution = descUiElement?.resolution?.toIntOrNull() ?: 1
        val leftIcon = multiUIElement?.leftIconUIElement?.icon?.staticVal ?: ""
        val rightIcon = multiUIElement?.rightIconUIElement?.icon?.staticVal ?: ""
        val leftIconDesc = WidgetTemplateUtils.parseTextPro(descUiElement?.titleValue)
        val rightIconDesc = WidgetTemplateUtils.parseTextPro(descUiElement?.descValue)
        val unit = descUiElement?.unit ?: ""

        val seekBarViewBean = SeekBarViewBean(
                minValue, maxValue, resolution,
                leftIcon, rightIcon, leftIconDesc, rightIconDesc, unit)
        seekBarViewBean.action = multiUIElement?.descUiElement?.dataKey ?: ""
        seekBarViewBean.data = widgetEntity
        return seekBarViewBean
    }

    private fun buildSwitchPopWidgetBean(widgetEntity: SettingWidgetEntity): LifeHelperItemViewBean {
        // Uses the first element whose key is "switch". When there is none, an empty
        // SettingUIElement stands in so the builder still runs, and its null fields are read
        // through the null-tolerant calls below.
        val multiUIElement = widgetEntity.uiElement?.firstOrNull { it?.key == "switch" } ?: SettingUIElement()
        val itemBean = LifeHelperItemViewBean.RecycleItemBuilder()
                .data(widgetEntity)
                .action(multiUIElement.dataKey ?: "")
                .leftMainInfo(WidgetTemplateUtils.parseTextPro(multiUIElement.titleValue))
                .leftSubInfo(WidgetTemplateUtils.parseTextPro(multiUIElement.descValue))
                .rightTvString(getRightStringInit(multiUIElement))
                .isOpen(isSwitchDefaultOpen(widgetEntity.widgetId, multiUIElement))
                .showRightArrowImage(!multiUIElement.nextPageAction.isNullOrEmpty())
                .viewType(101).build()
        return itemBean
    }

    /**
     * Shared by "setting_font_list" and "setting_mutable_list". The level options come from the
     * value-list element, and that element's data key becomes the action matched in
     * updateActionStatus.
     */
    private fun buildMultiList(widgetEntity: SettingWidgetEntity): RecycleActionBean {
        val multiUIElement = getMultiUIElement(widgetEntity)
        val itemBean = SettingLevelEntity(
                multiUIElement?.valueListUIElement?.valueList)
        itemBean.action = multiUIElement?.valueListUIElement?.dataKey ?: ""
        itemBean.data = widgetEntity
        return itemBean
    }

    /**
     * Left texts come from the multi-state element. The right text shows the description element's
     * title styled as a clickable button, with the blue selector background and white text. No
     * view type is set here.
     */
    private fun buildMultiState(widgetEntity: SettingWidgetEntity): RecycleActionBean {
        val multiUIElement = getMultiUIElement(widgetEntity)

        val multiStateUIElement = multiUIElement?.multiStateUIElement
        val itemBean = LifeHelperItemViewBean()
        itemBean.leftMainInfo = WidgetTemplateUtils.parseTextPro(multiStateUIElement?.titleValue)
        itemBean.leftSubInfo = WidgetTemplateUtils.parseTextPro(multiStateUIElement?.descValue)
        itemBean.rightTvString = WidgetTemplateUtils.parseTextPro(multiUIElement?.descUiElement?.titleValue)
        itemBean.rightTvBgDrawableId = R.drawable.pure_blue_corner_15_solide_selector_2
        itemBean.rightTvTextColorId = R.color.white
        itemBean.isRightTextViewClickable = true
        itemBean.data = widgetEntity
        itemBean.action = multiUIElement?.descUiElement?.dataKey ?: ""
        return itemBean
    }

    /**
     * Rewrites an incoming value in place, so that updateActionStatus sees the formatted value. If
     * the widget's dataKeys2UnitMultipleMap has the key, the value is scaled first. If
     * dataKeys2PrecisionMap has the key, the result, scaled or not, is then rounded. A precision
     * that is not all digits is treated as "0". Each successful step also sets newValue and marks
     * isContainsNewValue.
     */
    private fun formatNumericalValue(bean: RecycleActionBean?, data: WidgetData?) {
        if (bean == null) return
        val widgetEntity: SettingWidgetEntity = bean.data as SettingWidgetEntity? ?: return

        // pair.second carries the current value between the two steps. When scaling is skipped or
        // fails, precision applies to the original value.
        var pair: Pair<Boolean, String> = Pair(false, data?.value ?: "")
        if (widgetEntity.dataKeys2UnitMultipleMap.containsKey(data?.dataKey)) {
            widgetEntity.dataKeys2UnitMultipleMap[data?.dataKey]?.let {
                pair = getNewValueByUnitMultiple(pair.second, it)
                if (pair.first) {
                    data?.value = pair.second
                    data?.newValue = pair.second
                    data?.isContainsNewValue = true
                }
            }
        }
        if (widgetEntity.dataKeys2PrecisionMap.containsKey(data?.dataKey)) {
            widgetEntity.dataKeys2PrecisionMap[data?.dataKey]?.let {
                pair = formatValueByPrecision(pair.second, if (DateTimeUtils.isDigitsOnly(it)) it else "0")
                if (pair.first) {
                    data?.value = pair.second
                    data?.newValue = pair.second
                    data?.isContainsNewValue = true
                }
            }
        }
    }

    /**
     * A positive multiple multiplies and a negative one divides by its absolute value. For
     * example, "25" with "10" gives 250.0, which returns "250", while "25" with "-10" gives 2.5,
     * which returns "2.5". A value or multiple that fails isValidNumberValue returns false with
     * the value unchanged.
     */
    private fun getNewValueByUnitMultiple(value: String, unitMultiple: String): Pair<Boolean, String> {
        if (!DateTimeUtils.isValidNumberValue(value)) {
            return Pair(false, value)
        }
        if (!DateTimeUtils.isValidNumberValue(unitMultiple)) {
            return Pair(false, value)
        }
        val tempUnitMultiple = unitMultiple.toInt()
        val newValue = if (tempUnitMultiple > 0) {
            value.toDouble() * abs(tempUnitMultiple)
        } else {
            value.toDouble() / abs(tempUnitMultiple)
        }
        // Whole results drop the ".0" so integers display without a decimal part.
        if (newValue % 1 == 0.0) {
            return Pair(true, newValue.toInt().toString())
        }
        return Pair(true, newValue.toString())
    }


    /**
     * Accepts plain or scientific-notation numbers. Whole numbers return at once as integers, so
     * "5.0" becomes "5" whatever the precision.
     */
    private fun formatValueByPrecision(value: String, precision: String): Pair<Boolean, String> {
        if (!DateTimeUtils.isValidNumberValue(value) &&
                !DateTimeUtils.isValidScientificNotation(value)) {
            return Pair(false, value)
        }
        if (!DateTimeUtils.isDigitsOnly(precision)) {
            return Pair(false, value)
        }
        var d = NumberUtils.parseDouble(value)
        if (d % 1 == 0.0) {
            return Pair(true, d.toInt().toString())
        }
        // Rounds with an English locale so the decimal separator is always a dot and the result
        // parses back. For example, "3.14159" with precision "2" formats to "3.14" and returns
        // "3.14", while "2.999" formats to "3.00", parses to 3.0 and returns "3".
        val newValue = String.format(Locale.ENGLISH, "%." + precision + "f", d)
        d = NumberUtils.parseDouble(newValue)
        if (d % 1 == 0.0) {
            return Pair(true, d.toInt().toString())
        }
        return Pair(true, d.toString())
    }

    /**
     * Dispatch from widgetId to a builder. Several ids share a builder: the two switch ids, the
     * two list ids, and "setting_icon_text" with "setting_big_pic". Any unknown id returns null,
     * and callers treat that as no row. updateActionStatus later casts beans to the type chosen
     * here for the same id.
     */
    fun getWidgetBean(widgetEntity: SettingWidgetEntity): RecycleActionBean? {
        widgetEntity.version
        return when (widgetEntity.widgetId) {
            "setting_info_list_item" -> {
                buildCommonInfoWidgetBean(widgetEntity)
            }
            "setting_switch" -> {
                buildSwitchWidgetBean(widgetEntity)
            }
            "setting_device_info" -> {
                buildDeviceInfoWidgetBean(widgetEntity)
            }
            "setting_switch_pop_tips" -> {
                buildSwitchWidgetPopBean(widgetEntity)
            }
            "setting_single_select" -> {
                buildSingleSelectWidgetBean(widgetEntity)
            }
            "setting_check_box" -> {
                buildCheckBoxWidgetBean(widgetEntity)
            }
            "mid_text" -> {
                buildMidTextBean(widgetEntity)
            }
            "setting_info_copy_item" -> {
                buildCopyInfoWidgetBean(widgetEntity)
            }
            "setting_memory_space" -> {
                buildMemorySpace(widgetEntity)
            }
            "setting_horizontal_list_view" -> {
                buildHorizontalListView(widgetEntity)
            }
            "setting_progress" -> {
                buildSeekBarWidgetBeanV2(widgetEntity)
            }
            "setting_icon_text" -> {
                buildBigPicWidget(widgetEntity)
            }
            "setting_font_list" -> {
                buildMultiList(widgetEntity)
            }
            "setting_exclusive_switch" -> {
                buildSwitchWidgetBean(widgetEntity)
            }
            "setting_mutable_list" -> {
                buildMultiList(widgetEntity)
            }
            "setting_info_icon_select" -> {
                buildItemRightIcon(widgetEntity)
            }
            "setting_single_info" -> {
                buildMultiState(widgetEntity)
            }
            "setting_big_pic" -> {
                buildBigPicWidget(widgetEntity)
            }
            else -> {
                null
            }
        }
    }

    private fun buildBigPicWidget(widgetEntity: SettingWidgetEntity): RecycleActionBean {
        return SettingBigPicEntity.buildSettingBigPicEntity(widgetEntity)
    }

    /**
     * 只需更新状态的widget，不需要变更文本等信息
     */
    private fun updateRuleStatus(bean: RecycleActionBean, data: WidgetData) {
        if (bean == null) return
        val widgetEntity = bean.data as SettingWidgetEntity? ?: return
        // With no rule, the hidden and disabled flags keep whatever they had. The configuring flag
        // is refreshed in either case.
        widgetEntity.rule?.let {
            bean.isHidden = it.isHide(data) //是否隐去
            bean.isDisable = it.isDisable(data) //是否禁用
        }
        bean.isConfiging = data?.stateIsConfiging() ?: false
    }

    /**
     * 更新状态、文本、图标等变化
     */
    private fun updateActionStatus(bean: RecycleActionBean, data: WidgetData, widgetEntity: SettingWidgetEntity,
                                   deviceEntity: BaseDeviceEntity?): Boolean {
        // Each branch casts the bean to the type getWidgetBean built for the same widgetId, so a
        // bean paired with a different entity would fail the cast. Every branch, and the
        // fall-through for other ids, returns false.
        when (widgetEntity.widgetId) {
            "setting_memory_space" -> {
                val storageUsageItem = bean as StorageUsageItem
                // Values that are not JSON objects leave the figures untouched. The used space is
                // derived, not read. For example, totalsize 32, freesize 10 and othersize 4 give a
                // used space of 18.
                if (JsonUtils.isJsonObjectString(data.value)) {
                    val jsonObject = JSON.parseObject(data.value)
                    storageUsageItem.freeSpace = jsonObject.getFloatValue("freesize")
                    storageUsageItem.otherSpace = jsonObject.getFloatValue("othersize")
                    storageUsageItem.totalSpace = jsonObject.getFloatValue("totalsize")
                    storageUsageItem.usedSpace = storageUsageItem.totalSpace -
                            storageUsageItem.freeSpace - storageUsageItem.otherSpace
                }
                return false
            }
            "setting_info_copy_item", "setting_info_list_item" -> {
                bean as LifeHelperItemViewBean
                val multiUIElement = getMultiUIElement(widgetEntity)
                multiUIElement?.descUiElement?.let {
                    // updateTextContent applies the incoming data to the element first, so the
                    // parsed title, description and hint below reflect the new value.
                    it.updateTextContent(data)
                    bean.leftMainInfo = WidgetTemplateUtils.parseTextPro(it.titleValue)
                    bean.leftSubInfo = WidgetTemplateUtils.parseTextPro(it.descValue)
                    bean.rightTvString = WidgetTemplateUtils.parseTextPro(it.hintValue)
                }
                return false
            }
            "setting_progress" -> {
                // Only data for the bean's own key is applied. A value that is not an integer sets
                // the seek bar to 0.
                if (bean.action == data.dataKey) {
                    if (bean is SeekBarViewBean) {
                        val value = data.value
                        val progress = value.toIntOrNull()
                        bean.setValue(progress ?: 0)
                    } else if (bean is SettingLevelEntity) {
                        bean.setValue(data.value ?: "")
                    }

                }
                return false
            }
            "setting_single_select" -> {
                bean as LifeHelperItemViewBean
                val multiUIElement = getMultiUIElement(widgetEntity)
                multiUIElement?.descUiElement?.let {
                    it.updateTextContent(data)
                    bean.leftSubInfo = WidgetTemplateUtils.parseTextPro(it.descValue)
                    bean.leftMainInfo = WidgetTemplateUtils.parseTextPro(it.titleValue)
                    // A non-empty hint replaces the description as the sub text, so the selected
                    // option's text shows under the title.
                    if (!TextUtils.isEmpty(it.hintValue)) {
                        bean.leftSubInfo = WidgetTemplateUtils.parseTextPro(it.hintValue)
                    }
                }
                val rightIconUIElement = multiUIElement?.rightIconUIElement
                updateRightIcon(rightIconUIElement, data, bean)
                return false
            }
            "setting_check_box" -> {
                bean as LifeHelperItemViewBean
                // The row is selected when the value equals the value of the element with the same
                // key, and the loading state is cleared on that match.
                for (i in 0 until widgetEntity.uiElement.size) {
                    val checkUIElement = widgetEntity.uiElement[i]
                    if (checkUIElement.dataKey == data.dataKey) {
                        bean.isSelected = data.value == checkUIElement.getValue()
                        bean.isLoadingState = false
                    }
                }
                return false
            }
            "setting_device_info" -> {
                bean as DeviceInfoWidgetBean
                widgetEntity.uiElement?.firstOrNull()?.let {
                    it.updateTextContent(data)
                    // The device id and model are refreshed from the device entity on every
                    // update, or set to "" when it is null. The name and position change only for
                    // their own keys.
                    bean.did = deviceEntity?.did ?: ""
                    bean.model = deviceEntity?.model ?: ""
                    if (data.dataKey == "positionName") {
                        bean.positionName = data.value
                    }
                    if (data.dataKey == "deviceName") {
                        bean.deviceName = data.value
                    }
                }
                return false
            }
            "setting_horizontal_list_view" -> {
                bean as HorizontalListViewBean
                if (bean.action == data.dataKey) {
                    bean.value = data.value
                }
                return false
            }
            "setting_switch", "setting_exclusive_switch" -> {
                bean as LifeHelperItemViewBean
                for (i in 0 until widgetEntity.uiElement.size) {
                    val multiUIElement = widgetEntity.uiElement[i]
                    // With at least two entries in valueList, the switch is on when the value
                    // equals the second entry's value. Otherwise "1" means on. For example, the
                    // entries [{"value":"off"},{"value":"on"}] turn the switch on for "on" only.
                    if (multiUIElement.dataKey == data.dataKey) {
                        val jsonArray = multiUIElement.valueList
                        if (jsonArray != null && jsonArray.size >= 2) {
                            bean.isOpen = data.value == jsonArray.getJSONObject(1).getString("value")
                        } else {
                            bean.isOpen = "1" == data.value
                        }
                        bean.isLoadingState = false
                    }
                }
                return false
            }
            "setting_switch_pop_tips" -> {
                bean as LifeHelperItemViewBean
                val multiUIElement = widgetEntity.uiElement?.firstOrNull { it?.key == "switch" } ?: SettingUIElement()
                // Only the element keyed "switch" is matched, using the same on-value rule as the
                // plain switch.
                if (multiUIElement.dataKey == data.dataKey) {
                    val jsonArray = multiUIElement.valueList
                    if (jsonArray != null && jsonArray.size >= 2) {
                        bean.isOpen = data.value == jsonArray.getJSONObject(1).getString("value")
                    } else {
                        bean.isOpen = "1" == data.value
                    }
                    bean.isLoadingState = false
                }
                return false
            }
            "setting_mutable_list" -> {
                // Same handling as "setting_progress". A SettingLevelEntity receives the raw
                // string, and a null value becomes "".
                if (bean.action == data.dataKey) {
                    if (bean is SeekBarViewBean) {
                        val value = data.value
                        val progress = value.toIntOrNull()
                        bean.setValue(progress ?: 0)
                    } else if (bean is SettingLevelEntity) {
                        bean.setValue(data.value ?: "")
                    }

                }
                return false
            }
            "setting_font_list" -> {
                if (bean.action == data.dataKey) {
                    if (bean is SeekBarViewBean) {
                        val value = data.value
                        val progress = value.toIntOrNull()
                        bean.setValue(progress ?: 0)
                    } else if (bean is SettingLevelEntity) {
                        bean.setValue(data.value ?: "")
                    }

                }
                return false
            }
            "setting_single_info" -> {
                // The right button text is rebuilt from the element's title after the data is
                // applied. The row is then enabled and leaves the loading state.
                bean as LifeHelperItemViewBean
                for (i in 0 until widgetEntity.uiElement.size) {
                    val uiElement = widgetEntity.uiElement[i]
                    if (uiElement.dataKey == data.dataKey) {
                        uiElement.updateTextContent(data)
                        bean.rightTvString = WidgetTemplateUtils.parseTextPro(uiElement.titleValue)
                        bean.isLoadingState = false
                        bean.isRightEnable = true
                    }
                }
                return false
            }
            "setting_info_icon_select" -> {
                bean as LifeHelperItemViewBean
                val uiElements = widgetEntity.uiElement
                for (i in 0 until uiElements.size) {
                    val uiElement = uiElements[i]
                    if (uiElement.dataKey == data.dataKey) {
                        val valueList = uiElement.valueList
                        // Every value-list entry whose value matches sets the avatar icon, so the
                        // last match wins. With no match, the previous icon stays.
                        for (item in valueList) {
                            val jsonObject = item as JSONObject
                            if (data.value == jsonObject.getString("value")) {
                                bean.avatarIconUrl = jsonObject.getString("icon")
                            }
                        }
                    }
                }
                return false
            }
        }
        return false
    }


    /**
     * A null element also takes the default branch, because the elvis makes a missing hint count
     * as true, and hintDefault then falls back to "".
     */
    private fun getRightStringInit(descUiElement: SettingUIElement?): String {
        var rightTvString: String?
        // hintValue 缺失或以 "$" 开头时使用 hintDefault
        if (descUiElement?.hintValue?.startsWith("$") ?: true) {
            rightTvString = descUiElement?.hintDefault ?: ""
        } else {
            rightTvString = descUiElement?.hintValue
        }
        return WidgetTemplateUtils.parseTextPro(rightTvString)
    }

    private fun isSwitchDefaultOpen(widgetId: String?, multiUIElement: SettingUIElement?): Boolean {
        var defaultOpen = false
        if ("setting_switch" == widgetId &&
                "setting_switch_pop_tips" == widgetId
                && multiUIElement != null
                && multiUIElement.valueList.size > 1) {
            // Scans the value list for a non-empty value equal to hintDefault, and stops at the
            // first such entry.
            for (i in 0 until multiUIElement.valueList.size) {
                val item = multiUIElement.valueList.getJSONObject(i)
                val itemValue = item.getString("value")
                //排除空值导致的相等情况
                if (itemValue != null && itemValue.isNotEmpty()
                        && itemValue == multiUIElement.hintDefault) {
                    defaultOpen = true
                    break
                }
            }
        }
        return defaultOpen
    }

    /**
     * True only for "setting_check_box" rows whose element value equals its hintDefault. A null
     * element gives false.
     */
    private fun isCheckBoxDefaultChecked(widgetId: String?, multiUIElement: SettingUIElement?): Boolean {
        var defaultCheckd = false
        if ("setting_check_box" == widgetId && multiUIElement != null) {
            defaultCheckd = multiUIElement.value == multiUIElement.hintDefault
        }
        return defaultCheckd
    }

    /**
     * Wraps the element list in a new MultiUIElement on every call, so results are not cached and
     * always reflect the entity's current elements.
     */
    fun getMultiUIElement(widgetEntity: SettingWidgetEntity): MultiUIElement? {
        return MultiUIElement(widgetEntity.uiElement)
    }


    /**
     * Builds a wheel picker from the element's value list, showing each entry's parsed name. The
     * starting index is the last entry whose value equals typeValue, or 0 when none does. Returns
     * null without an activity.
     */
    fun getTextSingleList(activity: Activity?, typeValue: String?, uiElements: SettingUIElement, onIndexPickListener: SingleWheelPickerDialog.OnSingleIndexPickListener, canConver: Boolean = false): SingleWheelPickerDialog<String>? {
        if (activity == null) return null
        var currentIndex = 0

        val list = ArrayList<String>()
        val descList = ArrayList<String>()
        val unit = WidgetTemplateUtils.parseText(uiElements.unit)
        for (i in 0..uiElements.valueList.size - 1) {
            val jsonObject = uiElements.valueList.get(i) as JSONObject
            if (jsonObject.getString("value") == typeValue) {
                currentIndex = i
            }
            list.add(WidgetTemplateUtils.parseTextPro(jsonObject.getString("name")))
            descList.add(WidgetTemplateUtils.parseTextPro(jsonObject.getString("desc")))
        }
        val singleWheelPickerDialog = SingleWheelPickerDialog(activity, list)

        // When canConver is set, scrolling to an entry replaces the confirm text with that entry's
        // parsed desc, taken from the parallel descList.
        if (canConver) {
            singleWheelPickerDialog.setItemSelectedListener { i ->
                singleWheelPickerDialog.setConfirm(descList[i])
            }
        }
        // The cancel text is set only when the title has a default.
        uiElements.title?.default?.let {
            singleWheelPickerDialog.setCancelText(WidgetTemplateUtils.parseText(it))
        }
        singleWheelPickerDialog.setCurrentIndex(currentIndex)
        singleWheelPickerDialog.setIndexPickListener(onIndexPickListener)
        return singleWheelPickerDialog
    }

    /**
     * Builds a numeric wheel from the first element's min, max and resolution. For example, min
     * "0", max "2" and resolution "0.5" give "0", "0.5", "1", "1.5", "2". Whole steps are shown
     * without ".0" so they match integer values. When min or max does not parse as a number, the
     * list is empty.
     */
    fun getNumberSingleList(activity: Activity?, typeValue: String?, uiElements: List<SettingUIElement>, onContentPickListener: SingleWheelPickerDialog.OnSingleContentPickListener<String>): SingleWheelPickerDialog<String>? {
        if (activity == null || uiElements.isEmpty()) return null

        val uiElement = uiElements[0]
        var currentIndex = 0

        val list = ArrayList<String>()
        val remindMin = uiElement.minValue.toFloatOrNull()
        val remindMax = uiElement.maxValue.toFloatOrNull()
        var value = uiElement.defaultValue
        // A non-empty typeValue takes precedence over the element's default when choosing the
        // starting row.
        if (!typeValue.isNullOrEmpty()) {
            value = typeValue
        }
        val unit = WidgetTemplateUtils.parseText(uiElement.unit)
        val resolution = uiElement.resolution.toFloatOrNull() ?: 1f
        if (remindMin != null && remindMax != null) {
            var min = remindMin
            while (min <= remindMax) {
                val remindTimesRow = if (min %1 == 0f) {
                    min.toInt().toString()
                }else {
                    min.toString()
                }
                list.add(remindTimesRow)
                // The match is a string comparison against the formatted row, so "5" selects a row
                // but "5.0" does not.
                if (remindTimesRow == value) {
                    currentIndex = list.size - 1
                }
                min += resolution
            }
        }


        val singleWheelPickerDialog = SingleWheelPickerDialog(activity, WidgetTemplateUtils.parseText(uiElement.titleDefault), list)
        singleWheelPickerDialog.setLabel(unit)
        singleWheelPickerDialog.setCenter(false)
        singleWheelPickerDialog.setCurrentIndex(currentIndex)
        singleWheelPickerDialog.setContentPickListener(onContentPickListener)
        return singleWheelPickerDialog
    }


    /**
     * Returns the builder rather than a dialog, leaving the final build to the caller. Each choice
     * shows its parsed name and the subTitle from its params, and it is checked when its value
     * equals defValue. The title falls back to "" when the element has no default title.
     */
    fun getEanbledItemDialogBulder(activity: Activity?, defValue: String?, uiElement: SettingUIElement, OnChoiceSelectedListener: BottomSingleCheckDialog.OnItemSelectListener): BottomSingleCheckDialog.BottomSingleCheckDialogBuilder? {
        if (activity == null) return null
        val shareDialogChoices = ArrayList<BottomSingleCheckDialog.SingleChoiceItem>()
        val unit = WidgetTemplateUtils.parseText(uiElement.unit)
        for (i in 0 until uiElement.valueList.size) {
            val jsonObject = uiElement.valueList.get(i) as JSONObject
            val name = jsonObject.getString("name")
            val value = jsonObject.getString("value")
            val params = jsonObject.getJSONObject("params")
            val subTitle = params?.getString("subTitle")
            shareDialogChoices.add(BottomSingleCheckDialog.SingleChoiceItem(WidgetTemplateUtils.parseText(name), value, WidgetTemplateUtils.parseText(subTitle), value == defValue, true))
        }

        val widgetTitle = uiElement.title?.default?.let {
            WidgetTemplateUtils.parseText(it)
        } ?: ""
        return BottomSingleCheckDialog.BottomSingleCheckDialogBuilder(activity).setTitle(widgetTitle)
                .setChoices(shareDialogChoices).setListener(OnChoiceSelectedListener)
    }

    /**
     * An empty key never triggers an update. Any other key must be one of the entity's dataKeys.
     */
    fun shouldUpdateWidget(dataKey: String, entity: SettingWidgetEntity): Boolean {
        if (dataKey.isEmpty()) {
            return false
        } else {
            return entity.dataKeys.contains(dataKey)
        }
    }


    /**
     * The order matters. Rule flags come first, then formatNumericalValue rewrites data.value, and
     * then updateActionStatus reads that rewritten value. A null data leaves the bean unchanged.
     */
    fun updateWidgetBean(viewBean: RecycleActionBean, data: WidgetData?, settingWidgetEntity: SettingWidgetEntity, entity: BaseDeviceEntity?) {
        data?.let {
            updateRuleStatus(viewBean, it)
            formatNumericalValue(viewBean, it)
            updateActionStatus(viewBean, it, settingWidgetEntity, entity)
        }
    }

    /**
     * Returns the value to send for the opposite state. For an open switch it gives the first
     * entry's value, or "0", and updateActionStatus reads that as off. For a closed switch it
     * gives the second entry's value, or "1", which reads as on. The first element is used, and
     * the row must carry its entity.
     */
    fun toggleSwitchStatus(viewBean: LifeHelperItemViewBean, isOpen: Boolean): String {
        val widgetEntity = viewBean.data as SettingWidgetEntity?
        val uiElementEntity = widgetEntity!!.uiElement[0]
        val jsonArray = uiElementEntity.valueList
        var dvalue = ""
        if (isOpen) {
            dvalue = if (jsonArray.size > 1) jsonArray.getJSONObject(0).getString("value") else "0"
        } else {
            dvalue = if (jsonArray.size > 1) jsonArray.getJSONObject(1).getString("value") else "1"
        }
        return dvalue
    }

    /**
     * Each choice is pre-checked when its own value is "1". When valueList is null, no choices are
     * passed. The subtitle is read from the next page's params. Cancel has no listener, and
     * confirm runs block.
     */
    fun multiChoiceDialog(context: Context, uiElement: SettingUIElement, value: String?, block: () -> Unit): MultiChoiceDialog {
        val jsonArray = uiElement.valueList
        var choices: ArrayList<MultiChoiceDialog.Choice>? = null
        if (jsonArray != null) {
            choices = ArrayList(jsonArray.size)
            for (i in jsonArray) {
                val obj: JSONObject = i as JSONObject
                choices.add(MultiChoiceDialog.Choice(obj.getString("name"), obj.getString("value"), "1" == obj.getString("value")))
            }
        }

        return MultiChoiceDialog.Builder(context).setTitle(WidgetTemplateUtils.parseText(uiElement.title.default))
                .setSubtitle(WidgetTemplateUtils.parseText(uiElement.nextPage.params.desc))
                .setCanEmpty(true).setChoices(choices)
                .setIcons(R.mipmap.list_multi_select1, R.mipmap.list_multi_unselect)
                .setCancelButton(context.getString(R.string.common_cancel), null)
                .setConfirmButton(context.getString(R.string.common_confirm_ok)) {
                    block()
                }
                .create()
    }

    /**
     * The confirm button passes the dialog to block, which is then responsible for dismissing it.
     * Cancel only dismisses.
     */
    fun showConfirmDialog(context: Context, title: String, block: (Dialog) -> Unit): CommonAlertDialog {
        return CommonAlertDialog.Builder(context)
                .setTitle(title)
                .setRightChoiceListener(context.getString(R.string.common_confirm_ok)) { _, dialog ->
                    block(dialog)
                }
                .setLeftChoiceListener(context.getString(R.string.common_cancel)) { _, dialog ->
                    dialog?.dismiss()
                }.create()
    }

    /**
     * Same as the title-only overload, with body text added. The confirm label defaults to the
     * common confirm string.
     */
    fun showConfirmDialog(context: Context, title: String, content: String, rightBtnText: String = LumiConfigWrapper.getApp().resources.getString(R.string.common_confirm_ok), block: (Dialog) -> Unit): CommonAlertDialog {
        return CommonAlertDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setRightChoiceListener(rightBtnText) { _, dialog ->
                    block(dialog)
                }
                .setLeftChoiceListener(context.getString(R.string.common_cancel)) { _, dialog ->
                    dialog?.dismiss()
                }.create()
    }

    /**
     * Builds the collapsed row for an entity whose ui elements open another page, and adds that
     * row to recycleActionBeanList.
     */
    private fun generateNextPageViewRecycleActionBean(recycleActionBeanList: MutableList<RecycleActionBean>, widgetEntity: SettingWidgetEntity): RecycleActionBean? {
        val viewBean = getWidgetBean(widgetEntity)
        viewBean?.let {
            recycleActionBeanList.add(it)
        }
        return viewBean
    }

    /**
     * A null element leaves the current icon as it is. Otherwise the icon's default name is shown
     * unless the element's hide rule applies for this data, in which case it is cleared to "".
     */
    private fun updateRightIcon(rightIconUIElement: SettingUIElement?, data: WidgetData?, itemBean: LifeHelperItemViewBean) {
        // right icon
        if (rightIconUIElement != null) {
            if (!rightIconUIElement.judgeHideElement(data)) {
                itemBean.rightImageTwoName = rightIconUIElement.icon.defaultVal
            } else {
                itemBean.rightImageTwoName = ""
            }
        }
    }
}
