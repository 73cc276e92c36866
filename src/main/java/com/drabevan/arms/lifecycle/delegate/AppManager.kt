package com.drabevan.arms.lifecycle.delegate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.util.LinkedList

/**
 * Holds the process's Application once init has run, and the activities that are alive, the
 * latest last.
 */
class AppManager private constructor() {

    companion object {
        private val INSTANCE by lazy { AppManager() }

        @JvmStatic
        fun getInstance(): AppManager = INSTANCE

        val instance: AppManager
            @JvmName("instance") get() = INSTANCE
    }

    lateinit var app: Application
        private set

    private val mActivityList = LinkedList<Activity>()

    /**
     * The activity that was resumed last, null once it is destroyed.
     */
    var currentActivity: Activity? = null

    @get:JvmName("applicationContext")
    val applicationContext: Context
        get() = app.applicationContext

    fun getApplicationContext(): Context = app.applicationContext

    val packageName: String
        get() = app.packageName

    @get:JvmName("topActivity")
    val topActivity: Activity?
        get() = getTopActivity()

    /**
     * The current activity, else the latest one still alive.
     */
    fun getTopActivity(): Activity? = currentActivity ?: synchronized(mActivityList) { mActivityList.lastOrNull() }

    fun init(application: Application) {
        if (this::app.isInitialized && this.app === application) return
        this.app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                synchronized(mActivityList) { mActivityList.add(activity) }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                removeActivity(activity)
            }
        })
    }

    fun removeActivity(activity: Activity?) {
        synchronized(mActivityList) { mActivityList.remove(activity) }
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * Shows the message in a Snackbar on the top activity; does nothing without one.
     */
    fun showSnackBar(message: String?, isLong: Boolean) {
        val view = getTopActivity()?.window?.decorView?.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(view, message ?: "", if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Finishes every live activity of the given class and drops it from the list.
     */
    fun killActivity(activityClass: Class<*>) {
        synchronized(mActivityList) {
            val activities = mActivityList.filter { it.javaClass == activityClass }
            mActivityList.removeAll(activities)
            activities.forEach { it.finish() }
            if (currentActivity in activities) currentActivity = null
        }
    }

    /**
     * Finishes every activity that is alive.
     */
    fun killAll() {
        synchronized(mActivityList) {
            val activities = ArrayList(mActivityList)
            mActivityList.clear()
            activities.forEach { it.finish() }
        }
        currentActivity = null
    }

    /**
     * Finishes every activity and ends the process.
     */
    fun appExit() {
        killAll()
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }
}

/**
 * The process's Application, once AppManager.init has run.
 */
fun getApp(): Application = AppManager.getInstance().app

@get:JvmName("appValue")
val app: Application
    get() = AppManager.getInstance().app
