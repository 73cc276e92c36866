/*
 * Exposes player commands to JavaScript, each addressed by the pageTag that a view registered in
 * P2pPlayerCache. Every command logs, then posts its work to the main thread and looks the view up
 * in cacheViewMap only when that work runs. A tag with no view yet is ignored without error.
 * startPlayer differs: when the cache cannot set the view up yet, it records the intent to play so
 * that later setup starts playback. When the bridge is torn down, all cached views are released
 * and the three cache maps are cleared.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = P2pPlayerModule.MODULE_NAME)
class P2pPlayerModule : BaseJavaModule() {

    companion object {
        const val MODULE_NAME = "RNVP2pCameraPlayer"
    }

    private fun logT(msg: String) {
        Log.d("RNVPlayerMethod", msg)
    }

    private fun logT(msg: String, pageTag: String) {
        Log.d("RNVPlayerMethod", "Player[$pageTag] $msg")
    }

    /**
     * View work is posted through this main-looper handler so that it runs on the UI thread,
     * whichever thread the bridge call arrived on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * 销毁 Module 的时候关闭全部播放器
     */
    override fun onCatalystInstanceDestroy() {
        logT("onCatalystInstanceDestroy()", "Manager")

        // Each view is released before the maps are cleared, because after clearing no tag leads
        // to it. The info and state maps are emptied too, so no entries keyed by the hashes of
        // dropped views remain.
        mainHandler.post {
            for ((_, value) in P2pPlayerCache.INSTANCE.cacheViewMap) {
                value.releasePlayer()
            }
            P2pPlayerCache.INSTANCE.cacheViewMap.clear()
            P2pPlayerCache.INSTANCE.cacheViewInfoMap.clear()
            P2pPlayerCache.INSTANCE.cacheStateMap.clear()
        }
    }

    @ReactMethod
    fun parsePlayer( pageTag: String) {
    }

    @ReactMethod
    fun releasePlayer( pageTag: String) {
        logT("releasePlayer()", pageTag)

        mainHandler.post {
            try {
                // stopPlay(true) runs before releasePlayer. The view stays in cacheViewMap, so
                // later commands with this tag still reach it. Any exception is printed and not
                // rethrown.
                P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopPlay(true)
                P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.releasePlayer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @ReactMethod
    fun screenshot(pageTag: String) {
        logT("screenshot()", pageTag)
        mainHandler.post {
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startScreenshot()
        }
    }

    @ReactMethod
    fun setAllowRotation(pageTag: String, allow: Boolean) {
        logT("setAllowRotation() : $allow", pageTag)
        mainHandler.post {
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.enableSystemOrientation(allow)
        }
    }

    @ReactMethod
    fun startPlayer(pageTag: String, time: Double) {
        logT("startPlayer(): $time", pageTag)
        mainHandler.post {
            // checkAndInit returns false when the tag has no view or the view has no init info. In
            // the second case the flag is saved under the view's hash, and setPageInfo later
            // starts playback. With no view, nothing is saved. When info is present, checkAndInit
            // runs initPlayer again before playing.
            if (!P2pPlayerCache.INSTANCE.checkAndInit(pageTag)) {
                P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.hashCode()?.let {
                    P2pPlayerCache.INSTANCE.cacheStateMap[it] = true
                }
                return@post
            }
            logT("startPlayer(): $time", pageTag)
            // A time of 0 or below plays live. A positive time is truncated to Long for
            // startPlayRecord, so 1500.9 becomes 1500.
            if (time <= 0) {
                P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startPlay()
            } else {
                P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startPlayRecord(time.toLong())
            }

        }
    }

    /**
     * 开始录制
     */
    @ReactMethod
    fun startVideoRecord(pageTag: String, duration: Int = 5000) {
        logT("startRecord():$duration", pageTag)

        mainHandler.post {
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startVideoRecord(duration)
        }
    }

    @ReactMethod
    fun startVoiceCall(pageTag: String){
        logT("startVoiceCall()", pageTag)
        mainHandler.post{
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startVoiceCall()
        }
    }

    @ReactMethod
    fun stopPlayer( pageTag: String, innerStop: Boolean) {
        logT("stopPlayer(): $innerStop", pageTag)
        mainHandler.post {
            // innerStop is passed through unchanged, whereas releasePlayer always stops with true.
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopPlay(innerStop)
        }
    }

    @ReactMethod
    fun stopVideoRecord(pageTag: String){
        logT("stopRecord()", pageTag)
        mainHandler.post {
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopVideoRecord()
        }
    }

    @ReactMethod
    fun stopVoiceCall(pageTag: String){
        logT("stopVoiceCall()", pageTag)
        mainHandler.post {
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopVoiceCall()
        }
    }

    @ReactMethod
    fun changeVideoResolution(pageTag:  String, videoQuality: Int){
        logT("changeVideoResolution() : $videoQuality", pageTag)
        mainHandler.post{
            // The quality, speed, zoom, mute and orientation values in these commands reach the
            // view unchecked, so any range check is left to the view.
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.changeVideoResolution(videoQuality)
        }
    }

    @ReactMethod
    fun changePlaySpeed(pageTag: String, playSpeed :Int){
        logT("changePlaySpeed() : $playSpeed", pageTag)
        mainHandler.post{
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.changePlaySpeed(playSpeed)
        }
    }

    @ReactMethod
    fun changeZoomEnable(pageTag: String, enable:Boolean){
        logT("changeZoomEnable() : $enable", pageTag)
        mainHandler.post{
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.enableZoom(enable)
        }
    }

    @ReactMethod
    fun checkPwdWithDialog(pageTag: String){
        logT("checkPwd", pageTag)
        mainHandler.post{
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.checkPwdWithDialog()
        }
    }

    @ReactMethod
    fun changeMuteState(pageTag: String, enable:Boolean){
        logT("changeMuteState() : $enable", pageTag)
        mainHandler.post{
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.setMute(enable)
        }
    }

    @ReactMethod
    fun changeOrientation(pageTag: String, orientation:Int){
        logT("changeOrientation() : $orientation", pageTag)
        mainHandler.post{
            P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.changeOrientation(orientation)
        }
    }
}
