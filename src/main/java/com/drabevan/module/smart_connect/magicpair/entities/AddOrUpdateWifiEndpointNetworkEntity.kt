package com.drabevan.module.smart_connect.magicpair.entities

import com.google.gson.annotations.SerializedName

/**
 * Wi-Fi 端点设备（经网关热点中继入网）的配网参数：网关热点、中继信息和入网绑定信息。
 * Gson reads each field from either its named key or the index in alternate, as
 * AddOrUpdateWiFiNetworkEntity does.
 */
data class AddOrUpdateWifiEndpointNetworkEntity(
    @SerializedName(value = "SSID", alternate = ["0"])
    var SSID: String? = null,
    @SerializedName(value = "Credentials", alternate = ["1"])
    var credentials: String? = null,
    @SerializedName(value = "Encryption", alternate = ["2"])
    var encryption: Int? = null,
    @SerializedName(value = "RelayKey", alternate = ["3"])
    var relayKey: String? = null,
    @SerializedName(value = "RelayPort", alternate = ["4"])
    var relayPort: Int? = null,
    @SerializedName(value = "RelayDid", alternate = ["5"])
    var relayDid: String? = null,
    @SerializedName(value = "RelayAport", alternate = ["6"])
    var relayAport: Int? = null,
    @SerializedName(value = "CountryDomain", alternate = ["7"])
    var countryDomain: String? = null,
    @SerializedName(value = "TimeZone", alternate = ["8"])
    var timeZone: String? = null,
    @SerializedName(value = "CountryCode", alternate = ["9"])
    var countryCode: String? = null,
    @SerializedName(value = "Bindkey", alternate = ["10"])
    var bindkey: String? = null
)
