/*
 * Holds cloud error codes as int constants and turns a code into user-facing text. initMessageMap
 * must run first with a non-null context: it caches a set of message strings and rebuilds two
 * SparseIntArray tables from code to string resource ID. messageMap serves lookups and
 * fallbackMessageMap serves presence checks. getErrorMessage and getErrorMessageId read
 * messageMap, while hasFallbackMessage reads fallbackMessageMap. All fields are static and shared
 * by every caller, and a later initMessageMap call replaces their contents.
 */
package com.drabevan.module.camera.setting.network;

import android.content.Context;
import android.util.SparseIntArray;

import com.drabevan.module.camera.R;

/**
 * Cloud error code constants, cached error messages and the mapping
 * from error codes to string resource IDs.
 */
public class CloudErrorMessages {
    
    // ==================== Error Code Constants ====================
    public static final int CLOUD_ERROR_CANNOT_USE_EMOJI = 2;
    public static final int CLOUD_ERROR_EMOJI_OVERFLOW = 4;
    public static final int CLOUD_ERROR_100 = 100;
    public static final int CLOUD_ERROR_104 = 104;
    public static final int CLOUD_ERROR_105 = 105;
    public static final int CLOUD_ERROR_108 = 108;
    public static final int CLOUD_ERROR_109 = 109;
    public static final int CLOUD_ERROR_119 = 119;

    public static final int CLOUD_ERROR_1402 = 1402;
    public static final int CLOUD_ERROR_1403 = 1403;
    public static final int CLOUD_ERROR_1811 = 1811;
    public static final int CLOUD_ERROR_1703 = 1703;
    public static final int CLOUD_ERROR_1704 = 1704;
    public static final int CLOUD_ERROR_2203 = 2203;

    public static final int CLOUD_ERROR_NEG1 = -1;
    public static final int CLOUD_ERROR_NEG20 = -20;
    public static final int CLOUD_ERROR_19 = 19;
    public static final int CLOUD_ERROR_50 = 50;
    public static final int CLOUD_ERROR_51 = 51;
    public static final int CLOUD_ERROR_30 = 30;
    public static final int CLOUD_ERROR_301 = 301;
    public static final int CLOUD_ERROR_302 = 302;
    public static final int CLOUD_ERROR_303 = 303;
    public static final int CLOUD_ERROR_304 = 304;
    public static final int CLOUD_ERROR_400 = 400;
    public static final int CLOUD_ERROR_402 = 402;
    public static final int CLOUD_ERROR_403 = 403;
    public static final int CLOUD_ERROR_412 = 412;
    public static final int CLOUD_ERROR_413 = 413;
    public static final int CLOUD_ERROR_420 = 420;
    public static final int CLOUD_ERROR_421 = 421;
    public static final int CLOUD_ERROR_426 = 426;
    public static final int CLOUD_ERROR_429 = 429;
    public static final int CLOUD_ERROR_500 = 500;
    public static final int CLOUD_ERROR_601 = 601;
    public static final int CLOUD_ERROR_761 = 761;
    public static final int CLOUD_ERROR_764 = 764;
    public static final int CLOUD_ERROR_767 = 767;
    public static final int CLOUD_ERROR_616 = 616;
    public static final int CLOUD_ERROR_612 = 612;
    public static final int CLOUD_ERROR_602 = 602;
    public static final int CLOUD_ERROR_607 = 607;
    public static final int CLOUD_ERROR_621 = 621;
    public static final int CLOUD_ERROR_624 = 624;
    public static final int CLOUD_ERROR_626 = 626;
    public static final int CLOUD_ERROR_668 = 668;
    public static final int CLOUD_ERROR_701 = 701;
    public static final int CLOUD_ERROR_706 = 706;
    /**
     * AUTOMATION_NOT_EXIST and CLOUD_ERROR_707_ALT share the value 707, so either name selects the
     * same map entry.
     */
    public static final int AUTOMATION_NOT_EXIST = 707;
    public static final int CLOUD_ERROR_707_ALT = 707;
    public static final int CLOUD_ERROR_708 = 708;
    public static final int CLOUD_ERROR_709 = 709;
    public static final int CLOUD_ERROR_710 = 710;
    public static final int CLOUD_ERROR_731 = 731;
    public static final int CLOUD_ERROR_805 = 805;
    public static final int CLOUD_ERROR_811 = 811;
    public static final int CLOUD_ERROR_813 = 813;
    public static final int CLOUD_ERROR_816 = 816;
    public static final int CLOUD_ERROR_1000 = 1000;
    public static final int CLOUD_ERROR_1001 = 1001;
    public static final int CLOUD_ERROR_10000 = 10000;
    /**
     * Unlike the other codes this one is not final, so its value can be reassigned at run time.
     */
    public static int CLOUD_ERROR_9999 = 9999;
    public static final int CLOUD_ERROR_9998 = 9998;
    public static final int CLOUD_ERROR_801 = 801;
    public static final int PROJECT_IN_TRANSFER = 2096;
    public static final int CLOUD_ERROR_2095 = 2095;
    /**
     * CAMERA_EMOJI_NOT_ALLOWED and CLOUD_ERROR_21 are both 21, so they address one key in each
     * map.
     */
    public static final int CAMERA_EMOJI_NOT_ALLOWED = 21;
    public static final int CLOUD_ERROR_21 = 21;
    
    public static final int CAMERA_PASSWORD_ERROR = 810;
    public static final int CLOUD_ERROR_MISSING_DEVICE_INFO = 20;
    
    public static final int CLOUD_ERROR_9 = 9;
    public static final int CLOUD_ERROR_7 = 7;
    public static final int HOME_POSITION_CHANGE_HINT = 66;
    
    /**
     * Secondary error code to resource ID mapping, filled in initMessageMap().
     */
    public static SparseIntArray fallbackMessageMap;
    
    // Cached string resources, filled in initMessageMap()
    public static String pushSystemErrorMessage = "Push system error";
    /**
     * These strings stay null until initMessageMap runs with a context; only
     * pushSystemErrorMessage and serverErrorMessage start with a value.
     */
    public static String networkExceptionMessage;
    public static String executionFailedMessage;
    public static String serverErrorMessage = "";
    public static String addFailedMessage;
    public static String renameFailedMessage;
    public static String automationNotExistMessage;
    public static String sceneNotExistMessage;
    public static String noDataMessage;
    public static String cloudError100Message;
    public static String dnsErrorMessage;
    
    /**
     * Error code to resource ID mapping, filled in initMessageMap().
     */
    public static SparseIntArray messageMap;
    
    /**
     * Load the cached message strings from resources.
     * 
     * @param context Context for string resource lookup
     */
    private static void initMessages(Context context) {
        // Each string is resolved through the given context at call time, so it follows that
        // context's configuration until the next initMessageMap call.
        networkExceptionMessage = context.getString(R.string.common_network_exception);

        noDataMessage = context.getString(R.string.device_info_no_data);

        cloudError100Message = context.getString(R.string.other_cloud_error_100);

        dnsErrorMessage = context.getString(R.string.common_empty_dns_error_des);

        executionFailedMessage = context.getString(R.string.other_empty_execution_failed);

        pushSystemErrorMessage = context.getString(R.string.other_push_system_erro_hint);

        serverErrorMessage = context.getString(R.string.common_server_error);

        // 添加失败
        addFailedMessage = context.getString(R.string.common_add_fail);

        // 重命名失败
        renameFailedMessage = context.getString(R.string.common_rename_failed);

        // 自动化不存在
        automationNotExistMessage = context.getString(R.string.automation_not_exist);

        // 场景不存在
        sceneNotExistMessage = context.getString(R.string.scene_not_exist);
    }
    
    /**
     * Get error message string for the given error code.
     * 
     * @param context Context for string resource lookup
     * @param errorCode Cloud error code
     * @return Mapped error message, a generic failure message containing the code if the code is not mapped,
     *         or an empty string if context is null
     */
    public static String getErrorMessage(Context context, int errorCode) {
        // messageMap is null until initMessageMap has run with a non-null context, so that call
        // must come first. SparseIntArray.get returns 0 for a missing key, and 0 is never a valid
        // resource ID, so 0 here means the code is unmapped.
        int resId = messageMap.get(errorCode);
        if (resId == 0) {
            // Not found in messageMap, use the generic failure message with the code
            return context == null ? "" :
                    context.getString(R.string.other_empty_unknown_failed, errorCode);
        }
        
        if (context != null) {
            return context.getString(resId);
        }
        
        return "";
    }
    
    /**
     * Get error message resource ID for the given error code.
     * 
     * @param errorCode Cloud error code
     * @return Resource ID, or 0 if not found
     */
    public static int getErrorMessageId(int errorCode) {
        // Same lookup as getErrorMessage without resolving text, so the same initMessageMap
        // precondition applies and 0 means unmapped.
        return messageMap.get(errorCode);
    }
    
    /**
     * Check if error code has a fallback message.
     * 
     * @param errorCode Cloud error code
     * @return true if fallback message exists
     */
    public static boolean hasFallbackMessage(int errorCode) {
        // indexOfKey tests whether the key is present, whatever value it holds. After
        // initMessageMap, 1001 gives true and 500 gives false, since 500 appears only in
        // messageMap.
        return fallbackMessageMap.indexOfKey(errorCode) >= 0;
    }

    /**
     * Load the cached messages and rebuild both error code mappings.
     * Does nothing when context is null.
     * 
     * @param context Context for string resource lookup
     */
    public static void initMessageMap(Context context) {
        // A null context leaves both maps and all cached strings as they were, which includes null
        // maps if this is the first call.
        if (context == null){
            return;
        }
        initMessages(context);

        // Clearing existing maps on a repeat call rebuilds them from scratch, so no entry lingers
        // from an earlier call.
        if (messageMap == null) {
            messageMap = new SparseIntArray();
        } else {
            messageMap.clear();
        }
        if (fallbackMessageMap == null) {
            fallbackMessageMap = new SparseIntArray();
        } else {
            fallbackMessageMap.clear();
        }

        fallbackMessageMap.put(HOME_POSITION_CHANGE_HINT, R.string.home_position_change_position_hint);
        fallbackMessageMap.put(CLOUD_ERROR_MISSING_DEVICE_INFO, R.string.other_cloud_error_20);
        // Code -1 shares the resource used for code 20.
        fallbackMessageMap.put(CLOUD_ERROR_NEG1, R.string.other_cloud_error_20);
        fallbackMessageMap.put(CAMERA_EMOJI_NOT_ALLOWED, R.string.camera_not_allow_emoji);
        fallbackMessageMap.put(CLOUD_ERROR_1001, R.string.home_position_not_exist);
        // HOME_POSITION_CHANGE_HINT was already put above; SparseIntArray.put replaces the value,
        // so in this map code 66 ends mapped to home_create_default_home_hint, while messageMap
        // keeps home_position_change_position_hint.
        fallbackMessageMap.put(HOME_POSITION_CHANGE_HINT, R.string.home_create_default_home_hint);
        fallbackMessageMap.put(CLOUD_ERROR_1000, R.string.other_empty_unknown_failed);

        // Several codes share one message: 707 and 731 map to automation_not_exist, and 708 and
        // 1202 map to scene_not_exist. Codes 808, 807, 702, 703, 714, 433, 824, 1202, 1201 and
        // 1401 are keyed by bare literals with no constant above.
        messageMap.put(HOME_POSITION_CHANGE_HINT, R.string.home_position_change_position_hint);
        messageMap.put(CLOUD_ERROR_MISSING_DEVICE_INFO, R.string.other_cloud_error_20);
        // The later CLOUD_ERROR_21 put uses the same key 21 and overwrites this entry, so code 21
        // ends mapped to device_wrong_json_format.
        messageMap.put(CAMERA_EMOJI_NOT_ALLOWED, R.string.camera_not_allow_emoji);
        messageMap.put(CLOUD_ERROR_100, R.string.other_cloud_error_100);
        messageMap.put(CLOUD_ERROR_108, R.string.other_cloud_error_108);
        messageMap.put(CLOUD_ERROR_105, R.string.other_cloud_error_105);
        messageMap.put(CLOUD_ERROR_301, R.string.other_cloud_error_301);
        messageMap.put(CLOUD_ERROR_302, R.string.other_cloud_error_302);
        messageMap.put(CLOUD_ERROR_303, R.string.other_cloud_error_303);
        messageMap.put(CLOUD_ERROR_304, R.string.other_cloud_error_304);
        messageMap.put(CLOUD_ERROR_813, R.string.other_cloud_error_813);
        messageMap.put(CLOUD_ERROR_500, R.string.other_cloud_error_500);
        messageMap.put(CLOUD_ERROR_104, R.string.other_cloud_error_104);
        messageMap.put(CLOUD_ERROR_621, R.string.other_cloud_error_621);
        messageMap.put(CLOUD_ERROR_601, R.string.other_cloud_error_601);
        messageMap.put(CLOUD_ERROR_602, R.string.other_cloud_error_602);
        messageMap.put(CLOUD_ERROR_607, R.string.other_cloud_error_607);
        messageMap.put(CLOUD_ERROR_9, R.string.other_cloud_error_9);
        messageMap.put(CLOUD_ERROR_7, R.string.other_cloud_error_7);
        messageMap.put(CLOUD_ERROR_801, R.string.user_not_registered);
        messageMap.put(CLOUD_ERROR_805, R.string.user_already_registered);
        messageMap.put(CAMERA_PASSWORD_ERROR, R.string.camera_password_error_prompt);
        messageMap.put(CLOUD_ERROR_811, R.string.other_cloud_error_811);
        messageMap.put(CLOUD_ERROR_816, R.string.other_auth_code_incorrect);
        messageMap.put(CLOUD_ERROR_420, R.string.other_cloud_error_420);
        messageMap.put(808, R.string.other_cloud_error_808);
        messageMap.put(807, R.string.other_cloud_error_807);
        messageMap.put(702, R.string.other_cloud_error_702);
        messageMap.put(703, R.string.other_cloud_error_703);
        messageMap.put(CLOUD_ERROR_707_ALT, R.string.automation_not_exist);
        messageMap.put(CLOUD_ERROR_731, R.string.automation_not_exist);
        messageMap.put(CLOUD_ERROR_708, R.string.scene_not_exist);
        messageMap.put(714, R.string.other_cloud_error_714);
        messageMap.put(433, R.string.other_cloud_error_433);
        messageMap.put(CLOUD_ERROR_426, R.string.other_cloud_error_426);
        messageMap.put(824, R.string.other_cloud_error_824);
        messageMap.put(1202, R.string.scene_not_exist);
        messageMap.put(1201, R.string.other_cloud_error_1201);
        messageMap.put(1401, R.string.other_cloud_error_1401);
        messageMap.put(CLOUD_ERROR_21, R.string.device_wrong_json_format);
        messageMap.put(CLOUD_ERROR_2095, R.string.other_transfer_project_not_exist);
        messageMap.put(PROJECT_IN_TRANSFER, R.string.other_project_is_transfring);
    }
    
}
