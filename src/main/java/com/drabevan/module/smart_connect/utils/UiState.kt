/*
 * A page state: started, a next or success value, or a failure with its cause.
 */
package com.drabevan.module.smart_connect.utils

/**
 * 页面状态：开始、下一步/成功的数据、失败
 */
sealed class UiState<out T> {
    class Start<T> : UiState<T>()
    data class Next<T>(val t: T) : UiState<T>()
    /**
     * Because T is out, one Error of UiState<Nothing> fits any UiState<T>.
     */
    data class Error(val throwable: Throwable) : UiState<Nothing>()
}
