/*
 * Moves a React Native root view out of the pad's current BaseReactFragment into a separate
 * full-screen activity, and later puts it back. startPadFullScreenStyle detaches the view into a
 * companion field and launches the activity. onStart attaches the view, reports the orientation
 * and runs the cached runnable. stopPadFullScreenStyle finishes the activity and returns the view
 * to the fragment. The activity has no ReactInstanceManager of its own: it borrows the fragment's
 * manager for lifecycle calls, back presses and events, so startPadFullScreenStyle must run before
 * the activity is created or initData closes it.
 */
package com.drabevan.arn.base

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.R
import com.drabevan.arn.common.bean.RnErrorEvent
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.log.Logs
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.ThreadMode

/**
 * The full screen activity for Pad
 * to display ReactNative View.
 */
class PadFullScreenContainerActivity : BaseActivity(),
    DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * These static fields carry the detached view and runnable from the start call to the new
     * activity instance; stopPadFullScreenStyle clears both.
     */
    companion object {
        var reactRootView: ReactRootView? = null

        var cacheRunnable: Runnable? = null

        /**
         * Show ArnView with full screen by fullscreen container activity.
         */
        fun startPadFullScreenStyle(runnable: Runnable? = null): Boolean {
            // Checks run in order: pad mode, a live fragment, then a detached view. On success the
            // fragment no longer holds its root view until stopPadFullScreenStyle restores it.
            val arnBridge = ArnBridge.instance
            if (arnBridge.isPadMode.not()) {
                Logs.d(
                    "ReactNative",
                    "startPadFullScreenStyle fail because current state is not pad mode."
                )
                return false
            }

            // Cache ReactRootView if having
            if (arnBridge.currentFragmentRf.get() == null) {
                Logs.d(
                    "ReactNative",
                    "startPadFullScreenStyle fail because pad main view not start."
                )
                return false
            }
            reactRootView = (arnBridge.currentFragmentRf.get() as? BaseReactFragment)
                ?.removeRootView()
            if (reactRootView == null) {
                Logs.d(
                    "ReactNative",
                    "startPadFullScreenStyle fail because reactRootView not init."
                )
                return false
            }

            cacheRunnable = runnable

            val intent = Intent(arnBridge.context, PadFullScreenContainerActivity::class.java)
            // Starting an activity from a context that is not an Activity requires this flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            arnBridge.context.startActivity(intent)
            return true
        }

        /**
         * Cancel ArnView with full screen style
         */
        fun stopPadFullScreenStyle(): Boolean {
            // All four checks pass before any state changes, so a failed stop leaves the view
            // inside the full-screen activity.
            val arnBridge = ArnBridge.instance
            if (arnBridge.isPadMode.not()) {
                Logs.d(
                    "ReactNative",
                    "startPadFullScreenStyle fail because current state is not pad mode."
                )
                return false
            }

            if (arnBridge.fullScreenViewReference.get() == null) {
                Logs.d(
                    "ReactNative",
                    "stopPadFullScreenStyle fail because fullscreen view has not start."
                )
                return false
            }

            if (reactRootView == null) {
                Logs.d(
                    "ReactNative",
                    "startPadFullScreenStyle fail because reactRootView not init."
                )
                return false
            }

            if (arnBridge.currentFragmentRf.get() == null) {
                Logs.d(
                    "ReactNative",
                    "startPadFullScreenStyle fail because pad main view not start."
                )
                return false
            }

            (arnBridge.fullScreenViewReference.get() as? PadFullScreenContainerActivity)?.finish()
            // Clearing the reference makes a second stop call fail at the check above instead of
            // restoring the view twice.
            arnBridge.fullScreenViewReference.clear()
            (arnBridge.currentFragmentRf.get() as? BaseReactFragment)
                ?.restoreRootView(reactRootView)
            // After this reset, a later activity instance finishes in initData unless a new start
            // has supplied a view.
            reactRootView = null
            cacheRunnable = null
            return true
        }
    }

    /**
     * Resolved on first use in onStart or onStop; the !! throws if the layout lacks this id.
     */
    private val containerView: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.id_rn_container)!!
    }

    private var permissionListener: PermissionListener? = null
    /**
     * Keeps onHostPause from reaching the manager before this activity has reported a resume.
     */
    private var hasRnResumeStateSet = false

    private fun callbackResumeLifecycle(isResume: Boolean) {
        if (isResume) {
            hasRnResumeStateSet = true
            mReactInstanceManager?.onHostResume(this, this)
        } else if (hasRnResumeStateSet) {
            mReactInstanceManager?.onHostPause(this)
        }
    }

    /**
     * Re-resolved on every access, so it follows whichever fragment ArnBridge currently holds and
     * is null when that fragment is gone or is not a BaseReactFragment.
     */
    private val mReactInstanceManager: ReactInstanceManager?
        get() {
            return (ArnBridge.instance.currentFragmentRf.get() as? BaseReactFragment)?.reactViewRender?.reactInstanceManager
        }

    /**
     * Events are dropped without notice when there is no manager, no context or catalyst instance,
     * or the catalyst instance is destroyed.
     */
    private fun postReactNativeMessage(eventName: String, data: Any?) {
        mReactInstanceManager
            ?.takeIf { it.currentReactContext?.catalystInstance != null }
            ?: return
        if (mReactInstanceManager?.currentReactContext?.catalystInstance?.isDestroyed == true) {
            return
        }

        mReactInstanceManager
            ?.currentReactContext
            ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit(eventName, data)
    }

    /**
     * The activity registers itself weakly so stopPadFullScreenStyle can find and finish it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (reactRootView == null) {
            finish()
            return
        }
        ArnBridge.instance.fullScreenViewReference = WeakReference(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pad_full_screen_container
    }

    /**
     * React Native calls this when JS leaves a back press unhandled; leaving full-screen mode here
     * restores the root view to the fragment instead of only closing.
     */
    override fun invokeDefaultOnBackPressed() {
        stopPadFullScreenStyle()
    }

    override fun onBackPressed() {
        Logs.e("ReactNative", "点击了返回键-----${mReactInstanceManager}")
        // The back press goes to React Native first; onHostResume registered this activity as the
        // default handler.
        if (mReactInstanceManager != null) {
            mReactInstanceManager!!.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a runnable that never ran so it cannot run in a later instance.
        cacheRunnable = null
    }

    override fun onPause() {
        super.onPause()
        callbackResumeLifecycle(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards the result to the listener saved by requestPermissions; nothing happens when
        // none was saved.
        permissionListener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        callbackResumeLifecycle(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnErrorReceiver(rnErrorEvent: RnErrorEvent) {
        // Any React Native error closes the activity.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRnMessageEvent(messageEvent: RnMessageEvent) {
        postReactNativeMessage(messageEvent.eventName, messageEvent.data)
    }

    override fun onStart() {
        super.onStart()
        // A view can have only one parent, and addView throws if it is still attached elsewhere.
        if (reactRootView?.parent != null) {
            (reactRootView?.parent as ViewGroup).removeView(reactRootView)
        }
        containerView.addView(reactRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 1: portrait, 2: rotated 90 degrees, 3: rotated 270 degrees
        postReactNativeMessage(
            "nativeOrientationChangeEvent",
            when (windowManager.defaultDisplay.rotation) {
                // For example, ROTATION_270 sends 3, while ROTATION_180 and any unknown value send
                // 1.
                Surface.ROTATION_0 -> 1
                Surface.ROTATION_90 -> 2
                Surface.ROTATION_180 -> 1
                Surface.ROTATION_270 -> 3
                else -> 1
            }
        )

        // Inside run, this is the runnable. It executes once, after the view is attached and the
        // orientation is sent; clearing it stops restarts from repeating it.
        cacheRunnable?.run {
            runOnUiThread(this)
            cacheRunnable = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaching here lets stopPadFullScreenStyle restore the view, or a later onStart re-add
        // it, without a parent conflict.
        containerView.removeAllViews()
    }

    /**
     * android6.0以上版本权限的检测机制
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun requestPermissions(
        permissions: Array<out String>?,
        requestCode: Int,
        listener: PermissionListener,
    ) {
        // The listener is stored before the request so onRequestPermissionsResult can forward to
        // it; only the latest listener is kept.
        this.permissionListener = listener
        requestPermissions(permissions!!, requestCode)
    }
}
