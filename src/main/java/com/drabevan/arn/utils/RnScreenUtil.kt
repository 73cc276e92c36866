package com.drabevan.arn.utils

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.WindowManager

/**
 * Window brightness, keep-screen-on and full-screen style of the activity hosting a React Native
 * page. Brightness is on the 0 to 255 scale of the system setting.
 */
object RnScreenUtil {

    /**
     * The window's own brightness, or the system brightness when the window follows the system.
     */
    @JvmStatic
    fun getActivityBrightness(activity: Activity): Float {
        val screenBrightness = activity.window.attributes.screenBrightness
        if (screenBrightness >= 0) {
            return screenBrightness * 255f
        }
        return try {
            Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
        } catch (e: Settings.SettingNotFoundException) {
            125f
        }
    }

    /**
     * False when the activity is going away and its window can no longer be changed.
     */
    @JvmStatic
    fun setActivityBrightness(activity: Activity, brightness: Float): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        val window = activity.window
        val attributes = window.attributes
        attributes.screenBrightness = (brightness / 255f).coerceIn(0f, 1f)
        window.attributes = attributes
        return true
    }

    @JvmStatic
    fun setActivityScreenAlwaysOn(activity: Activity, screenAlwaysOn: Boolean): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        if (screenAlwaysOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        return true
    }

    /**
     * Full screen hides the navigation bar until the user swipes it back; otherwise the bars show.
     */
    @JvmStatic
    fun setFullscreenStyle(activity: Activity?, fullscreen: Boolean) {
        val decorView = activity?.window?.decorView ?: return
        val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = if (fullscreen) {
            decorView.systemUiVisibility or flags
        } else {
            decorView.systemUiVisibility and flags.inv()
        }
    }
}
