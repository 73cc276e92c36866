/*
 * Turns failures from remote calls into ApiResponseWithJava error results and, where a handler is
 * used, shows a toast message for them. doRemoteSource wraps one suspend call and maps the
 * exception type to apiError, networkError or otherError without showing anything. remoteSource
 * builds a Flow that emits a loading value first, runs the call on IO, and sends any exception
 * through internalHandleError, which emits the mapped error and may show a toast. handleError and
 * handleErrorWithCode both call internalHandleError and differ only in whether a formatted code is
 * added to the toast.
 */
package com.drabevan.external.http

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.R
import com.drabevan.external.http.code.ErrorCode
import com.drabevan.external.http.code.wrapCode
import com.drabevan.external.http.exception.ApiException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException

/**
 * 远程数据源统一处理与错误分发处理
 */
suspend fun <T> doRemoteSource(function: suspend () -> ApiResponseWithJava<T>): ApiResponseWithJava<T> {
    // Only Exception subclasses are turned into an error response; other Throwables still
    // propagate.
    return try {
        function()
    } catch (e: Exception) {
        e.printStackTrace()
        when (e) {
            is ApiException -> {
                // An ApiException without a code or message becomes code -1 and an empty message.
                ApiResponseWithJava.apiError(e.errCode ?: -1, e.errMsg ?: "", null)
            }
            is HttpException -> {
                val msg = app.getString(R.string.common_network_exception)
                ApiResponseWithJava.networkError(msg, null)
            }
            is SocketTimeoutException,
            is ConnectException,
            is UnknownHostException -> {
                val msg = app.getString(R.string.common_network_exception)
                ApiResponseWithJava.networkError(msg, null)
            }
            else -> {
                // The message passed to otherError may be null.
                ApiResponseWithJava.otherError(e.message, null)
            }
        }
    }
}

/**
 * 通过统一方法弹出错误消息提示
 */
fun Throwable.handleError(
    failed: (String, Int) -> Boolean = { _, _ -> false }
) {
    internalHandleError<Any>(failed, showErrorCode = false)
}

/**
 * 消息带代码的
 */
fun Throwable.handleErrorWithCode(
    failed: (String, Int) -> Boolean = { _, _ -> false }
) {
    internalHandleError<Any>(failed, showErrorCode = true)
}

/**
 * 通过统一方法弹出错误消息提示
 */
fun <T> Throwable.internalHandleError(
    failed: (String, Int) -> Boolean = { _, _ -> false },
    showErrorCode: Boolean = true
): ApiResponseWithJava<T> {
    var errMsg: String?
    val errorCode: Int
    val error: ApiResponseWithJava<T>
    // Codes picked here drive the steps below: an ApiException keeps its own code (default -1), an
    // HttpException uses the HTTP status, a timeout, refused connection or unknown host uses -2,
    // and anything else uses -3.
    when (this) {
        is ApiException -> {
            errMsg = this.errMsg ?: ""
            errorCode = this.errCode ?: -1
            error = ApiResponseWithJava.apiError(errorCode, errMsg, null)
        }
        is HttpException -> {
            val msg = app.getString(R.string.common_network_exception)
            val code = this.code()
            errMsg = msg
            errorCode = code
            error = ApiResponseWithJava.networkError(errMsg, null)
        }
        is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
            var msg = app.getString(R.string.common_network_exception)
            var code = -2
            errMsg = msg
            errorCode = code
            error = ApiResponseWithJava.networkError(errMsg, null)
        }
        else -> {
            errMsg = this.message
            errorCode = -3
            error = ApiResponseWithJava.otherError(errMsg, null)
        }
    }
    // When failed returns true, the rewrite and suppression steps are skipped, and the toast still
    // shows the original message.
    if (!failed.invoke(
            errMsg ?: "",
            errorCode
        )
    ) {
        if (errorCode == -2) {
            errMsg = app.getString(R.string.common_network_exception)
        } else if (errorCode == 503) {
            // For example, an HttpException with status 503 gets its message replaced by the
            // formatted resource string with 503.
            errMsg = app.getString(R.string.public_api_failed, 503)
        }
        // 空白消息或 108 错误码不弹提示
        if (errMsg?.isBlank() == true || errorCode == 108) {
            return error
        }
    }
    if (!showErrorCode) {
        AppUtils.makeText(AppManager.instance.applicationContext, errMsg)
        return error
    }
    // Whatever formatCode returns is appended directly after the message; a null or blank result
    // leaves the message unchanged.
    val strCode = ErrorCode.formatCode(wrapCode(errorCode, "1010")) ?: ""
    if (strCode.isBlank())
        AppUtils.makeText(AppManager.instance.applicationContext, errMsg)
    else
        AppUtils.makeText(AppManager.instance.applicationContext, String.format("%s%s", errMsg, strCode))
    return error
}

/**
 * http响应消息统一处理
 */
fun <T> remoteSource(
    failed: (String, Int) -> Boolean = { _, _ -> false },
    remote: suspend FlowCollector<ApiResponseWithJava<T>>.() -> ApiResponseWithJava<T>
): Flow<ApiResponseWithJava<T>> = flow { emit(this.remote()) }
    .flowOn(Dispatchers.IO)
    .onStart { emit(ApiResponseWithJava.loading<T>(null)) }
    .catch {
        // The catch comes after flowOn(IO), so exceptions thrown by remote on IO reach it. The
        // error is emitted with showErrorCode true, and the flow completes after that emission.
        this.emit(it.internalHandleError(failed))
        it.printStackTrace()
    }.flowOn(Dispatchers.Main)
