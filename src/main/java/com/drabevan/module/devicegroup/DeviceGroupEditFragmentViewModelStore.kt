/*
 * Adapts a ViewModelStoreOwner supplier into a function that fetches the owner again on every call
 * and returns its current ViewModelStore.
 */
package com.drabevan.module.devicegroup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DeviceGroupEditFragmentViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
