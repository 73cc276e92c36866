package com.drabevan.external.core.auth

/**
 * The result of LumiCoreManager.initAuth: the core is initialized only after a success.
 */
interface OnCoreSDKAuthCallback {

    fun onAuthSuccess()

    fun onAuthFailed(code: Int, message: String)
}
