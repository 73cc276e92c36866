// Stand-in for the CHIP platform's NFC callback (chip.platform, native; called here under this scrambled name):
// where the NFC commissioning manager hands the data a tag answered.
package support;

public interface NfcCallback {
    void onNfcResponse(byte[] data);
}
