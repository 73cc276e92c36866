// Stand-in for a multi-protocol device whose firmware is updated over Bluetooth LE (a device, which can't be had), on
// Robolectric's Bluetooth shadows, as BleDeviceStandIn is: it advertises its magic-pair broadcast (vendor, product,
// the protocols it can run and the one it runs), offers the OTA service (write and notify characteristics) and
// answers the OTA commands: the last update's state, the start of an update (version, size, first fragment), the
// image header's length and the header, then the image in numbered fragments (the last one 0xFFFF). A whole image
// is installed: the device then runs that version and the protocols its firmware carries, advertises them and answers their config (vendor and product ids and the pairing code), each put with withConfig.
// The new firmware also pairs over the pairing characteristics (a BleDeviceStandIn's magic-pair end, with the passcode
// of the first config's pairing code), answering the Zigbee network (bit 3 of trait 1.171.33027) and its install code (1.171.33057) when it runs Zigbee.
package host.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairQRCodeEntity;
import com.drabevan.module.smart_connect.model.ble.MelnovikBleManager;
import com.drabevan.module.smart_connect.model.ble.join.BLEOTACmd;
import com.drabevan.module.smart_connect.utils.BleByteUtils;
import com.drabevan.module.smart_connect.utils.ByteChecksum;

import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BleOtaDeviceStandIn extends BleGattStandIn {
    private static final int STATUS_REFUSED = 4;
    /** The length of an image's header (its format's, which the device knows). */
    public static final int HEAD = 32;

    private final String mac;
    private final int vendorId;
    private final int productId;
    private final int protocols;
    private int running;
    private final int maxFragment;
    private final Map<Integer, byte[]> configs = new LinkedHashMap<>();
    private final List<Integer> fragments = new ArrayList<>();
    private ScanResult advertised;
    private ByteArrayOutputStream frame;
    private byte[] header;
    private int bodySize;
    private byte frameControl;
    private int state;
    private int doneFragments;
    private String version = "1.0.0";
    private String updating = "";
    private int imageSize;
    private byte[] head = new byte[0];
    private ByteArrayOutputStream data = new ByteArrayOutputStream();
    private byte[] installed;
    private String installCode;

    /**
     * A device with its MAC, vendor and product id, the protocols it can run and the one it runs (bits of the
     * protocols' ordinals), taking the image in fragments of maxFragment bytes.
     */
    public BleOtaDeviceStandIn(String mac, int vendorId, int productId, int protocols, int running, int maxFragment) {
        super(MelnovikBleManager.Companion.getMAGIC_PAIR_SERVICE_UUID(), MelnovikBleManager.Companion.getMELNOVIK_OTA_WRITE_UUID(),
                MelnovikBleManager.Companion.getMELNOVIK_OTA_NOTIFY_UUID());
        this.mac = mac.toUpperCase();
        this.vendorId = vendorId;
        this.productId = productId;
        this.protocols = protocols;
        this.running = running;
        this.maxFragment = maxFragment;
    }

    /** The config the device answers for a protocol (its ordinal) once it runs a firmware carrying it. */
    public synchronized BleOtaDeviceStandIn withConfig(int protocol, String pairingCode) {
        configs.put(protocol, pairingCode.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** The Zigbee install code its firmware carries. */
    public synchronized BleOtaDeviceStandIn withInstallCode(String code) {
        installCode = code;
        return this;
    }

    /** An update of the version that was cut off: the header and the first fragments of the image are kept. */
    public synchronized BleOtaDeviceStandIn interrupted(String version, byte[] image, int fragments) {
        state = 1;
        updating = version;
        imageSize = image.length;
        head = Arrays.copyOf(image, HEAD);
        doneFragments = fragments;
        data.write(image, HEAD, Math.min(fragments * maxFragment, image.length - HEAD));
        return this;
    }

    public BleOtaDeviceStandIn advertise() {
        BluetoothDevice device = listen(mac);
        // Manufacturer data (id 2855): class of device, discriminator, vendor, product, flags, device matching,
        // transmission protocol, version, reserve, TLV support, tag, the protocols it can run and the one it runs.
        String bits = bits(0, 24) + bits(0xF00, 12) + bits(vendorId, 16) + bits(productId, 16) + bits(0, 2) + bits(0, 2)
                + bits(0, 1) + bits(0, 16) + bits(0, 2) + bits(20, 8) + bits(0, 4) + bits(0, 1) + bits(0, 8)
                + bits(protocols, 8) + bits(running, 8);
        byte[] record = new byte[3 + 4 + 16];
        record[0] = 0x02;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 19;
        record[4] = (byte) 0xFF;
        record[5] = 0x27;
        record[6] = 0x0B;
        for (int i = 0; i < 16; i++) record[7 + i] = (byte) Integer.parseInt(bits.substring(i * 8, i * 8 + 8), 2);
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        ShadowBluetoothLeScanner scanner = Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // A new broadcast replaces the old one.
        ReflectionHelpers.<Set<ScanResult>>getField(scanner, "scanResults").remove(advertised);
        advertised = new ScanResult(device, scanRecord, -50, SystemClock.elapsedRealtimeNanos());
        scanner.addScanResult(advertised);
        return this;
    }

    /** What the scanners get. */
    public ScanResult scanResult() {
        return advertised;
    }

    /** The image installed by the last whole update (header and data), or null. */
    public synchronized byte[] installed() {
        return installed;
    }

    /** The fragment numbers of the image data received, in order. */
    public synchronized List<Integer> fragments() {
        return new ArrayList<>(fragments);
    }

    /** The protocols it runs (bits of their ordinals). */
    public synchronized int running() {
        return running;
    }

    public synchronized String version() {
        return version;
    }

    // One frame the app wrote: a first frame (command, sequence, body size, CRC-16, 4-byte tail), then the body
    // 18 bytes a frame. The app's acks of the device's frames (control 0xDA) are read and dropped.
    @Override
    synchronized void written(byte[] value) {
        if (value == null || value.length < 2) return;
        int index = value[1] & 0xFF;
        if (index == 0 || frame == null) {
            frameControl = value[0];
            frame = new ByteArrayOutputStream();
            header = Arrays.copyOfRange(value, 3, 3 + 8);
            bodySize = (header[4] & 0xFF) | (header[5] & 0xFF) << 8;
        } else {
            frame.write(value, 2, value.length - 2);
        }
        if (frame.size() < bodySize) return;
        byte[] body = Arrays.copyOf(frame.toByteArray(), bodySize);
        frame = null;
        if (frameControl == ACK) return;
        if (!Arrays.equals(ByteChecksum.getCRC16(body), Arrays.copyOfRange(header, 6, 8))) {
            send(Arrays.copyOf(header, 2), new byte[0], STATUS_REFUSED);
            return;
        }
        answer(Arrays.copyOf(header, 2), (header[2] & 0xFF) | (header[3] & 0xFF) << 8, body);
    }

    private void answer(byte[] cmd, int seq, byte[] value) {
        if (Arrays.equals(cmd, BLEOTACmd.OTA_QUERY_INFO.getBytes())) {
            byte[] name = Arrays.copyOf((state == 1 ? updating : version).getBytes(StandardCharsets.UTF_8), 16);
            send(cmd, concat(concat(new byte[]{(byte) state}, BleByteUtils.intToBytesLittle2(doneFragments)),
                    concat(name, BleByteUtils.intToBytesLittle2(maxFragment))), 0);
        } else if (Arrays.equals(cmd, BLEOTACmd.OTA_START.getBytes())) {
            String name = new String(Arrays.copyOf(value, 16), StandardCharsets.UTF_8).replace("\u0000", "");
            int size = BleByteUtils.bytesToIntLittle(Arrays.copyOfRange(value, 17, 21));
            int from = BleByteUtils.bytesToIntLittle(Arrays.copyOfRange(value, 21, 23));
            boolean resume = value[16] == 1 && state == 1 && name.equals(updating) && from == doneFragments + 1;
            if (!resume) {
                data = new ByteArrayOutputStream();
                doneFragments = 0;
            }
            state = 1;
            updating = name;
            imageSize = size;
            send(cmd, new byte[0], 0);
        } else if (Arrays.equals(cmd, BLEOTACmd.OTA_QUERY_HEAD_INFO.getBytes())) {
            send(cmd, BleByteUtils.intToBytesLittle2(HEAD), 0);
        } else if (Arrays.equals(cmd, BLEOTACmd.OTA_SEND_HEAD_INFO.getBytes())) {
            head = value;
            send(cmd, new byte[0], 0);
        } else if (Arrays.equals(cmd, BLEOTACmd.OTA_DATA.getBytes())) {
            if (seq != 0xFFFF && seq != doneFragments + 1 || value.length > maxFragment) {
                send(cmd, new byte[0], STATUS_REFUSED);
                return;
            }
            fragments.add(seq);
            data.write(value, 0, value.length);
            doneFragments++;
            if (seq == 0xFFFF) {
                byte[] image = concat(head, data.toByteArray());
                if (image.length != imageSize) {
                    state = 2;
                } else {
                    // Installed, the device runs the protocols its new firmware carries.
                    installed = image;
                    version = updating;
                    state = 0;
                    send(cmd, new byte[0], 0);
                    running = 0;
                    for (int protocol : configs.keySet()) running |= 1 << protocol;
                    if (!configs.isEmpty()) {
                        int passcode = MagicPairQRCodeEntity.Companion.parseData(
                                new String(configs.values().iterator().next(), StandardCharsets.UTF_8)).getPasscode();
                        BleDeviceStandIn end = new BleDeviceStandIn(mac, "lumi." + mac.replace(":", "").toLowerCase(), passcode == 0 ? "" : String.valueOf(passcode))
                                .withTrait("1.171.33027", (running & 1) != 0 ? 1 << 3 : 0);
                        // On Zigbee it answers its install code and MAC (1.171.33057), on which a hub lets it join.
                        if (installCode != null && (running & 1) != 0) {
                            end.withTrait("1.171.33057", new JSONObject(Map.of("InstallCode", installCode, "Mac", mac.replace(":", ""))));
                        }
                        pairs(end);
                    }
                    advertise();
                    return;
                }
            }
            send(cmd, new byte[0], 0);
        } else if (Arrays.equals(cmd, BLEOTACmd.OTA_SWITCH_CONFIG.getBytes())) {
            byte[] code = installed == null ? null : configs.get(value[0] & 0xFF);
            if (code == null) {
                send(cmd, new byte[0], 0);
                return;
            }
            byte[] entry = concat(concat(BleByteUtils.intToBytesLittle2(vendorId), BleByteUtils.intToBytesLittle2(productId)), code);
            send(cmd, concat(concat(new byte[]{value[0]}, BleByteUtils.intToBytesLittle2(entry.length)), entry), 0);
        } else if (Arrays.equals(cmd, BLEOTACmd.OTA_QUERY_VERSION.getBytes())) {
            send(cmd, version.getBytes(StandardCharsets.UTF_8), 0);
        } else {
            send(cmd, new byte[0], STATUS_REFUSED);
        }
    }

    /** A message to the app, framed as the app's own (unencrypted). */
    private void send(byte[] cmd, byte[] value, int status) {
        byte[] head = concat(concat(cmd, BleByteUtils.intToBytesLittle2(0xFFFF)),
                concat(concat(BleByteUtils.intToBytesLittle2(value.length), ByteChecksum.getCRC16(value)), new byte[4]));
        send(cmd, head, value, (byte) 0, status);
    }

    private static String bits(int value, int width) {
        StringBuilder s = new StringBuilder(Integer.toBinaryString(value));
        while (s.length() < width) s.insert(0, '0');
        return s.substring(s.length() - width);
    }
}
