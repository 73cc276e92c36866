/*
 * Parcelable action-sheet option holding a title, a value and an optional icon resource id, which
 * defaults to 0.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActionSheetEntity(var title: String?, var value: String?, var iconId: Int = 0): Parcelable {

}
