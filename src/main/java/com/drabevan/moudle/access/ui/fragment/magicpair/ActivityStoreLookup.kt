/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared with the activity.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreLookup(private val thisViewModels: Fragment): () -> ViewModelStore {
    /**
     * Throws when detached.
     */
    override fun invoke(): ViewModelStore = thisViewModels.requireActivity().viewModelStore
}
