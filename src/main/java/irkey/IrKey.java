package irkey;

/**
 * One key of an IR remote: its id, its shown name, and whether the remote offers it (a key bound
 * to a view starts unavailable until the server lists it).
 */
public class IrKey {
    private final String keyId;
    private String keyName;
    private boolean available;

    public IrKey(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isEnabled() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
