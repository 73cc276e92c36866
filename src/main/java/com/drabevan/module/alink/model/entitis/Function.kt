/*
 * Describes one function with its traits and commands, looked up by trimmed, case-insensitive code
 * or by exact path. Identity rests on path alone, so two functions with the same path are equal in
 * sets and maps whatever their other fields.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
data class Function(
    var functionId: Int? = null,
    var functionCode: String? = null,
    var traitList: MutableList<Trait>? = mutableListOf(),
    var cmdList: MutableList<MelnovikSpecConfigCmdEntity>? = mutableListOf(),
    var path: String? = null
) : Serializable {
    // Prefers the numeric first segment of the path over the stored value
    var endPointId: Int = 0
        get() {
            // For path "3.1" this returns 3; a missing or non-numeric first segment falls back to
            // the stored value.
            path?.split(".")?.getOrNull(0)?.toIntOrNull()?.let {
                return it
            }
            return field
        }

    override fun equals(other: Any?): Boolean {
        if (other is Function) {
            return other.path == path
        }
        // Anything that is not a Function falls through to reference identity, so it is never
        // equal.
        return super.equals(other)
    }

    fun getCmd(cmdCode: String): MelnovikSpecConfigCmdEntity? {
        return cmdList?.find {
            // Only the stored code is trimmed; the argument is compared as given.
            it.cmdCode?.trim().equals(cmdCode, true)
        }
    }

    fun getTrait(traitCode: String): Trait? {
        return traitList?.find {
            it.traitCode?.trim().equals(traitCode, true)
        }
    }

    fun getTraitByPath(pathCode: String?): Trait? {
        return traitList?.find {
            it.path == pathCode
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(path)
    }


    override fun toString(): String {
        return "functionCode:$functionCode path:$path"
    }
}
