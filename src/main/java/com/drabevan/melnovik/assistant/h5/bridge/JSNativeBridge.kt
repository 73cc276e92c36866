/*
 * Exposes one object to the web page in which each page-callable method forwards its request to a
 * delegate for one feature: HTTP, native info, utilities, Wi-Fi AP, BLE, Ethernet, lock, device
 * routing, device groups, home panel or device access routing. Each delegate is built with a
 * reference to exeJsFunctionWithParams. It sends results back by serializing a JSCallBackBean to
 * JSON and running a named JavaScript function in the held web view. The web view is held only
 * weakly, so results that arrive after the view is gone are dropped without error. init() starts
 * three of the delegates, and release() tears most of them down.
 */
package com.drabevan.melnovik.assistant.h5.bridge

import com.google.gson.Gson
import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikApAccessSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikBleAccessSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikDeviceAccessRouterImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikDeviceGroupRouterImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikDeviceRouterImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikEthernetAccessSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikHomePanelSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikLockSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.HttpSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.NativeBaseSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.impl.NativeUtilsSupportImpl
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikApAccessSupport
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikBleAccessSupport
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikDeviceAccessRouter
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikDeviceGroupRouter
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikDeviceRouter
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikEthernetAccessSupport
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikHomePanelSupport
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IMelnovikLockSupport
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IHttpSupport
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.INativeBaseSupport
import com.drabevan.melnovik.assistant.h5.bridge.interfaces.INativeUtilsSupport
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.web.LMWebView
import com.drabevan.module.web.js.JsBridge
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Each page method below receives (data, callback) and passes them on in swapped order as
 * (callback, data), so callback is the first delegate argument. Keep that order when adding a
 * method, or the delegate will treat the JavaScript function name as the payload.
 */
class JSNativeBridge(webview: LMWebView) : JsBridge(),
    INativeBaseSupport,
    INativeUtilsSupport,
    IHttpSupport,
    IMelnovikApAccessSupport,
    IMelnovikBleAccessSupport,
    IMelnovikEthernetAccessSupport,
    IMelnovikDeviceGroupRouter,
    IMelnovikLockSupport,
    IMelnovikDeviceRouter,
    IMelnovikHomePanelSupport,
    IMelnovikDeviceAccessRouter {


    /**
     * Held weakly so the bridge does not keep the LMWebView alive. After the view is collected,
     * get() returns null and every later callback becomes a no-op.
     */
    private var webview: WeakReference<LMWebView>


    init {
        // Kotlin runs init blocks and property initializers in textual order. This assignment
        // therefore happens before the delegates below are created, and before any of them can
        // call back.
        this.webview = WeakReference(webview)
    }

    /**
     * Each delegate receives this bound function reference as its only way to reply to the page.
     * No delegate has a direct handle to the web view.
     */
    val httpSupportImpl = HttpSupportImpl(::exeJsFunctionWithParams)
    val nativeBaseImpl = NativeBaseSupportImpl(::exeJsFunctionWithParams)
    val nativeUtilsSupportImpl = NativeUtilsSupportImpl(::exeJsFunctionWithParams)
    val melnovikBleAccessSupportImpl = MelnovikBleAccessSupportImpl(::exeJsFunctionWithParams)
    val melnovikApAccessSupportImpl = MelnovikApAccessSupportImpl(::exeJsFunctionWithParams)
    val melnovikEthernetAccessSupportImpl = MelnovikEthernetAccessSupportImpl(::exeJsFunctionWithParams)
    val melnovikLockSupportImpl = MelnovikLockSupportImpl(::exeJsFunctionWithParams)
    val melnovikDeviceRouterImpl = MelnovikDeviceRouterImpl(::exeJsFunctionWithParams)
    val melnovikHomePanelSupportImpl = MelnovikHomePanelSupportImpl(::exeJsFunctionWithParams)
    val melnovikDeviceAccessRouter = MelnovikDeviceAccessRouterImpl(::exeJsFunctionWithParams)
    val melnovikDeviceGroupRouter = MelnovikDeviceGroupRouterImpl(::exeJsFunctionWithParams)


    /**
     * Calls init only on the lock, device-router and device-access delegates; the other eight get
     * no init call here. Each call repeats those three delegate inits.
     */
    fun init() {
        melnovikLockSupportImpl.init()
        melnovikDeviceRouterImpl.init()
        melnovikDeviceAccessRouter.init()
    }

    /**
     * Sends a delegate's result to the page. A null functionName does nothing at all. A non-null
     * bean is turned into JSON with a fresh Gson instance and passed as the single argument. For
     * example, functionName "cb1" with a bean becomes execJs("cb1", "{...}"). A null bean calls
     * the function with no argument. Both branches log the function name, and the first also logs
     * the full JSON payload.
     */
    fun exeJsFunctionWithParams(functionName: String?, bean: JSCallBackBean?) {
        if (functionName != null) {
            if (bean != null) {
                val json = Gson().toJson(bean)
                Logs.d("functionName = $functionName,params = $json")
                // The safe calls skip execution when the view has been collected or has no
                // controller. The result is then lost with no error back to the delegate.
                webview.get()?.getController()?.execJs(functionName, json)
            } else {
                Logs.d("functionName = $functionName")
                webview.get()?.getController()?.execJs(functionName)
            }
        }
    }

    /**
     * Here data holds the request description and callback names the JavaScript function that
     * receives the response. httpSupportImpl takes them in the opposite order.
     */
    override fun GET(data: String?, callback: String?) {
        httpSupportImpl.GET(callback, data)
    }

    override fun POST(data: String?, callback: String?) {
        httpSupportImpl.POST(callback,data)
    }

    /**
     * The add, get, remove and clear device-params-config calls all go to
     * melnovikDeviceRouterImpl, so that delegate owns this config state.
     */
    override fun addDeviceParamsConfig(data: String?, callback: String?){
        melnovikDeviceRouterImpl.addDeviceParamsConfig(callback,data)
    }

    override fun addHttpExtraHeaders(data: String?, callback: String?){
        httpSupportImpl.addHttpExtraHeaders(callback,data)
    }

    /**
     * IP configuration changes are handled by the device access router, not by the AP or Ethernet
     * delegates.
     */
    override fun changedIpConfig(data: String?, callback: String?) {
        melnovikDeviceAccessRouter.changedIpConfig(callback,data)
    }

    override fun clearAllDeviceParamsConfig(data: String?, callback: String?){
        melnovikDeviceRouterImpl.clearAllDeviceParamsConfig(callback,data)
    }

    override fun finishApp(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.finishApp(callback,data)
    }

    override fun getCurrentConnectedWifi(data: String?, callback: String?){
        melnovikApAccessSupportImpl.getCurrentConnectedWifi(callback,data)
    }

    override fun getDeviceParamsConfig(data: String?, callback: String?){
        melnovikDeviceRouterImpl.getDeviceParamsConfig(callback,data)
    }

    override fun getNativeInfo(data: String?, callback: String?) {
        nativeBaseImpl.getNativeInfo(callback, data)
    }

    override fun initHomePanel(data: String?, callback: String?){
        melnovikHomePanelSupportImpl.initHomePanel(callback,data)
    }

    /**
     * initNative and initNativeSDKWhenSwitchProject are separate entry points on nativeBaseImpl.
     * The second is the one the page calls when it changes project.
     */
    override fun initNative(data: String?, callback: String?) {
        nativeBaseImpl.initNative(callback, data)
    }

    override fun initNativeSDKWhenSwitchProject(data: String?, callback: String?) {
        nativeBaseImpl.initNativeSDKWhenSwitchProject(callback, data)
    }

    /**
     * The BLE state, settings page, scan and access calls all go to the same
     * melnovikBleAccessSupportImpl instance. Scan state started by startBleScan is therefore
     * stopped through stopBleScan on that instance.
     */
    override fun isBleEnabled(data: String?, callback: String?) {
        melnovikBleAccessSupportImpl.isBleEnabled(callback,data)
    }

    override fun isLocationServiceEnable(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.isLocationServiceEnable(callback,data)
    }

    override fun isNetworkAvailable(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.isNetworkAvailable(callback,data)
    }

    override fun isPermissionGranted(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.isPermissionGranted(callback,data)
    }

    /**
     * The Wi-Fi enabled check, settings page, scan, switch and AP access calls all share
     * melnovikApAccessSupportImpl.
     */
    override fun isWifiEnabled(data: String?, callback: String?){
        melnovikApAccessSupportImpl.isWifiEnabled(callback,data)
    }

    override fun openAppMarket(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.openAppMarket(callback,data)
    }

    override fun openBleSettingPage(data: String?, callback: String?) {
        melnovikBleAccessSupportImpl.openBleSettingPage(callback,data)
    }

    override fun openLocationServiceEnable(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.openLocationServiceEnable(callback,data)
    }

    override fun openWifiSettingPage(data: String?, callback: String?){
        melnovikApAccessSupportImpl.openWifiSettingPage(callback,data)
    }

    /**
     * Releases nine of the eleven delegates. melnovikDeviceRouterImpl and
     * melnovikDeviceGroupRouter get no release call here. The delegates are still referenced
     * afterwards, so a page call after release still reaches them.
     */
    override fun release() {
        httpSupportImpl.release()
        nativeBaseImpl.release()
        nativeUtilsSupportImpl.release()
        melnovikBleAccessSupportImpl.release()
        melnovikApAccessSupportImpl.release()
        melnovikEthernetAccessSupportImpl.release()
        melnovikLockSupportImpl.release()
        melnovikHomePanelSupportImpl.release()
        melnovikDeviceAccessRouter.release()
    }


    override fun removeDeviceParamsConfig(data: String?, callback: String?){
        melnovikDeviceRouterImpl.removeDeviceParamsConfig(callback,data)
    }

    override fun removeHttpExtraHeaders(data: String?, callback: String?){
        httpSupportImpl.removeHttpExtraHeaders(callback,data)
    }

    /**
     * The permission check and the permission request both go to nativeUtilsSupportImpl, which
     * reports back through the callback name passed first.
     */
    override fun requestPermission(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.requestPermission(callback,data)
    }



    override fun startBleAccess(data: String?, callback: String?) {
        melnovikBleAccessSupportImpl.startBleAccess(callback,data)
    }

    override fun startBleScan(data: String?, callback: String?) {
        melnovikBleAccessSupportImpl.startBleScan(callback,data)
    }

    override fun startDeviceAccessListPage(data: String?, callback: String?) {
        melnovikDeviceAccessRouter.startDeviceAccessListPage(callback,data)
    }

    override fun startDeviceControlPage(data: String?, callback: String?){
        melnovikDeviceRouterImpl.startDeviceControlPage(callback,data)
    }

    override fun startDeviceGroupPage(data: String?, callback: String?) {
        melnovikDeviceGroupRouter.startDeviceGroupPage(callback,data)
    }

    /**
     * The Ethernet access, scan and stop-scan calls share one delegate instance.
     */
    override fun startEthernetAccess(data: String?, callback: String?){
        melnovikEthernetAccessSupportImpl.startEthernetAccess(callback,data)
    }

    override fun startEthernetScan(data: String?, callback: String?){
        melnovikEthernetAccessSupportImpl.startEthernetScan(callback,data)
    }

    override fun startHomePanelPage(data: String?, callback: String?){
        melnovikHomePanelSupportImpl.startHomePanelPage(callback,data)
    }

    override fun startLockAccess(data: String?, callback: String?){
        melnovikLockSupportImpl.startLockAccess(callback,data)
    }

    /**
     * As with the other calls, the page's callback comes second here and goes to the delegate first.
     */
    override fun startLockPage(data: String?, params: String) {
        // params is non-null by signature. A null data is replaced with an empty string, so unlike
        // the other forwards, this delegate never receives null as its second argument.
        melnovikLockSupportImpl.startLockPage(params, data ?: "")
    }

    /**
     * QR scanning is routed to the utilities delegate, which replies through the callback name
     * passed first.
     */
    override fun startScanQR(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.startScanQR(callback,data)
    }

    override fun startWifiAPAccess(data: String?, callback: String?){
        melnovikApAccessSupportImpl.startWifiAPAccess(callback,data)
    }

    override fun startWifiScan(data: String?, callback: String?){
        melnovikApAccessSupportImpl.startWifiScan(callback,data)
    }

    override fun stopBleScan(data: String?, callback: String?) {
        melnovikBleAccessSupportImpl.stopBleScan(callback,data)
    }

    override fun stopEthernetScan(data: String?, callback: String?){
        melnovikEthernetAccessSupportImpl.stopEthernetScan(callback,data)
    }

    override fun stopWifiScan(data: String?, callback: String?){
        melnovikApAccessSupportImpl.stopWifiScan(callback,data)
    }

    override fun switchNativeLang(data: String?, callback: String?) {
        nativeBaseImpl.switchNativeLang(callback, data)
    }

    override fun switchWifi(data: String?, callback: String?){
        melnovikApAccessSupportImpl.switchWifi(callback,data)
    }

    /**
     * The annotation makes IOException visible as checked to Java callers. Nothing is caught here,
     * so an IOException from the delegate propagates out of this bridge method.
     */
    @Throws(IOException::class)
    override fun unzipBase64StringData(
        data: String?,
        callback: String?
    ) {
        nativeUtilsSupportImpl.unzipBase64StringData(callback,data)
    }


    /**
     * Image upload goes through the same httpSupportImpl as GET and POST. Extra headers set
     * through addHttpExtraHeaders are held by that same instance.
     */
    override fun uploadImg(data: String?, callback: String?) {
        httpSupportImpl.uploadImg(callback,data)
    }

}
