package com.drabevan.external

import android.app.Application
import com.drabevan.external.core.auth.OnCoreSDKAuthCallback

/**
 * Finishes LumiCoreManager.initAuth: after a successful authorization it runs the full init with
 * the same config, then tells the caller; a failure leaves the core uninitialized.
 */
internal class LumiCoreManagerInitAuthCallback(
    private val callback: OnCoreSDKAuthCallback,
    private val config: LumiCoreManager.LumiCoreSDKConfig,
    private val application: Application,
    private val manager: LumiCoreManager
) : OnCoreSDKAuthCallback {

    override fun onAuthSuccess() {
        manager.hasInit = false
        manager.init(application, manager.debuggable, config)
        callback.onAuthSuccess()
    }

    override fun onAuthFailed(code: Int, message: String) {
        manager.hasInit = false
        callback.onAuthFailed(code, message)
    }
}
