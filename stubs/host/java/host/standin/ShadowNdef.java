// Stand-in for the NFC service's NDEF reads and writes (android.nfc.tech.Ndef over the NFC chip): a Robolectric
// shadow that reads and writes the NDEF message kept in the tag on the reader (NtagStandIn).
package host.standin;

import android.nfc.NdefMessage;
import android.nfc.tech.Ndef;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

@Implements(Ndef.class)
public class ShadowNdef extends ShadowBasicTagTechnology {
    @RealObject
    private Ndef ndef;

    @Implementation
    protected NdefMessage getNdefMessage() throws IOException {
        if (!ndef.isConnected()) throw new IllegalStateException("Call connect() first!");
        return NtagStandIn.of(ndef.getTag()).readNdef();
    }

    @Implementation
    protected void writeNdefMessage(NdefMessage message) throws IOException {
        if (!ndef.isConnected()) throw new IllegalStateException("Call connect() first!");
        NtagStandIn.of(ndef.getTag()).writeNdef(message);
    }
}
