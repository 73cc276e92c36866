package pwdevent;

/**
 * Posted with the new password of the camera it was set for.
 */
public class PwdSetEvent {
    private final String pwd;
    private final String did;

    public PwdSetEvent(String pwd, String did) {
        this.pwd = pwd;
        this.did = did;
    }
}
