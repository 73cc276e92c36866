/*
 * Resolves a ViewModelStore by invoking the owner function and casting its result, so a result
 * that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(val ownerProperty:Function0<*>): Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return (ownerProperty.invoke() as ViewModelStoreOwner).viewModelStore
    }

}
