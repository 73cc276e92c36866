/*
 * Supplies the host activity's ViewModelStore, so ViewModels resolved through it are shared with
 * the activity. requireActivity throws when the fragment is detached.
 */
package com.drabevan.module.voice.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class VoiceAIFloatingFragmentSpecialActivityViewModels1(
    private val fragment: Fragment
) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
