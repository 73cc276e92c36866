package com.drabevan.arn.load

import com.drabevan.arn.load.bundle.IRNBundleManager
import com.drabevan.arn.load.bundle.RNRemoteBundleManager

/**
 * The bundle manager the React Native layer uses. Bundles shipped in the assets are copied out by
 * init(), and updates come from the cloud.
 */
class RNBundleManager : IRNBundleManager by RNRemoteBundleManager()
