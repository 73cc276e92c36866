package com.drabevan.external.http.code

/**
 * Turns a wrapped error code into the suffix shown after an error message.
 */
interface IErrorCode {

    fun formatCode(errorCode: String): String
}
