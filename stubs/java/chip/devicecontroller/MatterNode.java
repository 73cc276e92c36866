// Part of the CHIP controller stand-in (chip.devicecontroller, native, no registry serves it): the Matter
// devices it keeps. Not a CHIP class. Each device has its onboarding discriminator and passcode, the address it
// answers on (IP and port, or a Bluetooth address), an attestation chain of its own (PAA, PAI, DAC), its
// endpoints' cluster attributes, and, once commissioned, the fabrics it joined with its operational key and NOC.
package chip.devicecontroller;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public final class MatterNode {
    static final long DESCRIPTOR = 29, BASIC_INFORMATION = 40;
    private static final List<MatterNode> NODES = new ArrayList<>();
    private static long nextPointer = 0x7f000000L;

    public final int discriminator;
    public final long passcode;
    public final int vendorId;
    public final int productId;
    final long pointer;
    String host;
    int port;
    String bleAddress;
    boolean windowOpen = true;
    boolean failSafeArmed;
    byte[] activeDataset;
    byte[] pendingDataset;
    final X509Certificate paa, pai, dac;
    KeyPair operationalKey;
    /** Fabrics joined: fabric id -> {node id}; and the NOC each gave. */
    final Map<Long, Long> fabrics = new LinkedHashMap<>();
    final Map<Long, byte[]> nocs = new LinkedHashMap<>();
    final Map<Long, String> fabricLabels = new LinkedHashMap<>();
    long lastFabric;
    /** endpoint -> cluster -> attribute -> value. */
    private final Map<Integer, Map<Long, Map<Long, Object>>> attributes = new TreeMap<>();
    private final Map<String, List<Long>> commands = new LinkedHashMap<>();

    private MatterNode(int discriminator, long passcode, int vendorId, int productId) {
        this.discriminator = discriminator;
        this.passcode = passcode;
        this.vendorId = vendorId;
        this.productId = productId;
        synchronized (MatterNode.class) {
            pointer = nextPointer++;
        }
        try {
            KeyPair paaKey = keyPair(), paiKey = keyPair(), dacKey = keyPair();
            paa = certificate("CN=Matter PAA " + vendorId, paaKey.getPublic(), "CN=Matter PAA " + vendorId, paaKey, null, true);
            pai = certificate("CN=Matter PAI " + vendorId, paiKey.getPublic(), "CN=Matter PAA " + vendorId, paaKey, paa, true);
            dac = certificate("CN=Matter DAC " + vendorId + " " + productId, dacKey.getPublic(), "CN=Matter PAI " + vendorId, paiKey, pai, false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        attribute(0, BASIC_INFORMATION, 2, vendorId);
        attribute(0, BASIC_INFORMATION, 4, productId);
        // NodeLabel is mandatory: empty until a name is given.
        attribute(0, BASIC_INFORMATION, 5, "");
    }

    /** A device in commissioning mode, kept until clear(). */
    public static synchronized MatterNode add(int discriminator, long passcode, int vendorId, int productId) {
        MatterNode node = new MatterNode(discriminator, passcode, vendorId, productId);
        NODES.add(node);
        return node;
    }

    public static synchronized void clear() {
        NODES.clear();
    }

    /** Where the device answers over IP (its operational and commissionable mDNS address). */
    public MatterNode at(String host, int port) {
        this.host = host;
        this.port = port;
        return this;
    }

    /** Where the device answers over Bluetooth LE. */
    public MatterNode atBluetooth(String address) {
        this.bleAddress = address;
        return this;
    }

    public synchronized MatterNode attribute(int endpoint, long cluster, long attribute, Object value) {
        attributes.computeIfAbsent(endpoint, k -> new TreeMap<>()).computeIfAbsent(cluster, k -> new TreeMap<>()).put(attribute, value);
        return this;
    }

    public synchronized MatterNode command(int endpoint, long cluster, long command) {
        attributes.computeIfAbsent(endpoint, k -> new TreeMap<>()).computeIfAbsent(cluster, k -> new TreeMap<>());
        commands.computeIfAbsent(endpoint + "/" + cluster, k -> new ArrayList<>()).add(command);
        return this;
    }

    /** The device's attestation root (PAA), PEM: what a vendor registers in the DCL. */
    public String paaPem() {
        return pem(paa);
    }

    /** The node id the device has in a fabric, or null when it hasn't joined it. */
    public synchronized Long nodeIdIn(long fabricId) {
        return fabrics.get(fabricId);
    }

    /** The label the fabric has on the device, or null. */
    public synchronized String fabricLabel(long fabricId) {
        return fabricLabels.get(fabricId);
    }

    public synchronized byte[] activeDataset() {
        return activeDataset;
    }

    /**
     * A value read: the one put, or the descriptor's and global lists made from the endpoints, clusters,
     * attributes and commands the device has; null when the device has no such attribute.
     */
    public synchronized Object read(int endpoint, long cluster, long attribute) {
        Map<Long, Map<Long, Object>> ep = attributes.get(endpoint);
        if (ep == null) return null;
        Map<Long, Object> cl = ep.get(cluster);
        if (cl != null && cl.containsKey(attribute)) return cl.get(attribute);
        if (cluster == DESCRIPTOR && attribute == 1) {
            List<Long> servers = new ArrayList<>(ep.keySet());
            if (!servers.contains(DESCRIPTOR)) servers.add(DESCRIPTOR);
            return servers;
        }
        if (cluster == DESCRIPTOR && attribute == 3) {
            List<Integer> parts = new ArrayList<>();
            if (endpoint == 0) for (Integer e : attributes.keySet()) if (e != 0) parts.add(e);
            return parts;
        }
        if (cl == null) return null;
        if (attribute == 65531) return new ArrayList<>(cl.keySet());
        if (attribute == 65529) return new ArrayList<>(commands.getOrDefault(endpoint + "/" + cluster, new ArrayList<>()));
        if (attribute == 65528) return new ArrayList<Long>();
        return null;
    }

    static synchronized MatterNode byPointer(long pointer) {
        for (MatterNode n : NODES) if (n.pointer == pointer) return n;
        return null;
    }

    static synchronized MatterNode byAddress(String host, int port) {
        for (MatterNode n : NODES) if (host != null && host.equals(n.host) && n.port == port) return n;
        return null;
    }

    static synchronized MatterNode byBluetooth(String address) {
        for (MatterNode n : NODES) if (address != null && address.equals(n.bleAddress)) return n;
        return null;
    }

    static synchronized MatterNode operational(long fabricId, long nodeId) {
        for (MatterNode n : NODES) {
            Long id = n.fabrics.get(fabricId);
            if (id != null && id == nodeId) return n;
        }
        return null;
    }

    /** The CSR (PKCS#10, DER) for a new operational key, as the device answers a CSR request. */
    synchronized byte[] csr() throws Exception {
        operationalKey = keyPair();
        return new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=CSR"), operationalKey.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(operationalKey.getPrivate())).getEncoded();
    }

    static KeyPair keyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        return g.generateKeyPair();
    }

    private static X509Certificate certificate(String subject, PublicKey key, String issuer, KeyPair issuerKey,
                                               X509Certificate issuerCert, boolean ca) throws Exception {
        JcaX509ExtensionUtils ext = new JcaX509ExtensionUtils();
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(now),
                new Date(now - 86_400_000L), new Date(now + 3_650L * 86_400_000L), new X500Name(subject), key);
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        b.addExtension(Extension.subjectKeyIdentifier, false, ext.createSubjectKeyIdentifier(key));
        b.addExtension(Extension.authorityKeyIdentifier, false,
                ext.createAuthorityKeyIdentifier(issuerCert == null ? key : issuerCert.getPublicKey()));
        return new JcaX509CertificateConverter().getCertificate(
                b.build(new JcaContentSignerBuilder("SHA256withECDSA").build(issuerKey.getPrivate())));
    }

    static String pem(Object o) {
        try {
            java.io.StringWriter w = new java.io.StringWriter();
            try (JcaPEMWriter p = new JcaPEMWriter(w)) {
                p.writeObject(o);
            }
            return w.toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
