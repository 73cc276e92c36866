/*
 * An ImageView that works as a two-state switch for React Native. setIsSelected picks the on or
 * off image and records the state. A tap sends a "topChange" event carrying the recorded state to
 * JS and leaves the view unchanged, so the image flips only after JS sends back a new isSelected
 * value.
 */
package com.drabevan.arn.pkgs.ahswitchview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.drabevan.arn.R

@SuppressLint("AppCompatCustomView")
class SwitchView : ImageView {
    /**
     * Starts as true to match the switch_on image that initView sets, so a tap before any prop
     * arrives reports true.
     */
    private var isSelectedStatus: Boolean = true

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context, set: AttributeSet?) {
        setImageResource(R.mipmap.switch_on)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scaleType = ScaleType.CENTER_INSIDE
        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // 不能修改状态，等React Native进行更改
                val momentTemp = Arguments.createMap()
                momentTemp.putBoolean("isSelected", isSelectedStatus)
                // The event is addressed by view.id, the tag React Native uses to route it to the
                // JS component. The payload is the state before the tap, not a toggled one.
                @Suppress("CAST_NEVER_SUCCEEDS") (context as ThemedReactContext).getJSModule(RCTEventEmitter::class.java).receiveEvent(view.id,"topChange", momentTemp)
            }
        })
    }

    fun setIsSelected(isSelectedStatus: Boolean) {
        if (isSelectedStatus) {
            setImageResource(R.mipmap.switch_on)
        } else {
            setImageResource(R.mipmap.switch_off)
        }
        // Stored after the image is swapped, so the next tap reports the state now on screen.
        this.isSelectedStatus = isSelectedStatus
    }
}
