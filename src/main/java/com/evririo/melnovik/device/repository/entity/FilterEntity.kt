/*
 * Bundles device-type, tag and room lists, each defaulting empty; only tags is nullable.
 */
package com.evririo.melnovik.device.repository.entity

import androidx.annotation.Keep

@Keep
data class FilterEntity(
  var deviceTypeInfo: List<DeviceTypeInfo> = arrayListOf(),
  var tags: List<RoomTagsInfo>? = arrayListOf(),
  var roomSearchInfo: List<RoomSearchInfo> = arrayListOf()
)
