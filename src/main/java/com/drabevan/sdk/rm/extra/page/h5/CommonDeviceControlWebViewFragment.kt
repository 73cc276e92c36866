/*
 * Hosts a device control H5 page inside a BaseWebView and acts as the native side of its
 * JavaScript bridge. onViewCreated reads the url, type, title and full-screen arguments, binds the
 * title bar, presenter and webActionHelper, then initWebView appends user, home, version and
 * per-model query parameters before loading the page. Calls from the page arrive in
 * settingWebCallback.onJsCalled, which either handles a type here (title bar, navigation, property
 * subscriptions, socket, photo upload) or passes it to webActionHelper. Data goes back to the page
 * through H5Invoke calls, fed by EventBus property events, device info changes, socket messages
 * and lifecycle hooks. onDestroyView unbinds everything and releases the WebView.
 */
package com.drabevan.sdk.rm.extra.page.h5

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.api.position.ISupportPosition
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.DialogUIStrategy
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.sdk.device.router.LumiDeviceRouterManager
import com.drabevan.sdk.device.router.service.OnLMDeviceRouterCallback
import com.drabevan.sdk.rm.extra.api.LumiRMExtraSDK
import com.drabevan.sdk.rm.extra.page.BaseDevicePageFragment
import com.drabevan.sdk.rm.extra.page.RMExtraSharingDeviceHelper
import com.drabevan.sdk.rm.extra.page.control.widgets.PageDetailBean
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfilesGridItemBean
import com.drabevan.sdk.rm.extra.prefab.light.LightProfilesManagerActivity
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.ApiException
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.AppVersionUtils
import com.evririo.melnovik.application.utils.ImageUtils2
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.JsonUtils
import app.util2.NetworkUtils2
import app.remote.ResultCallback
import app.util3.StatusBarUtils
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.common.ui.dialog.ActionSheetDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.common.ui.webView.BaseWebView
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingpage.view.PwdSetFragment
import com.evririo.melnovik.main.DeviceDiagnosticActivity
import com.evririo.melnovik.service.bean.BlockDetailEntity
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity
import com.evririo.melnovik.socket.fp2.Fp2TrackSocketManager
import com.evririo.melnovik.web.H5DevicePresenter
import com.evririo.melnovik.web.H5PageContract
import com.evririo.melnovik.web.H5WebContract
import com.evririo.melnovik.web.H5WebPresenter

import com.uber.autodispose.AutoDispose

import cloud.ellazo.DeviceCloudApi
import cloud.ellazo.WebUrls

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.gyf.immersionbar.ImmersionBar

import io.reactivex.Single

import java.io.File
import java.util.Locale

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import logging.Logger

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.ThreadMode

import webview.WebViewCallback

/**
 * Registered with ARouter so other pages, including this one's openNewWebPage handler, can build
 * it by path. It reads "url", "type", "isFullScreen", "title", "curtain_dids" and "positionId"
 * from its arguments. It also listens to the Fp2 track socket, which the page starts through the
 * bridge.
 */
@Route(path = "/device/common_device_ctrl_webview/fragment")
@SuppressLint("AutoDispose")
open class CommonDeviceControlWebViewFragment<T : H5WebPresenter<*>> : BaseDevicePageFragment<T>(),
    H5PageContract.View2, Fp2TrackSocketManager.OnMessageListener {

    /**
     * Factories that fill the argument bundle read later in onViewCreated, initWebView and
     * addCommonParams.
     */
    companion object {

        /**
         * Matched in onActivityResult, apart from the camera (100) and album (101) request codes
         * used by the photo picker.
         */
        const val REQUEST_CODE_HOME_POSITION_SELECT = 1001

        /**
         * Builds a plain control page. "type" is left out, so mType stays 0 and no curtain ids are
         * added to the URL.
         */
        fun getInstance(
            entity: BaseDeviceEntity?,
            url: String
        ): CommonDeviceControlWebViewFragment<H5DevicePresenter<H5WebContract.View2>> {
            val fragment = CommonDeviceControlWebViewFragment<H5DevicePresenter<H5WebContract.View2>>()
            val bundle = Bundle()
            bundle.putParcelable("device_info", entity)
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets "type" to 1. addCommonParams then appends "&curtainDids=" plus the dids string, so
         * the page receives the partner curtain ids alongside the usual parameters.
         */
        fun getInstanceForCurtainPartner(
            entity: BaseDeviceEntity?,
            url: String,
            dids: String
        ): CommonDeviceControlWebViewFragment<H5DevicePresenter<H5WebContract.View2>> {
            val fragment = CommonDeviceControlWebViewFragment<H5DevicePresenter<H5WebContract.View2>>()
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putParcelable("device_info", entity)
            bundle.putString("url", url)
            bundle.putString("curtain_dids", dids)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val METHOD_PUSH_MESSAGE = "setPushMessageExceptAttr"

    lateinit var errorText: TextView

    lateinit var mLoadingProgressBar: ProgressBar

    lateinit var llRetry: LinearLayout

    lateinit var retryBtn: Button

    lateinit var mTitleBar: TitleBar

    var mWebView: BaseWebView? = null

    /**
     * Text colour given to the right title button each time the page sets it. updateTitleBar
     * switches it to black or white when the page recolours the bar, so later button updates match
     * the new bar.
     */
    var rightTvNormalColor = LumiConfigWrapper.getApp().resources.getColor(R.color.colorPrimary)

    /**
     * Name of the H5 function that receives pushes for the current device's own resources. It is
     * set by the "subResource" call and stays null until then, which keeps mWebViewResourceRefresh
     * silent.
     */
    var subResourceFunc: String? = null

    // url标签
    private var mUrl: String? = null

    /**
     * Resource keys of the current device that the page asked for through "subResource".
     * subscribeDevices subscribes them in the cloud under mBaseDevice.did.
     */
    var mWebViewResources: List<String>? = null

    private var isFullScreen = false

    /**
     * Attached to this view in onViewCreated. It is used here only to report "queryTransfer"
     * calls.
     */
    var mWebPresenter = H5WebPresenter<H5PageContract.View2>()

    /**
     * Receives every event the WebView raises: bridge calls, progress, title, file chooser
     * requests. It is installed in initWebView and removed in onDestroyView before the WebView is
     * released.
     */
    private val settingWebCallback = object : WebViewCallback {

        // The message is parsed once. A null or unparsable payload becomes an empty object, so the
        // getters below return null or default values instead of throwing. The type string picks
        // the branch, and any type not matched here goes to webActionHelper.
        override fun onJsCalled(type: String, msg: String) {
            Logs.dTag("webdebug", "onJsCalled, type: $type, msg: $msg")
            var jsMsgObj: JSONObject?
            try {
                jsMsgObj = JSON.parseObject(msg)
                if (jsMsgObj == null) {
                    jsMsgObj = JSONObject()
                }
            } catch (e: Exception) {
                jsMsgObj = JSONObject()
            }

            if (type == WebUrls.setHeaderRightBtnName) {

                // A missing "text" becomes an empty string. Only the literal "1" shows the button;
                // any other isShow value hides it.
                val rightBtnName = jsMsgObj.getString("text") ?: ""
                val isShow = "1" == jsMsgObj.getString("isShow")
                val disabled = jsMsgObj.getBooleanValue("disabled")
                // An "img:" prefix selects the icon view and hides the text view, and the other
                // branch does the reverse, so only one right control is visible at a time. For
                // "img:settings", split(":")[1] passes "settings" to setIconImage.
                if (rightBtnName.startsWith("img:")) {
                    ImageViewUtils.setIconImage(mTitleBar.ivRight, rightBtnName.split(":")[1])
                    mTitleBar.ivRight.visibility = if (isShow) View.VISIBLE else View.GONE
                    mTitleBar.tvRight.visibility = View.GONE
                    mTitleBar.ivRight.isEnabled = !disabled
                } else {
                    mTitleBar.tvRight.text = rightBtnName
                    mTitleBar.tvRight.visibility = if (isShow) View.VISIBLE else View.GONE
                    mTitleBar.ivRight.visibility = View.GONE
                    // The text colour is reapplied on each update so a bar recoloured by
                    // changeNavigationBarColor also recolours a button set later.
                    mTitleBar.tvRight.setTextColor(rightTvNormalColor)
                    if (disabled) {
                        mTitleBar.tvRight.isEnabled = false
                        // A disabled text button is greyed to 30% opacity and restored to full
                        // opacity when enabled again.
                        mTitleBar.tvRight.alpha = 0.3f
                    } else {
                        mTitleBar.tvRight.isEnabled = true
                        mTitleBar.tvRight.alpha = 1.0f
                    }
                }
                val eventType = jsMsgObj.getString("eventType")
                val onClick = jsMsgObj.getString("onClick")
                // The listener is replaced on every call, so only the latest eventType and onClick
                // apply. Clicks do nothing unless eventType is "h5", in which case the onClick
                // name is passed to H5Invoke.
                mTitleBar.setOnRightClickListener {
                    if ("h5" == eventType) {
                        mWebView?.loadUrl("javascript:H5Invoke('$onClick')")
                    }
                }
            } else if (type == "openMoreSetting") {
                onRightClick()
            } else if (type == "subResource") {
                // Replaces the earlier resource list and callback, then resubscribes every device
                // through subscribeDevices.
                mWebViewResources = JSON.parseArray(jsMsgObj.getString("resourceIds"), String::class.java)
                subResourceFunc = jsMsgObj.getString("callback")
                subscribeDevices()
            } else if (type == "queryTransfer") {
                mWebPresenter.reportDeviceInfo("", type, msg)
            } else if (type == "popWebViewPage") {
                popFragment()
            } else if (type == "changeNavigationBarColor") {
                // An empty or missing colour leaves the bar unchanged. The value is a hex string
                // without '#'.
                val bgColor = jsMsgObj.getString("color") ?: ""
                if (bgColor.isEmpty()) {
                    return
                }
                // Only pure white, in any letter case, counts as a light bar. For example "ffffff"
                // becomes "FFFFFF" and matches, giving dark icons and text. An unparsable value
                // such as "zz" falls back to the white resource colour but still goes down the
                // non-light branch.
                val isCycleBar = bgColor.uppercase(Locale.getDefault()) == "FFFFFF"
                val color = try {
                    Color.parseColor("#$bgColor")
                } catch (e: Exception) {
                    resources.getColor(R.color.white)
                }
                updateTitleBar(isCycleBar, color)
            } else if (type == "changeStatusBarColor") {
                // A missing isDark falls back to false, which sets light status bar icons.
                val isDark =
                    if (jsMsgObj.getBoolean("isDark") != null) {
                        jsMsgObj.getBoolean("isDark")!!
                    } else {
                        false
                    }
                ImmersionBar.with(this@CommonDeviceControlWebViewFragment).statusBarDarkFont(isDark).init()
            } else if (type == "openSecuritySetting") {
                // The device entity is given a fixed dataKey before it is serialised into the
                // password page arguments. When the page omits pwdType it defaults to "1".
                mBaseDevice.data = SettingUIElement().apply {
                    this.dataKey = "8.0.2199"
                }
                val pwdType = jsMsgObj.getString("pwdType") ?: "1"
                val mArgument = Bundle().apply {
                    putString(SettingPageConstants.OBJECT, JsonUtils.toFastJsonString(mBaseDevice))
                    putString("pwdType", pwdType)
                }
                start(PwdSetFragment.instance(mArgument))
            } else if (type == "openDeviceChartPage") {
            } else if (type == "subscribeSubDevices") {
                // Entries are keyed by callback name. A second call with the same callback
                // replaces its device list, while a new callback adds an entry. subscribeDevices
                // then resubscribes every entry.
                val callbackMethodName = jsMsgObj.getString("callback")
                val subDevices = JSON.parseArray(jsMsgObj.getString("devices"), JSONObject::class.java)
                h5SubscribeInfoMap[callbackMethodName] = subDevices
                subscribeDevices()
            } else if (type == "openCurtainProfileNative") {
                // The type field selects the profile page mode. 0 opens mode 1 with the scene
                // parsed from editSceneObj. 1 opens mode 2 with no scene. 2 opens mode 0 on the
                // add key. Any other value opens nothing. The scene resource id and curtainType
                // are passed as a JSON extra in every case.
                val routeType = jsMsgObj.getIntValue("type")
                val curtainType = jsMsgObj.getIntValue("curtainType")
                val sceneResourceId = jsMsgObj.getString("sceneResourceId")
                val did = jsMsgObj.getString("did")
                val model = jsMsgObj.getString("model")
                val scene = jsMsgObj.getString("editSceneObj")
                val curtainEntity = JSON.parseObject(scene, ProfilesEntity.DefaultCustomActionsBean::class.java)
                val ext = JSONObject().apply {
                    put("attrCurtainScene", sceneResourceId)
                    put("curtainType", curtainType)
                }.toJSONString()
                when (routeType) {
                    0 -> {
                        LightProfilesManagerActivity.startWithCustomBean(context,
                            did,
                            model,
                            1,
                            "profiles_curtain_percent",
                            curtainEntity,
                            ext)
                    }
                    1 -> {
                        LightProfilesManagerActivity.startWithCustomBean(context,
                            did,
                            model,
                            2,
                            "profiles_curtain_percent",
                            null,
                            ext)
                    }
                    2 -> {
                        LightProfilesManagerActivity.startWithCustomBean(context,
                            did,
                            model,
                            0,
                            "profiles_add_curtain_percent",
                            null,
                            ext)
                    }
                }
            } else if (type == "requestVibrate") {
                //震动
                AnimUtils.vibratorFeedback()
            } else if (type == "openDeviceAutomationPage") {
            } else if (type == "openElectricityChartPage") {
                jsMsgObj.getIntValue("dataType")
            } else if (type == "openPowerChartPage") {
            } else if (type == "openDeviceOfflineDiagnosticPage") {
                // 跳转到离线诊断
                val blockEntity = BlockDetailEntity().apply {
                    subjectId = mBaseDevice?.did
                    subjectModel = mBaseDevice?.model
                }
                DeviceDiagnosticActivity.startDiagnostic(LumiConfigWrapper.getApp(), blockEntity)
            } else if (type == "openDeviceShortcutEditPage") {
                // 跳转到相应的卡片编辑页
                val did = jsMsgObj.getString("subjectId")
                val model = jsMsgObj.getString("subjectModel")
                val resourceId = jsMsgObj.getString("dataKey")
                ARouter.getInstance().build("/homepage/card_edit_main")
                    .withString("did", did)
                    .withString("model", model)
                    .withString("resourceId", resourceId)
                    .navigation()
            } else if (type == "openAccessDeviceListPage") {
            } else if (type == "openDeviceOTAPage") {
                // 跳转到固件升级页
                val did = mBaseDevice.did
                ARouter.getInstance()
                    .build("/ota/firmware_upgrade")
                    .withString("did", did)
                    .navigation()
            } else if (type == "setPageExitAction") {
                // 设置h5关闭时回调
                //true: 要执行下面回调，页面要处理返回键
                exitPageShouldCallH5Enable = jsMsgObj.getBoolean("exitShouldCallH5Enable")
                exitPageShouldCallH5Callback = jsMsgObj.getString("callback")
            } else if (type == "openHomePositionSelectPage") {

            } else if (type == "openNewWebPage") {
                // flag 101 replaces this page with the new one through startWithPop. Any other
                // flag pushes the new one on top. The new fragment is this same class, built from
                // its ARouter path.
                val action = jsMsgObj.getIntValue("flag")
                val webFragment = ARouter.getInstance()
                    .build("/device/common_device_ctrl_webview/fragment")
                    .withString("url", jsMsgObj.getString("url"))
                    .withBoolean("isFullScreen", jsMsgObj.getBoolean("isFullScreen"))
                    .withString("title", jsMsgObj.getString("defaultTitle"))
                    .navigation()
                if (action == 101) {
                    startWithPop(webFragment as ISupportFragment)
                } else {
                    start(webFragment as ISupportFragment)
                }
            } else if (type == "openDeviceGroupCreatePage" || type == "openDeviceGroupManagerPage") {

            } else if (type == "openPicSelectAndUpload") {

            } else if (type == "openTempDynamicSequenceEditPage") {
                // Same mode mapping as the curtain branch: type 0 edits the parsed "item" in mode
                // 1, 1 opens mode 2 and 2 opens mode 0, both with an empty bean. Temperature
                // limits and the scene icon flag are forwarded in all three cases.
                val tempType = jsMsgObj.getIntValue("type")
                if (tempType == 0) {
                    LightProfilesManagerActivity.startWithGridItem(
                        context, jsMsgObj.getString("did"), jsMsgObj.getString("model"), 1, "profiles_dynamic_temp_brightness",
                        JSON.parseObject(jsMsgObj.getJSONObject("item").toJSONString(), ProfilesGridItemBean::class.java), jsMsgObj.getIntValue("minTemp"), jsMsgObj.getIntValue("maxTemp"), jsMsgObj.getBoolean("isShowSceneIcon")
                    )
                } else if (tempType == 1) {
                    LightProfilesManagerActivity.startWithGridItem(
                        context, jsMsgObj.getString("did"), jsMsgObj.getString("model"), 2, "profiles_dynamic_temp_brightness",
                        ProfilesGridItemBean(), jsMsgObj.getIntValue("minTemp"), jsMsgObj.getIntValue("maxTemp"), jsMsgObj.getBoolean("isShowSceneIcon")
                    )
                } else if (tempType == 2) {
                    LightProfilesManagerActivity.startWithGridItem(
                        context, jsMsgObj.getString("did"), jsMsgObj.getString("model"), 0, "profiles_dynamic_temp_brightness",
                        ProfilesGridItemBean(), jsMsgObj.getIntValue("minTemp"), jsMsgObj.getIntValue("maxTemp"), jsMsgObj.getBoolean("isShowSceneIcon")
                    )
                }
            } else if (type == "startConnectSocketRocket") {
                // The callback is stored before the listener and connection are set, so
                // onMessageReceive already knows which H5 function to call when the first message
                // arrives.
                val url = jsMsgObj.getString("url")
                websocketCallback = jsMsgObj.getString("callback")
                Fp2TrackSocketManager.instance.setMessageListener(this@CommonDeviceControlWebViewFragment)
                Fp2TrackSocketManager.instance.startConnect(url)
            } else if (type == "backDevicePageAndOpenWebDeviceMain") {
                // 返回到当前设备子设备的页面
                val model = jsMsgObj.getString("model")
                val subDid = jsMsgObj.getString("did")
                val url = jsMsgObj.getString("url")

                // With no url, the sub-device is opened through the device router's native control
                // page. Otherwise the url is opened full screen as a web page for that sub-device.
                // Either way the hosting activity is finished afterwards.
                if (url.isNullOrBlank()) {
                    LumiDeviceRouterManager.getInstance().startDevicePage(jsMsgObj.getString("model"), jsMsgObj.getString("did"), "", -1, "control", false, object : OnLMDeviceRouterCallback {
                        override fun onRoutingFail(errorCode: Int, errorMessage: String) {
                            Logs.e("fail errorCode = $errorCode, errorMessage = $errorMessage")
                        }

                        override fun onRoutingSuccess() {
                            Logs.d("success")
                        }
                    })
                } else {
                    ARouter.getInstance()
                        .build("/device/common_device_ctrl_webview")
                        .withParcelable("device_info", BaseDeviceEntity().apply {
                            this.did = subDid
                            this.model = model
                        })
                        .withString("url", url)
                        .withBoolean("isFullScreen", true)
                        .navigation()
                }
                activity?.finish()
            } else if (type == "openSleepAnalyzePage") {
                // 是否回退自身页面
                val goBack = jsMsgObj.getBoolean("closeH5Page")
                // Opens the unsupported-feature page with a message in the app language. The
                // device and parent ids are added to its arguments. closeH5Page true replaces this
                // page instead of stacking on it.
                val fragment = RMExtraNoSupportPageFragment.getInstance(mBaseDevice.deviceName
                    ?: "", getNoSupportMsg())
                fragment.arguments?.apply {
                    putString("did", mBaseDevice.did)
                    putString("model", mBaseDevice.model)
                    putString("parentModel", mBaseDevice.parentModel)
                    putString("parentDid", mBaseDevice.parentDeviceId)
                    putBoolean("isSharingDevice", false) // 这里不是共享
                }

                if (goBack) {
                    startWithPop(fragment)
                } else {
                    start(fragment)
                }
            } else {
                // Any bridge type not handled above is delegated here. The helper was bound to
                // this fragment, the title bar, the device and the WebView earlier.
                webActionHelper.onJsCalled(type, msg)
            }

        }

        override fun onPageStart(webView: WebView?, url: String?, b: Bitmap?) {}

        override fun showNetworkErrorInfo(code: Int, message: String?) {}

        // Returning false lets the WebView load every navigation itself.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }

        // Only values from 11 to 99 are shown. For example 5 and 100 leave the bar untouched, and
        // loadFinish hides it at the end.
        override fun showProgress(progress: Int) {
            if (progress in 11..99) {
                mLoadingProgressBar.visibility = View.VISIBLE
                mLoadingProgressBar.progress = progress
            }
        }

        override fun loadFinish() {
            mLoadingProgressBar.visibility = View.INVISIBLE
        }

        // An empty page title falls back to the device name.
        override fun setTitle(title: String) {
            if (TextUtils.isEmpty(title)) {
                mTitleBar.setTextCenter(mBaseDevice.deviceName)
            } else {
                mTitleBar.setTextCenter(title)
            }
        }

        // The chooser callback is kept until a picker result, a cancel or a permission denial
        // resolves it.
        override fun onFileUpload(valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
            mUploadCallbackMsg = valueCallback
            showPhotoPickerDialog()
        }

        override fun webViewReady() {}
    }

    /**
     * 1 when built by getInstanceForCurtainPartner, 0 otherwise. It decides whether curtain ids
     * are appended to the URL.
     */
    private var mType = 0

    /**
     * H5 function that receives socket messages. It is set by "startConnectSocketRocket".
     */
    private var websocketCallback: String? = ""

    /**
     * File the camera writes to. It is read when request 100 returns.
     */
    internal var photoFile: File? = null
    private var mPhotoPickDialog: ActionSheetDialog? = null

    /**
     * Set by "setPageExitAction". When enabled with a non-empty callback, back presses that the
     * WebView history cannot absorb are sent to the page instead of closing it.
     */
    var exitPageShouldCallH5Enable = false
    var exitPageShouldCallH5Callback: String? = ""

    /**
     * Calls that arrive after releasemWebView do nothing, because mWebView is null by then.
     */
    override fun callJsFunction(js: String?) {
        mWebView?.evaluateJsSafely(js)
    }

    override fun changeButStatus(isFavorite: Boolean, url: String?) {}

    /**
     * The progress bar is hidden so it does not keep showing after a failed load.
     */
    override fun showErrorInfo(code: Int, errorMessage: String?) {
        super.showErrorInfo(code, errorMessage)
        if (mLoadingProgressBar.visibility == View.VISIBLE) {
            mLoadingProgressBar.visibility = View.GONE
        }
        Logs.e("code = $code , errorMessage = $errorMessage")
    }

    override fun onFail(code: Int, message: String) {
        showErrorInfo(code, message)
    }

    /**
     * Pairs with onSupportVisible so the page hears "componentWillUnmount" and "componentDidMount"
     * each time the fragment is hidden and shown again.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mWebViewUnmount()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        mWebViewMount()
    }

    /**
     * Pops the child stack only when it holds more than one entry. With one or none the activity
     * is finished, so the last page closes the screen.
     */
    override fun popFragment() {
        if (activity == null) {
            return
        }
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    // h5 使用的订阅信息map，key 为 h5 调用的 jsFunctionName
    val h5SubscribeInfoMap: MutableMap<String, List<JSONObject>> = LinkedHashMap()

    /**
     * Error code 20 while the network type is 0 only hides the progress bar. Every other case also
     * shows the message as a toast.
     */
    override fun showNetworkErrorDialog(code: Int, errorMessage: String?) {
        super.showNetworkErrorDialog(code, errorMessage)
        if (code == 20 && NetworkUtils2.getNetworkType(LumiConfigWrapper.getApp()) == 0) {
            mLoadingProgressBar.visibility = View.INVISIBLE
        } else {
            showInfoByToast(errorMessage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_common_device_control_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mUrl = arguments?.getString("url")
        // Both default to 0 or false when the arguments are missing.
        mType = (arguments?.getInt("type", 0) ?: 0)

        isFullScreen = (arguments?.getBoolean("isFullScreen") ?: false)

        mTitleBar = view.findViewById(R.id.title_bar)
        mWebView = view.findViewById(R.id.web_view)
        mLoadingProgressBar = view.findViewById(R.id.web_progress_bar)
        llRetry = view.findViewById(R.id.ll_retry)
        errorText = view.findViewById(R.id.error_text)
        retryBtn = view.findViewById(R.id.retry_button)
        // The right icon is widened to px44 with px11 padding on every side, so the touch area is
        // larger than the drawn icon.
        val iv = mTitleBar.ivRight
        (iv.layoutParams as ConstraintLayout.LayoutParams).width = iv.resources.getDimensionPixelOffset(R.dimen.px44)
        iv.run {
            val dimension = resources.getDimensionPixelOffset(R.dimen.px11)
            setPadding(dimension, dimension, dimension, dimension)
        }

        mTitleBar.setOnLeftClickListener {
            popFragment()
        }
        mWebPresenter.attachView(this)

        // The title is only applied when the "title" argument exists. An empty value shows the
        // device name, and a missing one leaves the title to the page's setTitle callback.
        arguments?.apply {
            val title = getString("title")
            if (title != null) {
                if (!TextUtils.isEmpty(title)) {
                    mTitleBar.setTextCenter(title)
                } else {
                    mTitleBar.setTextCenter(mBaseDevice?.deviceName)
                }
            }
        }

        if (isFullScreen) {
            mTitleBar.visibility = View.GONE
        }

        /**
         * 使用CommonWebActionHelper进行桥接方法的分发
         */
        webActionHelper.bindFragment(this)
        // The helper must be bound before initWebView, which also hands it the WebView and starts
        // the load that can trigger bridge calls.
        webActionHelper.bindTitleBar(mTitleBar)
        webActionHelper.bindDeviceInfo(mBaseDevice)

        initWebView()
    }

    override fun onBackPressedSupport(): Boolean {
        if (activity != null && isAdded) {
            val webView = mWebView
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack()
                    return true
                } else {
                    webView.evaluateJsSafely("H5Invoke('beforeWebviewClose')")
                }
            }
            if (exitPageShouldCallH5Enable && !TextUtils.isEmpty(exitPageShouldCallH5Callback)) {
                mWebView?.evaluateJsSafely("H5Invoke('$exitPageShouldCallH5Callback')")
                return true
            }
            return super.onBackPressedSupport()
        }
        return false
    }

    /**
     * Runs once from onViewCreated. "componentDidMount" is sent before the callback is set and the
     * URL is loaded. Nothing loads if the url argument is missing.
     */
    private fun initWebView() {
        val webView = mWebView
        if (webView != null) {
            webActionHelper.bindWebView(webView)
            mWebViewMount()
            webView.setWebCallBack(settingWebCallback)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            if (mUrl != null) {
                // A full URL is loaded as given. A relative path is appended either to the
                // configured H5 base URL, for the channels checked below, or to a fixed CDN index
                // page as its hash route.
                if (URLUtil.isValidUrl(mUrl)) {
                    loadUrl(mUrl + addCommonParams(mUrl!!))
                } else {
                    val pageUrl: String = if (LumiConfigWrapper.getSDKChannel() == "Melnovik Tool" || LumiConfigWrapper.isMelnovikHomeChannel()) {
                        LumiConfigWrapper.getBaseH5Url() + mUrl
                    } else {
                        "https://cdn.vendor-h5.example/cdn/app-h5/device/index.html#$mUrl"
                    }
                    loadUrl(pageUrl + addCommonParams(pageUrl))
                }
            }
        }

    }

    /**
     * needQueryParam is true when the base URL has no '?', which tells buildUserUrl how to start
     * the query. The version keeps the text before the first '_', for example "5.1.0_beta" gives
     * "5.1.0". For mType 1 the curtain ids are appended after the per-model extras.
     */
    private fun addCommonParams(baseUrl: String): String {
        val needQueryParam = !baseUrl.contains("?")
        return addExtraParams("${WebUrls.buildUserUrl(mBaseDevice?.did, mBaseDevice?.model, needQueryParam)}&permission=${getCurrentHomePermission()}&positionId=${getCurrentHomeId()}&deviceName=${mBaseDevice?.deviceName}&version=${"_".toRegex().split(AppVersionUtils.getVersionName(), 0)[0]}&sdkChannel=${LumiConfigWrapper.getSDKChannel()}&baseUrl=${LumiConfigWrapper.getBaseUrl()}") +
                if (mType == 1) "&curtainDids=${arguments?.getString("curtain_dids")}" else ""
    }

    /**
     * Appends every entry of the model's parameter config as "&key=value". A null config leaves
     * the URL unchanged.
     */
    private fun addExtraParams(baseUrl: String): String {
        val configMap = LumiRMExtraSDK.getInstance().deviceParamConfigManager.getDeviceParamsConfig(mBaseDevice?.model ?: "")
        val sb = StringBuilder(baseUrl)
        configMap?.forEach {
            sb.append("&${it.key}=${it.value}")
        }
        return sb.toString()
    }

    /**
     * Wraps the callback-based cloud call in a Single. A failure becomes an ApiException. The call
     * runs off the main thread and is disposed by this fragment's lifecycle. The result itself is
     * not used; later values arrive as EventBus events.
     */
    private fun subscribeProps(did: String, keys: List<String>) {
        Single.create<String> { emitter ->
            DeviceCloudApi.subscribeResources(did, keys, true, object : ResultCallback<String> {

                override fun onSuccess(data: String?) {
                    emitter.onSuccess(data ?: "")
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    emitter.onError(ApiException(errorCode, errorMsg))
                }

            })
        }.onTerminateDetach()
            .compose(SchedulerTransformers.flowableIoMainTransformer<String>())
            .`as`(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe()
    }

    /**
     * The registration check is needed because EventBus throws when the same subscriber registers
     * twice, and this method runs again on every subscription request. Each call resubscribes the
     * current device's resources and every device in h5SubscribeInfoMap.
     */
    private fun subscribeDevices() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mWebViewResources?.apply {
            subscribeProps(mBaseDevice.did, this)
        }

        h5SubscribeInfoMap.values.forEach { devices ->
            devices.forEach { device ->
                val did = device.getString("did")
                // Devices without a did are skipped. Each remaining one is subscribed with its own
                // "props" list.
                if (!TextUtils.isEmpty(did)) {
                    val keys = JSON.parseArray(device.getString("props"), String::class.java)
                    subscribeProps(did, keys)
                }
            }
        }
    }

    override fun onDeviceWidgetDataChange(attr: String, widgetData: WidgetData) {}

    override fun onBaseDeviceInfoChange(pair: HashMap<String, MutableList<PageDetailBean>>) {}

    /**
     * Pushes every cached data-key value of the current device to the page, using the subResource
     * callback.
     */
    override fun onBaseDeviceInfoChange() {
        val baseDeviceEntity = deviceViewModel.getDeviceEntityLiveData().value as BaseDeviceEntity?
        baseDeviceEntity?.apply {
            deviceDatakeyDataMap?.forEach {
                it?.value?.apply {
                    mWebViewResourceRefresh(this)
                }
            }
        }
    }

    override fun onDeviceDataOfUITemplateChange(value: String) {}

    override fun onDeviceAttrChange(attr: String, value: String) {}

    /**
     * Nothing is sent until the page has registered a callback through "subResource".
     */
    private fun mWebViewResourceRefresh(widgetData: WidgetData) {
        subResourceFunc?.apply {
            mWebViewResourceRefresh(widgetData, this)
        }
    }

    /**
     * The event JSON is sent with its "value" replaced by a parsed array or object when the raw
     * value is JSON text, otherwise the raw string. The object is serialised and then quoted, so
     * the page gets a JSON string. For example H5Invoke("onData","{\"value\":1}"). An unparsable
     * pushMessage sends nothing.
     */
    private fun mWebViewResourceRefresh(widgetData: WidgetData, function: String) {

        val pushMessage = JSON.parseObject(widgetData.pushMessage)
        pushMessage?.apply {
            if (JsonUtils.isJsonArrayString(widgetData.value)) {
                put("value", JSON.parseArray(widgetData.value))
            } else if (JsonUtils.isJsonObjectString(widgetData.value)) {
                put("value", JSON.parseObject(widgetData.value))
            } else {
                put("value", widgetData.value)
            }
            val re_msg = String.format("H5Invoke(%s,%s)", JSON.toJSONString(function), JSON.toJSONString(this.toJSONString()))
            mWebView?.evaluateJsSafely(re_msg)
        }
    }

    override fun adjustShadow(isAdjustShadow: Boolean) {}

    /**
     * Runs on the main thread, as EventBus delivers it there. Each callback whose device list
     * contains the event's did receives the update under its own name. An event for the current
     * device is also sent to subResourceFunc, so a device listed in both places is pushed twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(event: DevicePropChangeEvent) {
        h5SubscribeInfoMap.forEach {
            it.value.forEach { item ->
                if (TextUtils.equals(item.getString("did"), event.subjectId)) {
                    val widgetData = WidgetData(event.attr, event.value)
                    widgetData.time = event.timeStamp
                    widgetData.pushMessage = JSON.toJSONString(event)
                    mWebViewResourceRefresh(widgetData, it.key)
                }
            }
        }
        if (TextUtils.equals(event.subjectId, mBaseDevice?.did)) {
            val widgetData = WidgetData(event.attr, event.value)
            widgetData.time = event.timeStamp
            widgetData.pushMessage = JSON.toJSONString(event)
            mWebViewResourceRefresh(widgetData)
        }
    }

    fun dismissRetryView() {
        llRetry.visibility = View.GONE
    }

    /**
     * Network type 0 is treated as offline. In that case the retry view is shown instead of
     * loading, and its button calls this method again.
     */
    open fun loadUrl(url: String) {
        Logger.log("h5 url:$url")
        val webView = mWebView
        if (NetworkUtils2.getNetworkType(LumiConfigWrapper.getApp()) != 0) {
            webView?.loadUrl(url)
        } else {
            showRetryView(url)
        }
    }

    /**
     * Lifecycle hooks for the page: mount on start and on becoming visible, "componentWillUnmount"
     * on becoming invisible, "componentDidUnmount" just before the WebView is released.
     */
    private fun mWebViewMount() {
        mWebView?.evaluateJsSafely("H5Invoke('componentDidMount')")
    }

    private fun mWebViewUnmount() {
        mWebView?.evaluateJsSafely("H5Invoke('componentWillUnmount')")
    }

    private fun mWebViewDidUnmount() {
        mWebView?.evaluateJsSafely("H5Invoke('componentDidUnmount')")
    }

    /**
     * The Chinese message is chosen only when the app language is exactly "zh"; every other
     * language gets English.
     */
    private fun getNoSupportMsg(): String {
        return if (LumiConfigWrapper.getLanguage() == "zh") {
            "SDK不支持睡眠模式"
        } else {
            "The SDK does not yet support sleep mode"
        }
    }

    open fun showInfoByToast(info: String?) {
        Toast.makeText(LumiConfigWrapper.getApp(), info, Toast.LENGTH_SHORT).show()
    }

    /**
     * The WebView is detached from its parent, JavaScript is turned off, and history, content and
     * children are cleared. After mWebView is set to null, every later mWebView?.… call does
     * nothing.
     */
    private fun releasemWebView() {
        mWebView?.run {
            val parent = parent
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            stopLoading()
            removeAllViews()
        }

        mWebView = null
    }

    /**
     * For the two app channels, the home comes from the position service, and the result is null
     * when that service or its current home is absent. Other channels use the "positionId"
     * argument.
     */
    private fun getCurrentHomeId(): String? {
        if (LumiConfigWrapper.getSDKChannel() == "Melnovik Tool" || LumiConfigWrapper.isMelnovikHomeChannel()) {
            val service = ARouter.getInstance().build("/position/PositionSupportService").navigation()
            return if (service != null) {
                val home = (service as ISupportPosition).currentHome
                return home?.homeId
            } else {
                null
            }
        }
        return arguments?.getString("positionId")
    }

    /**
     * Same channel split as getCurrentHomeId. Other channels report permission 0.
     */
    private fun getCurrentHomePermission(): Int? {
        if (LumiConfigWrapper.getSDKChannel() == "Melnovik Tool" || LumiConfigWrapper.isMelnovikHomeChannel()) {
            val service = ARouter.getInstance().build("/position/PositionSupportService").navigation()
            return if (service != null) {
                val home = (service as ISupportPosition).currentHome
                return home?.permission
            } else {
                null
            }
        }
        return 0
    }

    // 打开右上角设置页面
    fun onRightClick() {
        // Opens the device settings page. The sharing flag is worked out from the device's did at
        // the time of the click.
        val sharingDeviceFragment = ARouter.getInstance()
            .build("/device/device_setting_no_model/fragment")
            .withString("model", mBaseDevice.model)
            .withString("did", mBaseDevice.did)
            .withString("parentDid", mBaseDevice.parentDeviceId)
            .withString("parentModel", mBaseDevice.parentModel)
            .withBoolean("isSharingDevice", RMExtraSharingDeviceHelper.isSharingDevice(mBaseDevice.did))
            .navigation()
        start(sharingDeviceFragment as ISupportFragment)
    }

    /**
     * The retry button hides this view and calls loadUrl again, which rechecks the network and may
     * show the view again.
     */
    fun showRetryView(url: String) {
        llRetry.visibility = View.VISIBLE
        errorText.text = getString(R.string.common_network_exception)
        retryBtn.setOnClickListener {
            dismissRetryView()
            loadUrl(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for the home selection code returns without further handling. The camera
        // and album branches below are the ones that resolve the pending chooser callback.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_HOME_POSITION_SELECT) {

            return
        } else if (requestCode == 100) {
            // 拍照返回
            val file = photoFile
            // The camera result is the file created when takePhoto was called, sent as a file Uri.
            // A failed or cancelled capture cancels the upload.
            if (resultCode == Activity.RESULT_OK && file != null) {
                mUploadCallbackMsg?.onReceiveValue(arrayOf(Uri.fromFile(file)))
                mUploadCallbackMsg = null
                return
            }
            cancelPhotoUpload()
        } else if (requestCode == 101) {
            // 相册选图返回
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The chooser callback is cleared even when the result has no Uri, so a later
                // chooser request starts fresh.
                val uri = data.data
                if (uri != null) {
                    mUploadCallbackMsg?.onReceiveValue(arrayOf(uri))
                }
                mUploadCallbackMsg = null
            } else {
                cancelPhotoUpload()
            }
        }
    }

    /**
     * Each socket message is passed to the stored H5 function as a quoted JSON string, for example
     * H5Invoke("cb","{...}").
     */
    override fun onMessageReceive(message: String) {
        websocketCallback?.apply {
            val evaluateJs = String.format("H5Invoke(%s,%s)", JSON.toJSONString(this), JSON.toJSONString(message))
            Logs.dTag("icm", "onMessageReceive : $evaluateJs")
            mWebView?.evaluateJsSafely(evaluateJs)
        }
    }

    /**
     * The order matters. The helper and callback are released first so no bridge calls arrive
     * during teardown. "componentDidUnmount" is sent while the WebView still exists, and EventBus
     * is unregistered before the view hierarchy goes.
     */
    override fun onDestroyView() {
        webActionHelper.release()
        mWebView?.setWebCallBack(null)
        mWebViewDidUnmount()
        releasemWebView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Passing null tells the WebView file chooser that the request was cancelled. Clearing the
     * field stops a stale callback being answered later.
     */
    internal fun cancelPhotoUpload() {
        Logs.e("cancelPhotoUpload")
        mUploadCallbackMsg?.onReceiveValue(null)
        mUploadCallbackMsg = null
    }

    private var mUploadCallbackMsg: ValueCallback<Array<Uri>>? = null

    /**
     * Every exit path ends the pending chooser callback. Photo and album go through the permission
     * requests, while the cancel button and dialog cancel call cancelPhotoUpload. The camera
     * request uses code 100 and the album uses 101, which onActivityResult matches.
     */
    private fun showPhotoPickerDialog() {
        mPhotoPickDialog = ActionSheetDialog.ActionSheetBuilder(activity)
            .addItem(resources.getString(R.string.other_dialog_take_photo), {
                dismissPhotoDialog()
                requestPhotoPickerPermission {
                    photoFile = ImageUtils2.takePhoto(this@CommonDeviceControlWebViewFragment, 100)
                }
            })
            .addItem(resources.getString(R.string.other_dialog_from_album), {
                dismissPhotoDialog()
                requestPhotoPickerPermission {
                    ImageUtils2.pickImage(this@CommonDeviceControlWebViewFragment, 101)
                }
            })
            .setCancelButton(resources.getString(R.string.common_cancel)) {
                dismissPhotoDialog()
                cancelPhotoUpload()
            }
            .build().also {
                it.setOnCancelListener {
                    dismissPhotoDialog()
                    cancelPhotoUpload()
                }
            }
        DialogUtils.INSTANCE.showDialog(mPhotoPickDialog!!, this@CommonDeviceControlWebViewFragment, true, 5)
        mPhotoPickDialog?.show()
    }

    /**
     * A white bar gets a dark back icon, black title and button text, and dark status bar icons.
     * Any other colour gets white icons and text. rightTvNormalColor is updated so later
     * right-button updates match.
     */
    private fun updateTitleBar(isCyclerBar: Boolean, bgColor: Int) {
        if (isCyclerBar) {
            mTitleBar.setBarPanelBackgrounfColor(bgColor)
            mTitleBar.setImageViewLeft(R.mipmap.nav_back)
            rightTvNormalColor = resources.getColor(R.color.black)
            mTitleBar.setTextCenterColor(rightTvNormalColor)
            StatusBarUtils.setStatusBarDarkMode(activity, true)
        } else {
            mTitleBar.setBarPanelBackgrounfColor(bgColor)
            mTitleBar.setImageViewLeft(R.mipmap.nav_return_white)
            rightTvNormalColor = resources.getColor(R.color.white)
            mTitleBar.setTextCenterColor(rightTvNormalColor)
            StatusBarUtils.setStatusBarDarkMode(activity, false)
        }
    }

    /**
     * Image permissions are requested first, then the camera group, and the action runs only when
     * both are allowed. This applies to album picks as well. Any deny or forbid at either step
     * cancels the upload.
     */
    private fun requestPhotoPickerPermission(function: () -> Unit) {
        activity?.requestPermission(
            *PermissionUtils.PERMISSIONS_IMAGE,
            onAllow = {
                activity?.requestPermission(
                    *PermissionUtils.PERMISSIONS_CAMERA_GROUP,
                    onAllow = {
                        function()
                    },
                    onForbid = {
                        cancelPhotoUpload()
                    },
                    onDeny = {
                        cancelPhotoUpload()
                    },
                    dialogStrategy = DialogUIStrategy.Builder
                        .canceledOnTouchOutside(false)
                        .build()
                )

            },
            onForbid = {
                cancelPhotoUpload()
            },
            onDeny = {
                cancelPhotoUpload()
            },
            dialogStrategy = DialogUIStrategy.Builder
                .canceledOnTouchOutside(false)
                .build()
        )
    }

    /**
     * Dismisses only while showing. Both menu items and the cancel paths call this.
     */
    private fun dismissPhotoDialog() {
        mPhotoPickDialog?.run {
            if (isShowing) {
                mPhotoPickDialog?.dismiss()
            }
        }
    }

    /**
     * Handles every bridge type not handled in onJsCalled. It is bound in onViewCreated and
     * initWebView, and released in onDestroyView.
     */
    private val webActionHelper = CommonWebActionHelper()
}
