package com.drabevan.arms.base.ui.fragment

import androidx.lifecycle.Lifecycle

import lifecyclescope.LifecycleScopes

abstract class AutoDisposeFragment : BaseSupportFragment() {

    // Scope that ends when the fragment is destroyed
    val mScopeProvider: LifecycleScopes by lazy {
        // Created on first access, then reused; the same scope object serves every later caller.
        LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)
    }

}
