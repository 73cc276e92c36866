package com.drabevan.commonui.dialog

/**
 * Whether a dialog's input may be confirmed.
 */
interface InputValidator {
    fun isValid(input: String): Boolean
}
