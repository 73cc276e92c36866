package app.network2;

/**
 * Keys of the "share_data" preferences read by the request signer.
 */
public final class Constants2 {
    /**
     * Non-zero while the user id is kept out of request headers.
     */
    public static final String KEY_HIDE_USER_ID = "hide_user_id";

    private Constants2() {
    }
}
