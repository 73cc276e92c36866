package com.drabevan.arn.common.bean

import androidx.annotation.Keep

/**
 * One entry of the bundle list the cloud (or the local config file) gives: the bundle, the device
 * models it serves and its current package.
 */
@Keep
class RNBundleUpdateEntity {
    var bundleId: String = ""
    var models: List<String> = listOf()
    var plugin: Plugin = Plugin()

    @Keep
    class Plugin {
        var pluginVersion: String = ""
        var url: String = ""
        /**
         * 3 is a forced (visible) update; other values update silently.
         */
        var upgradeType: Int = 0

        override fun toString(): String = "Plugin(pluginVersion='$pluginVersion', url='$url', upgradeType=$upgradeType)"
    }

    override fun toString(): String = "RNBundleUpdateEntity(bundleId='$bundleId', models=$models, plugin=$plugin)"
}
