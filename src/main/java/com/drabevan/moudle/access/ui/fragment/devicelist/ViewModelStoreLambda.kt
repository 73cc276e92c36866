/*
 * Gets a ViewModelStore lazily: each invoke calls the owner producer and reads that owner's store.
 */
package com.drabevan.moudle.access.ui.fragment.devicelist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * `by viewModels()` 默认使用的 ViewModelStore 提供者。
 */
class ViewModelStoreLambda(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
