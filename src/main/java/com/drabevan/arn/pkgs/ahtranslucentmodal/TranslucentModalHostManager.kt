/*
 * Takes over React Native's "RCTModalHostView" manager, so each JS Modal is backed by
 * TranslucentModalHostView instead of the stock modal host.
 */
package com.drabevan.arn.pkgs.ahtranslucentmodal

import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.modal.ReactModalHostManager

@ReactModule(name = "RCTModalHostView", canOverrideExistingModule = true)
class TranslucentModalHostManager: ReactModalHostManager() {
    override fun createViewInstance(reactContext: ThemedReactContext): TranslucentModalHostView {
        return TranslucentModalHostView(reactContext)
    }
}
