package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A geofence area of an automation.
 */
@Keep
@Parcelize
class FenceEntity : Parcelable

/**
 * The trigger, condition or action part of an automation.
 */
@Keep
@Parcelize
class IFTTTConfigEntity : Parcelable

/**
 * A hub of a local automation that is offline.
 */
@Keep
@Parcelize
class DownGateway : Parcelable

/**
 * Whether an automation item is a trigger, a condition or an action.
 */
enum class IFTTTType {
    TRIGGER,
    CONDITION,
    ACTION
}

/**
 * Extra settings of a parameter. A dynamic parameter offers values fetched at run time; each
 * offered value (v) names the business id (bid) to send with it.
 */
@Keep
@Parcelize
data class Expands(
    val isDynamic: Boolean = false,
    val dynamicData: List<DynamicValue>? = null
) : Parcelable

@Keep
@Parcelize
data class DynamicValue(
    val v: String = "",
    val bid: String = ""
) : Parcelable
