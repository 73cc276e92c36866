/*
 * Turns Rx errors from network and device-access calls into ApiResponseWithJava values, so streams
 * emit a response instead of terminating. toApiException maps each Throwable to an ApiException
 * code. The errorReturn overloads use that code to choose between a network-error response, which
 * also shows a main-thread toast, and an API-error response. toCloudErrorMessage looks up a
 * server-provided message for a code before falling back to the exception's own text.
 */
package com.drabevan.moudle.access.exception

import android.widget.Toast
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.module.smart_connect.exception.AccessException
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.exceptions.CompositeException
import io.reactivex.Single
import io.reactivex.Flowable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

@CheckReturnValue
fun <T> Single<ApiResponseWithJava<T>>.errorReturn(): Single<ApiResponseWithJava<T>> {
    return onErrorReturn {
        it.printStackTrace()
        // An unrecognised Throwable maps to -2, so it also takes the network branch and its toast.
        val exception = it.toApiException()
        // Any other code, including a null errCode (sent as -1), becomes an apiError response.
        when (exception.errCode) {
            10000, -2 -> {
                //网络错误
                exception.errMsg?.takeIf { it.isNotBlank() }?.let {
                    MainLooperHelper.instance.runOnMainThread {
                        Toast.makeText(LumiConfigWrapper.getApp(), it, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                ApiResponseWithJava.networkError(exception.errMsg, null)
            }
            else -> {
                //非网络错误
                ApiResponseWithJava.apiError(
                    exception.errCode ?: -1,
                    exception.errMsg,
                    null
                )
            }
        }
    }
}
@CheckReturnValue
fun <T> Flowable<ApiResponseWithJava<T>>.errorReturn(): Flowable<ApiResponseWithJava<T>> {
    // Same mapping and toast as the Single overload.
    return onErrorReturn {
        it.printStackTrace()
        val exception = it.toApiException()
        when (exception.errCode) {
            10000, -2 -> {
                //网络错误
                exception.errMsg?.takeIf { it.isNotBlank() }?.let {
                    MainLooperHelper.instance.runOnMainThread {
                        Toast.makeText(LumiConfigWrapper.getApp(), it, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                ApiResponseWithJava.networkError(exception.errMsg, null)
            }
            else -> {
                //非网络错误
                ApiResponseWithJava.apiError(
                    exception.errCode ?: -1,
                    exception.errMsg,
                    null
                )
            }
        }
    }
}
/**
 * HttpException counts as a network failure (10000) whatever its status code. AccessTryException
 * keeps its code but gets a fixed timeout message.
 */
fun Throwable?.toApiException(): ApiException {
    // For CompositeException, only the first item of exceptions is converted; an empty list gives
    // null, which yields -2.
    return when (this) {
        is CompositeException -> this.exceptions.firstOrNull().toApiException()
        is ApiException -> this
        is AccessTryException -> ApiException(
            this.errorCode, "device access timeout"
        )
        is AccessException -> ApiException(
            this.errorCode, this.errorMessage
        )
        is HttpException, is SocketTimeoutException, is ConnectException, is UnknownHostException -> ApiException(
            10000,
            LumiConfigWrapper.getApp().getString(R.string.common_network_exception)
        )
        else -> ApiException(
            -2,
            LumiConfigWrapper.getApp().getString(R.string.common_network_exception)
        )
    }
}
fun ApiException.toCloudErrorMessage():String?  {
    // The cloud message is keyed by the code as a string, e.g. errCode 10000 looks up "10000". A
    // null anywhere in the chain gives null.
    val cloudMessage = AccessPageRouteManager.baseData?.errorCode?.getString(errCode.toString())
    // A blank or missing cloud text falls back to errMsg, which may itself be null.
    val errorMsg = cloudMessage.takeIf { !it.isNullOrBlank() } ?: errMsg
    return errorMsg
}
