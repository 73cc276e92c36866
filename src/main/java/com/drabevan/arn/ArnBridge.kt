/*
 * Process-wide singleton that tracks which React Native fragment is current, exposes that
 * fragment's bridge and device identifiers, and sizes RN pages for phone, pad and pad-dialog
 * layouts. Fragments report view creation, resume and destruction, and the most recent created or
 * resumed one becomes the current fragment. init must run before anything reads context, including
 * the size getters, because context is lateinit. init also keeps ActivityStack in step with
 * activity lifecycle callbacks. Messages reach RN pages over EventBus only while a current
 * fragment is held.
 */
package com.drabevan.arn

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.BridgeMediator
import com.drabevan.arn.base.PadFullScreenContainerActivity
import com.drabevan.arn.common.bean.RnMessageEvent
import com.drabevan.arn.utils.ActivityStack
import com.drabevan.module.router.LumiRouterManager
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

class ArnBridge private constructor() {
    /**
     * Goes up once per created fragment view and down once per destroyed one, so it counts the
     * views that are alive now.
     */
    var pageRef: Int = 0
    /**
     * The reference is weak, so the singleton does not keep a destroyed fragment alive, and it
     * starts empty, so the bridge getters return null until a fragment registers.
     */
    var currentFragmentRf = WeakReference<BaseReactFragment>(null)

    var supportLoadingBack = false
        get() = field

    /**
     * Returns an empty string when there is no current fragment or bridge. getCurrentModel does
     * the same.
     */
    fun getCurrentDid(): String{
        return getCurrentBridge()?.getDeviceDid() ?: ""
    }

    fun getCurrentModel(): String{
        return getCurrentBridge()?.getDeviceModel() ?: ""
    }

    fun getCurrentBridge(): BridgeMediator?{
        return currentFragmentRf.get()?.bridgeInstance
    }

    /**
     * The JvmName is needed because this getter would otherwise compile to getCurrentBridge() and
     * clash with the function above.
     */
    val currentBridge: BridgeMediator?
        @JvmName("currentBridge") get() = getCurrentBridge()

    /**
     * While this holds an activity, the pad layouts use the full display size instead of a
     * fraction of it.
     */
    var fullScreenViewReference = WeakReference<PadFullScreenContainerActivity>(null)

    /**
     * For example, in a pad dialog on a 2560x1600 display with no full-screen activity, the height
     * is (1600 * 0.9).toInt() = 1440.
     */
    val rnPageHeight: Int
        get() = if (isPadDialog) {
            if (fullScreenViewReference.get() == null) (realSizePoint.y * 0.9).toInt() else realSizePoint.y
        } else {
            realSizePoint.y
        }

    val rnPageWidth: Int
        get() {
            return if (isPadDialog) {
                // The dialog gets 30% of the long side, so on the same display the width is 768.
                if (fullScreenViewReference.get() == null) (realSizePoint.x * 0.3).toInt() else realSizePoint.x
            } else if (isPadMode) {
                // In pad mode without a full-screen activity, the width is half of the long side
                // after the px80 dimension is subtracted. With that dimension at d pixels, the
                // width is (2560 - d) / 2.
                if (fullScreenViewReference.get() == null) {
                    (realSizePoint.x - context.resources.getDimensionPixelSize(R.dimen.px80)) / 2
                } else {
                    realSizePoint.x
                }
            } else {
                realSizePoint.x
            }
        }

    /**
     * This is recomputed from WindowManager on every read. getRealSize gives the full display
     * size, including system bars.
     */
    private val realSizePoint: Point
        get() {
            val point = Point()
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getRealSize(point)
            // On pads, x is always the longer side
            if(isPadMode || isPadDialog){
                val width = point.x
                val height = point.y
                if(width < height){
                    point.x = height
                    point.y = width
                }
            }
            return point
        }

    lateinit var context: Application
        private set

    /**
     * Each call registers another set of lifecycle callbacks, so it is meant to run once with any
     * Context whose applicationContext is an Application.
     */
    fun init(application: Context) {
        context = application.applicationContext as Application
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityStack.getInstance().addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // The current activity is set on resume and cleared on pause, so it is null
                // between one activity pausing and the next resuming.
                ActivityStack.getInstance().setCurrentActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                ActivityStack.getInstance().setCurrentActivity(null)
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Entries are removed by simple class name, not by the instance.
                ActivityStack.getInstance().removeActivitiesNamed(activity.javaClass.simpleName)
            }
        })
    }

    /**
     * A pad dialog needs both a tablet and the router's current path equal to the dialog container
     * route.
     */
    val isPadDialog: Boolean
        get() = isPadMode && "/app/PadBaseDialogContainer" == LumiRouterManager.getInstance().path
    val isPadMode: Boolean
        get() {
            return LumiRouterManager.getInstance().isTablet
        }

    fun onFragmentViewCreated(fragment: BaseReactFragment){
        pageRef++
        onFragmentViewCreatedOrResumed(fragment)
    }

    /**
     * The last fragment to be created or resumed wins. The old reference is cleared before it is
     * replaced.
     */
    fun onFragmentViewCreatedOrResumed(fragment: BaseReactFragment){
        currentFragmentRf.clear()
        currentFragmentRf = WeakReference(fragment)
        // The ${'$'} template prints a literal dollar sign before the hash code.
        Log.d("ReactNative", "create instance or resumed : ${'$'}${fragment.hashCode()}")
    }

    /**
     * The reference is cleared only when the destroyed fragment is the current one, so destroying
     * a background fragment leaves the current page in place.
     */
    fun onFragmentViewDestroy(fragment: BaseReactFragment){
        pageRef--
        if(currentFragmentRf.get() == fragment){
            currentFragmentRf.clear()
            Log.d("ReactNative", "release instance : ${fragment.hashCode()}")
        }
    }

    fun onFragmentViewResumed(fragment: BaseReactFragment){
        onFragmentViewCreatedOrResumed(fragment)
    }

    companion object {
        const val PAGE_MODE_NORMAL = 1
        const val PAGE_MODE_PAD = 2
        const val PAGE_MODE_PAD_DIALOG = 3

        /**
         * SYNCHRONIZED lazy initialization builds exactly one instance, even when threads race on
         * first access.
         */
        private val mInstance: ArnBridge by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ArnBridge() }

        val instance: ArnBridge
            /**
             * The JvmName avoids a clash with getInstance() below.
             */
            @JvmName("instance") get() = mInstance

        fun getInstance(): ArnBridge = mInstance
    }

    fun sendMessageToRnPage(eventName: String, data: Any? = null){
        // The message is dropped silently when no fragment is current.
        currentFragmentRf.get()?:return
        EventBus.getDefault().post(RnMessageEvent(eventName, data))
    }
}
