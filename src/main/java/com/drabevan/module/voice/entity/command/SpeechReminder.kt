/*
 * Bundles a reminder's channels, data payload, start and end times, source and user into one
 * Parcelable value; messageId is the only property that can be reassigned.
 */
package com.drabevan.module.voice.entity.command

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class SpeechReminder(
    val channels: List<String>,
    val data: Data,
    val dataType: String,
    val endTimestamp: Long,
    var messageId: String,
    val positionId: String,
    val source: String,
    val sourceType: String,
    val startTimestamp: Long,
    val timestamp: Long,
    val title: String,
    val userId: String
) : Parcelable
