/*
 * Carries a single maximum count, which defaults to 0.
 */
package com.evririo.melnovik.device.devicepage.customring.bean

import androidx.annotation.Keep

@Keep
data class LimitInfo(val maxNumber: Int = 0)
