package events;

/**
 * Posted when the password of camera {@code did} has changed, so its open pages can act on it.
 */
public class PasswordChangeEvent {

    private final String did;

    public PasswordChangeEvent(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }
}
