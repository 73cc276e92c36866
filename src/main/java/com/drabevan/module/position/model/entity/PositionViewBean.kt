/*
 * Builds a position list item from a home: its name as title, a room-count label with the count as
 * text, and a fixed home icon.
 */
package com.drabevan.module.position.model.entity

import com.drabevan.module.position.R
import com.evririo.melnovik.service.bean.HomeEntity

fun buildFromHome(homeEntity:HomeEntity): PositionViewBean<HomeEntity> {
    return PositionViewBean(title = homeEntity.homeName,
        subTitle = R.string.home_room_count1,
        subContent = "${homeEntity.roomCount}",
        avatar = R.mipmap.position_filtrate_home
        ,
        0,
        false,
        data = homeEntity)
}
