/*
 * Hosts a React Native screen inside a fragment and bridges it to the native side. onViewCreated
 * binds the loading, error and container views, registers on EventBus and sets rotation up locked.
 * startRenderingReactView then hands the container to reactViewRender, whose listener flags JS
 * loading and routes errors to the error layout. Visibility callbacks drive onHostResume and
 * onHostPause, back presses and activity results go to the ReactInstanceManager, and rotation
 * changes reach JS as nativeOrientationChangeEvent. onDestroyView undoes the registration and
 * releases the manager, then the root view, then the renderer.
 */
package com.drabevan.arn.base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.R
import com.drabevan.arn.common.bean.RnErrorEvent
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.arn.container.LumiRNMainActivity
import com.drabevan.arn.load.RNViewRenderManager
import com.drabevan.arn.load.render.IRNViewRender
import com.drabevan.arn.load.render.OnReactViewRenderListener
import com.drabevan.arn.utils.RnDialogUtils
import com.drabevan.arn.utils.RnStatusBarCompat
import com.drabevan.arn.utils.RnToastUtil
import com.drabevan.arn.widget.ArnGestureHandlerEnableRootView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.utils.OrientationUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Subclasses supply the entrance, bundle, device and time-zone values and the bridge mediator; the
 * fragment itself is the back-button handler and permission host that React Native calls back
 * into.
 */
abstract class BaseReactFragment : BaseFragment(), DefaultHardwareBackBtnHandler, View.OnClickListener, PermissionAwareActivity {

    private lateinit var idRoot: FrameLayout
    private lateinit var idRnContainer: FrameLayout
    private lateinit var idLoading: LinearLayout
    private lateinit var idErrorLayout: RelativeLayout
    private lateinit var loadingBack: ImageView
    private lateinit var errorMessage: TextView
    private lateinit var errorBackButton: Button
    private lateinit var mProgressTextView: TextView
    private lateinit var mVideoView: View
    private var loadingTIme: Long = 0
    /**
     * Last orientation code sent to JS: 0 until the first configuration change, then 1, 2 or 3 as
     * mapped in onConfigurationChanged.
     */
    private var lastOrientation = 0

    private var permissionListener: PermissionListener? = null
    /**
     * True once onHostResume has been called; it gates onHostPause and is cleared in
     * onDestroyView.
     */
    private var hasRnResumeStateSet = false
    /**
     * Set true by the render listener's onStart; while it is true invokeDefaultOnBackPressed
     * returns early, so finish() and error-page back do not close the screen.
     */
    var isJsBundleLoading = false
    private var rotationUtil: OrientationUtils? = null
    /**
     * 是否已调用invokeDefaultOnBackPressed; once true, onBackPressedSupport stops consuming back
     * presses so the host handles them.
     */
    var hasInvokeDefaultOnBackPressed = false  //是否已调用invokeDefaultOnBackPressed
    var hasRnLoaded = false //RN是否已加载完成

    /**
     * Owns the ReactInstanceManager and ReactRootView that most methods reach through; init runs
     * in onViewCreated and release in onDestroyView.
     */
    val reactViewRender: IRNViewRender = RNViewRenderManager()

    abstract val rNEntrance: String //访问的RN入口名称
    abstract val bundleId: String
    abstract val inputDeviceId: String
    abstract val inputDeviceName: String
    abstract val inputDeviceModel: String

    abstract val inputExtraParams: String
    abstract val timeZone: String
    abstract val timeZoneId: String
    abstract fun isSharingDevice(): Boolean
    abstract fun isDeviceOnline(): Boolean
    abstract val bridgeInstance: BridgeMediator
    open fun onSetReactContext(context: ReactContext?) {

    }

    open val initParamsWhenStartBundle: Bundle?
        get() = null

    val baseActivity: FragmentActivity
        get() = _mActivity

    /**
     * When there are no arguments a new empty Bundle is returned on every call, so values put into
     * it are not kept.
     */
    val extra: Bundle
        get() = arguments ?: Bundle()

    open fun showToast(res: Int) {
        showToast(getString(res))
    }

    override fun showToast(stringResId: String?) {
        RnToastUtil.showToast(baseActivity, stringResId)
    }

    /**
     * Appends the code in parentheses, e.g. message "timeout" with errorNo 404 shows
     * "timeout(404)".
     */
    fun showError(errorNo: Int, message: String) {
        val errorText = "$message($errorNo)"
        showError(errorText)
    }

    /**
     * 检查所有业务文件是否都存在
     */
    private fun businessExits(filePathList: List<String>): Boolean {
        // Returns false if any listed path is missing and true for an empty list; the loop checks
        // every path even after a miss.
        var isOk = true
        for (str in filePathList) {
            if (!File(str).exists()) {
                isOk = false
            }
        }
        return isOk
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null saved state means the system recreated the fragment; the static interruptTag
        // then makes startRenderingReactView finish instead of rendering, for every instance until
        // a fresh onCreate clears it.
        if (savedInstanceState != null) {
            Logs.e("ReactNative", "Fragment被重启，发出中断信号")
            interruptTag = true
            finish()
        } else {
            interruptTag = false
        }
    }

    /**
     * 返回false时不初始化RN容器视图
     */
    open fun userRootView(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RnStatusBarCompat.setStatusBarIconStyle(baseActivity, true)
        EventBus.getDefault().register(this)

        // EventBus registration happens before this early return, so the unregister in
        // onDestroyView stays paired with it in both cases.
        if (!userRootView()) {
            return
        }


        ArnBridge.getInstance().onFragmentViewCreated(this)
        reactViewRender.init()

        // The non-null assertions require the layout from getResLayoutId to contain every one of
        // these ids.
        idRoot = view.findViewById<FrameLayout>(R.id.id_root)!!
        idRnContainer = view.findViewById<FrameLayout>(R.id.id_rn_container)!!
        idLoading = view.findViewById<LinearLayout>(R.id.id_loading)!!
        idErrorLayout = view.findViewById<RelativeLayout>(R.id.id_error_layout)!!
        loadingBack = view.findViewById<ImageView>(R.id.id_back)!!
        errorMessage = view.findViewById<TextView>(R.id.error_message)!!
        errorBackButton = view.findViewById<Button>(R.id.error_back_button)!!
        errorBackButton.setOnClickListener(this)
        mProgressTextView = view.findViewById<TextView>(R.id.id_progress)!!
        mVideoView = view.findViewById<View>(R.id.video_view)!!
        // Records when the view was created.
        loadingTIme = System.currentTimeMillis()

        if (baseActivity is AppCompatActivity) {
            (baseActivity as AppCompatActivity).supportActionBar?.hide()
        }

        loadingBack.setOnClickListener { baseActivity.onBackPressed() }
        // Subclasses that override needLoading to false hide the loading layout, which also makes
        // onBackPressedSupport skip its loading branch.
        if (!needLoading()) {
            idLoading.visibility = View.GONE
        }
        // Starts with rotation locked; callers enable it later through setAllowRotation.
        initOrientationListener()
        hasInvokeDefaultOnBackPressed = false
    }

    @SuppressLint("CheckResult", "AutoDispose")
    private fun showError(message: String) {
        if (!userRootView()) {
            return
        }
        // Emits once on the main thread so showError can be called from the render listener on any
        // thread; removing idRnContainer from idRoot detaches the React view and the error layout
        // replaces the loading one.
        Observable.just("1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                idRoot.removeView(idRnContainer)
                idLoading.visibility = View.GONE
                idErrorLayout.visibility = View.VISIBLE
                errorMessage.text = message
                Logs.e("BaseReactActivity", message)
            }
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_react_base
    }

    @SuppressLint("SetTextI18n")
    fun setLoadingProgress(progress: Int) {
        mProgressTextView.text = "$progress%"
    }

    /**
     * 控制是否需要显示loading界面
     */
    open fun needLoading(): Boolean {
        return true
    }

    private fun initOrientationListener() {
        Logs.d("ReactNative", "initOrientationListener()")
        rotationUtil = OrientationUtils(baseActivity)
        setAllowRotation(false)
    }

    /**
     * Runs on the UI thread; in pad mode rotationUtil is always disabled whatever enable says,
     * otherwise it follows enable.
     */
    fun setAllowRotation(enable: Boolean) {
        requireActivity().runOnUiThread {
            if (ArnBridge.getInstance().isPadMode) {
                rotationUtil?.setRotateWithSystem(false)
                rotationUtil?.disable()
            } else {
                rotationUtil?.setRotateWithSystem(enable)
                if (enable) {
                    rotationUtil?.enable()
                } else {
                    rotationUtil?.disable()
                }
            }
        }
    }

    fun changeOrientation(orientation: Int) {
        // Only lastOrientation, which onConfigurationChanged updates, is compared here; this
        // method never writes it.
        if (orientation != lastOrientation) {
            requireActivity().runOnUiThread {
                // Pad模式下由全屏容器处理横竖屏切换，未处理时交给rotationUtil
                val handledByPad = if (ArnBridge.getInstance().isPadMode) {
                    // Any orientation other than 1 starts the pad full-screen style and posts the
                    // event from its callback; 1 stops it and posts only when the stop call
                    // reports true, and that result decides whether rotationUtil still runs.
                    if (orientation != 1) {
                        PadFullScreenContainerActivity.startPadFullScreenStyle {
                            postReactNativeMessage("nativeOrientationChangeEvent", orientation)
                        }
                    } else {
                        val stopped = PadFullScreenContainerActivity.stopPadFullScreenStyle()
                        if (stopped) {
                            postReactNativeMessage("nativeOrientationChangeEvent", orientation)
                        }
                        stopped
                    }
                } else {
                    false
                }
                if (!handledByPad) {
                    rotationUtil?.updateOrientation()
                }
            }
        }
    }

    /**
     * Both subscriptions deliver on the main thread, so showError and event posting here run there
     * too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnErrorReceiver(errorEvent: RnErrorEvent) {

        showError(errorEvent.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnMessageEvent(messageEvent: RnMessageEvent) {
        postReactNativeMessage(messageEvent.eventName, messageEvent.data)
    }

    fun postReactNativeMessage(eventName: String, data: Any?) {
        // Messages are dropped silently when there is no current context, no catalyst instance, or
        // the instance is destroyed, e.g. before the bundle has loaded or after teardown.
        val context: ReactContext = reactViewRender.reactInstanceManager?.currentReactContext
            ?: return
        val instance: CatalystInstance = context.catalystInstance ?: return
        if (instance.isDestroyed) {
            return
        }
        val module = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        module?.emit(eventName, data)
    }

    /**
     * Goes through invokeDefaultOnBackPressed, so it does nothing while isJsBundleLoading is true.
     */
    open fun finish() {
        invokeDefaultOnBackPressed()
    }

    private fun isReactInstanceManagerHasActivityInstance(): Boolean {
        val reactInstanceManager = reactViewRender.reactInstanceManager ?: return false
        try {
            // Reads the manager's private mCurrentActivity field by reflection; any exception,
            // such as the field being absent, yields false.
            val declaredField = reactInstanceManager.javaClass.getDeclaredField("mCurrentActivity")
            declaredField.isAccessible = true
            return declaredField.get(reactInstanceManager) != null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    open fun destroyCacheManager(): Boolean {
        return true
    }

    private fun releaseRnManager() {
        try {
            // onHostDestroy is called before destroy; exceptions from either are swallowed.
            reactViewRender.reactInstanceManager?.onHostDestroy(baseActivity)
            reactViewRender.reactInstanceManager?.destroy()

        } catch (e: Exception) {

        }
    }

    private fun releaseRnRootView() {
        try {
            // Clears the listener, tears down the gesture-enabled variant, unmounts the app, then
            // detaches the view; any failure logs and closes the screen through finish().
            reactViewRender.reactRootView?.let {
                it.setEventListener(null)
                if (it is ArnGestureHandlerEnableRootView) {
                    it.tearDown()
                }
                it.unmountReactApplication()
                (it.parent as ViewGroup).removeView(it)
                idRnContainer.removeView(it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The lifecycle callback is notified first, then the resume flag is reset, then
            // EventBus and the bridge are detached before the manager, root view and renderer are
            // released; any Throwable is only printed.
            LumiReactNativeManager.getInstance().rnContainerLifecycleCallback?.onDestroyView(inputDeviceId, this)
            hasRnResumeStateSet = false
            RnDialogUtils.dismissDialog()
            EventBus.getDefault().unregister(this)
            ArnBridge.getInstance().onFragmentViewDestroy(this)

            releaseRnManager()
            releaseRnRootView()

            reactViewRender.release()

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    @TargetApi(23)
    override fun requestPermissions(
        strings: Array<String>?,
        requestCode: Int,
        listener: PermissionListener
    ) {
        // Only the latest listener is kept; onRequestPermissionsResult forwards every result to
        // it.
        permissionListener = listener
        requestPermissions(strings!!, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (permissionListener != null) {
            permissionListener!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun callbackResumeLifecycle(isResume: Boolean) {
        if (isResume) {
            hasRnResumeStateSet = true
            reactViewRender.reactInstanceManager?.onHostResume(baseActivity, this)
        } else {
            //只有已调用过onHostResume且RN仍持有Activity时才调用onHostPause
            if (hasRnResumeStateSet && isReactInstanceManagerHasActivityInstance()) {
                reactViewRender.reactInstanceManager?.onHostPause(baseActivity)
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun invokeDefaultOnBackPressed() {
        // Set before the loading check, so even an ignored call makes later back presses go to the
        // host instead of React Native.
        hasInvokeDefaultOnBackPressed = true
        Logs.d("invokeDefaultOnBackPressed isJsBundleLoading = $isJsBundleLoading")
        if (isJsBundleLoading)
            return
        // In LumiRNMainActivity the whole activity is finished; elsewhere the activity's own back
        // handling pops this fragment or closes the screen.
        if (activity is LumiRNMainActivity) {
            baseActivity.finish()
        } else {
            baseActivity.onBackPressed()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        ArnBridge.getInstance().onFragmentViewResumed(this@BaseReactFragment)
        // Each time the fragment becomes visible the manager is resumed with this fragment as
        // back-button handler; onSupportInvisible pauses it under the same gate.
        callbackResumeLifecycle(true)
        LumiReactNativeManager.getInstance().rnContainerLifecycleCallback?.onVisible(inputDeviceId, this, hasRnLoaded)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        callbackResumeLifecycle(false)
        LumiReactNativeManager.getInstance().rnContainerLifecycleCallback?.onInvisible(inputDeviceId, this)
    }


    @RequiresApi(23)
    override fun checkSelfPermission(permission: String?): Int {
        // A null permission is checked as "".
        return baseActivity.checkSelfPermission(permission ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (activity != null) {
            reactViewRender.reactInstanceManager?.onActivityResult(
                activity!!,
                requestCode,
                resultCode,
                data
            )
        }
    }


    override fun onBackPressedSupport(): Boolean {
        Logs.d("ReactNative", "点击了返回键-----" + reactViewRender.reactInstanceManager)
        // Returning true consumes the press. While loading is visible it is consumed unless the
        // bridge allows loading back; with the error layout shown or default back already invoked
        // it is passed on; otherwise React Native receives it and may call
        // invokeDefaultOnBackPressed itself.
        return if (idLoading.visibility == View.VISIBLE) {
            !ArnBridge.getInstance().supportLoadingBack
        } else {
            if (idErrorLayout.visibility == View.VISIBLE || hasInvokeDefaultOnBackPressed) {
                false
            } else {
                reactViewRender.reactInstanceManager?.onBackPressed()
                return true
            }
        }
    }

    override fun checkPermission(permission: String?, pid: Int, uid: Int): Int {
        return baseActivity.checkPermission(permission ?: "", pid, uid)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // ROTATION_0, 90 and 270 map to 1, 2 and 3; any other value keeps lastOrientation, so no
        // event is sent. Example: from 1, turning to ROTATION_90 stores and sends 2, and a later
        // ROTATION_180 leaves it at 2 with nothing sent.
        val rotation = baseActivity.windowManager.defaultDisplay.rotation
        var newOrientation: Int

        when (rotation) {
            Surface.ROTATION_0 -> {
                newOrientation = 1
            }

            Surface.ROTATION_90 -> {

                newOrientation = 2
            }

            Surface.ROTATION_270 -> {
                newOrientation = 3
            }

            else -> {
                newOrientation = lastOrientation
            }
        }

        if (newOrientation != lastOrientation) {
            lastOrientation = newOrientation
            Logs.d(
                "ReactNative",
                "send message to RN(nativeOrientationChangeEvent) : $newOrientation"
            )
            postReactNativeMessage("nativeOrientationChangeEvent", newOrientation)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.error_back_button) {
            finish()
        }
    }

    /**
     * Reattaches a root view taken out by removeRootView: clears its id, detaches it from any
     * parent, then adds it to the container at MATCH_PARENT width and height.
     */
    internal fun restoreRootView(reactRootView: ReactRootView?) {
        reactRootView?.let {
            it.id = View.NO_ID
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            idRnContainer.addView(it, -1, -1)
        }
    }

    /**
     * Detaches the renderer's root view from its parent and returns it so it can be restored
     * elsewhere; returns null when there is none.
     */
    internal fun removeRootView(): ReactRootView? {
        val reactRootView: ReactRootView? = reactViewRender.reactRootView
        reactRootView?.let {
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(reactRootView)
            }
            return reactRootView
        }
        return null
    }

    open fun closeLoadingAnimation() {
        // After this flag is set the visibility callback reports the bundle as loaded, and with
        // the loading layout gone onBackPressedSupport sends presses to React Native.
        hasRnLoaded = true
        // 隐藏VideoView by alpha only, so the view keeps its place in the layout.
        mVideoView.alpha = 0f//隐藏VideoView
        idLoading.visibility = View.GONE

        LumiReactNativeManager.getInstance().rnContainerLifecycleCallback?.onLoadBundleFinished(inputDeviceId, this)
    }

    companion object {
        /**
         * Shared by all instances; only onCreate writes it.
         */
        @JvmStatic
        var interruptTag = false
            private set
    }

    fun startRenderingReactView() {

        Logs.e("React渲染计时:开始")

        // A recreated fragment closes itself here instead of rendering, since its host was
        // restored by the system.
        if (interruptTag) {
            Logs.e("ReactNative", "加载业务包过程中，PathEntity错误或者接收到中断信号，退出页面")
            finish()
            return
        }
        // Rendering uses the bundle id, device model and optional start parameters, mounting into
        // idRnContainer; errors arrive through the listener and are shown as "message(code)".
        reactViewRender.startRendering(
            bundleId,
            inputDeviceModel,
            initParamsWhenStartBundle,
            idRnContainer,
            object : OnReactViewRenderListener {
                override fun onStart() {
                    isJsBundleLoading = true
                    Logs.d("onStart isJsBundleLoading = $isJsBundleLoading")
                }

                override fun onError(errorNo: Int, errorMessage: String) {
                    Logs.e("onError $errorNo $errorMessage")
                    showError(errorNo, errorMessage)
                }
            }
        )
    }
}
