package com.drabevan.external.core.auth

/**
 * The SDK's authorization. No authorization service is reachable from this build, so every check
 * fails and an initAuth never initializes the core; use LumiCoreManager.init instead.
 */
class LumiCoreSDKAuthManager : ILumiAuthApi {

    companion object {
        const val CODE_AUTH_UNAVAILABLE = -1
    }

    override fun startAuth(callback: OnCoreSDKAuthCallback) {
        callback.onAuthFailed(CODE_AUTH_UNAVAILABLE, "SDK authorization is not available")
    }
}
