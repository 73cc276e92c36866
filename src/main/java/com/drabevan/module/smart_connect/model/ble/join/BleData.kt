/*
 * Holds the key material of one BLE pairing session and derives keys from it. A fresh EC key pair
 * is made on construction, and once remoteKey is set, sharedKey is the ECDH secret.
 * saveRegisterData derives ltmk, beaconKey and nonceRegister from that secret, salted with
 * authValue. saveLoginData derives sessionKey, iv and nonceLogin from the secret xored with ltmk,
 * so ltmk must be set first. encrypt and decrypt depend on sessionKey and nonceLogin, so they only
 * work after saveLoginData.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.utils.CryptoUtils
import java.security.KeyPair
import java.security.SecureRandom
import org.bouncycastle.jce.interfaces.ECPrivateKey
import org.bouncycastle.jce.interfaces.ECPublicKey

class BleData {
    private val keyPair: KeyPair? = CryptoUtils.generateEcKeyPair()
    var aiotRandom: ByteArray = ByteArray(16)
    var remoteKey: ByteArray? = byteArrayOf()   //remote key
    val localPublicKey: ByteArray? //local public key
    val localPrivateKey: ByteArray?
    var sessionKey: ByteArray = byteArrayOf()
    var iv: ByteArray = ByteArray(4)
    var nonceRegister: ByteArray = byteArrayOf()
    var nonceLogin: ByteArray = byteArrayOf()
    var oob: ByteArray = ByteArray(16)
    /**
     * The getter left-pads a non-blank code shorter than six characters with zeros, so "123" reads
     * as "000123"; blank or longer codes are returned as stored.
     */
    var passCode: String = ""
        get() {
            if (field.isNotBlank() && field.length < 6) {
                var repairText = field
                repeat(6 - field.length) {
                    repairText = "0$repairText"
                }
                return repairText
            }
            return field
        }
    var ltmk: ByteArray = byteArrayOf()
    var beaconKey: ByteArray = byteArrayOf()
    val localPublicKeyNoCompressed: ByteArray

    init {
        // The public key is exported in compressed and uncompressed point encodings, and the
        // private scalar as BigInteger bytes, which may carry a leading sign byte.
        localPublicKey = (keyPair?.public as ECPublicKey).q.getEncoded(true)
        localPublicKeyNoCompressed = (keyPair?.public as ECPublicKey).q.getEncoded(false) ?: byteArrayOf()
        localPrivateKey = (keyPair?.private as ECPrivateKey).d.toByteArray()
    }

    /**
     * Authenticated decryption with sessionKey and nonceLogin and no AAD; the last four plaintext
     * bytes are dropped, and any failure, including a null result, returns an empty array.
     */
    fun decrypt(encrypt: ByteArray): ByteArray {
        return runCatching {
            val suffixLen = 4
            CryptoUtils.decryptWithAad(sessionKey, null, nonceLogin, encrypt)!!.run {
                copyOf(size - suffixLen)
            }
        }.getOrElse { byteArrayOf() }
    }

    fun encrypt(unEncrypt: ByteArray): ByteArray {
        return runCatching {
            CryptoUtils.encryptWithAad(sessionKey, null, nonceLogin, unEncrypt) ?: byteArrayOf()
        }.getOrElse { byteArrayOf() }
    }

    /**
     * Each read returns 16 new random bytes, so read it once and keep the value.
     */
    val appRandom: ByteArray
        get() {
        val random = ByteArray(16)
        SecureRandom().nextBytes(random)
        return random
    }

    /**
     * The passcode bytes are zero-padded to 16 and combined with oob by xor; if xor gives null,
     * the padded passcode is used alone.
     */
    val authValue: ByteArray
        get() {
        val tmpOOB = ByteArray(16)
        passCode.toByteArray().copyInto(tmpOOB)
        return xor(oob, tmpOOB) ?: tmpOOB
    }

    val sharedKey: ByteArray?
        get() {
        return if (remoteKey.isNullOrEmpty()) {
            null
        } else {
            CryptoUtils.ecdhSecret(remoteKey, localPrivateKey)
        }
    }

    fun saveLoginData() {
        val sharedKeyXORLTMK = xor(sharedKey, ltmk)

        // INFO and SALT are zero-padded 32-byte buffers holding the ASCII labels.
        val INFO = ByteArray(32)
        "aiot-login-info".toByteArray().copyInto(INFO)
        val SALT = ByteArray(32)
        "aiot-login-salt".toByteArray().copyInto(SALT)
        CryptoUtils.deriveAesKey(sharedKeyXORLTMK, SALT, INFO)?.let {
            // The derived bytes split into a 16-byte session key, a 4-byte iv and a 13-byte login
            // nonce; if derivation returns null, the previous values stay.
            sessionKey = it.encoded.copyOfRange(0, 16)
            iv = it.encoded.copyOfRange(16, 20)
            nonceLogin = it.encoded.copyOfRange(20, 33)
        }

    }

    fun saveRegisterData() {
        val INFO = ByteArray(32)
        "aiot-register-info".toByteArray().copyInto(INFO)
        val SALT = ByteArray(32)
        // The salt is authValue in a zeroed 32-byte buffer, so both sides need the same passcode
        // and oob to arrive at the same ltmk.
        authValue.copyInto(SALT)

        CryptoUtils.deriveAesKey(sharedKey, SALT, INFO)?.let {
            // The derived bytes split into a 32-byte ltmk, a 16-byte beacon key and a 13-byte
            // register nonce.
            ltmk = it.encoded.copyOfRange(0, 32)
            beaconKey = it.encoded.copyOfRange(32, 48)
            nonceRegister = it.encoded.copyOfRange(48, 61)
        }
    }

}
