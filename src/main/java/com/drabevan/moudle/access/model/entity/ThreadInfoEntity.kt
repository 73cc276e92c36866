/*
 * Models one Thread network with its dataset, ids, leader and member devices, and also serves as a
 * list item of type 11. Parcelling writes and reads the fields one by one in a fixed order, so
 * writeToParcel and the Parcel constructor must always change together. parse builds an entry from
 * a raw operational dataset. The two extensions find the leader in deviceInfo by matching did to
 * matterLeader.
 */
package com.drabevan.moudle.access.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.drabevan.moudle.access.base.adapter.RecycleActionBean

data class ThreadInfoEntity(
    var networkName: String?,
    var operationalDataset: String?,
    var extPanId: String? = null,
    var lanRouter: String? = null,
    var matterLeader: String? = null,
    var panId: String? = null,
    var inTheLan: Boolean = false,
    var deviceInfo: List<MatterDeviceInfo>? = null,
    var isLeaderOffline: Boolean = false,
    var timeStamp: Long = 0L,
    var ifSelected: Boolean = false,
    var ifThirdInfo: Boolean = false
) : RecycleActionBean(), Parcelable {

    /**
     * Marked transient so serializers that honour transient fields skip it, but the Parcel still
     * carries it as the last int.
     */
    @Transient
    override var itemType: Int = 11

    /**
     * Reads values in exactly the order writeToParcel writes them, and only an int of 1 turns back
     * into true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.createTypedArrayList(MatterDeviceInfo),
        parcel.readInt() == 1,
        parcel.readLong(),
        parcel.readInt() == 1,
        parcel.readInt() == 1
    ) {
        // Runs after the primary constructor, so it replaces the default 11 with the parcelled
        // value.
        this.itemType = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(networkName)
        dest.writeString(operationalDataset)
        dest.writeString(extPanId)
        dest.writeString(lanRouter)
        dest.writeString(matterLeader)
        dest.writeString(panId)
        dest.writeInt(if (inTheLan) 1 else 0)
        // A null list is written with length -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(deviceInfo)
        dest.writeInt(if (isLeaderOffline) 1 else 0)
        dest.writeLong(timeStamp)
        dest.writeInt(if (ifSelected) 1 else 0)
        dest.writeInt(if (ifThirdInfo) 1 else 0)
        // itemType is read last by the Parcel constructor
        dest.writeInt(itemType)
    }

    companion object CREATOR : Parcelable.Creator<ThreadInfoEntity> {
        override fun createFromParcel(parcel: Parcel): ThreadInfoEntity {
            return ThreadInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<ThreadInfoEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * A network read from its active operational dataset (Thread TLVs: 1 PAN id, 2 extended
         * PAN id, 3 network name); the dataset itself is kept as lower-case hex.
         */
        fun parse(dataset: ByteArray): ThreadInfoEntity {
            // Each byte always gives two hex characters, so byte offset i maps to hex offset i*2;
            // for example, bytes 01 02 12 34 give "01021234".
            val hex = dataset.joinToString("") { "%02x".format(it) }
            // Starts as third-party info, and networkName stays null unless a type 3 TLV is found.
            val info = ThreadInfoEntity(null, hex, ifThirdInfo = true)
            var i = 0
            // A TLV needs both a type byte and a length byte, so a single trailing byte is
            // ignored.
            while (i + 2 <= dataset.size) {
                val type = dataset[i].toInt() and 0xFF
                // Masking with 0xFF reads the length as 0 to 255 rather than as a negative signed
                // byte.
                val len = dataset[i + 1].toInt() and 0xFF
                i += 2
                // A length that runs past the end stops parsing, and fields that were already
                // filled are kept.
                if (i + len > dataset.size) break
                when (type) {
                    // For example, TLV 01 02 12 34 sets panId to "1234", and a repeated type
                    // overwrites the earlier value.
                    1 -> info.panId = hex.substring(i * 2, (i + len) * 2)
                    2 -> info.extPanId = hex.substring(i * 2, (i + len) * 2)
                    3 -> info.networkName = String(dataset, i, len, Charsets.UTF_8)
                }
                // Unknown types match no branch and are skipped by moving past their value.
                i += len
            }
            return info
        }
    }

}

// Extension to check if thread leader is online
fun ThreadInfoEntity.checkLeaderOnline(): Boolean {
    // False when deviceInfo is null, when no device has a did equal to matterLeader, or when the
    // first match is offline.
    val device = deviceInfo?.find { it.did == matterLeader }
    return device?.isOnline() == true
}

// Extension to get leader device lanIp
fun ThreadInfoEntity.retrieveLeaderLanIp(): String? {
    // Null when the list is missing, when no device matches matterLeader, or when the match has no
    // lanIp.
    val device = deviceInfo?.find { it.did == matterLeader }
    return device?.lanIp
}
