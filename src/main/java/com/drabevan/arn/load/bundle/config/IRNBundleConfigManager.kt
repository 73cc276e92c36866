package com.drabevan.arn.load.bundle.config

import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import io.reactivex.Single

/**
 * Gives the list of bundles and their current packages.
 */
interface IRNBundleConfigManager {

    fun getBundleConfigInfo(baseBundleVersion: String): Single<List<RNBundleUpdateEntity>>

    fun release()
}
