/*
 * Filter for a home ringtone-list response that passes it only once it is no longer loading.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

internal object HomeDataLoadedPredicate : Function1<ApiResponseWithJava<List<RingtoneInfo>>, Boolean> {
    override fun invoke(it: ApiResponseWithJava<List<RingtoneInfo>>): Boolean {
        return !it.isLoading()
    }
}
