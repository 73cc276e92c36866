package com.drabevan.arn.pkgs.ahcore

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class AHCorePackage : ReactPackage {
    /**
     * 自定义实现的 RN模块
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // New module instances are created on each call. Only some of them take the context.
        val list = mutableListOf<NativeModule>()

        list.add(DeviceModule())
        list.add(EncryptModule(reactContext))
        list.add(HomeModule())
        list.add(LHNoModelModule(reactContext))
        list.add(LocaleModule(reactContext))
        list.add(RNLocalizeModule(reactContext))
        list.add(RNPermissionModule(reactContext))
        list.add(ServiceModule())
        list.add(StorageModule())
        list.add(UserModule())
        return list
    }


    /**
     * This package adds no views, only native modules.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {

        return ArrayList<ViewManager<View, ReactShadowNode<*>>>()
    }


}
