/*
 * Exposes SwitchViewManager to React Native as a package that has no native modules. Each call to
 * createViewManagers builds a new manager for the given context.
 */
package com.drabevan.arn.pkgs.ahswitchview

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import java.util.Collections

class SwitchViewPackage: ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return Collections.emptyList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<SwitchViewManager> {
        return mutableListOf(SwitchViewManager(reactContext))
    }
}
