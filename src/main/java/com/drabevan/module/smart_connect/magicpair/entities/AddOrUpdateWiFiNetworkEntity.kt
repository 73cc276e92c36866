/*
 * Holds the Wi-Fi settings for an add-or-update network request as a Gson data class in which
 * every field is nullable and defaults to null. Gson writes the long names such as "SSID", and
 * when reading it also accepts the numeric keys "0" to "6" as alternates.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import com.google.gson.annotations.SerializedName

data class AddOrUpdateWiFiNetworkEntity(
  @SerializedName(value = "SSID", alternate = ["0"])
  var SSID: String? = null,
  @SerializedName(value = "Credentials", alternate = ["1"])
  var credentials: String? = null,
  @SerializedName(value = "Encryption", alternate = ["2"])
  //认证方式
  var encryption: Int? = null,
  @SerializedName(value = "CountryDomain", alternate = ["3"])
  var countryDomain: String? = null,
  @SerializedName(value = "Bindkey", alternate = ["4"])
  var bindkey: String? = null,
  @SerializedName(value = "TimeZone", alternate = ["5"])
  var timeZone: String? = null,
  @SerializedName(value = "CountryCode", alternate = ["6"])
  var countryCode: String? = null
)
