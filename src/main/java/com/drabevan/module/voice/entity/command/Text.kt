/*
 * Pairs a content string with an integer intention and a timestamp as a Parcelable value.
 */
package com.drabevan.module.voice.entity.command

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Text(
    val content: String,
    val intention: Int,
    val timestamp: Long
) : Parcelable
