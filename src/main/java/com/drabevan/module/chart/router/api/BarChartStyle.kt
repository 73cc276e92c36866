package com.drabevan.module.chart.router.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The events of a stacked bar chart: the data key whose logs are counted and, in stack order, each
 * event value with its colour and text.
 */
@Parcelize
class BarChartStyle(
    val onlineResId: String?,
    val statusTypes: List<StatusTypeV2?>
) : Parcelable {

    /** Event value to its type, in stack order. */
    fun getStatusTypeMap(): Map<String, StatusTypeV2> {
        val map = LinkedHashMap<String, StatusTypeV2>()
        statusTypes.forEach { if (it?.eventKey != null) map[it.eventKey] = it }
        return map
    }

    /** Event value to its index in the stack. */
    fun getEventKeyToIndexMap(): Map<String, Int> {
        val map = HashMap<String, Int>()
        getStatusTypeMap().keys.forEachIndexed { index, key -> map[key] = index }
        return map
    }

    fun isContainThisEvent(resId: String?, eventKey: String?): Boolean {
        return resId == onlineResId && getStatusTypeMap().containsKey(eventKey)
    }

    fun getLabels(): Array<String> = getStatusTypeMap().values.map { it.text ?: "" }.toTypedArray()

    fun getColors(): IntArray = getStatusTypeMap().values.map { it.color }.toIntArray()
}
