/*
 * Registers the player view with React Native and routes its props into P2pPlayerCache.
 * createViewInstance makes a bare view. The initInfo and pageTag props each post a cache update to
 * the main thread, and setup runs as soon as the info is stored, with or without a tag. Every
 * value of P2pPlayerView.RNEvent is exported as a bubbling event under its own name.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

@ReactModule(name = P2pPlayerViewManager.REACT_CLASS)
class P2pPlayerViewManager : SimpleViewManager<P2pPlayerView>() {

    companion object {
        const val REACT_CLASS = "RNVP2pCameraPlayer"

        //initInfo({deviceId: "", deviceModel: "", playerType: 0, pwd: ""})
        const val PROP_INIT_INFO = "initInfo"

        // showNavigation(false)
        const val PROP_SHOW_NAVIGATION = "showNavigation"

        //pageTag("")
        const val PROP_PAGE_TAG = "pageTag"
    }

    private fun logT(msg: String) {
        Log.d("RNVPlayerView", msg)
    }

    private fun logT(msg: String, pageTag: String) {
        Log.d("RNVPlayerView", "Player[$pageTag] $msg")
    }

    /**
     * Prop setters post through this main-looper handler, so cache updates happen on the UI thread
     * in the order the props were applied.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): P2pPlayerView {
        logT("createViewInstance()")
        return P2pPlayerView(reactContext)
    }

    override fun onDropViewInstance(view: P2pPlayerView) {
        super.onDropViewInstance(view)
        logT("onDropViewInstance()")
    }

    override fun updateProperties(viewToUpdate: P2pPlayerView, props: ReactStylesDiffMap?) {
        super.updateProperties(viewToUpdate, props)
        //宽高变化时重新布局
        if (props?.hasKey("width") == true || props?.hasKey("height") == true) {
            viewToUpdate.requestLayout()
        }
    }

    /**
     * 注册 View Event
     */
    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any>? {
        // Each event maps to phasedRegistrationNames.bubbled with the same string, so the
        // JavaScript handler name equals the event value.
        val builder = MapBuilder.builder<String, Any>()
        for (event in P2pPlayerView.RNEvent.values()) {
            builder.put(
                event.value,
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of(
                        "bubbled",
                        event.value
                    )
                )
            )
        }
        return builder.build()
    }

    /**
     *  全屏
     */
    @ReactProp(name = PROP_SHOW_NAVIGATION, defaultBoolean = false)
    fun setFullscreenStyle(view: P2pPlayerView, showNavigation: Boolean) {
        logT("setFullscreenStyle")
        // When the prop is absent or reset, the view receives the default false.
        mainHandler.post {
            view.showNavigation(showNavigation)
        }
    }

    /**
     * 设备初始化信息
     */
    @ReactProp(name = PROP_INIT_INFO)
    fun setInitInfo(view: P2pPlayerView, info: ReadableMap) {
        logT("setInitInfo")

        // setPageInfo stores the map under the view's hash and tries setup at once, which works
        // without a pageTag because that check uses the view directly.
        mainHandler.post {
            P2pPlayerCache.INSTANCE.setPageInfo(view, info)
        }
    }

    /**
     * 页面信息
     */
    @ReactProp(name = PROP_PAGE_TAG)
    fun setPageTag(view: P2pPlayerView, pageTag: String) {
        logT("setPageTag")

        mainHandler.post {
            // Binding the tag reruns the setup check, so initPlayer runs again if initInfo came
            // first. Reusing a tag replaces the view bound to it earlier.
            P2pPlayerCache.INSTANCE.setPageTag(view, pageTag)
        }
    }
}
