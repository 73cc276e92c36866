/*
 * Registers SwitchView with React Native under the name in REACT_CLASS and creates one view per JS
 * element. It maps the JS props isSelected, width, height and disabled onto that view. It also
 * exports "topChange", the event SwitchView sends on a tap, as a bubbling event that JS receives
 * through its onChange prop.
 */
package com.drabevan.arn.pkgs.ahswitchview

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

/**
 * JS must use the name "MelnovikSwitchView" to render this view.
 */
@ReactModule(name = SwitchViewManager.REACT_CLASS)
class SwitchViewManager(private val myReactContext: ReactApplicationContext): SimpleViewManager<SwitchView>() {
    override fun createViewInstance(reactContext: ThemedReactContext): SwitchView {
        return SwitchView(reactContext)
    }

    @ReactProp(name = "isSelected")
    fun setIsSelected(switchView: SwitchView, isSelect: Boolean) {
        switchView.setIsSelected(isSelect)
    }

    /**
     * Width and height are written into the layout params unchanged, so they are raw pixels. The
     * defaults of 100 and 50 apply when JS leaves the prop unset or removes it.
     */
    @ReactProp(name = "width", defaultInt = 100)
    fun setWidth(switchView: SwitchView, width: Int) {
        // Relies on the WRAP_CONTENT params that SwitchView.initView installs. Assigning them back
        // through the layoutParams setter is what makes the view lay itself out again.
        val layoutParams = switchView.layoutParams
        layoutParams.width = width
        switchView.layoutParams = layoutParams
        Log.e("ReactNative",  "setWidth")
    }

    @ReactProp(name = "height", defaultInt = 50)
    fun setHeight(switchView: SwitchView, height: Int) {
        val layoutParams = switchView.layoutParams
        layoutParams.height = height
        switchView.layoutParams = layoutParams
        Log.e("ReactNative",  "height")
    }

    @ReactProp(name = "disabled", defaultBoolean = false)
    fun disabled(switchView: SwitchView, disabled: Boolean) {
        // A disabled view does not perform clicks, so no topChange event reaches JS while disabled
        // is true.
        switchView.isEnabled = !disabled
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    /**
     * Links the native event name "topChange" to the JS handler onChange in the bubble phase.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
                .put("topChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange"))).build()
    }

    companion object {
        const val REACT_CLASS = "MelnovikSwitchView"
    }
}
