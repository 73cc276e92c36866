/*
 * Builds a countdown widget model from the entity's UI element JSON, sorting each element by its
 * key into background, countdown, centre, top and bottom slots. Attribute updates reach
 * needUpdateByAttr, which restarts the countdown whenever the countdown attribute's value changes.
 * The countdown is an Rx interval that ticks once per second on the main thread and pushes the
 * remaining seconds into the view model's timestamp LiveData. onRecycled stops the timer and
 * publishes -1. Bottom texts and matching value entries are read on demand from the stored bottom
 * elements.
 */
package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import android.text.TextUtils
import androidx.annotation.ColorRes
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class BgIconCountDownTextControlBean(
    var version: String,
    var controllable: Boolean,
    deviceWidgetEntity: DeviceWidgetEntity,
    @ColorRes
    var textColorId: Int = R.color.white
) : BaseWidgetBean(deviceWidgetEntity) {

    /**
     * 背景图片
     */
    var bgIcon: String = ""
    var onOff: Int = -1
    var bgImageUI: UIElement? = null

    /**
     * 中间倒计时时长数据
     */
    var countdownUI: UIElement? = null

    /**
     * 倒计时的属性key
     */
    var countdownDataKey: String? = null

    /**
     * 倒计时元素的原始值
     */
    var oriCountDownTime: Long = 0

    /**
     * 上面这个大圆中间的icon
     */
    var centerIconUI: UIElement? = null

    /**
     * 中间展示的值
     */
    var centerValueUI: UIElement? = null

    /**
     * 中间展示的描述信息
     */
    var centerDesc: String = ""

    var centerValue: String = ""

    /**
     * 流水灯
     */
    var loopAnim = false

    /**
     * UI元素中一个icon
     */
    var centerIcon: String = ""

    /**
     * 这个Icon中对应属性的值
     */
    var switchValue: String = ""

    var topElement: UIElement? = null

    /**
     * 底部元素集合
     */
    var bottomStateUIs = mutableListOf<UIElement>()

    /**
     * 底部文字区域展示的文字
     */
    var bottomStateStrs: MutableList<String> = ArrayList()
        get() {
            // The backing field is never used. Each read builds a new list from the bottom
            // elements that have a non-empty rawHint, so what the caller gets always reflects
            // current data.
            val strList = mutableListOf<String>()
            bottomStateUIs.forEach {
                if (it.rawHint != null && it.rawHint!!.isNotEmpty()) {
                    strList.add(getText(it, 3))
                }
            }
            return strList
        }

    /**
     * 倒计时任务
     */
    var countdownTask: Disposable? = null

    /**
     * 倒计时时间
     */
    var countDownTime: Long = 0


    private fun getCurrentValueData(element: UIElement, dataKey: String?, value: String?): JSONObject? {
        //判断属性key是否匹配 根据key属性，匹配正在生效的json对象
        if (element.dataKey == dataKey) {
            val valueList = element.valueList
            for (valueItem in valueList) {
                if (valueItem is JSONObject) {
                    val item = valueItem
                    if (item.getString("value") == value) {
                        return item
                    }
                }
            }
        }
        return null
    }

    /**
     * When dataKey is an empty string, the key is extracted from rawHint; otherwise dataKey is
     * used, even if it is null. The method returns the first JSONObject in valueList whose "value"
     * string equals the widget's current value, or null if none matches.
     */
    fun getCurrentValueData(bottomState: UIElement): JSONObject? {
        val useDataKey = if (bottomState.dataKey?.isEmpty() == true) {
            WidgetTemplateUtils.extractExpressionContent(bottomState.rawHint)
        } else {
            bottomState.dataKey
        }
        val value = getWidgetDataByDataKey(useDataKey)?.value
        val valueList = bottomState.valueList
        for (valueItem in valueList) {
            if (valueItem is JSONObject) {
                val item = valueItem
                if (item.getString("value") == value) {
                    return item
                }
            }
        }
        return null
    }


    /**
     * A positive time starts a new countdown. Zero or a negative time takes the stop branch.
     */
    private fun startCountDown(countDownTime: Long) {
        if (countDownTime > 0) {
            if (countdownTask != null && !isDisabled) {
                countdownTask!!.dispose()
            }
            this.countDownTime = countDownTime
            // The first tick comes one second after start. Starting from 3, the published values
            // are 2, 1, 0, then 0 on every later tick, because the value is clamped and the
            // interval keeps running.
            countdownTask = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread()).subscribe {
                    this.countDownTime--
                    if (this.countDownTime < 0) {
                        this.countDownTime = 0
                    }
                    deviceViewModel?.timestampLiveData?.value = this.countDownTime
                }

        } else {
            // -1 is published only if a task was ever created. The reference stays set after
            // dispose, so later stops publish -1 again.
            if (countdownTask != null) {
                deviceViewModel?.timestampLiveData?.value = -1L
                if (!countdownTask!!.isDisposed) {
                    countdownTask!!.dispose()
                }
            }

        }
    }

    /**
     * Returns false only when the entity lacks the key. The timer restarts only on a changed
     * value: 120 followed by 120 again leaves it running, while a following 90 restarts it from
     * 90.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        if (!deviceWidgetEntity.containsKey(dataKey)) {
            return false
        }
        if (TextUtils.equals(dataKey, countdownDataKey)) {
            val value = NumberUtils.toLong(data.value)
            if (oriCountDownTime != value) {
                oriCountDownTime = value
                startCountDown(value)
            }
        }
        return true
    }

    override fun onRecycled() {
        super.onRecycled()
        // Passing -1 forces the stop branch, which disposes the timer and resets the displayed
        // value.
        startCountDown(-1)
    }

    /**
     * This block sits after all property initializers, so the fields it assigns keep their values.
     * If it were moved above them, those initializers would overwrite what it sets.
     */
    init {
        val array = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        array?.forEach {
            when (it.key) {
                "bg_image" -> {
                    bgImageUI = it
                    bgIcon = it.icon.defaultVal
                }
                "center_countdown" -> {
                    countdownUI = it
                    countdownDataKey = it.dataKey
                }
                "center_info" -> {
                    // Versions other than "0" and "1" leave the centre fields at their defaults.
                    if (version == "0") {
                        centerIconUI = it
                        centerIcon = it.icon?.defaultVal ?: ""
                    }
                    if (version == "1") {
                        centerValueUI = it
                        if (it.hint != null) {
                            centerValue = WidgetTemplateUtils.parseText(it.hint)
                        }
                        if (it.desc != null) {
                            centerDesc = WidgetTemplateUtils.parseText(it.desc)
                        }
                    }
                }
                "top_state" -> {
                    topElement = it
                }
                "bottom_state" -> {
                    // bottom_state may appear several times and is kept in JSON order. For the
                    // other keys, the last matching element wins, and unknown keys are ignored.
                    bottomStateUIs.add(it)
                }
            }
        }
    }
}
