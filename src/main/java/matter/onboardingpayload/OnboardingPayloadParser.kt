/*
 * Decodes Matter onboarding codes into OnboardingPayload. A QR string is Base-38 decoded to bytes
 * and read field by field with BitReader. A manual code is checked, then split into decimal chunks
 * whose bits are regrouped. Every failure surfaces through require or an explicit throw.
 */
package matter.onboardingpayload

import com.drabevan.module.smart_connect.utils.VerhoeffChecksum

/**
 * 解析 Matter 配网二维码与手动配对码（Matter Core Specification 5.1.3 / 5.1.4）。
 * Malformed input throws IllegalArgumentException.
 */
class OnboardingPayloadParser {

    /**
     * "MT:" followed by Base-38 text. The packed bits, least significant first, are version(3),
     * vendorId(16), productId(16), flow(2), discovery(8), discriminator(12), passcode(27) and
     * padding(4); any TLV data after them is not read.
     */
    fun parseQrCode(qrCodeString: String): OnboardingPayload {
        require(qrCodeString.startsWith(QR_PREFIX)) { "QR code must start with $QR_PREFIX" }
        // Text after the first '*' is dropped before decoding.
        val text = qrCodeString.substring(QR_PREFIX.length).substringBefore('*')
        val bytes = base38Decode(text)
        // 88 is the sum of the field widths, 3+16+16+2+8+12+27+4, and needs 11 bytes. So 19
        // Base-38 characters (three 5-char chunks and a 4-char tail) pass, while 15 do not.
        require(bytes.size * 8 >= TOTAL_BITS) { "QR code payload is too short" }
        val reader = BitReader(bytes)
        return OnboardingPayload(
            version = reader.read(3).toInt(),
            vendorId = reader.read(16).toInt(),
            productId = reader.read(16).toInt(),
            commissioningFlow = reader.read(2).toInt(),
            discoveryCapabilities = reader.read(8).toInt(),
            discriminator = reader.read(12).toInt(),
            hasShortDiscriminator = false,
            setupPinCode = reader.read(27)
        )
    }

    /**
     * 11 or 21 digits ending in a Verhoeff check digit; dashes and spaces are ignored. The 21-digit
     * form also carries vendorId and productId.
     */
    fun parseManualPairingCode(manualPairingCode: String): OnboardingPayload {
        val digits = manualPairingCode.filter { it != '-' && it != ' ' }
        require(digits.all { it in '0'..'9' }) { "manual pairing code must be digits" }
        require(digits.length == 11 || digits.length == 21) { "manual pairing code must have 11 or 21 digits" }
        require(VerhoeffChecksum().isValid(digits)) { "manual pairing code check digit mismatch" }
        val first = digits.substring(0, 1).toInt()
        // Bit 2 of the first digit flags vendor and product ids. A first digit of 4 to 7 sets it;
        // 0 to 3, 8 and 9 do not, and the code's length must agree with the flag.
        val vidPidPresent = (first shr 2) and 1 == 1
        require(vidPidPresent == (digits.length == 21)) { "manual pairing code length does not match its flag" }
        val chunk2 = digits.substring(1, 6).toLong()
        val chunk3 = digits.substring(6, 10).toLong()
        // Example: first digit 1 and chunk2 50000 give short discriminator (1 shl 2) or 3 = 7 and
        // passcode low bits 848. With chunk3 1234, the passcode is 1234*16384+848 = 20218704.
        val shortDiscriminator = ((first and 0x3) shl 2) or ((chunk2 shr 14).toInt() and 0x3)
        val passcode = (chunk3 shl 14) or (chunk2 and 0x3FFF)
        // The last digit is the check digit, so the 21-digit form holds the vendor id in digits 10
        // to 14 and the product id in 15 to 19.
        return OnboardingPayload(
            vendorId = if (vidPidPresent) digits.substring(10, 15).toInt() else 0,
            productId = if (vidPidPresent) digits.substring(15, 20).toInt() else 0,
            commissioningFlow = if (vidPidPresent) 2 else 0,
            discriminator = shortDiscriminator,
            hasShortDiscriminator = true,
            setupPinCode = passcode
        )
    }

    private class BitReader(private val bytes: ByteArray) {
        private var bit = 0

        fun read(count: Int): Long {
            var value = 0L
            for (i in 0 until count) {
                // Bits are taken least significant first within each byte and placed least
                // significant first in the result, so read(3) on a first byte 0x0D returns 5. The
                // position carries over from one call to the next.
                val b = (bytes[(bit + i) / 8].toInt() shr ((bit + i) % 8)) and 1
                value = value or (b.toLong() shl i)
            }
            bit += count
            return value
        }
    }

    companion object {
        private const val QR_PREFIX = "MT:"
        private const val TOTAL_BITS = 88
        private const val BASE38_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-."

        /**
         * Every 5 characters give 3 bytes, least significant first; a tail of 4 gives 2 bytes and
         * a tail of 2 gives 1.
         */
        private fun base38Decode(text: String): ByteArray {
            val out = ArrayList<Byte>()
            var index = 0
            while (index < text.length) {
                val chunkLength = minOf(5, text.length - index)
                val byteCount = when (chunkLength) {
                    5 -> 3
                    4 -> 2
                    2 -> 1
                    else -> throw IllegalArgumentException("invalid Base-38 length")
                }
                var value = 0L
                // Looping from the last char down makes the first char the least significant
                // digit: "A0" gives 0*38+10 = 10, one byte.
                for (i in chunkLength - 1 downTo 0) {
                    val digit = BASE38_CHARS.indexOf(text[index + i])
                    require(digit >= 0) { "invalid Base-38 character ${text[index + i]}" }
                    value = value * 38 + digit
                }
                // A chunk can encode more than its bytes hold (38^5 = 79235168 exceeds 2^24 =
                // 16777216), so larger values are rejected. Tails of 1 or 3 chars hit the else
                // branch instead.
                require(value < (1L shl (8 * byteCount))) { "invalid Base-38 chunk" }
                for (i in 0 until byteCount) out.add(((value shr (8 * i)) and 0xFF).toByte())
                index += chunkLength
            }
            return out.toByteArray()
        }
    }
}
