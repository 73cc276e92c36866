/*
 * Supplies a signing key pair to the device controller, loaded at construction from a PEM private
 * key string and a PEM certificate string through CertificateUtils. If the public key is still
 * missing when it is requested, a new P-256 pair is generated in the Android Keystore under the
 * same alias that OperateKeyPairDelegate uses. Signing uses SHA256withECDSA with whichever private
 * key is held, and failures return an empty array instead of throwing.
 */
package com.drabevan.lib.matter.delegate

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log

import chip.devicecontroller.KeypairDelegate

import com.drabevan.lib.matter.utils.CertificateUtils

import java.nio.charset.Charset
import java.security.PrivateKey
import java.security.PublicKey
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo

class IntermediateKeypairDelegate(var certStr: String, var privateKeyStr: String) : KeypairDelegate {

    private val KEYSTORE_PROVIDER = "AndroidKeyStore"
    private val KEYPAIR_ALIAS = "OperationalKeypair"

    private val TAG = "IntermediateKey"

    private var publicKey: PublicKey? = null

    private var privateKey: PrivateKey? = null

    init {
        loadKey()
    }

    private fun loadKey() {

        // The platform default charset is used, so the PEM text yields the same bytes only where
        // that default is ASCII-compatible.
        val pem = privateKeyStr.toByteArray(Charset.defaultCharset())

        privateKey = CertificateUtils.readPrivateKey(pem)

        val certPem = certStr.toByteArray(Charset.defaultCharset())

        // The public key is taken from the certificate, so signatures made with privateKey verify
        // against it only if the certificate belongs to the same pair.
        publicKey = CertificateUtils.readPublicKey(certPem)
    }

    override fun generatePrivateKey() {
        try {
            // Both fields are replaced together even when only one of them was null, so the pair
            // always matches.
            if (publicKey == null || privateKey == null) {
                val keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE_PROVIDER)
                // PURPOSE_SIGN with the SHA-256 digest permits the SHA256withECDSA signing below,
                // and the private key stays inside the Keystore.
                val spec = KeyGenParameterSpec.Builder(KEYPAIR_ALIAS, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setDigests(
                        KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512)
                    .build()
                keyGen.initialize(spec)
                val keyPair = keyGen.generateKeyPair()
                privateKey = keyPair.private
                publicKey = keyPair.public
            }
        } catch (t: Throwable) {
            // On failure both fields keep their previous values, so getPublicKey then returns
            // null.
            t.printStackTrace()
        }
    }

    override fun getPublicKey(): ByteArray? {
        if (publicKey == null) {
            generatePrivateKey()
        }
        // A null here means that generation failed as well.
        publicKey ?: return null
        return SubjectPublicKeyInfo.getInstance(publicKey?.encoded).publicKeyData.octets
    }

    override fun createCertificateSigningRequest(): ByteArray {
        return byteArrayOf()
    }

    override fun ecdsaSignMessage(bs: ByteArray?): ByteArray {
        Log.d(TAG, "ica ecdsaSignMessage")
        try {
            val s = Signature.getInstance("SHA256withECDSA")
            // Any error from getInstance, initSign or sign is caught below and turns into a
            // zero-length signature.
            s.initSign(privateKey)
            s.update(bs)
            return s.sign()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return ByteArray(0)
    }
}
