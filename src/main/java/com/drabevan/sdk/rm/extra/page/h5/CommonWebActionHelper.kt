/*
 * Bridges messages from an H5 page in a WebView to native actions such as closing the page, saving
 * a picture, opening device pages, toggling the title bar and returning app info. Before use, the
 * host binds the fragment, title bar, web view, presenter and device info; each is held only
 * through a WeakReference. onJsCalled parses the message JSON and dispatches on its type string,
 * and answers reach the page through jsCallback, which evaluates an H5Invoke(...) script. A
 * file-chooser callback is stored by onFileUpload and completed in onActivityResult, and release
 * clears the fragment, title bar, web view and presenter references.
 */
package com.drabevan.sdk.rm.extra.page.h5

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.ValueCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.router.LumiRouterManager
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseSupportFragment
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.common.ui.dialog.ActionSheetDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.common.ui.webView.BaseWebView
import com.evririo.melnovik.web.H5PageContract
import com.evririo.pad.base.BasePadDialogContainer
import language.LanguageUtils
import camera.storage.CameraLocalStore
import cloud.ellazo.WebUrls
import io.reactivex.Single
import java.io.File
import java.lang.ref.WeakReference
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

class CommonWebActionHelper {
    private var isClickItem = false
    /**
     * Pending WebView file-chooser callback, stored by onFileUpload and answered and then cleared
     * by cancelPhotoUpload.
     */
    private var mUploadCallbackMsg: ValueCallback<Array<Uri?>?>? = null
    private var photoFile : File? = null
    private var photoUri : Uri? = null
    /**
     * Each reference starts as WeakReference(null), so until the matching bind method is called,
     * get() returns null and every method that needs the reference returns without acting.
     */
    private var mFragmentRf = WeakReference<BaseSupportFragment>(null)
    private var mTitleBarRf = WeakReference<TitleBar>(null)
    private var mWebViewBarRf = WeakReference<BaseWebView>(null)
    private var mPhotoPickDialog : ActionSheetDialog? = null
    private var mWebPresenterRf = WeakReference<H5PageContract.Presenter<*>>(null)
    private var clickItemType = -1
    private var mDeviceInfoRf = WeakReference<BaseDeviceEntity>(null)

    /**
     * 调用H5回调
     */
    private fun jsCallback(callbackName: String) {
        // Skips the call when the fragment is gone, detached or has no activity, so no script runs
        // on a page that is being torn down.
        val fragment = mFragmentRf.get() ?: return
        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        val webView = mWebViewBarRf.get()
        webView?.let {
            // callbackName is inserted as raw script, so callers pass it already JSON-encoded; for
            // example "\"done\"" becomes H5Invoke("done").
            val evaluateStr = "H5Invoke(%s)".format(callbackName)
            it.evaluateJsSafely(evaluateStr)
        }
    }

    /**
     * 调用H5回调并传入参数
     */
    private fun jsCallback(callbackName: String, params: String) {
        val fragment = mFragmentRf.get() ?: return
        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        val webView = mWebViewBarRf.get()
        webView?.let {
            // params is also inserted verbatim, so it must be valid script such as a JSON object
            // or a quoted string; for example H5Invoke("done",{"appId":...}).
            val evaluateStr = "H5Invoke(%s,%s)".format(callbackName, params)
            it.evaluateJsSafely(evaluateStr)
        }
    }

    private fun backToDevicePageAndOpenDeviceMain(deviceInfo: BaseDeviceEntity,url: String) {
        val fragment = mFragmentRf.get() ?: return
        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        // Returns early when the activity is finishing or destroyed, so no route is opened from a
        // closing screen.
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        LumiRouterManager.getInstance().isTablet()
        openDeviceControlMain(deviceInfo,url)
    }


    /**
     * 取消图片上传
     */
    private fun cancelPhotoUpload(value: Array<Uri?>?) {
        Logs.d("commonWeb:cancelPhotoUpload($mUploadCallbackMsg),value:$value")
        // A null value reports that nothing was picked, and clearing the field afterwards keeps
        // this path from answering the same callback twice.
        mUploadCallbackMsg?.onReceiveValue(value)
        mUploadCallbackMsg = null
    }


    private fun dismissPhotoDialog() {
        // The dialog is dismissed only when it is showing.
        if (mPhotoPickDialog?.isShowing == true) mPhotoPickDialog?.dismiss()
    }

    /**
     * 强制关闭当前H5
     */
    private fun forcePopFragment() {
        val fragment = mFragmentRf.get() ?: return
        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Popping a back stack after the state has been saved throws IllegalStateException, so the
        // request is dropped in that case.
        if (fragment.isAdded && fragment.isStateSaved) {
            return
        }
        // Closes the innermost level first: the fragment's own child back stack if it holds more
        // than one entry, then the parent's child back stack, and only then the activity itself.
        if (fragment.childFragmentManager.backStackEntryCount > 1) {
            fragment.childFragmentManager.popBackStack()
        } else {
            val backEntryCount = fragment.parentFragment?.childFragmentManager?.backStackEntryCount ?: 0
            if (backEntryCount > 1) {
                fragment.parentFragment?.childFragmentManager?.popBackStack()
            } else {
                // On tablets or inside a pad dialog container, the activity's back handling is
                // used instead of finishing the whole activity.
                if (LumiRouterManager.getInstance().isTablet() || activity is BasePadDialogContainer) {
                    activity.onBackPressed()
                } else {
                    activity.finish()
                }
            }
        }
    }

    private fun openDeviceControlMain(deviceInfo: BaseDeviceEntity,url : String) {
        // Runs on the main thread after a 200 delay, so both the router call and the page start
        // happen off the caller's thread.
        MainLooperHelper.getInstance().runOnMainThread({
            // A non-empty url opens the common device control web view in full screen with the
            // device and url; an empty url opens the native device page instead, with null model,
            // did or name passed as "".
            if(url.isNotEmpty()){
                ARouter.getInstance().build("/device/common_device_ctrl_webview")
                    .withParcelable("device_info", deviceInfo)
                    .withString("url",url)
                    .withBoolean("isFullScreen", true).navigation()
            }else{
                LumiDeviceRouterManager.getInstance().startDevicePage(deviceInfo.model
                    ?: "", deviceInfo.did ?: "", deviceInfo.deviceName ?: "")
            }

        }, 200)
    }

    private fun showPhotoPickerDialog() {
    }

    private fun savePicToGallery(base64: String, callbackFunName: String) {
        val fragment = mFragmentRf.get() ?: return
        if (fragment.isDetached || fragment.activity == null) {
            return
        }
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // 检查读写权限
        activity.requestImagePermissions({
            // Decoding and saving run inside map, so invalid Base64 or a failing save reaches the
            // error handler, which reports "0" to the page.
            Single.just(base64).map {
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                CameraLocalStore.saveBitmap(
                    CameraLocalStore.getPictureDir() + File.separator + "melnovik_shuimianyb_${System.currentTimeMillis()}.jpg",
                    activity,
                    bitmap
                )
            }.compose(SchedulerTransformers.flowableIoMainTransformer())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(activity)))
                .subscribe({
                    // "1" reports success and "0" reports failure to the page's callback function.
                    jsCallback(callbackFunName, "1")
                }, {
                    jsCallback(callbackFunName, "0")

                })
        })

    }

    fun bindDeviceInfo(deviceEntity: BaseDeviceEntity) {
        this.mDeviceInfoRf = WeakReference(deviceEntity)
    }


    fun bindFragment(mFragment: BaseSupportFragment) {
        this.mFragmentRf = WeakReference(mFragment)
    }

    fun bindTitleBar(titleBar: TitleBar) {
        this.mTitleBarRf = WeakReference(titleBar)
    }

    fun <T> bindWebPresenter(mWebPresenter: T) where T : H5PageContract.Presenter<*> {
        this.mWebPresenterRf = WeakReference(mWebPresenter)
    }

    fun bindWebView(mWebView: BaseWebView) {
        this.mWebViewBarRf = WeakReference(mWebView)
    }

    /**
     * Returns true when the request code is 100 or 101, so the caller knows the result was handled
     * here; any other code returns false.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Logs.d("CommonWebActionHelper onActivityResult requestCode: $requestCode, resultCode: $resultCode, data: $data, photoFile: $photoFile")
        when (requestCode) {
            100 -> {
                // Code 100 answers the chooser with the Uri of photoFile, but only when the result
                // is OK and photoFile is set; otherwise it answers null.
                if (resultCode == Activity.RESULT_OK && photoFile != null) {
                    mUploadCallbackMsg?.onReceiveValue(arrayOf(Uri.fromFile(photoFile)))
                } else {
                    cancelPhotoUpload(null)
                }
                return true
            }
            101 -> {
                // Code 101 answers with the Uri carried in the result Intent; if the Intent holds
                // no Uri, the pending callback is not called.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    photoUri = data.data
                    data.data?.let { cancelPhotoUpload(arrayOf<Uri?>(it)) }
                } else {
                    cancelPhotoUpload(null)
                }
                return true
            }
            else -> {
                return false
            }
        }
    }


    fun onFileUpload(callback: ValueCallback<Array<Uri?>?>?) {
        this.mUploadCallbackMsg = callback
        showPhotoPickerDialog()
    }

    fun onJsCalled(type: String, msg: String) {
        Logs.d("H5","onJsCalled, type: $type, msg: $msg")
        // A parse failure or a null result becomes an empty object, so every later getString
        // returns null instead of throwing.
        val jsonObject = try { JSON.parseObject(msg) ?: JSONObject()  } catch (ex: Exception) { JSONObject() }
        when (type) {
            "popWebViewPage" -> {
                forcePopFragment()
            }

            WebUrls.savePicToGalleryName -> {
                // The request is ignored when either the callback name or the image is missing.
                val callbackFunction = jsonObject.getString("callback") ?: return
                val image = jsonObject.getString("image") ?: return
                savePicToGallery(image, callbackFunction)
            }
            WebUrls.openDevicePageName ->{
                val deviceEntity = BaseDeviceEntity()
                deviceEntity.did = jsonObject.getString("did")
                deviceEntity.model = jsonObject.getString("model")
                deviceEntity.deviceName = jsonObject.getString("deviceName")
                LumiDeviceRouterManager.getInstance().startDevicePage(jsonObject.getString("model"), jsonObject.getString("did"), jsonObject.getString("deviceName"))
            }
            "getAppId" -> {
                val onSuccessName = jsonObject.getString("onSuccess")
                // The name is JSON-encoded so that it becomes a string literal in the script; a
                // missing onSuccess key encodes as null.
                val onSuccess = JSON.toJSONString(onSuccessName)
                val appJson = JSONObject()
                appJson.put("appId", LumiConfigWrapper.getAppId())
                appJson.put("packageName", getApp().packageName)
                val params = appJson.toJSONString()
                jsCallback(onSuccess, params)
            }
            "jsHiddenNav" -> {
                // A key that is missing counts as false, so an empty message shows the bar and its
                // content.
                val isHidden = if (jsonObject.containsKey("isHidden")) jsonObject.getBoolean("isHidden") else false
                val needStatusBar = if (jsonObject.containsKey("needStatusBar")) jsonObject.getBoolean("needStatusBar") else false
                // The three outcomes: not hidden shows both the bar and its content; hidden with
                // needStatusBar keeps the bar but hides its content; hidden without it hides the
                // whole bar.
                if (!isHidden) {
                    mTitleBarRf.get()?.visibility = View.VISIBLE
                    this.mTitleBarRf.get()?.layoutTitleBarContent.apply {
                        this?.visibility = View.VISIBLE
                    }
                } else {
                    if (needStatusBar) {
                        mTitleBarRf.get()?.visibility = View.VISIBLE
                        this.mTitleBarRf.get()?.layoutTitleBarContent.apply {
                            this?.visibility = View.GONE
                        }
                    }else{
                        mTitleBarRf.get()?.visibility = View.GONE
                    }
                }
                val onSuccessName = jsonObject.getString("onSuccess")
                val onSuccess = JSON.toJSONString(onSuccessName)
                jsCallback(onSuccess)
            }
            WebUrls.jumpToDeviceMainName -> {
                val deviceEntity = BaseDeviceEntity()
                deviceEntity.did = jsonObject.getString("did")
                deviceEntity.model = jsonObject.getString("model")
                deviceEntity.deviceName = jsonObject.getString("deviceName")
                openDeviceControlMain(deviceEntity,"")
            }
            "backDevicePageAndOpenWebDeviceMain" ->{
                // Values start from the bound device info, fall back to "" when none is bound, and
                // are overridden by any key in the message. For example, a message with only "url"
                // keeps the bound did, model and name.
                val infoHolder = mDeviceInfoRf.get()
                var did = infoHolder?.did ?: ""
                var model = infoHolder?.model ?: ""
                var deviceName = infoHolder?.deviceName ?: ""
                var url   = ""
                if(jsonObject.containsKey("url")){
                    url   = jsonObject.getString("url")
                }
                if(jsonObject.containsKey("did")){
                    did   = jsonObject.getString("did")
                }
                if(jsonObject.containsKey("model")){
                    model = jsonObject.getString("model")
                }
                if(jsonObject.containsKey("deviceName")){
                    deviceName  = jsonObject.getString("deviceName")
                }
                val deviceEntity = BaseDeviceEntity()
                deviceEntity.did = did
                deviceEntity.model = model
                deviceEntity.deviceName = deviceName
                backToDevicePageAndOpenDeviceMain(deviceEntity,url)
            }
            "getAppLanguage" -> {
                val onSuccessName = jsonObject.getString("onSuccess")
                val onSuccess = JSON.toJSONString(onSuccessName)
                val params = JSON.toJSONString(LanguageUtils.getLanguage())
                jsCallback(onSuccess, params)
            }
            else -> {
                // Any unrecognised type is forwarded to the presenter with the raw type and
                // message.
                mWebPresenterRf.get()?.reportDeviceInfo("", type, msg)
            }
        }

    }

    fun onResume() {
    }

    /**
     * 释放资源
     */
    fun release() {
        mFragmentRf.clear()
        mTitleBarRf.clear()
        mWebViewBarRf.clear()
        mWebPresenterRf.clear()
    }
}
