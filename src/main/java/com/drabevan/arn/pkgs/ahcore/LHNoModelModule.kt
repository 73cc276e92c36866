/*
 * Exposes screen, orientation, system-settings and Wi-Fi helpers to React Native JavaScript. Most
 * screen methods get the current fragment from the ArnBridge singleton and cast it to
 * BaseReactFragment. They do nothing when that fragment or its activity is null. Window changes
 * are moved to the UI thread, either with runOnUiThread or with an RxJava Observable observed on
 * AppSchedulers.mainThread(). Synchronous methods return values straight to JavaScript, while
 * promise methods resolve with booleans or with JSON strings built by Gson.
 */
package com.drabevan.arn.pkgs.ahcore

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.util.Log
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.utils.RnDensityUtils
import com.drabevan.arn.utils.RnScreenUtil
import com.drabevan.arn.utils.RnWifiUtils
import io.reactivex.Observable

/**
 * Registered with React Native under MODULE_NAME, so JavaScript reaches it as "LocaleUi", not by
 * the class name.
 */
@ReactModule(name = LHNoModelModule.MODULE_NAME)
class LHNoModelModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun setRootViewBackgroundColor(color: String) {
        // The cast to a nullable type lets a missing fragment skip the work instead of throwing.
        val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
        if (ff != null) {
            val activity = ff.activity
            activity?.runOnUiThread {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name
                // like "red".
                activity.window.decorView.setBackgroundColor(Color.parseColor(color))
            }
        }
    }

    /**
     * Blocking synchronous methods run on the JavaScript thread and hand their return value
     * directly to the caller, with no promise involved.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getScreenWidth(): Int {
        val width = ArnBridge.getInstance().rnPageWidth
        // The page width in pixels is converted to dp and then truncated toward zero, so a
        // converted value of 392.7 becomes 392.
        return RnDensityUtils.px2dp(reactApplicationContext, width.toFloat()).toInt()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getScreenHeight(): Int {
        val height = ArnBridge.getInstance().rnPageHeight
        return RnDensityUtils.px2dp(reactApplicationContext, height.toFloat()).toInt()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getActivityBrightness(promise: Promise): Float {
        // 125 is returned when there is no fragment or activity; otherwise the value comes from
        // RnScreenUtil for the current activity.
        val ret = 125f
        val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
        ff?.activity?.let {
            return RnScreenUtil.getActivityBrightness(it)
        }
        return ret
    }

    @ReactMethod
    @SuppressLint("CheckResult")
    fun setScreenBrightness(brightness: Float, promise: Promise) {
        // The single empty item only serves to run the subscribe block on the main thread, where
        // the window attributes are changed.
        Observable.just("").observeOn(AppSchedulers.mainThread()).subscribe({
            val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
            ff?.activity?.let {
                val ret = RnScreenUtil.setActivityBrightness(it, brightness)
                if (!ret) {
                    Log.e(MODULE_NAME, "setScreenBrightness error !! maybe the current activity is not visual")
                }
                // Resolves with the boolean from RnScreenUtil; the error handler below resolves
                // false rather than rejecting.
                promise.resolve(ret)
            }
        }, {
            promise.resolve(false)
        })
    }

    @SuppressLint("CheckResult")
    @ReactMethod
    fun keepScreenNotLock(screenAlwaysOn: Boolean, promise: Promise) {
        // Uses the same main-thread pattern as setScreenBrightness, applying the keep-screen-on
        // setting to the current activity.
        Observable.just("").observeOn(AppSchedulers.mainThread()).subscribe({
            val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
            ff?.activity?.let {
                val ret =
                    RnScreenUtil.setActivityScreenAlwaysOn(it, screenAlwaysOn)
                if (!ret) {
                    Log.e(MODULE_NAME, "keepScreenNotLock error !! maybe the current activity is not visual")
                }
                promise.resolve(ret)
            }
        }, {
            promise.resolve(false)
        })
    }

    @ReactMethod
    fun setNavigationBarColor(color: String) {
        val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
        ff?.activity?.let {
            it.runOnUiThread {
                // The window is changed inside runOnUiThread because this bridge method is not
                // called on the UI thread.
                it.window.navigationBarColor = Color.parseColor(color)
            }
        }
    }

    @ReactMethod
    fun setNavigationBarStyle(fullscreen: Boolean) {
        val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
        ff?.activity?.let {
            it.runOnUiThread {
                RnScreenUtil.setFullscreenStyle(it, fullscreen)
            }
        }
    }

    @ReactMethod
    fun changeOrientation(ori: Int) {
        val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
        ff?.changeOrientation(ori)
    }

    @ReactMethod
    fun setAllowRotation(allowRotation: Boolean) {
        val ff = ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?
        ff?.setAllowRotation(allowRotation)
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getDeviceCardIconLocalPath(iconId: String, isCover: Boolean): String {
        val ab = ArnBridge.getInstance().getCurrentBridge()
        ab?.let {
           // A null path from the bridge becomes "", and so does a missing bridge, so JavaScript
           // always receives a string.
           return it.getDeviceCardIconLocalPath(iconId, isCover) ?: ""
        }
        return ""
    }

    @ReactMethod
    fun notifyRefreshDeviceControlPage() {
        val ab = ArnBridge.getInstance().getCurrentBridge()
        ab?.let {
            it.notifyRefreshDeviceControlPage()
        }
    }

    @ReactMethod
    fun openSystemSettingPage(){
        openSystemSettingPageByType(SETTING_INTENT_TYPE_SETTING)
    }

    @ReactMethod
    //1 设置首页
    //2 手机位置信息设置页
    //3 无线数据漫游设置页
    //4 WIFI 列表页
    //5 蓝牙页
    //6 系统本地日期设置页
    //7 系统语言设置页
    fun openSystemSettingPageByType(type: Int) {
        // General settings is the default, so a type outside 1 to 7 falls through the when
        // untouched; for example, type 9 opens "android.settings.SETTINGS".
        val dstActionRef = "android.settings.SETTINGS"
        var dstAction = dstActionRef
        when(type) {
            SETTING_INTENT_TYPE_SETTING -> {
                dstAction = dstActionRef
            }

            SETTING_INTENT_TYPE_LOCATION -> {
                dstAction = "android.settings.LOCATION_SOURCE_SETTINGS"
            }

            SETTING_INTENT_TYPE_DATA_ROAMING -> {
                dstAction = "android.settings.DATA_ROAMING_SETTINGS"
            }

            SETTING_INTENT_TYPE_WIFI -> {
                dstAction = "android.settings.WIFI_SETTINGS"
            }

            SETTING_INTENT_TYPE_BLE -> {
                dstAction = "android.settings.BLUETOOTH_SETTINGS"
            }

            SETTING_INTENT_TYPE_DATE -> {
                dstAction = "android.settings.DATE_SETTINGS"
            }

            SETTING_INTENT_TYPE_LANGUAGE -> {
                dstAction = "android.settings.LOCALE_SETTINGS"
            }
        }

        val intent = Intent()
        intent.action = dstAction
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        reactApplicationContext.startActivity(intent)
    }

    @ReactMethod
    fun getCurrentWifiInfo(promise: Promise) {
        try {
            val ret = RnWifiUtils.getCurrentWifi(reactApplicationContext)
            ret?.let {
                // The Gson-then-fastjson round trip turns the Wi-Fi object into a mutable
                // JSONObject so that newBSSID and newSSID can be added from its bssid and ssid. A
                // null result resolves "".
                var retObj = JSON.parseObject(Gson().toJson(it))
                retObj["newBSSID"] = it.bssid
                retObj["newSSID"] = it.ssid
                promise.resolve(retObj.toJSONString())
            } ?: promise.resolve("")
        }  catch (ee: Exception) {
            // Any exception thrown while reading or serializing rejects the promise with that
            // exception.
            promise.reject(ee)
        }
    }

    @ReactMethod
    fun getWifiList(promise: Promise) {
        try {
            val ret = RnWifiUtils.getWifiList(reactApplicationContext)
            // The whole list is serialized by Gson into one JSON string that JavaScript must
            // parse.
            promise.resolve(Gson().toJson(ret))
        }  catch (ee: Exception) {
            promise.reject(ee)
        }
    }

    companion object {
        const val MODULE_NAME = "LocaleUi"

        /**
         * Values 1 to 7 match the type numbers listed above openSystemSettingPageByType.
         */
        const val SETTING_INTENT_TYPE_SETTING = 1
        const val SETTING_INTENT_TYPE_LOCATION = 2
        const val SETTING_INTENT_TYPE_DATA_ROAMING = 3
        const val SETTING_INTENT_TYPE_WIFI = 4
        const val SETTING_INTENT_TYPE_BLE = 5
        const val SETTING_INTENT_TYPE_DATE = 6
        const val SETTING_INTENT_TYPE_LANGUAGE = 7
    }

}
