/*
 * Registers the app's own native modules and view managers with React Native. createNativeModules
 * builds a new list on each call, creating ten core modules and then eleven feature modules, some
 * of which take the application context. createViewManagers returns the chart manager and the
 * camera player manager, both cast to one common generic type so they fit the interface's return
 * type.
 */
package com.drabevan.arn.pkgs.ahcore

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.drabevan.arn.ble.BluetoothModuleFixed
import com.drabevan.arn.pkgs.ahaudio.AHAudioRecordModule
import com.drabevan.arn.pkgs.ahcameraalbum.LHRNCameraAlbumModule
import com.drabevan.arn.pkgs.ahchart.AHChartViewManager
import com.drabevan.arn.pkgs.ahdoorlock.AHDoorLockModule
import com.drabevan.arn.pkgs.ahfile.AHFileModule
import com.drabevan.arn.pkgs.ahifttt.AHIFTTTModule
import com.drabevan.arn.pkgs.ahlanlink.AHLanLinkModule
import com.drabevan.arn.pkgs.ahmatter.AHMatterModule
import com.drabevan.arn.pkgs.ahnfc.AHNFCModule
import com.drabevan.arn.pkgs.ahp2pplayer.P2pPlayerModule
import com.drabevan.arn.pkgs.ahp2pplayer.P2pPlayerViewManager
import com.drabevan.arn.pkgs.ahwebservice.AHWebServiceModule

class AHCorePackage : ReactPackage {
    /**
     * 自定义实现的 RN模块
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        // The list is mutable and new on each call, so callers may change it without affecting
        // later calls.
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
        // The app's other native services for plug-ins (BLE, NFC, files, audio, lock, automations,
        // LAN link, Matter, web socket, camera album, camera player) have no package of their own.
        list.add(AHAudioRecordModule(reactContext))
        list.add(AHDoorLockModule(reactContext))
        list.add(AHFileModule(reactContext))
        list.add(AHIFTTTModule())
        list.add(AHLanLinkModule(reactContext))
        list.add(AHMatterModule())
        list.add(AHNFCModule())
        list.add(AHWebServiceModule())
        list.add(BluetoothModuleFixed(reactContext))
        list.add(LHRNCameraAlbumModule(reactContext))
        list.add(P2pPlayerModule())
        return list
    }


    /**
     * The app's views that have no package of their own: the device chart page and the camera player.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {

        // Generic arguments are erased at runtime, so this cast only checks that each object is a
        // ViewManager. It does not check which view or shadow-node types the manager really uses.
        return arrayListOf(AHChartViewManager() as ViewManager<View, ReactShadowNode<*>>,
            P2pPlayerViewManager() as ViewManager<View, ReactShadowNode<*>>)
    }


}
