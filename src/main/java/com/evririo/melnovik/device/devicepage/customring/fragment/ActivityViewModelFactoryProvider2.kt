/*
 * Returns the hosting activity's default ViewModel factory on every invoke, and throws
 * IllegalStateException if the fragment is not attached to an activity.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
