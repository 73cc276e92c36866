package com.drabevan.arms.base.ui.activity

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle

import lifecyclescope.LifecycleScopes

abstract class AutoDisposeActivity : BaseSupportActivity() {

    // Scope that ends when the activity is destroyed
    val mScopeProvider: LifecycleScopes by lazy {
        LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)
    }

    /**
     * The base context this activity is attached to; a subclass may wrap it (e.g. for its
     * language).
     */
    open fun wrapAttachBaseContext(activity: ComponentActivity, context: Context?): Context? {
        return context
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(wrapAttachBaseContext(this, newBase))
    }
}
