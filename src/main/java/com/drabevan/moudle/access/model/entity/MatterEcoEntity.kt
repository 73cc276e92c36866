/*
 * A selectable list item for one eco type to add, with its icon id, display name and checked flag.
 */
package com.drabevan.moudle.access.model.entity

import com.drabevan.moudle.access.base.adapter.RecycleActionBean

data class MatterEcoEntity(
    /**
     * 添加的生态类型
     */
    var ecoType: EcoType,
    /**
     * 生态icon
     */
    var ecoIcon: Int,
    /**
     * 生态标题
     */
    var ecoName: String,
    /**
     * 是否添加
     */
    var ifChecked: Boolean = false
) : RecycleActionBean() {

    /**
     * Defaults to 1; it can be changed after construction without affecting equality.
     */
    @Transient
    override var itemType: Int = 1

    /**
     * Compares all four constructor properties in order; ifChecked is included, so toggling the
     * selection makes an entry unequal to its earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatterEcoEntity) return false

        if (ecoType != other.ecoType) return false
        if (ecoIcon != other.ecoIcon) return false
        if (ecoName != other.ecoName) return false
        if (ifChecked != other.ifChecked) return false

        return true
    }


    /**
     * Combines the same four fields with the multiply-by-31 scheme, which keeps hashCode
     * consistent with equals; for example, a changed ifChecked alters the final term.
     */
    override fun hashCode(): Int {
        var result = ecoType.hashCode()
        result = 31 * result + ecoIcon.hashCode()
        result = 31 * result + ecoName.hashCode()
        result = 31 * result + ifChecked.hashCode()
        return result
    }
}
