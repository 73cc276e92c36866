package com.drabevan.module.alink.base

import android.content.Context
import com.drabevan.arms.base.IAppConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import executor.ExecutorPools

/**
 * The alink module's share of the app's lifecycle, named in the manifest's meta-data: it adds
 * [AppLifecycleInjector], which loads the cached card specs and language pack when the app is created.
 */
class ALinkAppConfiguration : IAppConfiguration {
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecycleInjector())
    }

    override fun applyOptions(context: Context, options: ExecutorPools.ConfirmListener) {
    }
}
