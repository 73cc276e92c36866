package com.drabevan.external.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.commonui.DeviceUtilsKt

/**
 * This phone's id: its Android id, "" when there is none.
 */
@SuppressLint("HardwareIds")
fun getDeviceId(): String =
    Settings.Secure.getString(AppManager.getInstance().applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/**
 * The kind of this device: "pad" on a tablet, else "phone".
 */
fun getDeviceType(context: Context): String = if (DeviceUtilsKt.isTablet(context)) "pad" else "phone"

/**
 * Whether this device is a tablet (the stored flag, else the screen size class).
 */
fun isTablet(): Boolean = DeviceUtilsKt.isTablet(AppManager.getInstance().applicationContext)
