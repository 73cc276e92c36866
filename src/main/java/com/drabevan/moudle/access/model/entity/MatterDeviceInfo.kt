/*
 * Holds one Matter device's identity, placement, online and network details as a list item, and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel writes
 * the fields in a fixed order, with each Boolean stored as the int 1 or 0. The Parcel constructor
 * reads them back in that same order and reads itemType last. Both must be edited together,
 * because a shifted or missing slot makes every later read land on the wrong value.
 */
package com.drabevan.moudle.access.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

class MatterDeviceInfo(
    var did: String?,
    var subDeviceCount: Int = 0,
    var model: String?,
    var modelType: Int = 0,
    var firmwareVersion: String?,
    var mac: String?,
    var state: String?,
    var positionId: String?,
    var positionName: String?,
    var deviceName: String?,
    var xcode: String?,
    var isLast: Boolean = false,
    var isMatterLeader: Boolean = false,
    var inTheLan: Boolean = false,
    var networkName: String? = null,
    var operationalDataset: String? = null,
    var isLeaderOffline: Boolean = false,
    var leaderDeviceName: String? = null,
    var leaderDeviceId: String? = null,
    var lanIp: String? = null,
    var leaderLanIp: String? = null,
    var ssid: String? = null,
    var isCurrent: Boolean = false,
    var netMode: Int = 0,
) : RecycleActionBean(), Parcelable {

    @Transient
    override var itemType: Int = 12

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that the Android Parcel machinery
     * looks up when it recreates this class.
     */
    companion object CREATOR : Parcelable.Creator<MatterDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): MatterDeviceInfo {
            return MatterDeviceInfo(parcel)
        }

        /**
         * Returns a typed array of the requested size with every slot null, for the platform to
         * fill.
         */
        override fun newArray(size: Int): Array<MatterDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Passes null, zero or false to the first thirteen parameters by position; every later
     * parameter takes its declared default.
     */
    constructor() : this(null, 0, null, 0, null, null, null, null, null, null, null, false, false)

    /**
     * Reads values in exactly the order writeToParcel writes them; each int becomes a Boolean by
     * comparison with 1, so any other stored value yields false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
    ) {
        // itemType is not a constructor parameter, so it is restored after construction from the
        // final int that writeToParcel appends.
        this.itemType = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the exact string "1" counts as online; null, "0" or any other text gives false.
     */
    fun isOnline(): Boolean {
        return state == "1"
    }

    /**
     * Compares netMode with 1, so the default of 0 reports not wired.
     */
    fun isWiredNetwork(): Boolean {
        return netMode == 1
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(did)
        parcel.writeInt(subDeviceCount)
        parcel.writeString(model)
        parcel.writeInt(modelType)
        parcel.writeString(firmwareVersion)
        parcel.writeString(mac)
        parcel.writeString(state)
        parcel.writeString(positionId)
        parcel.writeString(positionName)
        parcel.writeString(deviceName)
        parcel.writeString(xcode)
        parcel.writeInt(if (isLast) 1 else 0)
        parcel.writeInt(if (isMatterLeader) 1 else 0)
        parcel.writeInt(if (inTheLan) 1 else 0)
        parcel.writeString(networkName)
        parcel.writeString(operationalDataset)
        parcel.writeInt(if (isLeaderOffline) 1 else 0)
        parcel.writeString(leaderDeviceName)
        parcel.writeString(leaderDeviceId)
        parcel.writeString(lanIp)
        parcel.writeString(leaderLanIp)
        parcel.writeString(ssid)
        parcel.writeInt(if (isCurrent) 1 else 0)
        parcel.writeInt(itemType)
    }
}
