/*
 * Builds and parses X.509 certificates and EC keys with Bouncy Castle for Matter fabric setup.
 * generateNOC creates a fresh P-256 key pair and a leaf certificate for it, issued under the
 * subject of a given holder certificate and signed with the caller's private key. The read methods
 * turn PEM or DER bytes into certificate, key or holder objects. getIssueInfo pulls out the issuer
 * name and authority key id, and verifyCerts checks one parent-to-child signature link. The
 * generating and reading methods first remove and re-add the "BC" provider, which changes JCA
 * state for the whole process.
 */
package com.drabevan.lib.matter.utils

import android.util.Log
import com.google.crypto.tink.subtle.Base64
import com.drabevan.external.utils.log.Logs
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Security
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Date
import javax.security.auth.x500.X500Principal
import kotlin.text.Charsets
import kotlin.jvm.JvmStatic
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Certificate
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

object CertificateUtils {

    private val TAG = "CertificateUtils"
    @JvmStatic
    fun generateNOC(
        holder: X509CertificateHolder,
        privateKey: PrivateKey,
        nodeId: String,
        fabricId: String,
        authTag: String
    ): Pair<Pair<PublicKey, PrivateKey>, ByteArray> {
        // Re-registering makes the provider name "BC" resolve to the Bouncy Castle instance added
        // here for the key generator lookup below.
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())

        val keyPairGenerator = KeyPairGenerator.getInstance(
            "EC", "BC"
        )
        // The new key pair lies on the secp256r1 (P-256) curve.
        keyPairGenerator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = keyPairGenerator.genKeyPair()
        val sCert = JcaX509CertificateConverter().getCertificate(holder)
        val issKp = sCert.publicKey
        val subjectSPKI = SubjectPublicKeyInfo.getInstance(
            ASN1Sequence.getInstance(keyPair.public.encoded)
        )
        // The issuer name of the new certificate is the holder's subject, so the holder must
        // belong to the signer whose private key is passed in.
        val k = X500Principal(sCert.getSubjectDN().name).encoded

        Log.d(TAG, "nodeId:$nodeId fabricid:$fabricId")
        val x500name = X500Name.getInstance(k)
        // Subject attributes: node id, fabric id and authenticated tag
        val subject = X500Name(
            "1.3.6.1.4.1.37244.1.1=$nodeId, 1.3.6.1.4.1.37244.1.5=$fabricId, 1.3.6.1.4.1.37244.1.6=$authTag"
        )
        // The certificate is valid from one day back to 365 days ahead. The L suffix matters: 365
        // * 86,400,000 = 31,536,000,000 exceeds Int range, while one day (86,400,000 ms) still
        // fits.
        val startDate = Date(Date().getTime() - (1 * 24 * 60 * 60 * 1000))
        val endDate = Date(Date().getTime() + (365 * 24 * 60 * 60 * 1000L))

        // The serial number is fixed at 1 for every certificate built here.
        val serialNumber = BigInteger("1", 16)
        val extensionUtils = JcaX509ExtensionUtils()
        val nocBuilder = X509v3CertificateBuilder(
            x500name,
            serialNumber,
            startDate,
            endDate,
            subject,
            subjectSPKI
        )
        // The critical extensions mark a non-CA certificate whose key may only make digital
        // signatures, for server and client authentication.
        nocBuilder.addExtension(
            Extension.basicConstraints, true, BasicConstraints(false)
        )
        nocBuilder.addExtension(
            Extension.keyUsage, true, KeyUsage(
                KeyUsage.digitalSignature
            )
        )
        val extendedKeyUsages = arrayOf(
            KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth
        )
        nocBuilder.addExtension(
            Extension.extendedKeyUsage, true, ExtendedKeyUsage(extendedKeyUsages)
        )
        // The subject key id comes from the new public key and the authority key id from the
        // issuer's public key; together they link this certificate to its issuer.
        nocBuilder.addExtension(
            Extension.subjectKeyIdentifier,
            false, extensionUtils.createSubjectKeyIdentifier(keyPair.public)
        )
        nocBuilder.addExtension(
            Extension.authorityKeyIdentifier,
            false, extensionUtils.createAuthorityKeyIdentifier(issKp)
        )

        // It is signed with SHA-256 ECDSA using the caller's key, which has to match the issuer
        // public key in the holder for verifyCerts to succeed.
        val bcCert = nocBuilder.build(
            JcaContentSignerBuilder("SHA256WITHECDSA").setProvider(
                BouncyCastleProvider()
            ).build(privateKey)
        )
        val writer = StringWriter()
        JcaPEMWriter(writer).use { pemWriter -> pemWriter.writeObject(bcCert) }
        // Returns the generated key pair together with the DER encoding of the new certificate.
        return Pair(Pair(keyPair.public, keyPair.private), bcCert.encoded)
    }

    /**
     * Returns the issuer DN as Base64 with flag 2 (NO_WRAP, so there are no line breaks), and the
     * authority key id as colon-separated hex, or null when the extension is absent.
     */
    fun getIssueInfo(certificate: X509Certificate?): Pair<String, String?> {
        val encodedBytes = certificate?.issuerX500Principal?.getEncoded()
        val issue = Base64.encodeToString(encodedBytes, 2)
        val keyIdentifier =  certificate?.getExtensionValue(Extension.authorityKeyIdentifier.id)
        var hexSting: String? = null
        if (keyIdentifier != null) {
            // getExtensionValue returns the extension still wrapped in DER, so the last 20 bytes
            // are taken as the key id. For example, 20 bytes give "AB:CD:…", which is 59
            // characters.
            var data = keyIdentifier.copyOfRange(keyIdentifier.size-20, keyIdentifier.size)
            hexSting = data.joinToString (":"){  String.format("%02X", it)}
        }
        return Pair(issue, hexSting)
    }


    /**
     * Converts the first PEM object to DER bytes; if that object is not a certificate, it returns
     * an empty array and does not throw.
     */
    fun readCert(cert: ByteArray): ByteArray {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val pRead = PEMParser(StringReader(String(cert, charset = Charsets.UTF_8)))
        val obj = pRead.readObject()

        if (obj is X509CertificateHolder) {
            val cCert = obj
            return cCert.encoded
        }
        return ByteArray(0)
    }

    /**
     * Parses the first PEM object as a certificate holder and logs its subject and issuer; any
     * other object type throws IllegalArgumentException.
     */
    fun readCertInfo(byteArray: ByteArray): X509CertificateHolder {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val pRead = PEMParser(StringReader(String(byteArray, charset = Charsets.UTF_8)))
        val obj = pRead.readObject()
        if (obj is X509CertificateHolder) {
            val cCert = obj
            Log.d(
                TAG, " subject:"
                        + JcaX509CertificateConverter().getCertificate(cCert).subjectDN
                        + "\n issue:" + JcaX509CertificateConverter().getCertificate(cCert).issuerDN
            )
            return cCert
        } else {
            throw IllegalArgumentException("the input params dose not represent the instance of X509CertificateHolder")
        }
    }

    /**
     * Parses raw DER bytes into an X509Certificate; any failure prints a stack trace and returns
     * null.
     */
    fun readDerCertInfo(byteArray: ByteArray): X509Certificate? {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        return try {
            val ccert = Certificate.getInstance(byteArray)
            val certificate = X509CertificateHolder(ccert)
            val xCert = JcaX509CertificateConverter().setProvider("BC").getCertificate(certificate)
            Log.e(
                TAG, " subject:" + xCert.subjectDN
                        + "\n issue:" + xCert.issuerDN
            )
            xCert
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: javax.security.cert.CertificateException) {
            e.printStackTrace()
            null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Accepts a PKCS#8 private key, which parses to PrivateKeyInfo, or a traditional key pair
     * block, which parses to PEMKeyPair. Anything else, including empty input that yields null,
     * fails the cast with an exception.
     */
    fun readPrivateKey(privateKey: ByteArray): PrivateKey {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val pemParser = PEMParser(StringReader(String(privateKey, charset = Charsets.UTF_8)))
        val converter = JcaPEMKeyConverter().setProvider("BC")
        when (val obj = pemParser.readObject()) {
            is PrivateKeyInfo -> {
                return converter.getPrivateKey(obj)
            }

            else -> {
                return converter.getKeyPair(obj as PEMKeyPair).private
            }
        }
    }


    /**
     * Accepts a bare public key, a certificate whose key is extracted, or any other object cast
     * directly to PublicKey; a failed cast throws.
     */
    fun readPublicKey(publicKey: ByteArray): PublicKey {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val pemParser = PEMParser(StringReader(String(publicKey, charset = Charsets.UTF_8)))
        val converter = JcaPEMKeyConverter().setProvider("BC")
        when (val obj = pemParser.readObject()) {
            is SubjectPublicKeyInfo -> {
                return converter.getPublicKey(obj)
            }

            is X509CertificateHolder -> {
                return JcaX509CertificateConverter().getCertificate(obj).publicKey
            }

            else -> {
                return obj as PublicKey
            }
        }
    }

    /**
     * Returns true when the current certificate's signature checks against the parent's public
     * key; any verify exception is logged and gives false. A null current certificate skips
     * verification and yields true.
     */
    fun verifyCerts(
        parentCertificate: X509Certificate?,
        currentCertificate: X509Certificate?
    ): Boolean {
        try {
            currentCertificate?.verify(parentCertificate?.publicKey)
        } catch (e: Exception) {
            Logs.e("verify certs:${e.message}")
            return false
        }
        return true
    }

}
