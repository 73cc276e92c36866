// Part of the cloud stand-in's ecosystem handler: the Matter certificates it makes for a home (a root CA and an
// intermediate CA with its key, the fabric id and an IPK) and the DCL lookup key of an attestation root.
package cloud.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

final class MatterCertificates {
    private MatterCertificates() {
    }

    /** [intermediate {cert, privateKey, fabricId, ipk}, root {cert}] for the home's fabric. */
    static JsonArray forHome(long fabricId) {
        try {
            KeyPair rootKey = keyPair(), icaKey = keyPair();
            String fabric = String.format(Locale.ROOT, "%016X", fabricId);
            X500Name root = new X500Name("1.3.6.1.4.1.37244.1.4=" + String.format(Locale.ROOT, "%016X", fabricId * 16 + 1));
            X500Name ica = new X500Name("1.3.6.1.4.1.37244.1.3=" + String.format(Locale.ROOT, "%016X", fabricId * 16 + 2)
                    + ", 1.3.6.1.4.1.37244.1.5=" + fabric);
            X509CertificateHolder rootCert = ca(root, rootKey, root, rootKey, rootKey);
            X509CertificateHolder icaCert = ca(root, rootKey, ica, icaKey, rootKey);
            byte[] ipk = new byte[16];
            new SecureRandom().nextBytes(ipk);
            StringBuilder ipkHex = new StringBuilder();
            for (byte b : ipk) ipkHex.append(String.format(Locale.ROOT, "%02x", b));
            JsonObject i = new JsonObject();
            i.addProperty("cert", pem(icaCert));
            i.addProperty("privateKey", pem(new JcaPKCS8Generator(icaKey.getPrivate(), null)));
            i.addProperty("fabricId", Long.toHexString(fabricId));
            i.addProperty("ipk", ipkHex.toString());
            JsonObject r = new JsonObject();
            r.addProperty("cert", pem(rootCert));
            JsonArray a = new JsonArray();
            a.add(i);
            a.add(r);
            return a;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A certificate's subject (Base64 of its DER) and subject key id (colon hex), as the DCL is asked for them. */
    static String[] subjectAndKeyId(String pem) {
        try (PEMParser p = new PEMParser(new StringReader(pem))) {
            X509CertificateHolder c = (X509CertificateHolder) p.readObject();
            byte[] skid = SubjectKeyIdentifier.getInstance(c.getExtension(Extension.subjectKeyIdentifier).getParsedValue())
                    .getKeyIdentifier();
            StringBuilder hex = new StringBuilder();
            for (byte b : skid) hex.append(hex.length() == 0 ? "" : ":").append(String.format(Locale.ROOT, "%02X", b));
            return new String[]{Base64.getEncoder().encodeToString(c.getSubject().getEncoded()), hex.toString()};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509CertificateHolder ca(X500Name issuer, KeyPair issuerKey, X500Name subject, KeyPair subjectKey,
                                            KeyPair authority) throws Exception {
        JcaX509ExtensionUtils ext = new JcaX509ExtensionUtils();
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(now),
                new Date(now - 86_400_000L), new Date(now + 3_650L * 86_400_000L), subject, subjectKey.getPublic());
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
        b.addExtension(Extension.subjectKeyIdentifier, false, ext.createSubjectKeyIdentifier(subjectKey.getPublic()));
        b.addExtension(Extension.authorityKeyIdentifier, false, ext.createAuthorityKeyIdentifier(authority.getPublic()));
        return b.build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKey.getPrivate()));
    }

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        return g.generateKeyPair();
    }

    private static String pem(Object o) throws java.io.IOException {
        StringWriter w = new StringWriter();
        try (JcaPEMWriter p = new JcaPEMWriter(w)) {
            p.writeObject(o);
        }
        return w.toString();
    }
}
