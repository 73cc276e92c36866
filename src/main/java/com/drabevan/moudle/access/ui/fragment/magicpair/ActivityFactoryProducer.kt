/*
 * Lazily produces the host activity's default ViewModel factory for a Fragment.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val thisViewModels: Fragment): () -> ViewModelProvider.Factory {
    /**
     * Resolved per call; throws if unattached.
     */
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.requireActivity().defaultViewModelProviderFactory
}
