package com.drabevan.arn.load.bundle

/**
 * Where RN bundles are loaded from; value is the text kept in the core's extensions map.
 */
enum class RNBundleLoadType(val value: String) {
    PREFAB_ASSETS("0"),
    REMOTE_SERVER("1"),
    DEVELOPMENT("2")
}
