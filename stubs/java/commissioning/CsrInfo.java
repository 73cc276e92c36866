// Stand-in for the CHIP controller's CSR record (chip.devicecontroller.CSRInfo, native; called here under this
// scrambled package): the certificate signing request (PKCS#10, DER) a device made for its operational key.
package commissioning;

public final class CsrInfo {
    private final byte[] csr;

    public CsrInfo(byte[] csr) {
        this.csr = csr;
    }

    public byte[] getCsr() {
        return csr;
    }
}
