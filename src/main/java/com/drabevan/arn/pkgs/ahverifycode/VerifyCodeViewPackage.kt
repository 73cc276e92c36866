/*
 * Registers VerifyCodeViewManager with React Native as this package's only view manager, built
 * from the given application context, and supplies no native modules.
 */
package com.drabevan.arn.pkgs.ahverifycode

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

class VerifyCodeViewPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> = Collections.emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf(VerifyCodeViewManager(reactContext))
    }
}
