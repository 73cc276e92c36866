/*
 * Adapts an owner lambda into a ViewModelStore producer.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    /**
     * Throws ClassCastException unless the owner implements ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
