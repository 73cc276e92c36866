package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * Why a Bluetooth discovery failed; JS receives code.
 */
@Keep
enum class DiscoverFailedCode(val code: Int) {
 CODE_NO_BLE_DEVICE(1),
 CODE_SCAN_TIMEOUT(2),
 CODE_SERVICE_FOUND_ERROR(3),
 CODE_CHARACTERRISTIC_ERROR(4)
}
