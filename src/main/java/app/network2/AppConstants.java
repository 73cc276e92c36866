/*
 * Shared constants: small integer codes for type, flag, state, mode and level, cache and
 * preference key names, and two server paths.
 */
package app.network2;

public class AppConstants {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;

    public static final int FLAG_16 = 0x10;
    public static final int FLAG_17 = 0x11;


    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;

    public static String cacheName = "u_cache";

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static String ttValue = "tt";

    public static String userIdKey = "user_id";
    public static String isRegisteredPath = "app/v1.0/vendor/user/check/isreg";
    public static String isPasswordSetPath = "app/v1.0/vendor/vendor/user/check/ispassword";
    public static String userTypeKey = "user_type";
    public static String userAccountKey = "user_account";

    // 是否接受计划缓存
    public static String planAcceptedKey = "is_accept_user_experience_plan";
    /**
     * UserSettings prefixes planAcceptedKey with the user id, so consent is stored per user.
     */
    public static String planRefuseTimeKey = "plan_refuse_time";
}
