package com.drabevan.arn.load.bundle

import com.drabevan.arn.common.bean.RNBundleUpdateEntity

/**
 * Follows one bundle update: each step, or the error that ends it.
 */
interface IRNBundleUpdateListener {

    fun onUpdateStatusChanged(
        status: RNBundleUpdateStatus,
        updateBundleEntity: RNBundleUpdateEntity? = null,
        percent: Int = 0,
        bundleInfo: RNLocalBundleInfo? = null
    )

    fun onUpdateError(errorCode: Int, errorMessage: String)
}
