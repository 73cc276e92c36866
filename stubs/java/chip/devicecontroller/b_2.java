// Stand-in for the CHIP controller's cluster structs (chip.devicecontroller.ChipStructs, native; called here
// under scrambled names): e2_2 a descriptor's device type, t4_2 a network a device knows, x4_2 a fabric it
// belongs to.
package chip.devicecontroller;

public final class b_2 {
    private b_2() {
    }

    /** Descriptor device type: a the device type id, b its revision. */
    public static final class e2_2 {
        public Long a;
        public Integer b;

        public e2_2(Long deviceType, Integer revision) {
            a = deviceType;
            b = revision;
        }
    }

    /** Network commissioning network: a the network id (SSID or extended PAN id), b whether it is joined. */
    public static final class t4_2 {
        public byte[] a;
        public Boolean b;

        public t4_2(byte[] networkId, Boolean connected) {
            a = networkId;
            b = connected;
        }
    }

    /** Operational credentials fabric: b vendor id, c fabric id, d node id, e label. */
    public static final class x4_2 {
        public Integer b;
        public Long c;
        public Long d;
        public String e;

        public x4_2(Integer vendorId, Long fabricId, Long nodeId, String label) {
            b = vendorId;
            c = fabricId;
            d = nodeId;
            e = label;
        }
    }
}
