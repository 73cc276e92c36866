// Stand-in for the NFC service's NFC-A channel to a tag (android.nfc.tech.NfcA over the NFC chip): a Robolectric
// shadow that hands each command to the tag on the reader (NtagStandIn) and gives back its answer.
package host.standin;

import android.nfc.tech.NfcA;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

@Implements(NfcA.class)
public class ShadowNfcA extends ShadowBasicTagTechnology {
    @RealObject
    private NfcA nfcA;

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        if (!nfcA.isConnected()) throw new IllegalStateException("Call connect() first!");
        return NtagStandIn.of(nfcA.getTag()).transceive(data);
    }
}
