package com.drabevan.arn.load.bundle

/**
 * Where the bundles and the bundle config shipped with the app lie in its assets.
 */
object RNPrefabAssetsBundleFilePath {

    const val bundleDirPath = "rn/bundle"

    const val configDirPath = "rn/config"
}
