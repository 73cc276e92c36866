package com.drabevan.arn

/**
 * Opens React Native pages: a device page by model and did, or the access (pairing) page.
 */
interface IRNPageRouter {

    fun startRNPage(
        deviceModel: String,
        did: String,
        flag: Boolean = false,
        extraRNParams: String = "",
        targetPage: String = ""
    )

    fun startRNPage(
        bundleId: String,
        deviceModel: String,
        did: String,
        flag: Boolean,
        extraRNParams: String,
        targetPage: String
    )

    @Deprecated("if not set sdkVersion, access could not success.")
    fun startRNAccessPage(deviceModel: String, positionId: String)

    fun startRNAccessPage(deviceModel: String, positionId: String, sdkVersion: String)
}
