package com.drabevan.module.permission.utils

import android.os.Build

/** Android 12 (S, API 31) or later. */
@JvmName("isAtLeastSKt")
fun isAtLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/** Android 13 (T, API 33) or later. */
@JvmName("isAtLeastTKt")
fun isAtLeastT(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/** Later than Android 13 (T), i.e. API 34 or later. */
@JvmName("isHigherThanTKt")
fun isHigherThanT(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU
