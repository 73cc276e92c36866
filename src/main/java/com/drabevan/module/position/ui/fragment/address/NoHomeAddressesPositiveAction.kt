package com.drabevan.module.position.ui.fragment.address

import com.drabevan.module.position.model.entity.result.LocationEntity

/**
 * The home has no address and the user keeps it so: the picked location only finishes the selection.
 */
internal class NoHomeAddressesPositiveAction(
    private val fragment: AddressListFragment,
    private val entity: LocationEntity,
    private val selectAddress: String
) : () -> Unit {
    override fun invoke() {
        fragment.finishedSelectAddress(fragment.addressParams?.targetClassName ?: "", entity, selectAddress)
    }
}
