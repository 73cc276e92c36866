/*
 * Acts as a no-argument function that sends a timezone update for a home through
 * positionViewModel. The body combines the home id from getHomeId, the chosen entity's location
 * and timezone fields, and the summer-time auto-switch flag of the temporarily selected home. The
 * result goes to an UpdateTimezoneCallback that carries the same fragment, entity and address.
 */
package com.drabevan.module.position.ui.fragment.address

import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.manager.PositionManager

internal class TimezoneUpdate(
	private val fragment: AddressListFragment,
	private val entity: LocationEntity,
	private val selectAddress: String
) :
	() -> Unit {

	override fun invoke() {
		val model = fragment.positionViewModel
		val model1 = fragment.addressViewModel
		// With no addressParams, an empty "from" is passed.
		val newHomeIsUpdated = model1.getHomeId(fragment.addressParams?.from ?: "")
		val locationId: String = this.entity.locationId
		val timezone = this.entity.timeZone
		val timeZoneCity = this.entity.timeZoneCity
		val summerTimeZoneAutoSwitch = PositionManager.getInstance().getTempSelectedHome().summerTimeZoneAutoSwitch

		model.updatePositionTimezone(
			UpdatePositionBody(
				newHomeIsUpdated,
				locationId,
				summerTimeZoneAutoSwitch,
				timezone,
				timeZoneCity
			),
			UpdateTimezoneCallback(fragment, this.entity, this.selectAddress)
		)
	}
}
