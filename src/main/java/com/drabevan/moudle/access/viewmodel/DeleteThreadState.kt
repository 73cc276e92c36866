/*
 * Defines a closed set of delete outcomes: success, or one of two error variants, each with a
 * nullable message.
 */
package com.drabevan.moudle.access.viewmodel

sealed class DeleteThreadState {
    object Success : DeleteThreadState()
    data class Error(val message: String?) : DeleteThreadState()
    data class ErrorWithAction(val message: String?) : DeleteThreadState()
}
