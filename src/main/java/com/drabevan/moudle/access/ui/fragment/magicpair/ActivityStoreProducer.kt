/*
 * Produces the host activity's ViewModelStore for a Fragment, read on every invocation.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer(private val thisViewModels: Fragment): () -> ViewModelStore {
    /**
     * Fails if unattached.
     */
    override fun invoke(): ViewModelStore = thisViewModels.requireActivity().viewModelStore
}
