/*
 * Handles a tap on an address list entry. A current-address entry in the "no_get_address" state
 * first sends the user to settings, and any entry with a location then records its level in the
 * shared position data. A non-bottom entry opens the next page for its location id. A bottom entry
 * builds the address text, publishes it with the location, and resets the shared data. It then
 * shows the no-home-address dialog, updates the position's timezone, or finishes the selection
 * directly.
 */
package com.drabevan.module.position.ui.fragment.address

import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.AddressInfo
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.manager.PositionManager

class AddressItemClickAction(private val fragment: AddressListFragment) : Function1<AddressInfo, Unit> {
    override fun invoke(address: AddressInfo) {
        // The settings redirect does not return, so a location on the same entry is still
        // processed below.
        if (address.addressType == "current_address" && address.addressState == "no_get_address") {
            fragment.addressViewModel.goSettings(fragment._mActivity);
        }
        address.location?.let {
            // Moves the params' level to the one after the tapped entry's level, as computed by
            // Level.DEFAULT, so the next page or the finish step sees the advanced level.
            fragment.addressParams?.locationLevel = Level.DEFAULT.getNextLevel(it.level)
            // A full addressEntity replaces the shared data, while an entry without one fills only
            // its own level with the location name.
            if (address.addressEntity != null) {
                fragment.positionShareData.fillData(address.addressEntity!!)
            } else {
                fragment.positionShareData.fillDataByLevel(Level.DEFAULT.getLevel(it.level), it.name)
            }
            if (it.bottom) { // lowest level reached, finish the selection
                var pAddress = fragment.positionShareData.address
                // The country is left out when params are missing, because isNeedCountry falls
                // back to false.
                val address = pAddress.getAddress(fragment.addressParams?.isNeedCountry ?: false)
                fragment.positionShareData.selectAddress.value = it
                fragment.positionShareData.selectAddressContent.value = address
                Logs.d("select address $address ${fragment.positionShareData.address.toJson()}")
                // Reset is called only after the address text has been built and published.
                fragment.positionShareData.reset()
                // The dialog appears only when hasAddress is exactly false (null does not count)
                // and params report automation.
                if (fragment.positionShareData.hasAddress.value == false && fragment.addressParams?.isAutomation() == true) {
                    fragment.showNoHomeAddressesDialog(NoHomeAddressesPositiveAction(fragment, it, address),
                            NoHomeAddressesNegativeAction(fragment, it, address))
                } else {
                    if (fragment.addressParams?.isEnergyAutomation() == true) {
                        // The home id is looked up by the params' from value, or by an empty
                        // string without params, and UpdateTimezoneCallback handles the result.
                        fragment.positionViewModel.updatePositionTimezone(UpdatePositionBody(fragment.addressViewModel.getHomeId(fragment.addressParams?.from ?: ""),
                                it.locationId, PositionManager.getInstance().tempSelectedHome.summerTimeZoneAutoSwitch, it.timeZone, it.timeZoneCity), UpdateTimezoneCallback(fragment, it, address))
                    } else {
                        // Without params the target class name passed on is empty.
                        fragment.finishedSelectAddress(fragment.addressParams?.targetClassName
                                ?: "", it, address)
                    }
                }
            } else { // not the lowest level yet, go to the next one
                fragment.goNextPage(it.locationId)
            }
        }
    }
}
