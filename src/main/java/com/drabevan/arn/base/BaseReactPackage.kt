/*
 * Base React Native package that registers no view managers and delegates native module creation
 * to the subclass's getNativeMoule, which createNativeModules calls with the same context.
 */
package com.drabevan.arn.base

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import java.util.Collections

abstract class BaseReactPackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, *>> {
        // Collections.emptyList is immutable, so no view managers can be added to this list.
        return Collections.emptyList()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return getNativeMoule(reactContext)
    }

    abstract fun getNativeMoule(context: ReactApplicationContext): MutableList<NativeModule>
}
