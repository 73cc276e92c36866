package com.drabevan.arn.load.bundle.config

/**
 * Where the RN bundle configuration is loaded from; value is the text kept in the core's
 * extensions map.
 */
enum class RNBundleConfigLoadType(val value: String) {
    PREFAB_ASSETS("0"),
    REMOTE_SERVER("1")
}
