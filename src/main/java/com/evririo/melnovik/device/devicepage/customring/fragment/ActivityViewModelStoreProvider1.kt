/*
 * Yields the hosting activity's ViewModelStore, so ViewModels resolved through it are shared with
 * that activity and its fragments.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider1(val fragment: Fragment):Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
       return fragment.requireActivity().viewModelStore
    }
}
