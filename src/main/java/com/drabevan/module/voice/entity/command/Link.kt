/*
 * Immutable link value that, unlike Card, carries a url instead of a page, passed as a Parcelable.
 */
package com.drabevan.module.voice.entity.command

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Link(
    val background: String,
    val content: String,
    val timestamp: Long,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val url: String
) : Parcelable
