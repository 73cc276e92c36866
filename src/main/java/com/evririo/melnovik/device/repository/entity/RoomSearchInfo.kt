/*
 * Room record with id, name, background, time-zone city, creation time and an integer default
 * flag.
 */
package com.evririo.melnovik.device.repository.entity

import androidx.annotation.Keep

@Keep
data class RoomSearchInfo(
  var background: String,
  var createTime: Long,
  var isDefault: Int,
  var roomId: String,
  var roomName: String,
  var timeZoneCity: String
)
