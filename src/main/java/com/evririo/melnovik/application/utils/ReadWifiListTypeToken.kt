package com.evririo.melnovik.application.utils

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for ArrayList<SimpleWifiInfo>, letting fromJson keep the generic element type.
 */
class ReadWifiListTypeToken : TypeToken<ArrayList<WifiConfigUtils.SimpleWifiInfo>>()
