package com.drabevan.module.chart.router.api

import android.os.Parcelable
import com.drabevan.module.chart.utils.AggregateConfig
import kotlinx.parcelize.Parcelize

/**
 * The states of a state chart: the online data key with its event values (colour and text) and the
 * offline data key with its own.
 */
@Parcelize
class StateChartStyle(
    val onlineDataKey: String?,
    val onlineList: List<StatusTypeV2?>,
    val offlineDataKey: String?,
    val offlineList: List<StatusTypeV2?>,
    val mainDimension: String?,
    val showOfflineView: Boolean,
    val offlineTextLabel: String?,
    val userFeedbackUrl: String? = null,
    val absoluteTotalDate: Boolean = false,
    val aggregateConfig: AggregateConfig? = null
) : Parcelable {

    val onlineResId: String? get() = onlineDataKey
    val offlineResId: String? get() = offlineDataKey

    fun getOnlineStatusTypeCount(): Int = onlineList.size

    fun getOnlineColorByEventKey(eventKey: String?): Int = onlineList.firstOrNull { it?.eventKey == eventKey }?.color ?: 0

    fun getOfflineColorByEventKey(eventKey: String?): Int = offlineList.firstOrNull { it?.eventKey == eventKey }?.color ?: 0

    fun getOnlineEventTextByEventKey(eventKey: String?): String = onlineList.firstOrNull { it?.eventKey == eventKey }?.text ?: ""

    /** The text of the event value under the data key it was logged for, or "" for another key. */
    fun getEventTextByEventKey(resourceId: String?, eventKey: String?): String {
        val list = when (resourceId) {
            onlineDataKey -> onlineList
            offlineDataKey -> offlineList
            else -> return ""
        }
        return list.firstOrNull { it?.eventKey == eventKey }?.text ?: ""
    }

    /** Every online state, then the offline ones unless they have no own view. */
    fun getEventListForLegend(): List<StatusTypeV2> = (onlineList + offlineList).filterNotNull()
}
