/*
 * A list item that carries only a title and uses item type 2.
 */
package com.drabevan.moudle.access.model.entity

import com.drabevan.moudle.access.base.adapter.RecycleActionBean

data class MatterHintEntity(
    var title: String
) : RecycleActionBean() {

    @Transient
    override var itemType: Int = 2

    /**
     * Two hints with the same title are equal whatever their itemType, and hashCode matches by
     * using the title alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatterHintEntity) return false

        if (title != other.title) return false

        return true
    }


    override fun hashCode(): Int {
        return title.hashCode()
    }
}
