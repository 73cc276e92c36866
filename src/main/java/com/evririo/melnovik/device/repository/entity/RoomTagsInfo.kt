/*
 * Pairs a room tag's identifier with its name; both fields are mutable.
 */
package com.evririo.melnovik.device.repository.entity

import androidx.annotation.Keep

@Keep
data class RoomTagsInfo(
  var tagId: String,
  var tagName: String
)
