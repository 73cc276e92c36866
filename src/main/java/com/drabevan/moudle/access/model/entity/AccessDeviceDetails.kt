/*
 * Carries one device's details as a list item, and its itemType ignores the backing field.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

@Keep
data class AccessDeviceDetails(
    val did: String?,
    var deviceName: String?,
    var positionId: String?,
    var positionName: String?,
    var model: String?,
    var xcode: String?
) : RecycleActionBean() {
    /**
     * Always returns 1, whatever value was set.
     */
    override var itemType: Int = 0
        get() = 1
}
