package com.evririo.melnovik.device

/**
 * App-wide device configuration flags: whether automations are of the second version and whether
 * recommended automations are offered. Both stay false until the configuration sets them.
 */
class DeviceConfigManager {

    companion object {
        var isAutomation2: Boolean = false

        var supportRecommend: Boolean = false
    }
}
