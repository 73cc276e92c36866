// Stand-in for the CHIP controller's device attestation record (chip.devicecontroller.AttestationInfo, native;
// called here under this scrambled package): the device's attestation (DAC) and intermediate (PAI)
// certificates, DER.
package commissioning;

public final class AttestationInfo {
    private final byte[] dac;
    private final byte[] pai;

    public AttestationInfo(byte[] dac, byte[] pai) {
        this.dac = dac;
        this.pai = pai;
    }

    public byte[] getDac() {
        return dac;
    }

    public byte[] getPai() {
        return pai;
    }
}
