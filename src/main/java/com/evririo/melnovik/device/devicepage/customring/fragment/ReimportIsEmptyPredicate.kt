/*
 * Predicate that is true when a ringtone-list response holds no entries in its data list.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo

internal object ReimportIsEmptyPredicate : Function1<ApiResponseWithJava<List<RingtoneInfo>>, Boolean> {
    override fun invoke(it: ApiResponseWithJava<List<RingtoneInfo>>): Boolean {
        return it.data.isEmpty()
    }
}
