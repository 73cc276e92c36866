/*
 * Gathers the string and integer constants, status enums and marker annotations used for firmware
 * upgrade handling. The result strings, numeric codes and OTA type keys are plain values compared
 * by equality. The three annotations have SOURCE retention and no elements, so they are dropped at
 * compile time and hold no data.
 */
package ota;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OtaConstants {

    public static final String RESULT_SUCC = "succ";

    public static final String RESULT_UPGRADE = "upgrade";

    public static final String RESULT_FAIL = "fail";

    /**
     * Matching is exact, so callers must compare against "unknow" as written here.
     */
    public static final String RESULT_UNKNOWN = "unknow";

    public static final String RESULT_WAITING = "waiting";

    public static final int CODE_908 = 908;
    public static final int CODE_909 = 909;
    public static final int CODE_910 = 910;
    public static final int CODE_911 = 911;
    public static final int CODE_912 = 912;
    public static final int CODE_602 = 602;
    public static final int CODE_665 = 665;
    public static final int CODE_10000 = 10000;
    public static final int CODE_10001 = 10001;

    /**
     * Each OTA type key is a distinct lowercase string that can be compared by equality.
     */
    public static final String OTA_TYPE_MAIN = "ota_type_main";

    public static final String OTA_TYPE_SUB = "ota_type_sub";

    public static final String OTA_TYPE_BAT = "ota_type_bat";

    public static final String OTA_TYPE_MAIN_AGL = "ota_type_main_agl";

    public static final String OTA_TYPE_AGL = "ota_type_agl";

    public static final String OTA_TYPE_STUDIO = "ota_type_studio";

    public static final String OTA_TYPE_MAIN_STUDIO = "ota_type_main_studio";


    /**
     * Lists every state an upgrade can report; the enum defines no transitions between them.
     */
    public enum UpgradeStatus {
        CHECKING,
        NONE,
        READY,
        WAITING_QUEUED,
        QUEUE,
        QUEUE_AGL,
        QUEUE_STUDIO,
        ACTIVATING,
        REQUESTING,
        MAIN_LOADING,
        MAIN_UPGRADING,
        UPGRADING,
        TRANSPORT,
        FAILED,
        TIMEOUT,
        FINISH
    }

    /**
     * NONE marks that no outcome has been recorded yet, as opposed to SUCC or FAIL.
     */
    public enum UpgradeResult {
        NONE,
        SUCC,
        FAIL
    }

    public static final String KEY_CURRENT_VERSION = "currentVersion";

    public static final String KEY_CURRENT_AGL_VERSION = "currentAglVersion";

    /**
     * SOURCE retention means these annotations are discarded at compile time and cannot be read
     * through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultDef {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OtaTypeDef {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusDef {

    }
}
