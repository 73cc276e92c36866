package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.drabevan.ir.meldador.data.base.SearchableInfo
import java.io.Serializable

/**
 * 云端地理位置节点（position/location/query），child 为下一级；bottom 表示已是最底层
 */
@Keep
data class LocationEntity(
    var locationId: String = "",
    var name: String = "",
    var level: Int = 0,
    var bottom: Boolean = false,
    var timeZone: String = "",
    var timeZoneCity: String = "",
    // 夏令时：开始时间（无夏令时为空）与当前生效的时区
    var summerTimeStart: String = "",
    var nowTimeZone: String = "",
    var child: List<LocationEntity> = mutableListOf(),
    // 按首字母分组时填写
    var firstChar: String = "",
    var isShowDivider: Boolean = true,
    // 是否为已选中的地址
    var isChecked: Boolean = false
) : Serializable, SearchableInfo {
    override fun getRealName(): String = name
}

/**
 * The time zone as the pages show it: the zone now in force when summer time is on (else the
 * standard one), then its city.
 */
fun LocationEntity.formatTimeZone(isSummerTime: Boolean): String =
    "${if (isSummerTime && nowTimeZone.isNotEmpty()) nowTimeZone else timeZone} $timeZoneCity".trim()

/**
 * The address of the whole child[0] chain, with the locationId of its lowest node.
 */
fun LocationEntity.convertToAddressEntity(): AddressEntity {
    var node = this
    val address = AddressEntity()
    while (true) {
        when (node.level) {
            Level.COUNTRY.value -> address.country = node.name
            Level.PROVINCE.value -> address.region1 = node.name
            Level.CITY.value -> address.region2 = node.name
            Level.REGION.value -> address.region3 = node.name
        }
        address.locationId = node.locationId
        node = node.child.firstOrNull() ?: return address
    }
}
