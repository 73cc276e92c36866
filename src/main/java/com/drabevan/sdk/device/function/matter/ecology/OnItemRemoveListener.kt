package com.drabevan.sdk.device.function.matter.ecology

/**
 * A brand row's remove tap.
 */
interface OnItemRemoveListener {
    fun onBrandItemRemoved(brandInfo: MatterBrandInfo)
}
