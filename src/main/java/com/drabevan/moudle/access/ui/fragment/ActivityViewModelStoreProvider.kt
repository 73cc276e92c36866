/*
 * Returns the host activity's ViewModelStore on each call, sharing activity-scoped ViewModels;
 * throws if the fragment is detached.
 */
package com.drabevan.moudle.access.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
