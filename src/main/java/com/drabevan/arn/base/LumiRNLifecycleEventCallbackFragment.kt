/*
 * Builds the initial props Bundle for React and sends page lifecycle changes to React as
 * "pluginDataChange" messages whose "packageEvent" is packageViewDidAppear,
 * packageViewDidDisappear or packageViewDidDealloc. Two flags make sure packageViewDidAppear is
 * sent only after both the init params have been read and the page has been visible once,
 * whichever of the two happens first. isBackGround shows whether the page is currently hidden.
 */
package com.drabevan.arn.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.facebook.react.bridge.WritableMap
import com.drabevan.arn.utils.RnMapUtil
import com.drabevan.external.utils.log.Logs
import java.util.Locale

/**
 * 描述 ：透传生命周期给RN的RN Fragment 基类
 *
 */

abstract class LumiRNLifecycleEventCallbackFragment : BaseReactFragment() {

    /**
     * This is true from onSupportInvisible until the next onSupportVisible.
     */
    var isBackGround = false
    /**
     * Set after the init params are first read. Until then onSupportVisible sends no appear event.
     */
    private var hasLoadInitParams = false
    /**
     * Set after the first onSupportVisible. If the init params are read after that, the getter
     * sends the appear event.
     */
    private var hasLoadResume = false

    /**
     * 加载bundle的时候，传递给RN的初始参数
     */
    private fun generateBundleParamsWhenStartBundle(): Bundle? {
        // With no device model the page shows a toast, finishes and returns null.
        // appendInitExtraParamsWhenStartBundle is still called, with that null.
        if (TextUtils.isEmpty(this.inputDeviceModel)) {
            showToast("device model must not equals null")
            finish()
            return null
        }

        // The resulting shape is {params:{name, timeZone, timeZoneId, isOnline, customParam?},
        // device:{did, model}, entrance?}.
        val result = Bundle()
        val params = Bundle()
        params.putString("name", this.inputDeviceName)
        params.putString("timeZone", this.timeZone)
        params.putString("timeZoneId", this.timeZoneId)

        params.putBoolean("isOnline", this.isDeviceOnline())
        val customParam = this.inputExtraParams
        // A blank custom param is left out entirely instead of being sent empty.
        if (customParam.isNotBlank()) {
            params.putString("customParam", customParam)
        }
        val device = Bundle()
        device.putString("did", this.inputDeviceId)
        device.putString("model", this.inputDeviceModel)
        Logs.d("ReactNative", "did = ${inputDeviceId}  model = $inputDeviceModel  indexJsFileName = $inputDeviceName")
        result.putBundle("params", params)
        result.putBundle("device", device)
        if (!TextUtils.isEmpty(rNEntrance)) {
            result.putString("entrance", rNEntrance)
        }
        return result
    }

    open fun appendInitExtraParamsWhenStartBundle(initParams: Bundle?) {

    }

    /**
     * The result is {system:{language}, device:{did, model, name}, packageEvent, entrance?}. It is
     * null only when RnMapUtil.createMap returns null for the outer map.
     */
    fun generateBundleMapWhenPostEventToReact(packageEvent: String): WritableMap? {
        val mutableMap = RnMapUtil.createMap()
        if (mutableMap != null) {
            val device = RnMapUtil.createMap()
            device?.putString("did", this.inputDeviceId)
            device?.putString("model", this.inputDeviceModel)
            device?.putString("name", this.inputDeviceName)
            val system = RnMapUtil.createMap()
            val sharedPreferences = baseActivity.getSharedPreferences("language", Context.MODE_PRIVATE)
            // The language stored in the "language" preferences is used when present; otherwise
            // the default locale's language.
            val language = sharedPreferences.getString("language", Locale.getDefault().language)
            system?.putString("language", language)
            mutableMap.putMap("system", system)
            mutableMap.putMap("device", device)

            mutableMap.putString("packageEvent", packageEvent)
            if (!TextUtils.isEmpty(rNEntrance)) {
                mutableMap.putString("entrance", rNEntrance)
            }
        }
        return mutableMap
    }

    /**
     * 加载bundle时提供给RN的初始参数；如果页面已经可见过，同时通知RN页面重新显示
     */
    override val initParamsWhenStartBundle: Bundle? get() {

        val bundle = generateBundleParamsWhenStartBundle()
        appendInitExtraParamsWhenStartBundle(bundle)
        try {
            // This happens when the page became visible before React asked for its init params, so
            // React is told right away that the page is showing.
            if (this.hasLoadResume) {
                Logs.w("ReactNative", "${javaClass.simpleName}=================getInitParams")
                this.postReactNativeMessage("pluginDataChange", generateBundleMapWhenPostEventToReact("packageViewDidAppear"));
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The flag is set only after the appear check, so a first read never sends the appear
        // event on its own.
        this.hasLoadInitParams = true
        return bundle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //RN状态时通过post event的方式给RN传递生命周期事件
        Logs.w("ReactNative", "${javaClass.simpleName}=================onDestroy")
        // The dealloc event is sent when the view is destroyed, after the superclass has done its
        // own teardown.
        this.postReactNativeMessage("pluginDataChange", generateBundleMapWhenPostEventToReact("packageViewDidDealloc"));
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        this.isBackGround = true
        //RN状态时通过post event的方式给RN传递生命周期事件
        Logs.w("ReactNative", "${javaClass.simpleName}=================onPause")
        this.postReactNativeMessage("pluginDataChange", generateBundleMapWhenPostEventToReact("packageViewDidDisappear"));
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        try {
            if (this.hasLoadInitParams) {
                Logs.w("ReactNative", "${javaClass.simpleName}=================SendOnResume")
                this.postReactNativeMessage("pluginDataChange", generateBundleMapWhenPostEventToReact("packageViewDidAppear"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.isBackGround = false
        // The flag is set only after the check above, so the first onSupportVisible that comes
        // before the init params are read sends nothing.
        this.hasLoadResume = true
    }


}
