/*
 * Handles the sync response by closing the dialog, then reloading the ringtone list only on
 * success.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.drabevan.external.http.ApiResponseWithJava

internal class ReimportResultHandler(private val fragment: CustomRingManageFragment) : Function1<ApiResponseWithJava<String>, Unit> {
    override fun invoke(response: ApiResponseWithJava<String>) {
        // The dialog closes before the success check, so a failure clears it too.
        fragment.dismissDialog()
        if (response.isSuccess()) {
            fragment.loadData()
        }
    }
}
