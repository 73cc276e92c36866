package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 地址：国家与三级行政区，locationId 为最底层的地理位置
 */
@Keep
data class AddressEntity(
    var locationId: String = "",
    var country: String = "",
    var region1: String = "",
    var region2: String = "",
    var region3: String = ""
) : Serializable {

    /** The non-empty parts joined by spaces, from the country (when asked for) down. */
    fun getAddress(withCountry: Boolean): String =
        listOf(if (withCountry) country else "", region1, region2, region3).filter { it.isNotEmpty() }.joinToString(" ")
}
