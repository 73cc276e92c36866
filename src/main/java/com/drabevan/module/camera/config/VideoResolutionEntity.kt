package com.drabevan.module.camera.config

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture quality the live or playback view offers: its label, the stream level sent to the
 * camera (value), the player's track (type) and the picture size; HomeKit cameras show their
 * own label and size for it.
 */
class VideoResolutionEntity(
    var nameResId: Int,
    var value: Int,
    var type: Int,
    var width: Int,
    var height: Int
) : Parcelable {
    var homeKitNameResId: Int = 0
    var homeKitWidth: Int = 0
    var homeKitHeight: Int = 0

    private constructor(p: Parcel) : this(p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt()) {
        homeKitNameResId = p.readInt()
        homeKitWidth = p.readInt()
        homeKitHeight = p.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nameResId)
        dest.writeInt(value)
        dest.writeInt(type)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(homeKitNameResId)
        dest.writeInt(homeKitWidth)
        dest.writeInt(homeKitHeight)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoResolutionEntity> = object : Parcelable.Creator<VideoResolutionEntity> {
            override fun createFromParcel(source: Parcel): VideoResolutionEntity = VideoResolutionEntity(source)
            override fun newArray(size: Int): Array<VideoResolutionEntity?> = arrayOfNulls(size)
        }
    }
}
