/*
 * Binds a LightControlBean to a colour-picker card and turns picker gestures into device property
 * changes. bind() copies power, brightness and panel type into the ColorPickerView, pushes a
 * colour or temperature only when the bean's refresh flags are set, then renders a status line.
 * The listeners registered in init update the bean while the user drags. The callbacks ending in
 * Changing refresh only the text, and those ending in Changed send values through the bean's
 * changeProp with the view model. The bean field is the state shared by bind and the listeners.
 */
package com.evririo.melnovik.device.devicepage.light

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.device.util.ColorTempUtils

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.rm.ui.common.utils.RMUIColorUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ArgbUtils
import com.evririo.melnovik.common.ui.colorpicker.ColorPickerView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import java.util.Locale

class ViewHolder(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    var viewModel: DeviceViewModel
    var colorPickView: ColorPickerView
    var msgTextView: TextView
    /**
     * Stays null until bind runs, and every listener goes through let, so gestures before the
     * first bind are ignored.
     */
    var bean: LightControlBean? = null
    fun bind(bean: LightControlBean) {
        this.bean = bean
        colorPickView.type = bean.panelType
        // A brightness of zero counts as off here and in updateViewStatus, so a slider dragged to
        // 0 shows the off state.
        if (bean.isPowerOn && bean.brightness != 0f) {
            colorPickView.turnOn()
        } else {
            colorPickView.turnOff()
        }
        // Panel types: 1 colour, 0 colour temperature, 2 white (brightness only)
        if (bean.panelType == 1) {
            // The bean holds brightness as 0 to 100 and the picker takes a 0 to 1 rate, so 75f
            // becomes 0.75.
            colorPickView.brightnessRate = bean.brightness / 100f
            // The flag is cleared before applying, so later rebinds of the same bean do not reset
            // the picker to the stored colour.
            if (bean.isUpdatedAttr && bean.isRefreshColor) {
                bean.isRefreshColor = false
                colorPickView.setSelectedColor(bean.color)
            }
        } else if (bean.panelType == 0) {
            colorPickView.brightnessRate = bean.brightness / 100f
            if (bean.isUpdatedAttr && bean.isRefreshTemp) {
                bean.isRefreshTemp = false
                colorPickView.setTemperatureRate(bean.colorTempRate, true)
            }
        } else if (bean.panelType == 2) {
            colorPickView.brightnessRate = bean.brightness / 100f
        }
        updateViewStatus(bean)
    }

    private fun updateViewStatus(bean: LightControlBean) {
        val stringBuilder = StringBuilder()
        if (!bean.isPowerOn || bean.brightness == 0f) {
            stringBuilder.append(itemView.resources.getString(R.string.device_set_state_off_hint))
        } else {
            // Version "2" shows brightness only, whatever the panel type, because it is tested
            // before the type branches; colorPickView.type was set from bean.panelType in bind.
            if (bean.version == "2") {
                // Brightness is truncated by toInt, so 42.7 shows as 42 followed by the percent
                // sign.
                stringBuilder.append(String.format("%s %d", itemView.resources.getString(R.string.device_light_luminance), bean.brightness.toInt()))
                stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign))
            } else if (colorPickView.type == 2) {
                stringBuilder.append(String.format("%s %d", itemView.resources.getString(R.string.device_light_luminance), bean.brightness.toInt()))
                stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign))
            } else if (colorPickView.type == 0) {
                stringBuilder.append(String.format("%s %d", itemView.resources.getString(R.string.device_light_luminance), bean.brightness.toInt()))
                stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign))
                stringBuilder.append(" | ")
                stringBuilder.append(itemView.resources.getString(R.string.device_color_temperature))
                stringBuilder.append("：")
                stringBuilder.append(bean.temperature)
                stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.common_unit_K))
            } else if (colorPickView.type == 1) {
                stringBuilder.append(String.format("%s %d", itemView.resources.getString(R.string.device_light_luminance), bean.brightness.toInt()))
                stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign))
                stringBuilder.append(" | ")
                // The colour is shown as an uppercase hex string of bean.color, which
                // onColorChanging keeps current during a drag.
                stringBuilder.append(LumiConfigWrapper.getApp().getString(R.string.device_light_value))
                stringBuilder.append("：")
                    .append("#").append(RMUIColorUtils.toRGBHexStr(bean.color).uppercase(Locale.US))
            }
        }
        msgTextView.text = stringBuilder.toString()
    }

    // Converts the picked colour into the value format the device expects
    fun getSendColorValue(bean: LightControlBean, color: Int): Long {
        // An unknown colorValueType keeps the raw colour, widened by toLong with sign extension,
        // so an opaque colour gives a negative Long.
        var data: Long = color.toLong()
        // Each known branch also writes bean.color, so the inequality tests in the colour
        // listeners compare against the latest picked colour.
        when (bean.colorValueType) {
            "0" -> {
                // Type "0" sends the ArgbUtils value and stores the colour rebuilt from it, not
                // newColor itself.
                val argb = ArgbUtils.colorToLong(color)
                bean.color = ArgbUtils.longToColor(argb, 1f)
                data = argb.toLong()
            }
            "1" -> {
                data = color.toLong()
                bean.color = color
            }
            "2" -> {
                bean.color = color
                // Type "2" packs the colour with the current brightness truncated to an int, so
                // the sent value changes with brightness.
                data = ColorTempUtils.packColorWithBrightness(bean.color, bean.brightness.toInt()).toLong()
            }
        }
        return data
    }

    fun rgbChange(value: Long) {
        // Nothing is sent until the view model holds a device entity; brightnessChange has no such
        // check.
        if (viewModel.deviceEntityLiveData.value == null) {
            return
        }
        bean?.let {
            val dataKey: String? = it.deviceWidgetEntity.getDataKeyByKey("color_rgb")
            // The !! throws if the widget entity has no data key for "color_rgb".
            it.changeProp(viewModel, dataKey!!, value.toString())
        }
    }

    fun brightnessChange(value: Int) {
        bean?.let {
            // A value of zero or below sends switch_status "0" instead of a brightness, which
            // switches the light off.
            if (value > 0) {
                val dataKey: String? = it.deviceWidgetEntity.getDataKeyByKey("brightness")
                it.changeProp(viewModel, dataKey!!, value.toString())
            } else {
                val dataKey: String? = it.deviceWidgetEntity.getDataKeyByKey("switch_status")
                it.changeProp(viewModel, dataKey!!, "0")
            }
        }
    }

    fun lightAndRgbChanged(brightness: Int, color: Int) {
        val data = ColorTempUtils.packColorWithBrightnessText(color, brightness)
        // Sends under an empty key; the !! throws if packing returns null.
        bean?.changeProp(viewModel, "", data!!)
    }


    fun colorTempChange(value: Int) {
        if (viewModel.deviceEntityLiveData.value == null) {
            return
        }
        bean?.let {
            val dataKey: String? = it.deviceWidgetEntity.getDataKeyByKey("color_temp")
            it.changeProp(viewModel, dataKey!!, value.toString())
            // The sent value is remembered only after changeProp returns.
            it.colorTempSendValuePre = value
        }
    }

    init {
        this.viewModel = viewModel
        colorPickView = itemView.findViewById(R.id.color_picker_view)
        msgTextView = itemView.findViewById(R.id.tv_hint)
        colorPickView.minRingRotateAnglePercent = 1f
        colorPickView.setOnTouchStateListener(object : ColorPickerView.ColorPickerTouchListener {
            override fun onEndTouch() {
                // Lets the parent intercept touches again once the finger lifts.
                colorPickView.parent.requestDisallowInterceptTouchEvent(false)
            }

            override fun onStartTouch() {
                // Stops the parent list from taking over the gesture, so a drag on the picker does
                // not scroll the list.
                colorPickView.parent.requestDisallowInterceptTouchEvent(true)
            }
        })
        colorPickView.setColorChangedListener(object : ColorPickerView.ColorChangedListener {
            override fun onColorChanged(newColor: Int) {
                bean?.let {
                    // Skips sending when the picker reports the colour the bean already holds.
                    if (it.color != newColor) {
                        it.colorValueSendPre = getSendColorValue(it, newColor)
                        rgbChange(it.colorValueSendPre)
                    }
                }
            }

            override fun onColorChanging(newColor: Int) {
                bean?.let {
                    if (it.color != newColor) {
                        // The return value is discarded; the call is made only to update
                        // bean.color, so the hex text follows the drag without sending anything.
                        getSendColorValue(it, newColor)
                        updateViewStatus(it)
                    }
                }
            }

            override fun onBrightnessChanging(brightness: Float) {
                bean?.let {
                    // A picker rate of 0.5 becomes a brightness of 50.
                    it.brightness = brightness * 100
                    updateViewStatus(it)
                }
            }

            override fun onBrightnessChanged(brightness: Float) {
                bean?.let {
                    it.brightness = brightness * 100
                    brightnessChange(it.brightness.toInt())
                    // At zero, brightnessChange has already sent switch off, and the view is not
                    // turned off here.
                    if (it.brightness > 0) {
                        colorPickView.turnOn()
                    }
                }
            }

            override fun onTemperatureChanging(colorKelvin: Float, scrollY: Int) {
                bean?.let {
                    // The picker rate is clamped into the device's colorTempMin to colorTempMax
                    // range and stored as kelvin.
                    it.colorTemp = ColorTempUtils.rateToClampedKelvin(colorKelvin, it.colorTempMin, it.colorTempMax)
                    updateViewStatus(bean!!)
                }
            }

            override fun onTemperatureChanged(colorKelvin: Float, scrollY: Int) {
                bean?.let {
                    it.colorTemp = ColorTempUtils.rateToClampedKelvin(colorKelvin, it.colorTempMin, it.colorTempMax)
                    // The device receives the mired value from rateToMired, while the bean keeps
                    // the kelvin figure.
                    colorTempChange(ColorTempUtils.rateToMired(colorKelvin, it.colorTempMin, it.colorTempMax))
                }
            }
        })
    }
}
