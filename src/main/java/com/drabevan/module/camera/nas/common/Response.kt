package com.drabevan.module.camera.nas.common

/**
 * Sealed class representing the state of a data operation.
 * Used for handling loading, success, and error states in UI.
 *
 * @param T The type of data on success
 */
sealed class Response<out T> {
    /**
     * Loading state
     */
    data object Loading : Response<Nothing>()

    /**
     * Success state with data
     * @param data The successful result
     */
    data class Success<T>(val data: T) : Response<T>()

    /**
     * Error state with message
     * @param message Error message
     * @param code Optional error code
     */
    data class Error(
        val message: String,
        val code: Int? = null
    ) : Response<Nothing>()
}
