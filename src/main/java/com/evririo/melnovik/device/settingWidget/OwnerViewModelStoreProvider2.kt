package com.evririo.melnovik.device.settingWidget

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies a ViewModelStore on demand. Each invoke calls the owner producer again and returns that
 * owner's store.
 */
class OwnerViewModelStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
