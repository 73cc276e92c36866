/*
 * Immutable card value holding background, content, page and three timestamps, passed between
 * components as a Parcelable.
 */
package com.drabevan.module.voice.entity.command

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Card(
    val background: String,
    val content: String,
    val page: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val timestamp: Long
) : Parcelable
