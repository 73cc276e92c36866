/*
 * Exposes VerifyCodeView to React Native under the name VerifyCodeView. Each @ReactProp setter
 * takes a JS prop value and forwards it either to the view's layout params (width, height) or to
 * its text setters (textColor, textSize).
 */
package com.drabevan.arn.pkgs.ahverifycode

import android.graphics.Color
import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.R

@ReactModule(name = VerifyCodeViewManager.REACT_CLASS)
class VerifyCodeViewManager: SimpleViewManager<VerifyCodeView> {

    companion object{
        const val REACT_CLASS = "VerifyCodeView"
    }
    constructor(reactContext: ReactApplicationContext){
        myReactContext = reactContext
    }

    private val myReactContext: ReactApplicationContext

    private val DEFAULT_TEXT_SIZE = ArnBridge.instance.context.resources.getDimension(R.dimen.px40)

    override fun createViewInstance(reactContext: ThemedReactContext): VerifyCodeView {
        return VerifyCodeView(reactContext)
    }

    /**
     * Maps the native event name topChange to the bubbling JS handler onChange, so a dispatched
     * topChange reaches an onChange prop.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(
                "topChange",
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onChange")
                )
            )
            .build()
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    /**
     * The default -1 equals LayoutParams.MATCH_PARENT, so an absent height makes the view fill its
     * parent. The params object is assigned back so that the view lays itself out again.
     */
    @ReactProp(name = "height", defaultInt = -1)
    fun setHeight(verifyCodeView: VerifyCodeView, height: Int) {
        Log.e("ReactNative","height")
        val params = verifyCodeView.layoutParams
        params.height = height
        verifyCodeView.layoutParams = params
    }

    @ReactProp(name = "textColor")
    fun setTextColor(view: VerifyCodeView, color: String) {
        // Color.parseColor throws for strings it cannot read, such as an unknown colour name. The
        // exception is only printed, and the previous text colour stays in place.
        try {
            view.setTextColor(Color.parseColor(color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactProp(name = "textSize", defaultFloat = -1f)
    fun setTextSize(view: VerifyCodeView, _textSize: Float) {
        // -1f marks an unset prop. With no textSize given, the px40 dimension from resources is
        // used instead.
        val textSize = if (_textSize == -1f)
            myReactContext.resources.getDimension(R.dimen.px40)
        else _textSize
        view.setTextSize(textSize)
    }

    @ReactProp(name = "width", defaultInt = -1)
    fun setWidth(verifyCodeView: VerifyCodeView, width: Int) {
        Log.e("ReactNative","setWidth---width$width")
        val params = verifyCodeView.layoutParams
        params.width = width
        verifyCodeView.layoutParams = params
    }
}
