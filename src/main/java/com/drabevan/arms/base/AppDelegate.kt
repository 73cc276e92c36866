package com.drabevan.arms.base

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.arms.lifecycle.delegate.AppManager
import executor.ExecutorPools

/**
 * Runs the Application's lifecycle for the modules. Each module names its IAppConfiguration in
 * the manifest's application meta-data (name = class name, value = "IAppConfiguration"); the
 * configurations add their AppLifecycles, which run in that order.
 */
class AppDelegate(context: Context, val debuggable: Boolean) : AppLifecycles {

    companion object {
        const val TAG = "AppDelegate"
        private const val MODULE_VALUE = "IAppConfiguration"
    }

    private val mAppLifecycles: MutableList<AppLifecycles> = ArrayList()

    init {
        for (configuration in parseConfigurations(context)) {
            configuration.applyOptions(context, ExecutorPools.defaultConfig())
            configuration.injectAppLifecycle(context, mAppLifecycles)
        }
    }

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
        mAppLifecycles.forEach { it.onCreate(application) }
    }

    override fun onTerminate(application: Application) {
        mAppLifecycles.forEach { it.onTerminate(application) }
        mAppLifecycles.clear()
    }
}
