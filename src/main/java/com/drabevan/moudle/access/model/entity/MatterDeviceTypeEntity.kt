/*
 * A selectable list item that pairs a title with content and a checked flag, shown with item type
 * 1.
 */
package com.drabevan.moudle.access.model.entity

import com.drabevan.moudle.access.base.adapter.RecycleActionBean

data class MatterDeviceTypeEntity(
    var title: String,
    val content: String,
    var ifChecked: Boolean = false
) : RecycleActionBean() {

    @Transient
    override var itemType: Int = 1

    /**
     * Equality uses exactly the three constructor properties, so itemType never affects it;
     * toggling ifChecked changes both equals and hashCode, so an instance used as a set entry or
     * map key must not be toggled in place.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatterDeviceTypeEntity) return false

        if (title != other.title) return false
        if (content != other.content) return false
        if (ifChecked != other.ifChecked) return false

        return true
    }


    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + ifChecked.hashCode()
        return result
    }
}
