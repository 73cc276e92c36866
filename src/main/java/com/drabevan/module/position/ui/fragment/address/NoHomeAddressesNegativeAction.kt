package com.drabevan.module.position.ui.fragment.address

import com.drabevan.module.position.model.entity.result.LocationEntity

/**
 * The home has no address and the user sets it: the picked location (and its time zone) becomes the
 * home's, then the selection finishes.
 */
internal class NoHomeAddressesNegativeAction(
    private val fragment: AddressListFragment,
    private val entity: LocationEntity,
    private val selectAddress: String
) : () -> Unit {
    override fun invoke() {
        TimezoneUpdate(fragment, entity, selectAddress).invoke()
    }
}
