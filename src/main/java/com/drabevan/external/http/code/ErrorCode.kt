package com.drabevan.external.http.code

/**
 * Prefixes a code with its source, e.g. 5 and "1012" give "10125".
 */
fun wrapCode(code: Int, prefix: String): String = "$prefix$code"

/**
 * Holds the app's IErrorCode. Until one is registered every code formats to an empty string.
 */
object ErrorCode {

    private var errorCode: IErrorCode? = null

    fun register(errorCode: IErrorCode) {
        this.errorCode = errorCode
    }

    fun formatCode(errorCode: String): String {
        return this.errorCode?.formatCode(errorCode) ?: ""
    }
}
