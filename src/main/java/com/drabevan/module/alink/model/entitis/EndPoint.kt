/*
 * Models an endpoint as a comma-separated device-type string plus a list of Function entries. It
 * offers lookups that search those functions by code, numeric id or trait code.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import java.io.Serializable

/**
 * path is derived from endpointId only when the constructor runs, so reassigning endpointId later
 * leaves path unchanged.
 */
@Keep
data class EndPoint(
    var subjectModel: String? = null,
    var deviceTypes: String? = null,
    var endpointId: Int? = null,
    var functions: MutableList<Function>? = mutableListOf(),

    val path: String? = endpointId?.toString()
) : Serializable {
    private var deviceType: String? = null
    /**
     * Splits without trimming, so "a, b" gives "a" and " b"; a null deviceTypes gives an empty
     * list.
     */
    fun getDeviceTypes_2(): List<String> {
        return deviceTypes?.split(",") ?: mutableListOf()
    }


    /**
     * The match ignores case and the first matching function in list order wins; a null list gives
     * null.
     */
    fun getFunction(functionCode: String): Function? {
        val f = functions?.find {
            it.functionCode.equals(functionCode, true)
        }
        return f
    }

    fun getFunction(functionId: Int): Function? {
        val f = functions?.find {
            it.functionId == functionId
        }
        return f
    }


    /**
     * When deviceType is null or blank, falls back to the first entry of deviceTypes, e.g. "x,y"
     * gives "x".
     */
    fun getDeviceType(): String? {
        deviceType?.let {
            if (it.isNullOrBlank().not()) {
                return it
            }
        }
        return deviceTypes?.split(",")?.getOrNull(0)
    }

    /**
     * Returns the trait from the first function, in list order, that holds one with this code.
     */
    fun getTrait(traitCode: String): Trait? {
        functions?.forEach {
            val trait = it.getTrait(traitCode)
            if (trait != null) {
                return trait
            }
        }

        return null
    }

    override fun toString(): String {
        return "type:$deviceTypes path:$path"
    }

    companion object {
        const val ENDPOINT_ROOT = "Root"
        const val ENDPOINT_ROOT_Id = 0
        const val ENDPOINT_PUBLIC = "Public"
        const val ENDPOINT_PUBLIC_ID = 1
    }
}
