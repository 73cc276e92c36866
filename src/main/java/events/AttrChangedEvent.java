package events;

/**
 * Posted when a device attribute has been set to a new value: the device id and the value.
 */
public class AttrChangedEvent {
    private final String did;
    private final String value;

    public AttrChangedEvent(String did, String value) {
        this.did = did;
        this.value = value;
    }

    public String getDid() {
        return did;
    }

    public String getValue() {
        return value;
    }
}
