/*
 * Wraps a value with a status. The three factories fix the status; only error carries a message,
 * while success and loading always leave it null.
 */
package com.drabevan.module.camera.lg.uplusbox.utils

/**
 * 下载等过程的一个状态：进行中（可带进度）、成功（带结果）或失败（带原因）
 */
data class Resource<T>(val status: Status, val data: T?, val message: String?) {

    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
