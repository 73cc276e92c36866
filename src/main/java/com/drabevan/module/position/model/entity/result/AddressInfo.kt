/*
 * A plain mutable holder filled field by field; a new instance starts as an unchecked, non-loading
 * address row with its divider shown.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep

/**
 * 地址列表的一行：标题行（isTitle）或地址行；addressType 为 home_address / current_address 时是头部，
 * addressState 为其状态（get_address_loading、gotten_address、no_get_address、get_address_failed、net_error、next_address_list）
 */
@Keep
class AddressInfo {
    var title: String = ""
    var address: String = ""
    var addressType: String = ""
    var addressState: String = ""
    var isTitle: Boolean = false
    var isLoading: Boolean = false
    var isChecked: Boolean = false
    var isLocation: Boolean = false
    var isShowDivider: Boolean = true
    /**
     * Both objects stay null unless they are set.
     */
    var location: LocationEntity? = null
    var addressEntity: AddressEntity? = null

}
