/*
 * Gives dialog fragments a lazily created scope provider tied to this fragment's ON_DESTROY
 * lifecycle event.
 */
package com.drabevan.commonui.dialog

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import lifecyclescope.LifecycleScopes

abstract class AutoDisposeDialogFragment : DialogFragment() {
    val mScopeProvider: LifecycleScopes by lazy { LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY) }
}
