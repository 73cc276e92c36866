/*
 * Keeps the controller's operational signing key in the Android Keystore under a fixed alias.
 * Construction loads the private key and the certificate's public key of an existing entry, or
 * generates a new P-256 pair there if the alias is absent. getPublicKey and ecdsaSignMessage then
 * use the in-memory references, and getPublicKey retries generation while the public key is null.
 * Failures while loading, generating or signing are printed and caught, leaving keys null or
 * returning an empty signature.
 */
package com.drabevan.lib.matter.delegate

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import chip.devicecontroller.KeypairDelegate

import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo

class OperateKeyPairDelegate : KeypairDelegate {
    private val KEYSTORE_PROVIDER = "AndroidKeyStore"
    /**
     * IntermediateKeypairDelegate uses the same alias string, so a pair generated by either class
     * is the entry this class finds on load.
     */
    private val THING_MATTER_OPERATIONAL_KEYPAIR = "OperationalKeypair"

    private var mStore: KeyStore? = null

    private var publicKey: PublicKey? = null

    private var privateKey: PrivateKey? = null

    init {
        try {
            mStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
            // A KeyStore must be loaded before use, and the Android Keystore takes a null
            // parameter here.
            mStore?.load(null)
            loadKey()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadKey() {
        try {
            // The alias is checked first so that an existing pair persisted in the Keystore is
            // reused instead of being regenerated.
            if (mStore != null && mStore?.containsAlias(THING_MATTER_OPERATIONAL_KEYPAIR) == true) {
                // The Android Keystore uses no password, hence null. A missing or non-private
                // entry makes the cast throw, which the catch below absorbs, leaving both keys
                // null.
                privateKey = mStore?.getKey(THING_MATTER_OPERATIONAL_KEYPAIR, null) as PrivateKey
                val certificate = mStore?.getCertificate(THING_MATTER_OPERATIONAL_KEYPAIR)
                // The Keystore stores a certificate with each generated pair, and its public key
                // is taken from there; a null certificate leaves publicKey null.
                publicKey = certificate?.publicKey
            } else {
                generatePrivateKey()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun getPublicKey(): ByteArray? {
        // This covers a load or generation that failed during init.
        if (publicKey == null) {
            generatePrivateKey()
        }
        publicKey ?: return null
        // The raw EC point is returned without its X.509 wrapper, 65 bytes for P-256.
        return SubjectPublicKeyInfo.getInstance(publicKey?.encoded).publicKeyData.octets
    }

    override fun createCertificateSigningRequest(): ByteArray {
        return byteArrayOf()
    }

    override fun ecdsaSignMessage(bs: ByteArray?): ByteArray {

        try {
            val s = Signature.getInstance("SHA256withECDSA")
            // A null key or any signing error is caught below and yields zero bytes.
            s.initSign(privateKey)
            s.update(bs)
            return s.sign()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return ByteArray(0)
    }

    override fun generatePrivateKey() {
        try {
            // Both keys are regenerated together if either one is null, so they always form a
            // matching pair.
            if (publicKey == null || privateKey == null) {
                val keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE_PROVIDER)
                val spec = KeyGenParameterSpec.Builder(THING_MATTER_OPERATIONAL_KEYPAIR, KeyProperties.PURPOSE_SIGN)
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
            t.printStackTrace()
        }
    }
}
