/*
 * Bundles one Card, one Link and one Text into a single Parcelable value.
 */
package com.drabevan.module.voice.entity.command

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Data(
    val card: Card,
    val link: Link,
    val text: Text
) : Parcelable
