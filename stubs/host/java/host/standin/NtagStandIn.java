// Stand-in for an NFC tag on the phone's reader (a device, not rebuilt): an NTAG215 as its memory map lays it out
// (the UID pages, the capability container on page 3, NDEF data as a TLV from page 4, CFG0/AUTH0 on page 0x83, the
// password on 0x85 and its PACK on 0x86). ShadowNfcA answers the tag's NFC-A commands (READ, WRITE, PWD_AUTH) from
// this memory and ShadowNdef reads and writes its NDEF message there.
package host.standin;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.os.Bundle;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class NtagStandIn {
    private static final Map<String, NtagStandIn> TAGS = new HashMap<>();
    static final int PAGES = 135;
    static final int AUTH0_PAGE = 0x83;
    static final int PWD_PAGE = 0x85;
    static final int PACK_PAGE = 0x86;

    final byte[] id;
    final byte[] memory = new byte[PAGES * 4];
    boolean authenticated;

    public NtagStandIn(byte[] id, NdefMessage message) throws IOException {
        this.id = id.clone();
        System.arraycopy(id, 0, memory, 0, Math.min(id.length, 8));
        memory[12] = (byte) 0xE1;
        memory[13] = 0x10;
        memory[14] = 0x3E; // NTAG215: 496 bytes of NDEF memory
        memory[AUTH0_PAGE * 4 + 3] = (byte) 0xFF; // no page is password protected
        Arrays.fill(memory, PWD_PAGE * 4, PWD_PAGE * 4 + 4, (byte) 0xFF);
        writeNdef(message);
        TAGS.put(Arrays.toString(id), this);
    }

    static NtagStandIn of(Tag tag) throws IOException {
        NtagStandIn found = TAGS.get(Arrays.toString(tag.getId()));
        if (found == null) throw new IOException("Tag was lost.");
        return found;
    }

    /** The tag as the reader hands it to the app: NFC-A and NDEF (forum type 2). */
    public Tag tag() throws Exception {
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{0x44, 0x00});
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, readNdef());
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 496);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, 2);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // Tag.createMockTag is the platform's own way to make a tag outside the NFC service (hidden from the SDK).
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, id, new int[]{1 /* NFC_A */, 6 /* NDEF */}, new Bundle[]{nfcA, ndef}, 0L);
    }

    /** Whether a password protects the NDEF pages (AUTH0 at or below the last user page). */
    public boolean passwordSet() {
        return (memory[AUTH0_PAGE * 4 + 3] & 0xFF) != 0xFF;
    }

    byte[] transceive(byte[] command) throws IOException {
        int code = command[0] & 0xFF;
        if (code == 0x30) { // READ: four pages from the address, wrapping round the memory
            byte[] out = new byte[16];
            int start = (command[1] & 0xFF) * 4;
            for (int i = 0; i < 16; i++) out[i] = memory[(start + i) % memory.length];
            return out;
        }
        if (code == 0xA2) { // WRITE: one page
            int page = command[1] & 0xFF;
            if (page < 3 || page >= PAGES) throw new IOException("Transceive failed");
            checkAccess(page);
            System.arraycopy(command, 2, memory, page * 4, 4);
            return new byte[]{0x0A};
        }
        if (code == 0x1B) { // PWD_AUTH: the PACK when the password matches
            if (!Arrays.equals(Arrays.copyOfRange(command, 1, 5), Arrays.copyOfRange(memory, PWD_PAGE * 4, PWD_PAGE * 4 + 4))) {
                throw new IOException("Transceive failed");
            }
            authenticated = true;
            return Arrays.copyOfRange(memory, PACK_PAGE * 4, PACK_PAGE * 4 + 2);
        }
        throw new IOException("Transceive failed");
    }

    private void checkAccess(int page) throws IOException {
        if (passwordSet() && page >= (memory[AUTH0_PAGE * 4 + 3] & 0xFF) && !authenticated) {
            throw new IOException("Transceive failed");
        }
    }

    NdefMessage readNdef() throws IOException {
        int at = 16;
        if (memory[at] != 0x03) return null;
        int length = memory[at + 1] & 0xFF;
        if (length == 0) return null;
        try {
            return new NdefMessage(Arrays.copyOfRange(memory, at + 2, at + 2 + length));
        } catch (FormatException e) {
            throw new IOException(e);
        }
    }

    void writeNdef(NdefMessage message) throws IOException {
        byte[] bytes = message == null ? new byte[0] : message.toByteArray();
        if (bytes.length + 3 > 496) throw new IOException("Message too large");
        for (int page = 4; page < 4 + (bytes.length + 3 + 3) / 4; page++) checkAccess(page);
        memory[16] = 0x03;
        memory[17] = (byte) bytes.length;
        System.arraycopy(bytes, 0, memory, 18, bytes.length);
        memory[18 + bytes.length] = (byte) 0xFE;
    }
}
