/*
 * Predicate that passes a ringtone-list response only after loading ends, the same check as the
 * home and setting predicates.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

internal object ReimportNotLoadingPredicate : Function1<ApiResponseWithJava<List<RingtoneInfo>>, Boolean> {
    override fun invoke(it: ApiResponseWithJava<List<RingtoneInfo>>): Boolean {
        return !it.isLoading()
    }
}
