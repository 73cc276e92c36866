package com.drabevan.module.position.ui.fragment.address

import com.drabevan.module.position.model.entity.result.LocationEntity

/**
 * Runs once the home's time zone is saved for the picked location: the selection is finished with it.
 */
internal class UpdateTimezoneCallback(
    private val fragment: AddressListFragment,
    private val entity: LocationEntity,
    private val selectAddress: String
) : () -> Unit {
    override fun invoke() {
        fragment.finishedSelectAddress(fragment.addressParams?.targetClassName ?: "", entity, selectAddress)
    }
}
