package com.drabevan.module.position.model.entity.result

import com.drabevan.module.position.R
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity

/**
 * Homes sit at depth 0 and show their room count as the subtitle.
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
 * Rooms keep the default depth, selection and subtitle.
 */
fun buildFromRoom(roomsEntity: RoomsEntity) = PositionViewBean(
        title = roomsEntity.roomName,
        logoResId = R.mipmap.position_filtrate_room,
        target = roomsEntity
)
