/*
 * Parcelable holder for a recording's mode and cover values, both defaulting to 0.
 */
package com.drabevan.module.camera.nas.storage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordInfoBean(
    var mode: Int = 0,
    var cover: Int = 0,
) : Parcelable
