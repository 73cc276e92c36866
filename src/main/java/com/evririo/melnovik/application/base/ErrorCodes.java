/*
 * Keeps numeric error codes and two code-to-resource maps. Also keeps message strings that
 * initMessages loads from a Context. initMessages must run before getErrorMessage, getErrorResId
 * or hasHint, because those methods read maps that stay null until it runs. getErrorMessage turns
 * a code into text, falling back to a generic unknown-failure string formatted with the code.
 */
package com.evririo.melnovik.application.base;

import android.content.Context;
import android.util.SparseIntArray;

import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.foundation.R;

public class ErrorCodes {
    public static int defaultErrorCode = 9999;
    public static final int ERROR_2 = 2;
    public static final int ERROR_4 = 4;
    public static final int ERROR_9 = 9;
    public static final int ERROR_19 = 19;
    public static final int ERROR_20 = 20;
    public static final int ERROR_21 = 21;

    /**
     * This has the same value as ERROR_21, so both names reach the same map entries.
     */
    public static final int ERROR_21_ALT = 21;

    public static final int ERROR_50 = 50;
    public static final int ERROR_51 = 51;

    public static final int ERROR_30 = 30;
    public static final int ERROR_100 = 100;
    public static final int ERROR_104 = 104;
    public static final int ERROR_105 = 105;
    public static final int ERROR_108 = 108;
    public static final int ERROR_109 = 109;
    public static final int ERROR_119 = 119;
    public static final int ERROR_301 = 301;
    public static final int ERROR_302 = 302;
    public static final int ERROR_303 = 303;
    public static final int ERROR_304 = 304;
    public static final int ERROR_811 = 811;
    public static final int ERROR_400 = 400;
    public static final int ERROR_402 = 402;
    public static final int ERROR_403 = 403;
    public static final int ERROR_412 = 412;
    public static final int ERROR_413 = 413;
    public static final int ERROR_420 = 420;
    public static final int ERROR_421 = 421;
    public static final int ERROR_426 = 426;
    public static final int ERROR_429 = 429;
    public static final int ERROR_500 = 500;
    public static final int ERROR_601 = 601;
    public static final int ERROR_602 = 602;
    public static final int ERROR_607 = 607;
    public static final int ERROR_612 = 612;
    public static final int ERROR_616 = 616;
    public static final int ERROR_621 = 621;
    public static final int ERROR_624 = 624;
    public static final int ERROR_626 = 626;
    public static final int ERROR_668 = 668;

    /**
     * This code is a key in both HINT_CODE_MAP and CODE_MESSAGE_MAP.
     */
    public static final int HOME_POSITION_CHANGED = 66;

    public final static int ERROR_707 = 707;
    public final static int ERROR_731 = 731;
    public final static int ERROR_708 = 708;
    public static final int ERROR_709 = 709;
    public static final int ERROR_701 = 701;
    public static final int ERROR_706 = 706;
    public static final int ERROR_VALUE_RANGE_INVALID_PARAMETER = 710;

    public static final int ERROR_801 = 801;

    public static final int ERROR_805 = 805;

    public static final int ERROR_APPLYFAILED = 810;
    public static final int ERROR_813 = 813;
    public static final int ERROR_INVITECODEERROR = 816;

    public static final int ERROR_764 = 764;
    public static final int ERROR_767 = 767;
    public static final int ERROR_761 = 761;

    public final static int ERROR_MINUS_20 = -20;

    public static final int CLOUD_ERROR_7 = 7;
    public static final int PROJECT_TRANSFERRING = 2096;

    /**
     * This has the same value as ERROR_707, so lookups through either name hit the same entry.
     */
    public static final int ERROR_707_CODE = 707;

    /**
     * ApiSubscriber reports this code for any error that is not an ApiException2.
     */
    public static final int UNKNOWN_ERROR = -1;

    public static final int ERROR_1811 = 1811;
    public static final int ERROR_1238 = 1238;
    public static final int ERROR_7155 = 7155;

    public static String dnsErrorMessage;
    public static String networkExceptionMessage;
    /**
     * Starts as an empty string, unlike most of these fields, which stay null until initMessages
     * runs.
     */
    public static String serverErrorMessage = "";
    /**
     * Holds English text until initMessages replaces it with the resource string.
     */
    public static String pushSystemErrorMessage = "Push system error";
    public static String executionFailedMessage;
    public static String deviceNoDataMessage;
    public static String addFailedMessage;
    public static String renameFailedMessage;
    public static String automationNotExistMessage;
    public static String sceneNotExistMessage;
    public static String cloudErrorMessage;
    public static final int ERROR_1000 = 1000;


    public static final int ERROR_10000 = 10000;
    public static final int ERROR_9998 = 9998;
    public static final int ERROR_1001 = 1001;

    public static final int ERROR_1402 = 1402;

    public static final int ERROR_1403 = 1403;

    public static final int ERROR_1703 = 1703;

    public static final int ERROR_1704 = 1704;

    public static final int ERROR_2095 = 2095;

    public static final int ERROR_2203 = 2203;

    /**
     * Maps error codes to string resource ids. SparseIntArray returns 0 for an absent key, and
     * getErrorMessage treats 0 as unmapped.
     */
    public static SparseIntArray CODE_MESSAGE_MAP;

    /**
     * hasHint checks only whether a code is a key here; this class never reads the stored resource
     * ids.
     */
    public static SparseIntArray HINT_CODE_MAP;

    /**
     * Mapped codes return their resource string. For an unmapped code such as 9999, resId is 0, so
     * the code is passed as the format argument of the generic unknown-failure string.
     */
    public static String getErrorMessage(Context context, int errorCode) {
        // The lookup runs before the context check, so the map must exist even when context is
        // null.
        int resId = CODE_MESSAGE_MAP.get(errorCode);
        // A null context is logged and yields an empty string instead of throwing.
        if (context == null) {
            Logs.e("context is null ...");
            return "";
        }
        if (resId == 0) {
            return context.getString(R.string.other_empty_unknown_failed, errorCode);
        }

        return context.getString(resId);
    }

    /**
     * Returns 0 for an unmapped code, so callers must check the result before passing it to
     * getString.
     */
    public static int getErrorResId(int errorCode) {
        return CODE_MESSAGE_MAP.get(errorCode);
    }

    /**
     * Loads the message fields and rebuilds both maps from the given context's resources. A repeat
     * call clears and refills the existing map instances, so references already held to them keep
     * seeing current entries.
     */
    public static void initMessages(Context context) {
        // With a null context, every field is left as it was, including maps that may still be
        // null.
        if (context == null) {
            return;
        }
        networkExceptionMessage = context.getString(R.string.common_network_exception);
        deviceNoDataMessage = context.getString(R.string.device_info_no_data);
        cloudErrorMessage = context.getString(R.string.other_cloud_error_100);
        dnsErrorMessage = context.getString(R.string.common_empty_dns_error_des);
        executionFailedMessage = context.getString(R.string.other_empty_execution_failed);
        pushSystemErrorMessage = context.getString(R.string.other_push_system_erro_hint);
        serverErrorMessage = context.getString(R.string.common_server_error);
        addFailedMessage = context.getString(R.string.common_add_fail);
        renameFailedMessage = context.getString(R.string.common_rename_failed);
        automationNotExistMessage = context.getString(R.string.automation_not_exist);
        sceneNotExistMessage = context.getString(R.string.scene_not_exist);

        if (CODE_MESSAGE_MAP == null) {
            CODE_MESSAGE_MAP = new SparseIntArray();
        } else {
            CODE_MESSAGE_MAP.clear();
        }

        if (HINT_CODE_MAP == null) {
            HINT_CODE_MAP = new SparseIntArray();
        } else {
            HINT_CODE_MAP.clear();
        }

        // Later puts for the same key replace earlier ones in both maps.
        HINT_CODE_MAP.put(HOME_POSITION_CHANGED, R.string.home_position_change_position_hint);
        HINT_CODE_MAP.put(ERROR_20, R.string.other_cloud_error_20);
        // Because -1 is listed here, hasHint returns true for the code ApiSubscriber uses for
        // non-API errors.
        HINT_CODE_MAP.put(UNKNOWN_ERROR, R.string.other_cloud_error_20);
        HINT_CODE_MAP.put(ERROR_21, R.string.camera_not_allow_emoji);
        HINT_CODE_MAP.put(ERROR_1001, R.string.home_position_not_exist);
        // This replaces the HOME_POSITION_CHANGED entry put above, so only this resource id
        // remains for code 66.
        HINT_CODE_MAP.put(HOME_POSITION_CHANGED, R.string.home_create_default_home_hint);
        HINT_CODE_MAP.put(ERROR_1000, R.string.other_empty_unknown_failed);

        // The key sets differ between the maps. UNKNOWN_ERROR, ERROR_1001 and ERROR_1000 appear
        // only in the hint map, so getErrorMessage gives the generic text for them.
        CODE_MESSAGE_MAP.put(HOME_POSITION_CHANGED, R.string.home_position_change_position_hint);
        CODE_MESSAGE_MAP.put(ERROR_20, R.string.other_cloud_error_20);
        CODE_MESSAGE_MAP.put(ERROR_21, R.string.camera_not_allow_emoji);
        CODE_MESSAGE_MAP.put(ERROR_100, R.string.other_cloud_error_100);
        CODE_MESSAGE_MAP.put(ERROR_108, R.string.other_cloud_error_108);
        CODE_MESSAGE_MAP.put(ERROR_105, R.string.other_cloud_error_105);
        CODE_MESSAGE_MAP.put(ERROR_301, R.string.other_cloud_error_301);
        CODE_MESSAGE_MAP.put(ERROR_302, R.string.other_cloud_error_302);
        CODE_MESSAGE_MAP.put(ERROR_303, R.string.other_cloud_error_303);
        CODE_MESSAGE_MAP.put(ERROR_304, R.string.other_cloud_error_304);
        CODE_MESSAGE_MAP.put(ERROR_813, R.string.other_cloud_error_813);
        CODE_MESSAGE_MAP.put(ERROR_500, R.string.other_cloud_error_500);
        CODE_MESSAGE_MAP.put(ERROR_104, R.string.other_cloud_error_104);
        CODE_MESSAGE_MAP.put(ERROR_621, R.string.other_cloud_error_621);
        CODE_MESSAGE_MAP.put(ERROR_601, R.string.other_cloud_error_601);
        CODE_MESSAGE_MAP.put(ERROR_602, R.string.other_cloud_error_602);
        CODE_MESSAGE_MAP.put(ERROR_607, R.string.other_cloud_error_607);
        CODE_MESSAGE_MAP.put(ERROR_9, R.string.other_cloud_error_9);
        // The literals 7 and 801 equal CLOUD_ERROR_7 and ERROR_801, so lookups through those
        // constants hit these entries.
        CODE_MESSAGE_MAP.put(7, R.string.other_cloud_error_7);
        CODE_MESSAGE_MAP.put(801, R.string.user_not_registered);
        CODE_MESSAGE_MAP.put(ERROR_805, R.string.user_already_registered);
        CODE_MESSAGE_MAP.put(ERROR_APPLYFAILED, R.string.camera_password_error_prompt);
        CODE_MESSAGE_MAP.put(ERROR_811, R.string.other_cloud_error_811);
        CODE_MESSAGE_MAP.put(ERROR_INVITECODEERROR, R.string.other_auth_code_incorrect);
        CODE_MESSAGE_MAP.put(ERROR_420, R.string.other_cloud_error_420);
        CODE_MESSAGE_MAP.put(808, R.string.other_cloud_error_808);
        CODE_MESSAGE_MAP.put(807, R.string.other_cloud_error_807);
        CODE_MESSAGE_MAP.put(702, R.string.other_cloud_error_702);
        CODE_MESSAGE_MAP.put(703, R.string.other_cloud_error_703);

        // ERROR_707 and ERROR_731 both resolve to the automation-not-exist text, and
        // ERROR_707_CODE reaches the same entry.
        CODE_MESSAGE_MAP.put(ERROR_707, R.string.automation_not_exist);//不存在自动化
        CODE_MESSAGE_MAP.put(ERROR_731, R.string.automation_not_exist);

        CODE_MESSAGE_MAP.put(ERROR_708, R.string.scene_not_exist);
        CODE_MESSAGE_MAP.put(714, R.string.other_cloud_error_714);
        CODE_MESSAGE_MAP.put(433, R.string.other_cloud_error_433);
        CODE_MESSAGE_MAP.put(ERROR_426, R.string.other_cloud_error_426);
        // Code 1202 shares the scene-not-exist text with ERROR_708.
        CODE_MESSAGE_MAP.put(1202, R.string.scene_not_exist);
        CODE_MESSAGE_MAP.put(1201, R.string.other_cloud_error_1201);
        CODE_MESSAGE_MAP.put(1401, R.string.other_cloud_error_1401);
        // This overwrites the ERROR_21 entry made earlier in this method, so code 21 resolves to
        // device_wrong_json_format.
        CODE_MESSAGE_MAP.put(ERROR_21, R.string.device_wrong_json_format);
        CODE_MESSAGE_MAP.put(ERROR_2095, R.string.other_transfer_project_not_exist);
        CODE_MESSAGE_MAP.put(PROJECT_TRANSFERRING, R.string.other_project_is_transfring);
        CODE_MESSAGE_MAP.put(824, R.string.other_cloud_error_824);
    }

    /**
     * indexOfKey returns a negative index for an absent key.
     */
    public static boolean hasHint(int errorCode) {
        return HINT_CODE_MAP.indexOfKey(errorCode) >= 0;
    }
}
