// Stand-in for the CHIP controller's parameters (chip.devicecontroller, native): the fabric, certificates, IPK
// and operational key a controller runs with. The builder answers to its plain names and to the scrambled
// one-letter names the app calls (s() builds).
package chip.devicecontroller;

/**
 * Builds an immutable set of controller settings whose getters return the arrays and delegate
 * exactly as they were set, with no copy or check in build(). Each one-letter builder method is an
 * alias for a named setter, and s() is an alias for build(). x and E set the UDP port and key pair
 * delegate, which have no named setter in this stub, unlike the library's Builder, which has
 * setUdpListenPort and setKeypairDelegate.
 */
public final class ControllerParams {
    private final long fabricId;
    private final long adminSubject;
    private final int udpListenPort;
    private final byte[] rootCertificate;
    private final byte[] intermediateCertificate;
    private final byte[] operationalCertificate;
    private final byte[] ipk;
    private final KeypairDelegate keypairDelegate;

    private ControllerParams(Builder b) {
        fabricId = b.fabricId;
        adminSubject = b.adminSubject;
        udpListenPort = b.udpListenPort;
        rootCertificate = b.rootCertificate;
        intermediateCertificate = b.intermediateCertificate;
        operationalCertificate = b.operationalCertificate;
        ipk = b.ipk;
        keypairDelegate = b.keypairDelegate;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder s() {
        return new Builder();
    }

    public long getFabricId() {
        return fabricId;
    }

    public long getAdminSubject() {
        return adminSubject;
    }

    public int getUdpListenPort() {
        return udpListenPort;
    }

    public byte[] getRootCertificate() {
        return rootCertificate;
    }

    public byte[] getIntermediateCertificate() {
        return intermediateCertificate;
    }

    public byte[] getOperationalCertificate() {
        return operationalCertificate;
    }

    public byte[] getIpk() {
        return ipk;
    }

    public KeypairDelegate getKeypairDelegate() {
        return keypairDelegate;
    }

    public static final class Builder {
        private long fabricId;
        private long adminSubject;
        private int udpListenPort;
        private byte[] rootCertificate;
        private byte[] intermediateCertificate;
        private byte[] operationalCertificate;
        private byte[] ipk;
        private KeypairDelegate keypairDelegate;

        public Builder setFabricId(long v) { fabricId = v; return this; }
        public Builder setAdminSubject(long v) { adminSubject = v; return this; }
        public Builder setRootCertificate(byte[] v) { rootCertificate = v; return this; }
        public Builder setIntermediateCertificate(byte[] v) { intermediateCertificate = v; return this; }
        public Builder setOperationalCertificate(byte[] v) { operationalCertificate = v; return this; }
        public Builder setIpk(byte[] v) { ipk = v; return this; }
        public ControllerParams build() { return new ControllerParams(this); }

        public Builder A(long v) { return setFabricId(v); }
        public Builder t(long v) { return setAdminSubject(v); }
        public Builder x(int v) { udpListenPort = v; return this; }
        public Builder H(byte[] v) { return setRootCertificate(v); }
        public Builder C(byte[] v) { return setIntermediateCertificate(v); }
        public Builder F(byte[] v) { return setOperationalCertificate(v); }
        public Builder D(byte[] v) { return setIpk(v); }
        public Builder E(KeypairDelegate v) { keypairDelegate = v; return this; }
        public ControllerParams s() { return build(); }
    }
}
