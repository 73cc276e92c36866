/*
 * A scan ends as success with possibly null text, or as failure with its cause.
 */
package com.drabevan.module.utils

/**
 * 扫码状态：扫到码（码的文本），或没有扫到（原因）。
 */
sealed class ScannerState {
    data class ScanSuccess(val result: String?) : ScannerState()
    data class ScanFail(val throwable: Throwable) : ScannerState()
}
