/*
 * Parcelable holder for storage figures: free, other and total size, plus card status.
 */
package com.drabevan.module.camera.nas.storage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StorageInfoBean(
    var freesize: Int,
    var othersize: Int,
    var sdstatus: Int,
    var totalsize: Int
) : Parcelable
