/*
 * Holds the fields decoded from a pairing broadcast and decides whether a scanned or requested
 * device matches it. checkDiscriminator compares discriminators, using only a leading bit prefix
 * when the rotating-ID flag is set, then optionally checks vendor and product IDs. filterDeviceId
 * matches a digest of a device ID string, and the remaining methods each read a single field.
 */
package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.os.Parcelable

import androidx.annotation.Keep

import com.drabevan.module.smart_connect.isMelnovikDeviceVId
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.module.smart_connect.utils.BleByteUtils
import com.drabevan.module.smart_connect.utils.ByteChecksum

@Keep
abstract class ABroadcastEntity(
    open val Discriminator: Int = 0,
    open val VendorId: Int = 0,
    open val ProductId: Int = 0,
    open val PasswordRequired: Int = 0,
    open val IsCommissioned: Int = 0,
    open val RotatingIDFlag: Boolean = false,
    open val DeviceMatching: Int = 0,
    open val TransmissionProtocol: Int = 0,
    open val Version: Int = 0
) : Parcelable {

    fun checkDiscriminator(
        discriminator: Int,
        rotatingIdFlag: Boolean,
        vendorId: Int = -1,
        productId: Int = -1
    ): Boolean {
        if (rotatingIdFlag) {
            // For this subtype both values are full 12-bit discriminators; 0xF00 and 0xF23 both
            // give prefix 15 and so match.
            if (this is MatterBLEBroadcastEntity) {
                // Compare the upper 4 bits of both 12-bit discriminators
                val localPrefix = this.Discriminator.toString(2)
                    .padStart(12, '0')
                    .take(4)
                    .toInt(2)
                val scanPrefix = discriminator.toString(2)
                    .padStart(12, '0')
                    .take(4)
                    .toInt(2)
                if (localPrefix != scanPrefix) {
                    return false
                }
            } else {
                // Compare the upper 5 bits of the 12-bit discriminator with the given value
                val localPrefix = this.Discriminator.toString(2)
                    .padStart(12, '0')
                    .take(5)
                    .toInt(2)
                // Here the caller passes a 5-bit prefix rather than a full discriminator; a local
                // 0xF80 yields 31.
                if (localPrefix != discriminator) {
                    return false
                }
            }
        } else {
            if (this.Discriminator != discriminator) {
                return false
            }
        }

        // A vendorId or productId of zero or less, including the -1 defaults, skips that check.
        return (vendorId <= 0 || this.VendorId == vendorId) && (productId <= 0 || this.ProductId == productId)
    }

    fun filterDeviceId(deviceId: String?): Boolean {
        if (!deviceId.isNullOrBlank()) {
            val bytes = deviceId.toByteArray(Charsets.UTF_8)
            // The ID's UTF-8 bytes are digested and converted to an Int, which must equal
            // DeviceMatching.
            val h = BleByteUtils.bytesToInt(ByteChecksum.digest(bytes))
            return this.DeviceMatching == h
        }
        // A null or blank ID matches every broadcast.
        return true
    }

    fun isMelnovikDevice(): Boolean {
        return isMelnovikDeviceVId(VendorId)
    }

    fun isPaired(): Boolean {
        return IsCommissioned != 0
    }

    fun supportFetchDidByCloud(): Boolean {
        return Version >= 20
    }

    fun supportIdentify(): Boolean {
        return this !is MatterBLEBroadcastEntity
    }
}
