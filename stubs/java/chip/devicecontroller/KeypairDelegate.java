// Stand-in for the CHIP controller's operational key pair delegate (chip.devicecontroller, native): the
// controller signs with the key the app keeps.
package chip.devicecontroller;

public interface KeypairDelegate {
    void generatePrivateKey();

    byte[] createCertificateSigningRequest();

    byte[] getPublicKey();

    byte[] ecdsaSignMessage(byte[] message);
}
