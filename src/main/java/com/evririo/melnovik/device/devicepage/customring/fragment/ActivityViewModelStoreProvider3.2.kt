package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider3(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * Activity-scoped store; requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
