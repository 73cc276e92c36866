/*
 * Wraps a mutable list of SpeechReminder items in one Parcelable value.
 */
package com.drabevan.module.voice.entity.command

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ReminderListBean(val data: ArrayList<SpeechReminder>) : Parcelable
