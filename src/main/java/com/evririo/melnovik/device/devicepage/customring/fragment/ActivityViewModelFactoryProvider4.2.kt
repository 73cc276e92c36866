package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    /**
     * The activity's default factory pairs with the activity-scoped store for shared ViewModels.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
