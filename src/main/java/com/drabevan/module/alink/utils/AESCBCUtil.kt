/*
 * Runs AES in CBC mode with no padding over raw byte arrays, deriving the IV from the key itself.
 * The key is hashed with SHA-1, and the first 32 hex characters of the digest become the 16-byte
 * IV. Encrypt and decrypt share this derivation, so the same key always yields the same IV.
 */
package com.drabevan.module.alink.utils

import com.google.crypto.tink.subtle.Hex

import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESCBCUtil {

    /**
     * With NoPadding, doFinal accepts only input whose length is a multiple of the 16-byte AES
     * block; other lengths throw.
     */
    private const val CIPHER_MODE = "AES/CBC/NoPadding"
    val keyByteArray = byteArrayOf(0,1,2,3,4,5,6,7,8,9,
                               10,11,12,13,14,15,16,17,18,19,
                               20,21,22,23,24,25,26,27,28,29,
                               30,31)

    /**
     * Each digest byte is masked to 0..255 and gets a leading zero below 16, so every byte yields
     * exactly two hex digits, e.g. 0x0a becomes "0a".
     */
    private fun sha1(dataBytes: ByteArray): String {
        val messageDigest: MessageDigest
        return try {
            messageDigest = MessageDigest.getInstance("SHA1")
            messageDigest.digest(dataBytes).let {
                val stringBuffer = StringBuffer()

                for (b in it) {
                    val v: Int = b.toInt() and 0xff
                    if (v < 16) {
                        stringBuffer.append("0")
                    }
                    stringBuffer.append(Integer.toHexString(v))
                }

                stringBuffer.toString()
            }
        } catch (e: Exception) {
            println(e.toString())
            e.printStackTrace()
            ""
        }

    }

    fun decrypt(encData: ByteArray, key: ByteArray): ByteArray {
        // SHA-1 gives 40 hex characters; keeping 32 decodes to 16 bytes, the IV size AES requires.
        val shaKey = sha1(key).substring(0, 32)
        val iv = Hex.decode(shaKey)

        // The key bytes are used as given, so they must be 16, 24 or 32 bytes long or init throws.
        val skey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(CIPHER_MODE)
        cipher.init(Cipher.DECRYPT_MODE, skey, IvParameterSpec(iv))

        return cipher.doFinal(encData)
    }

    fun encrypt(srcData: ByteArray, key: ByteArray):ByteArray {
        val shaKey = sha1(key).substring(0, 32)
        val iv = Hex.decode(shaKey)

        val skey = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(CIPHER_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, skey, IvParameterSpec(iv))

        return cipher.doFinal(srcData)
    }



}
