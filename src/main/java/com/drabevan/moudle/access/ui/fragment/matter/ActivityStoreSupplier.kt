/*
 * Returns the hosting activity's ViewModelStore so fragments can share activity-scoped ViewModels;
 * it throws when the fragment is detached.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreSupplier(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
