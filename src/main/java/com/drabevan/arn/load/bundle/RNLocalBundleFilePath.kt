package com.drabevan.arn.load.bundle

import com.drabevan.arn.LumiReactNativeManager

/**
 * Where bundles and the bundle config are kept on this device, under the app's files directory.
 */
object RNLocalBundleFilePath {

    val bundleDirPath: String
        get() = "${LumiReactNativeManager.getInstance().applicationContext.filesDir.absolutePath}/rn/bundle"

    val configDirPath: String
        get() = "${LumiReactNativeManager.getInstance().applicationContext.filesDir.absolutePath}/rn/config"
}
