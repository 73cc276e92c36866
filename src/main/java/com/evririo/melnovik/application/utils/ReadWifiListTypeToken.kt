package com.evririo.melnovik.application.utils

import rm.b_2

/**
 * readWifiList passes its type to Gson to read the stored list as SimpleWifiInfo items.
 */
class ReadWifiListTypeToken : b_2<ArrayList<WifiConfigUtils.SimpleWifiInfo>>()
