/*
 * Pairs a device category name with its value; both fields are mutable.
 */
package com.evririo.melnovik.device.repository.entity

import androidx.annotation.Keep

@Keep
data class DeviceTypeInfo(
  var categoryName: String,
  var categoryValue: String
)
