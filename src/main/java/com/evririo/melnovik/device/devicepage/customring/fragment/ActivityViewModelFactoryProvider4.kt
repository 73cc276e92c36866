/*
 * Reads the attached activity's default ViewModel factory fresh on each invoke, and throws
 * IllegalStateException if the fragment has been detached.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider4(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
