/*
 * Handles the response string after a widget value change. When the change was not applied locally
 * beforehand but should be applied locally, it writes the sent value into the bean's widget data
 * and pushes that data to the view model. It then forwards the response.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets

import app.remote.ResultCallback
import com.evririo.melnovik.device.devicewidgets.WidgetData

internal class ChangeValuesCallback(
    private val isChangeAttrLocalFirst: Boolean,
    private val isChangeAttrLocal: Boolean,
    private val bean: BaseWidgetBean,
    private val dataKey: String,
    private val callBack: ResultCallback<String>?,
    private val value: String
) : kotlin.Function1<String, Unit> {
    override fun invoke(it: String) {
        // If isChangeAttrLocalFirst is true or isChangeAttrLocal is false, no local update
        // happens.
        if (!isChangeAttrLocalFirst && isChangeAttrLocal) {
            bean.getWidgetDataByDataKey(
                dataKey
            )?.also { data: WidgetData -> data.value = value }?.also { data ->
                bean.deviceViewModel?.updateWidgetDataLiveData(
                    dataKey,
                    data
                )
            }
        }
        // Runs even when dataKey matched no widget data.
        callBack?.onSuccess(it)
    }

}
