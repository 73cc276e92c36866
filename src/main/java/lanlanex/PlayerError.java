/*
 * Value object for statuses posted through CameraPlayer's errorData. Code 0 is the cleared state,
 * and extra carries the PwdState for code 2 or the base error code for code 6; it stays null
 * otherwise.
 */
package lanlanex;

public class PlayerError {

    public int errorCode;
    public Object extra;

    public PlayerError(int errorCode) {
        this.errorCode = errorCode;
    }

    public PlayerError(int errorCode, Object extra) {
        this.errorCode = errorCode;
        this.extra = extra;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getExtra() {
        return extra;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "PlayerError{" +
                "errorCode=" + errorCode +
                ", extra=" + extra +
                '}';
    }
}
