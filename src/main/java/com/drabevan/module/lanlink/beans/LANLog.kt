package com.drabevan.module.lanlink.beans

import androidx.annotation.Keep

/**
 * One entry of a device's log fetched over the LAN.
 */
@Keep
class LANLog
