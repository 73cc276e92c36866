package com.drabevan.sdk.device.function.matter.utils

import android.content.Context
import com.drabevan.module.smart_connect.utils.VerhoeffChecksum
import java.math.BigInteger
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import org.bouncycastle.asn1.sec.SECNamedCurves

/**
 * The parameters of a Matter commissioning window opened with a passcode verifier (Matter Core
 * Specification 5.1 and 3.10): a fresh passcode, PBKDF salt and iteration count, a discriminator, the
 * SPAKE2+ verifier the device keeps, and the onboarding codes (QR payload and manual code) that
 * carry the passcode to the other ecosystem.
 */
object MatterParamsGenerateUtils {

    private val random = SecureRandom()
    private val INVALID_PASSCODES = setOf(0L, 11111111L, 22222222L, 33333333L, 44444444L, 55555555L,
        66666666L, 77777777L, 88888888L, 99999999L, 12345678L, 87654321L)
    private const val BASE38_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-."

    /** A passcode in 1..99999998 that is none of the ones the specification forbids. */
    fun generateSetupPinCode(): Long {
        var pin: Long
        do {
            pin = 1L + random.nextInt(99999998)
        } while (pin in INVALID_PASSCODES)
        return pin
    }

    fun generateSalt(): ByteArray = ByteArray(32).also { random.nextBytes(it) }

    /** 1000 to 100000 PBKDF2 iterations. */
    fun generateIterations(): Int = 1000 + random.nextInt(99001)

    /** A 12-bit discriminator. */
    fun generateDiscriminator(): Int = random.nextInt(4096)

    /**
     * The SPAKE2+ verifier: w0s || w1s = PBKDF2-HMAC-SHA256(passcode as 4 little-endian bytes, salt,
     * iterations, 80 bytes); w0 = w0s mod n and L = (w1s mod n)·G on P-256; the verifier is w0 (32
     * bytes) followed by L uncompressed (65 bytes).
     */
    fun generatePakeVerifier(context: Context, setupPinCode: Long, iterations: Int, salt: ByteArray): ByteArray {
        val pin = ByteArray(4) { i -> ((setupPinCode shr (8 * i)) and 0xFF).toByte() }
        val password = CharArray(4) { i -> (pin[i].toInt() and 0xFF).toChar() }
        val ws = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password, salt, iterations, 80 * 8)).encoded
        val curve = SECNamedCurves.getByName("secp256r1")
        val w0 = BigInteger(1, ws.copyOfRange(0, 40)).mod(curve.n)
        val w1 = BigInteger(1, ws.copyOfRange(40, 80)).mod(curve.n)
        val l = curve.g.multiply(w1).normalize().getEncoded(false)
        return toFixed(w0, 32) + l
    }

    /**
     * The QR code payload ("MT:" + Base-38 of version, vendor, product, standard flow, on-network
     * discovery, discriminator and passcode packed least significant bit first) and the 11-digit
     * manual code (short discriminator and passcode with a Verhoeff check digit).
     */
    fun generateShareCode(setupPinCode: Long, discriminator: Int, vid: Int, pid: Int): Pair<String, String> {
        val bits = ByteArray(11)
        var at = 0
        fun put(value: Long, count: Int) {
            for (i in 0 until count) {
                if ((value shr i) and 1L == 1L) bits[(at + i) / 8] = (bits[(at + i) / 8].toInt() or (1 shl ((at + i) % 8))).toByte()
            }
            at += count
        }
        put(0, 3)
        put(vid.toLong(), 16)
        put(pid.toLong(), 16)
        put(0, 2)
        put(4, 8)
        put(discriminator.toLong(), 12)
        put(setupPinCode, 27)
        val qr = "MT:" + base38(bits)

        val shortDiscriminator = (discriminator shr 8) and 0xF
        val first = shortDiscriminator shr 2
        val chunk2 = ((shortDiscriminator.toLong() and 0x3) shl 14) or (setupPinCode and 0x3FFF)
        val chunk3 = setupPinCode shr 14
        val digits = "$first" + chunk2.toString().padStart(5, '0') + chunk3.toString().padStart(4, '0')
        val check = (0..9).first { VerhoeffChecksum().isValid(digits + it) }
        return qr to digits + check
    }

    private fun base38(bytes: ByteArray): String {
        val out = StringBuilder()
        var i = 0
        while (i < bytes.size) {
            val n = minOf(3, bytes.size - i)
            var value = 0L
            for (k in 0 until n) value = value or ((bytes[i + k].toLong() and 0xFF) shl (8 * k))
            repeat(when (n) { 3 -> 5; 2 -> 4; else -> 2 }) {
                out.append(BASE38_CHARS[(value % 38).toInt()])
                value /= 38
            }
            i += n
        }
        return out.toString()
    }

    private fun toFixed(value: BigInteger, size: Int): ByteArray {
        val raw = value.toByteArray()
        return if (raw.size >= size) raw.copyOfRange(raw.size - size, raw.size) else ByteArray(size - raw.size) + raw
    }
}
