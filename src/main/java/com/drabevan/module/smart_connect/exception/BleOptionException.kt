package com.drabevan.module.smart_connect.exception

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.smart_connect.model.ble.join.StateData
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.data.Data

/**
 * 蓝牙操作异常，错误码的文案由 StateData 解析
 */
class BleOptionException(
    val errorCode: Int,
    val errorMessage: String = StateData.parseError(errorCode),
    val data: Data? = null
) : Exception(errorMessage)

fun <T> BleOptionException.toApiResponse(): ApiResponseWithJava<T> =
    ApiResponseWithJava.apiError(errorCode, errorMessage, null)

/**
 * A disconnect becomes 10007 and a timeout 10014, the codes this package reports for them; any
 * other status is passed on as it is.
 */
fun bluetoothFailCallbackToErrorCode(status: Int): Int = when (status) {
    FailCallback.REASON_DEVICE_DISCONNECTED -> 10007
    FailCallback.REASON_TIMEOUT -> 10014
    else -> status
}
