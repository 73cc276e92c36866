/*
 * Represents one selectable option of a trait, compared and hashed by value alone, so options with
 * equal value but different key or desc count as equal.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import java.io.Serializable
import kotlin.jvm.Transient

@Keep
data class TraitEnum(val value: String? = null) : Serializable {
    /**
     * Excluded from Java serialization.
     */
    @Transient
    var isSelect: Boolean = false

    /**
     * A blank key reads as value.
     */
    var key: String? = null
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) {
                value
            } else field
        }

    var desc: String? = null

    override fun equals(other: Any?): Boolean {
        return if (other is TraitEnum) {
            this.value == other.value
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
    override fun toString(): String {
        return "TraitEnum(value=$value, key=$key, desc=$desc)"
    }
}
