/*
 * Carries Thread network settings as a Parcelable: writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds an instance by reading them back through the Parcel constructor.
 */
package com.drabevan.moudle.access.model.entity

import android.os.Parcel
import android.os.Parcelable

data class PreviousThreadInfoEntity(
    var ExtendedPANID: String?,
    var NetworkKey: String?,
    var isFirst: Boolean = false,
    var NetworkName: String?,
    var BorderAgentID: String?,
    var OperationalDataset: String?,
    var Channel: Int?,
    var PANID: Int?,
    var PSKc: String?
) : Parcelable {
    /**
     * Reads in exactly the write order; isFirst is true only for 1, and Channel and PANID come
     * back as plain ints, never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ExtendedPANID)
        parcel.writeString(NetworkKey)
        parcel.writeInt(if (isFirst) 1 else 0)
        parcel.writeString(NetworkName)
        parcel.writeString(BorderAgentID)
        parcel.writeString(OperationalDataset)
        // A null Channel or PANID is written as 0, so after a round trip null and 0 cannot be told
        // apart.
        parcel.writeInt(Channel?:0)
        parcel.writeInt(PANID?: 0)
        parcel.writeString(PSKc)
    }

    /**
     * Zero reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousThreadInfoEntity> {
        override fun createFromParcel(parcel: Parcel): PreviousThreadInfoEntity {
            return PreviousThreadInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<PreviousThreadInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
