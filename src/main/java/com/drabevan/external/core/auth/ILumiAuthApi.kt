package com.drabevan.external.core.auth

/**
 * Checks that the host app may use the core SDK.
 */
interface ILumiAuthApi {

    fun startAuth(callback: OnCoreSDKAuthCallback)
}
