/*
 * Each call builds a new minute-precision formatter in the default locale.
 */
package com.drabevan.module.camera.nas

import java.text.SimpleDateFormat
import java.util.Locale

internal val DATE_FORMAT_WITHOUT_SECOND = {
    SimpleDateFormat(
        "yyyy/MM/dd HH:mm",
        Locale.getDefault()
    )
}
