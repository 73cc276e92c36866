/*
 * Hooks into app, activity and fragment lifecycle callbacks to decide when a floating ball and its
 * bubble are shown or hidden, with all window work going through the shared EasyWindowController
 * instance. The activity callbacks keep the controller's currentActivity set to the activity in
 * front and hide the ball when that activity pauses, stops or is destroyed. The fragment callbacks
 * hide the ball while any dialog fragment whose tag is in DIALOG_BLACK_LIST is showing, and show
 * it again once such a dialog is gone. A full-size interceptor view placed in each activity's
 * content area reports touches to the controller, and an orientation watcher hides the ball in
 * landscape and shows it otherwise.
 */
package com.drabevan.module.voice.config

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.controller.EasyWindowController
import app.lifecycle.OrientationWatcher as ScreenOrientationMonitor
import me.yokeyword.fragmentation.ISupportFragment

class LifecycleConfiguration : ILifecycleConfiguration {

    private val TAG = "LifecycleConfiguration"

    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
        lifecycles.add(ActivityLifecycleCallbacksImpl(context.applicationContext))
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {}
            override fun onCreate(application: Application) {}
            // Cancels every floating window the controller holds when the application terminates.
            override fun onTerminate(application: Application) {
                Logs.d("app onTerminate,recycle all float window")
                EasyWindowController.INSTANCE.cancelAll()
            }
        })
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
        lifecycles.add(FragmentLifecycleCallbackImpl())
    }

    inner class FragmentLifecycleCallbackImpl : FragmentManager.FragmentLifecycleCallbacks() {

        /**
         * Hides the bubble for any destroyed fragment, then checks only blacklisted dialogs. The
         * top fragment is the last support fragment or dialog in the manager. If that is a plain
         * support fragment, or there is none (contains(null) is false), data is reset and the ball
         * shown. If the top is another blacklisted dialog, nothing changes, so the ball stays
         * hidden.
         */
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            EasyWindowController.INSTANCE.hideBubble()
            if (f is DialogFragment) {
                val curFloatAiDialog = EasyWindowController.DIALOG_BLACK_LIST.contains(f.tag)
                val topFragmentTag = fm.fragments.lastOrNull {
                    it is ISupportFragment || it is DialogFragment
                }
                val isTopFloatAiDialog =
                    EasyWindowController.DIALOG_BLACK_LIST.contains(topFragmentTag?.tag)


                if (curFloatAiDialog && !isTopFloatAiDialog) {
                    //destroyed的floatAiDialog不是最上层且直接销毁，需要将数据清除后重新显示下次刷新
                    Logs.d("floatAiDialog destroy, reset data")
                    EasyWindowController.INSTANCE.resetData()

                    Logs.d("find black dialog tag(${f.tag}),dialog destroyed,need show ball")
                    EasyWindowController.INSTANCE.show(f.activity)
                }
            }
        }

        /**
         * Checks the resumed fragment first, then every blacklisted tag in the same manager,
         * because another fragment can resume before the blacklisted dialog does. Returns early
         * while any such dialog is showing.
         */
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (f is DialogFragment && EasyWindowController.DIALOG_BLACK_LIST.contains(f.tag)) {
                val dialog = f.dialog
                if (dialog != null && dialog.isShowing) {
                    EasyWindowController.INSTANCE.hideFloatBall()
                    return
                }
            }

            //防止其他resume在floatAiDialog之前触发
            for (tag in EasyWindowController.DIALOG_BLACK_LIST) {
                val findFragmentByTag: Fragment? = fm.findFragmentByTag(tag)
                if (findFragmentByTag is DialogFragment) {
                    val dialog = findFragmentByTag.dialog
                    if (dialog != null && dialog.isShowing) {
                        EasyWindowController.INSTANCE.hideFloatBall()
                        return
                    }
                }
            }

            // Posting to the decor view delays the show until the current main-thread work is
            // done. f.activity is read again when the runnable runs, not when it is posted.
            f.activity?.window?.decorView?.post {
                EasyWindowController.INSTANCE.show(f.activity)
                EasyWindowController.INSTANCE.showBubbleInfo(f)
            }
        }


        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
        }

    }

    /**
     * Created once with the application context, so the fields below are shared by every activity
     * in the app.
     */
    inner class ActivityLifecycleCallbacksImpl(private val context: Context) :
        Application.ActivityLifecycleCallbacks,
        ScreenOrientationMonitor.OrientationListener {
        /**
         * Goes up on each start and down on each stop, and is only written to the log.
         */
        private var count = 0

        /**
         * Refers only to the interceptor of the most recently created activity.
         */
        private var touchInterceptorView: TouchInterceptorView? = null
        private var screenOrientationMonitor: ScreenOrientationMonitor? = null

        @SuppressLint("StaticFieldLeak")
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            EasyWindowController.INSTANCE.hideFloatBall()
            EasyWindowController.INSTANCE.currentActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            touchInterceptorView?.let {
                activity.findViewById<ViewGroup>(android.R.id.content)?.removeView(it)
                touchInterceptorView = null
            }

            // currentActivity is cleared only when it is this activity. Example: A pauses, B
            // resumes and becomes current, then A stops. The check keeps A's stop from clearing B.
            if (EasyWindowController.INSTANCE.currentActivity == activity) {
                EasyWindowController.INSTANCE.currentActivity = null
                EasyWindowController.INSTANCE.hideFloatBall()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (EasyWindowController.INSTANCE.currentActivity == activity) {
                EasyWindowController.INSTANCE.currentActivity = null
                EasyWindowController.INSTANCE.hideFloatBall()
            }
        }

        /**
         * Runs after the activity's onCreate has finished, so the content view already exists when
         * the interceptor is added on top of it.
         */
        override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityPostCreated(activity, savedInstanceState)
            touchInterceptorView = TouchInterceptorView(activity)
            activity.findViewById<ViewGroup>(android.R.id.content)
                ?.addView(touchInterceptorView)
        }

        override fun onActivityResumed(activity: Activity) {
            EasyWindowController.INSTANCE.currentActivity = activity
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {
            // The monitor is created and registered only once, with the first activity that
            // starts, and then serves every later activity.
            if (screenOrientationMonitor == null) {
                screenOrientationMonitor = ScreenOrientationMonitor(
                    activity.application.resources.configuration
                ).apply {
                    register(activity, this@ActivityLifecycleCallbacksImpl)
                }
            }

            // Runs on every activity start, not only the first.
            EasyWindowController.INSTANCE.initObservers()

            count++
        }

        override fun onActivityStopped(activity: Activity) {
            count--

            Logs.d("onActivityStopped ", "count = $count $activity")
            if (EasyWindowController.INSTANCE.currentActivity == activity) {
                EasyWindowController.INSTANCE.currentActivity = null
                EasyWindowController.INSTANCE.hideFloatBall()
            }
        }

        override fun onScreenOrientationChange(orientation: Int) {
            super.onScreenOrientationChange(orientation)
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏不显示悬浮球
                EasyWindowController.INSTANCE.hideFloatBall()
            } else {
                //竖屏显示悬浮球
                EasyWindowController.INSTANCE.showFloatBall()
            }
        }
    }

    class TouchInterceptorView(activity: Activity) : View(activity) {
        init {
            // Returning false leaves the touch unconsumed, so the controller is told about every
            // touch that reaches this view.
            setOnTouchListener { _, event ->
                EasyWindowController.INSTANCE.clickToHideFloatBall()
                false
            }
        }
    }
}
