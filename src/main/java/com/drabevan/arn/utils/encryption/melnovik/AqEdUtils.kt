/*
 * Provides AES-CCM encryption and decryption, with or without associated data, and AES-CBC with an
 * IV taken from the key's SHA-1. It also covers HKDF key derivation, secp256r1 key-pair
 * generation, ECDH agreement, MelnovikED encode and decode, and hex conversion. Each CCM entry
 * point builds a fresh AESEngine and CCMBlockCipher for the call and hands it to process, which
 * runs the data through the cipher and trims the output. Most failures are caught, printed and
 * turned into null or an empty array. The three-argument CCM functions and the CBC functions let
 * exceptions escape.
 */
package com.drabevan.arn.utils.encryption.melnovik

import com.drabevan.ed.MelnovikED

import crypto.Hkdf

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.interfaces.ECPrivateKey
import org.bouncycastle.jce.interfaces.ECPublicKey
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.spec.ECParameterSpec
import org.bouncycastle.jce.spec.ECPrivateKeySpec
import org.bouncycastle.jce.spec.ECPublicKeySpec

import app.util4.HexStringCodec

object AqEdUtils {
    /**
     * NoPadding means the CBC functions accept only data whose length is a multiple of the 16-byte
     * AES block; any other length makes doFinal throw.
     */
    private val CIPHER_MODE = "AES/CBC/NoPadding"
    private val keyByteArray = ByteArray(32)

    /**
     * A tag mismatch comes back from process as IllegalStateException, which this overload does
     * not catch, unlike the four-argument one.
     */
    fun decryptAESCCM(
        unDecryptKey: ByteArray?,
        unDecryptNonce: ByteArray?,
        encryptedData: ByteArray
    ): ByteArray? {
        val aesCCM = org.bouncycastle.crypto.engines.AESEngine()
        val nistAead =
            org.bouncycastle.crypto.params.AEADParameters(
                org.bouncycastle.crypto.params.KeyParameter(unDecryptKey),
                256 / 8,
                unDecryptNonce
            );
        val ccmBlockCipher = org.bouncycastle.crypto.modes.CCMBlockCipher(aesCCM)
        ccmBlockCipher.init(false, nistAead)
        return process(ccmBlockCipher, encryptedData)
    }

    /**
     * Bouncy Castle's CCM appends the authentication tag to the ciphertext, so the output is
     * longer than the input.
     */
    fun encryptAESCCM(
        unEncryptKey: ByteArray?,
        unEncryptNonce: ByteArray?,
        unEncryptData: ByteArray
    ): ByteArray? {
        val aesCCM = org.bouncycastle.crypto.engines.AESEngine()
        val nistAead =
            org.bouncycastle.crypto.params.AEADParameters(
                org.bouncycastle.crypto.params.KeyParameter(unEncryptKey),
                256 / 8,
                unEncryptNonce
            );
        val ccmBlockCipher = org.bouncycastle.crypto.modes.CCMBlockCipher(aesCCM)
        ccmBlockCipher.init(true, nistAead)
        return process(ccmBlockCipher, unEncryptData)
    }

    /**
     * Binds aad into the tag check, so decryption succeeds only with the same aad used to encrypt;
     * any failure, including a tag mismatch, is printed and yields null.
     */
    fun decryptAESCCM(
        unDecryptKey: ByteArray?,
        unDecryptNonce: ByteArray?,
        aad: ByteArray?,
        encryptedData: ByteArray
    ): ByteArray? {
        var r: ByteArray? = null
        try {
            val aesCCM = org.bouncycastle.crypto.engines.AESEngine()
            val nistAead =
                org.bouncycastle.crypto.params.AEADParameters(
                    org.bouncycastle.crypto.params.KeyParameter(unDecryptKey),
                    256 / 8,
                    aad,
                    unDecryptNonce
                );

            val ccmBlockCipher = org.bouncycastle.crypto.modes.CCMBlockCipher(aesCCM)

            ccmBlockCipher.init(false, nistAead)
            r = AqEdUtils.process(ccmBlockCipher, encryptedData)
        } catch (e: Exception) {
            e.printStackTrace()
            r = null
        }

        return r
    }

    /**
     * The aad is authenticated but not encrypted; errors such as an invalid key length are printed
     * and yield null.
     */
    fun encryptAESCCM(
        unEncryptKey: ByteArray?,
        unEncryptNonce: ByteArray?,
        aad: ByteArray?,
        unEncryptData: ByteArray
    ): ByteArray? {
        var r: ByteArray? = null
        try {
            val aesCCM = org.bouncycastle.crypto.engines.AESEngine()
            val nistAead =
                org.bouncycastle.crypto.params.AEADParameters(
                    org.bouncycastle.crypto.params.KeyParameter(unEncryptKey),
                    256 / 8,
                    aad,
                    unEncryptNonce
                );
            val ccmBlockCipher = org.bouncycastle.crypto.modes.CCMBlockCipher(aesCCM)

            ccmBlockCipher.init(true, nistAead)
            r = AqEdUtils.process(ccmBlockCipher, unEncryptData)

        } catch (e: Exception) {
            e.printStackTrace()
            r = null
        }

        return r
    }

    /**
     * Reads the first two bytes as little-endian, so {0x01, 0x02} gives 0x0201 = 513; fewer than
     * two bytes throws BufferUnderflowException.
     */
    private fun bytesToShort(bytes: ByteArray): Short {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).short
    }

    /**
     * Runs ECDH on secp256r1 between a raw private scalar and an encoded peer point, and returns
     * the shared secret, or null after printing any error.
     */
    private fun generateSharedKey(
        serverPublic: ByteArray?,
        androidPrivate: ByteArray?
    ): ByteArray? {
        try {
            val ecParameterSpec = ECNamedCurveTable
                .getParameterSpec("secp256r1")
            // 准备椭圆曲线的参数
            val ellipticCurve = ECParameterSpec(
                ecParameterSpec.getCurve(),
                ecParameterSpec.getG(),
                ecParameterSpec.getN(),
                ecParameterSpec.getH(),
                ecParameterSpec.getSeed()
            )
            // Signum 1 reads androidPrivate as an unsigned big-endian integer, so a leading byte
            // of 0x80 or more cannot make the scalar negative.
            val ecPrivateKeySpec = ECPrivateKeySpec(
                java.math.BigInteger(1, androidPrivate),
                ellipticCurve
            )

            // serverPublic must be an encoded point that decodePoint accepts; the key named
            // localPublicKey below is built from this peer point.
            val ecPublicKeySpec = ECPublicKeySpec(
                ellipticCurve.getCurve().decodePoint(serverPublic),
                ecPrivateKeySpec.getParams()
            )
            val keyFactory: KeyFactory =
                KeyFactory.getInstance("ECDH", BouncyCastleProvider())
            val localPublicKey: PublicKey =
                keyFactory.generatePublic(ecPublicKeySpec)
            val localPrivateKey: PrivateKey =
                keyFactory.generatePrivate(ecPrivateKeySpec)

            val keyAgreement: KeyAgreement =
                KeyAgreement.getInstance("ECDH", BouncyCastleProvider())
            keyAgreement.init(localPrivateKey)
            // Passing true marks this as the last phase of the two-party agreement, which lets
            // generateSecret be called next.
            keyAgreement.doPhase(localPublicKey, true)
            // 产生共享密钥
            return keyAgreement.generateSecret()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Works on an already initialised AEAD cipher: getOutputSize gives an upper bound,
     * processBytes and doFinal fill the buffer, and the total written decides whether a trimmed
     * copy is needed.
     */
    private fun process(
        cipher: org.bouncycastle.crypto.modes.AEADBlockCipher,
        data: ByteArray
    ): ByteArray {
        val maxOutputSize: Int = cipher.getOutputSize(data!!.size)
        val result = ByteArray(maxOutputSize)
        var totalLength = cipher.processBytes(data, 0, data.size, result, 0)
        totalLength += try {
            // When decrypting, doFinal is where the tag is checked, so a wrong key, nonce or aad,
            // or altered data, fails here.
            cipher.doFinal(result, totalLength)
        } catch (e: InvalidCipherTextException) {
            throw IllegalStateException("unable to encrypt/decrypt", e)
        }
        // A full buffer is returned as is; otherwise, for example with 40 bytes reserved and 36
        // written, only the first 36 are copied out.
        if (totalLength == maxOutputSize) return result
        val finalResult = ByteArray(totalLength)
        System.arraycopy(result, 0, finalResult, 0, totalLength)
        return finalResult
    }

    /**
     * Returns the 40-character lowercase hex SHA-1 of data, or an empty string if the algorithm
     * cannot be obtained.
     */
    @Throws(Exception::class)
    private fun sha1(data: ByteArray): String {
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("SHA1")
        } catch (e: Exception) {
            println(e.toString())
            e.printStackTrace()
            return ""
        }

        /*
         * 返回散列值
         */
        return digest!!.digest(data).joinToString("") {
            val i = it.toInt() and 0xFF
            // Values below 0x10 get a leading zero, so 0x0a becomes "0a".
            if (i < 0x10)
                "0" + Integer.toHexString(i)
            else Integer.toHexString(i)
        }
    }

    /**
     * Decodes through a MelnovikED handle created from sKey with S5PADDING; any exception is
     * printed and yields an empty array instead of propagating.
     */
    @Throws(Exception::class)
    fun aqDecrypt(sSrc: ByteArray, sKey: ByteArray): ByteArray {
        var key = 0L
        return try {
            key = MelnovikED.create(
                MelnovikED.S5PADDING,
                sKey
            )
            MelnovikED.decode(key, sSrc)
        } catch (e: Exception) {
            e.printStackTrace()
            byteArrayOf()
        } finally {
            // destroy runs on every path, and receives the initial 0 if create itself threw.
            MelnovikED.destroy(key)
        }
    }

    /**
     * Mirrors aqDecrypt with encode, including the empty-array result on error and the destroy in
     * finally.
     */
    @Throws(Exception::class)
    fun aqEncrypt(sSrc: ByteArray, sKey: ByteArray): ByteArray {
        var key = 0L
        return try {
            key = MelnovikED.create(
                MelnovikED.S5PADDING,
                sKey
            )
            MelnovikED.encode(key, sSrc)
        } catch (e: Exception) {
            e.printStackTrace()
            byteArrayOf()
        } finally {
            MelnovikED.destroy(key)
        }
    }


    //将byte[]转成16进制的String
    fun byteArrayToHexString(ba: ByteArray): String? {
        val sb = StringBuffer()
        for (b in ba) {
            // Shifting the sign-extended int and masking with 0xf still gives the high nibble: for
            // 0xAF, -81 shr 4 is -6, which masks to 10 and gives 'a', and the low nibble 15 gives
            // 'f'.
            var t0 = b.toInt() shr 4 and 0xf
            var t1 = b.toInt() and 0xf
            // The first pass converts the high nibble; then t0 takes t1, so the second pass
            // converts the low nibble.
            for (t in 0..1) {
                if (t0 in 0..9) t0 += '0'.code else t0 += 'a'.code - 10
                sb.append(t0.toChar())
                t0 = t1
            }
        }
        return sb.toString()
    }

    /**
     * IV 取 key 的 SHA1 十六进制串的前 32 个字符
     */
    @Throws(Exception::class)
    fun decryptCbcWithSha1(encData: ByteArray, key: ByteArray): ByteArray {
        // The IV is the first 16 bytes of the key's SHA-1, so the same key always gives the same
        // IV; the key must be 16, 24 or 32 bytes for AES.
        val sha1Str = sha1(key).substring(0, 32)
        val ivByteArray = HexStringCodec.hexToBytes(sha1Str)
        val skeySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(CIPHER_MODE)
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(ivByteArray))
        return cipher.doFinal(encData)
    }

    @Throws(Exception::class)
    fun encryptCbcWithSha1(srcData: ByteArray, key: ByteArray): ByteArray {
        // Derives the same IV as decryptCbcWithSha1, which is what lets that function reverse this
        // output.
        val sha1Str = sha1(key).substring(0, 32)
        val ivByteArray = HexStringCodec.hexToBytes(sha1Str)
        val skeySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance(CIPHER_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(ivByteArray))
        return cipher.doFinal(srcData)

    }

    /**
     * 产生一个加密内容的密钥key
     */
    fun getAESCCMSecretKey(
        unEncryptSharedKey: ByteArray?,
        unEncryptSalt: ByteArray?,
        unEncryptInfo: ByteArray?
    ): SecretKey? {
        var r: SecretKeySpec? = null
        try {
            // Extract turns the salt and shared key into a pseudorandom key, and expand stretches
            // it with info into 64 bytes, all of which become the key material.
            val hkdf = Hkdf.getInstance()
            val prk = hkdf.extract(unEncryptSalt, unEncryptSharedKey)
            val output = hkdf.expand(prk, unEncryptInfo, 64)
            r = SecretKeySpec(output, "AES")
        } catch (e: Exception) {
            e.printStackTrace()
            r = null
        }
        return r
    }

    /**
     * Generates a secp256r1 key pair with Bouncy Castle and a fresh SecureRandom, and returns null
     * if generation fails.
     */
    fun getECCKeyPair(): KeyPair? {
        var keyPair: KeyPair? = null
        try {
            val ecParameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1")
            val keyPairGenerator =
                KeyPairGenerator.getInstance("EC", BouncyCastleProvider())
            // 初始化随机产生器
            keyPairGenerator.initialize(ecParameterSpec, SecureRandom())
            // 产生随机的公私钥对
            keyPair = keyPairGenerator.generateKeyPair();

            // If either cast throws, the exception is caught, but keyPair is already assigned, so
            // the pair is still returned.
            val ecPublicKey = keyPair.public as ECPublicKey
            val ecPrivateKey = keyPair.private as ECPrivateKey

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return keyPair
    }

    fun getKeyByteArray(): ByteArray {
        return keyByteArray
    }

    //将String里的16进制字符转为Byte[]
    fun hexStringToByteArray(hexString: String): ByteArray? {
        // Each pair of characters forms one byte, for example "1f" gives (1 shl 4) + 15 = 31. An
        // odd length makes hexString[i + 1] throw. A non-hex character makes Character.digit
        // return -1, which is used as is.
        val len = hexString.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((Character.digit(
                hexString[i],
                16
            ) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

}
