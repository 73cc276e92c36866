/*
 * Wraps a caller-supplied EC key pair so the device controller can read its public key and have
 * messages signed with it; no key is generated or stored here.
 */
package com.drabevan.lib.matter.delegate

import chip.devicecontroller.KeypairDelegate

import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo

class CommonKeyPairDelegate(private val publicKey: PublicKey, private val privateKey: PrivateKey) : KeypairDelegate {
    override fun generatePrivateKey() {

    }

    override fun getPublicKey(): ByteArray {
        // Strips the X.509 SubjectPublicKeyInfo wrapper and returns the raw key bits; for a P-256
        // key these are 65 bytes, 0x04 followed by X and Y.
        return SubjectPublicKeyInfo.getInstance(publicKey.encoded).publicKeyData.octets
    }

    override fun createCertificateSigningRequest(): ByteArray {
        return byteArrayOf()
    }

    override fun ecdsaSignMessage(bs: ByteArray?): ByteArray {
        // This needs the Bouncy Castle provider registered as "BC", or getInstance throws; sign()
        // returns a DER-encoded signature.
        val signature0 = Signature.getInstance("SHA256withECDSA", "BC")
        signature0.initSign(privateKey)
        signature0.update(bs)
        return signature0.sign()
    }
}
