package com.drabevan.module.lanlink.beans

/**
 * The outcome of a LAN call: its data on success, a message on error.
 */
class LANState<T> private constructor(
    val isSuccess: Boolean,
    val data: T?,
    val message: String?
) {
    companion object {
        fun <T> success(data: T?): LANState<T> = LANState(true, data, null)

        fun <T> error(message: String?): LANState<T> = LANState(false, null, message)
    }
}
