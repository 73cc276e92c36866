/*
 * Turns home and room entities into list-row models, each keeping its source entity as target,
 * with read-only getters that alias the constructor fields.
 */
package com.drabevan.module.position.model.entity.result

import com.drabevan.module.position.R
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity

/**
 * A home row sits at depth 0 and passes its room count as the argument to the home_room_count1
 * format, so 3 rooms gives subTitle "3".
 */
fun buildFromHome(homeEntity: HomeEntity) = PositionViewBean(
        title = homeEntity.homeName,
        subResId = R.string.home_room_count1,
        subTitle = "${homeEntity.roomCount}",
        logoResId = R.mipmap.position_filtrate_home,
        depth = 0,
        selected = false,
        target = homeEntity
)

/**
 * A room row keeps the defaults: depth 1, subResId 0 and an empty subTitle.
 */
fun RoomsEntity.buildFromRoom() = PositionViewBean(
        title = roomName,
        logoResId = R.mipmap.position_filtrate_room,
        target = this
)

/**
 * 家庭或房间列表的一行：标题、副标题（subResId 为格式串，subTitle 为其参数）、图标与所代表的家庭或房间
 */
class PositionViewBean<T>(
        val title: String?,
        val subResId: Int = 0,
        val subTitle: String = "",
        val logoResId: Int = 0,
        val depth: Int = 1,
        var selected: Boolean = false,
        val target: T
) {
    val mainInfo: String?
        get() = title
    val subInfoFormatStringID: Int
        get() = subResId
    val subInfo: String
        get() = subTitle
    val data: T
        get() = target
}
