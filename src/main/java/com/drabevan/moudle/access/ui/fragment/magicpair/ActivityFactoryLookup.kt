/*
 * Yields the host activity's default ViewModel factory for the given Fragment.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryLookup(private val thisViewModels: Fragment): () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws unless attached when invoked.
     */
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.requireActivity().defaultViewModelProviderFactory
}
