/*
 * Resolves each non-null location update through the address repository using its longitude,
 * latitude and address name. On success it hands the original Location, not the query result, to
 * the callback. Null updates are ignored and failures only print their stack trace.
 */
package com.drabevan.module.position

import com.drabevan.external.utils.location.Location
import com.drabevan.external.utils.location.LocationStrategy
import schedulers.IoScheduler

class CurrentLocationListener(
    private val service:LocationService,
    private val result:(Location) -> Unit
) : LocationStrategy.OnLocationChangedListener {

    override fun locationChanged(location: Location?) {
        location?.run {
            service.addressRepository.queryMyLocation(longitude,latitude,addressName)
                .i6(IoScheduler.get())
                .H4()
                .subscribe({ result(this) }, { it.printStackTrace() })
        }
    }
}
