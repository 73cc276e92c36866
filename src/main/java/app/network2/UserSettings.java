/*
 * Reads the per-user experience plan consent flag from the "share_data" cache, keyed by user id
 * plus planAcceptedKey and defaulting to false; a null context gives an empty id.
 */
package app.network2;

import android.content.Context;

import com.evririo.melnovik.application.utils.CacheUtils;

public class UserSettings {

    /**
     * 是否接受了用户体验改进计划
     *
     * @return true已接受， false未接受
     */

    public static boolean isUserExperiencePlanAccepted(Context context) {

        return (boolean) CacheUtils.get(context,
                getUserId2(context) + AppConstants.planAcceptedKey, false, "share_data");
    }

    public static String getUserId2(Context context) {
        if (context == null) {
            return "";
        }
        return UserInfoManager.getInstance().getUserInfo2().getUserId();
    }

}
