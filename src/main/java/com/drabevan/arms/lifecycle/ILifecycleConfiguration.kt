package com.drabevan.arms.lifecycle

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.drabevan.arms.lifecycle.delegate.AppLifecycles

/**
 * A module's lifecycle hooks: the application's, every activity's and every fragment's callbacks
 * it wants. A module names its class in the manifest's application meta-data with the value
 * "ILifecycleConfiguration"; AppDelegate registers what it adds.
 */
interface ILifecycleConfiguration {

    fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>)

    fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>)

    fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>)
}
