/*
 * The constructor reads the application meta-data once and creates each named configuration class
 * by reflection through its no-argument constructor. It collects what those classes inject into
 * three lists. attachBaseContext, onCreate and onTerminate then fan out to the collected app
 * lifecycles. onCreate also registers the activity and fragment callbacks before the app
 * lifecycles run, and afterwards starts the IO work. onTerminate empties the lists, so nothing
 * collected at construction remains after it.
 */
package com.drabevan.arms.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.content.pm.PackageManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.repository.utils.RepositoryUtils
import executor.ExecutorPools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the Application's lifecycle for the modules. Each module names its IAppConfiguration in
 * the manifest's application meta-data (name = class name, value = "IAppConfiguration"); the
 * configurations add their AppLifecycles, which run in that order. A module's
 * ILifecycleConfiguration (value "ILifecycleConfiguration") adds app lifecycles too, and activity
 * and fragment callbacks, registered for every activity and its fragments at onCreate.
 */
class AppDelegate(context: Context, val debuggable: Boolean) : AppLifecycles {

    companion object {
        private const val MODULE_VALUE = "IAppConfiguration"
        private const val LIFECYCLE_VALUE = "ILifecycleConfiguration"
    }

    val TAG = "AppDelegate"

    /**
     * Filled in the constructor, in the order the meta-data keys are iterated; nothing here sorts
     * them.
     */
    private val mAppLifecycles: MutableList<AppLifecycles> = ArrayList()
    private val mActivityLifecycles: MutableList<Application.ActivityLifecycleCallbacks> = ArrayList()
    private val mFragmentLifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks> = ArrayList()

    /**
     * Run on an IO thread at onCreate (runIoTasks): the caches' and the repository layer's setup,
     * so the first request does not build them on the main thread.
     */
    internal var mCacheInjector: AppLifecycles? = object : AppLifecycles {
        override fun attachBaseContext(base: Context) {}
        override fun onCreate(application: Application) {
            CacheConfigModule.getInstance(CacheConfigModule.Companion.Builder())
        }
        override fun onTerminate(application: Application) {}
    }
    internal var mRepositoryInjector: AppLifecycles? = object : AppLifecycles {
        override fun attachBaseContext(base: Context) {}
        override fun onCreate(application: Application) {
            RepositoryUtils.repositoryManager(application)
        }
        override fun onTerminate(application: Application) {}
    }

    init {
        // The IAppConfiguration classes are read first, so their app lifecycles precede those of
        // the ILifecycleConfiguration classes in mAppLifecycles. Each configuration gets
        // applyOptions before it injects its lifecycles.
        for (configuration in parseConfigurations(context)) {
            configuration.applyOptions(context, ExecutorPools.defaultConfig())
            configuration.injectAppLifecycle(context, mAppLifecycles)
        }
        for (configuration in parseLifecycleConfigurations(context)) {
            configuration.injectAppLifecycle(context, mAppLifecycles)
            configuration.injectActivityLifecycle(context, mActivityLifecycles)
            configuration.injectFragmentLifecycle(context, mFragmentLifecycles)
        }
    }

    private fun parseLifecycleConfigurations(context: Context): List<ILifecycleConfiguration> {
        // Without GET_META_DATA, metaData would be null. When the manifest has no meta-data at
        // all, the result is an empty list, not an exception.
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: return emptyList()
        // A key whose value is not a String makes getString return null, so that key is skipped.
        // Class.forName throws for a missing class and the cast throws for one that does not
        // implement the interface, so a wrong manifest entry fails construction of the delegate.
        return metaData.keySet().filter { LIFECYCLE_VALUE == metaData.getString(it) }
            .map { Class.forName(it).getDeclaredConstructor().newInstance() as ILifecycleConfiguration }
    }

    /**
     * Same lookup as parseLifecycleConfigurations, written as a loop for IAppConfiguration values.
     */
    private fun parseConfigurations(context: Context): List<IAppConfiguration> {
        val configurations = ArrayList<IAppConfiguration>()
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: return configurations
        for (key in metaData.keySet()) {
            if (MODULE_VALUE == metaData.getString(key)) {
                configurations.add(Class.forName(key).getDeclaredConstructor().newInstance() as IAppConfiguration)
            }
        }
        return configurations
    }

    override fun attachBaseContext(base: Context) {
        mAppLifecycles.forEach { it.attachBaseContext(base) }
    }

    override fun onCreate(application: Application) {
        Log.d(TAG, "onCreate, ${mAppLifecycles.size} lifecycles")
        AppManager.getInstance().init(application)
        // The callbacks are registered before the module lifecycles' onCreate runs, so an activity
        // started from there is already seen by them.
        mActivityLifecycles.forEach { application.registerActivityLifecycleCallbacks(it) }
        // The extra activity callback is registered only when some fragment callbacks exist. It
        // attaches all of them to each new FragmentActivity's support fragment manager with
        // recursive true, so fragments in child managers are reported too. Activities that are not
        // a FragmentActivity get no fragment callbacks.
        if (mFragmentLifecycles.isNotEmpty()) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    val fm = (activity as? FragmentActivity)?.supportFragmentManager ?: return
                    mFragmentLifecycles.forEach { fm.registerFragmentLifecycleCallbacks(it, true) }
                }
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
        mAppLifecycles.forEach { it.onCreate(application) }
        // The scope is not tied to any lifecycle. runCatching turns a failure into a log line
        // instead of an exception thrown on the IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { runIoTasks(this, application) }.onFailure { Log.e(TAG, "IO tasks failed", it) }
        }
    }

    override fun onTerminate(application: Application) {
        // Each module's onTerminate runs while its lifecycle is still listed. After that, the
        // activity callbacks are unregistered and all three lists are emptied.
        mAppLifecycles.forEach { it.onTerminate(application) }
        mAppLifecycles.clear()
        mActivityLifecycles.forEach { application.unregisterActivityLifecycleCallbacks(it) }
        mActivityLifecycles.clear()
        mFragmentLifecycles.clear()
    }
}
