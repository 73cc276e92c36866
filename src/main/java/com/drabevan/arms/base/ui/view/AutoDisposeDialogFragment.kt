/*
 * Gives dialog subclasses a lazily created LifecycleScopes tied to this fragment, ending at
 * ON_DESTROY.
 */
package com.drabevan.arms.base.ui.view

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle

import lifecyclescope.LifecycleScopes

abstract class AutoDisposeDialogFragment : DialogFragment() {

    val mScopeProvider: LifecycleScopes by lazy {
        LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)
    }

}
