package com.drabevan.arn.pkgs.ahpicker

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView
import wheelpicker.ListWheelAdapter

/**
 * The RN picker: the app's wheel with the items (texts) and selected index that the page gives;
 * each item the user settles on goes to the page's onChange as {index, value}.
 * JS must use the name "AHPickView" to render this view.
 */
@ReactModule(name = AHPickViewManager.REACT_CLASS)
class AHPickViewManager(private val myReactContext: ReactApplicationContext) : SimpleViewManager<WheelView>() {

    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(reactContext: ThemedReactContext): WheelView {
        val wheel = WheelView(reactContext)
        wheel.setCyclic(false)
        wheel.setOnItemSelectedListener { index ->
            val items = wheel.adapter ?: return@setOnItemSelectedListener
            val event = Arguments.createMap()
            event.putInt("index", index)
            event.putString("value", items.getItem(index)?.toString())
            (wheel.context as ReactContext).getJSModule(RCTEventEmitter::class.java)
                .receiveEvent(wheel.id, "topChange", event)
        }
        return wheel
    }

    @ReactProp(name = "items")
    fun setItems(wheel: WheelView, items: ReadableArray?) {
        val texts = (0 until (items?.size() ?: 0)).map { items!!.getString(it) }
        wheel.adapter = ListWheelAdapter(texts)
        // The index given before the items is kept, within the new items.
        wheel.currentItem = wheel.currentItem
    }

    @ReactProp(name = "selectedIndex", defaultInt = 0)
    fun setSelectedIndex(wheel: WheelView, index: Int) {
        wheel.currentItem = index
    }

    @ReactProp(name = "cyclic", defaultBoolean = false)
    fun setCyclic(wheel: WheelView, cyclic: Boolean) {
        wheel.setCyclic(cyclic)
    }

    /**
     * Maps the native "topChange" event to the JS onChange prop in the bubbling phase.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put("topChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange"))).build()
    }

    companion object {
        const val REACT_CLASS = "AHPickView"
    }
}
