/*
 * Resolves a ViewModelStore from whatever the producer returns at call time. That object must be a
 * ViewModelStoreOwner, or the cast throws.
 */
package com.drabevan.module.camera.nas

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
