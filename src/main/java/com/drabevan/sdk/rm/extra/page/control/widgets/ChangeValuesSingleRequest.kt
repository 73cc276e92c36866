/*
 * Turns a JSON payload into a cached "control" view-data query for one device. The query passes
 * the view model's current category and the version held in a shared Ref. Because version.element
 * is read at each invocation, later writes to the Ref are seen.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets

import com.alibaba.fastjson.JSONObject
import app.callback.DeviceApiManager
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

internal class ChangeValuesSingleRequest(
    private val did: String,
    private val bean: BaseWidgetBean,
    private val version: Ref.ObjectRef<String>
) : kotlin.Function1<JSONObject, SingleSource<out String>> {
    override fun invoke(it: JSONObject): SingleSource<out String> {
        return DeviceApiManager.getInstance().queryViewDataCached(
            did,
            "control",
            bean.deviceViewModel?.categoryLiveData?.value,
            version.element,
            it
        )
    }

}
