/*
 * Supplies the host activity's default ViewModelProvider factory. It pairs with an activity-scoped
 * ViewModelStore so those ViewModels are built the activity's usual way. requireActivity throws if
 * no activity is attached.
 */
package com.drabevan.module.voice.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class VoiceAIFloatingFragmentSpecialActivityViewModels2(
    private val fragment: Fragment
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory: ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
