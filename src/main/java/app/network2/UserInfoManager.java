/*
 * Keeps the signed-in user's UserInfo in one shared instance. getUserInfo2 refills it from the
 * account module when token or user id is empty, while setUserInfo and updateUserInfo replace it,
 * decode phone and email through UserInfo.decrypt and report the login to Statistics.
 */
package app.network2;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.common.service.account.IAccount;
import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.account.AccountManager;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.login.bean.UserInfo;
import com.evririo.melnovik.statistics.Statistics;

public class UserInfoManager {

    public UserInfo userInfo = new UserInfo();

    public static UserInfoManager getInstance() {
        return UserInfoManager.InstanceHolder.getInstance();
    }

    public UserInfo getUserInfo2() {
        // Once token and user id are both set, the cached object is returned without asking
        // AccountManager again; any failure during refill is printed and the current object
        // returned.
        if (TextUtils.isEmpty(userInfo.getToken()) || TextUtils.isEmpty(userInfo.getUserId())) {
            try {

                if (AccountManager.Companion.getInstance().getUserInfo() != null) {
                    String data = JsonsKt.toJson(AccountManager.Companion.getInstance().getUserInfo());
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            // If parsing throws or gives nothing, the old object is kept and only
                            // token and id are replaced below.
                            UserInfo parsed = JsonsKt.toBean(data, UserInfo.class);
                            if (parsed != null) {
                                userInfo = parsed;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Token and id are taken straight from AccountManager after the bean copy, so
                    // they override whatever the JSON carried.
                    userInfo.setToken(AccountManager.Companion.getInstance().getUserToken());
                    userInfo.setUserId(AccountManager.Companion.getInstance().getUserId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // Null input or an empty user id is ignored and the previous user is kept.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        this.userInfo = userInfo;
        // Decoding writes into the caller's own object, since it is stored by reference.
        this.userInfo.setPhoneNum(UserInfo.decrypt(userInfo.getPhoneNum()));
        this.userInfo.setEmail(UserInfo.decrypt(this.userInfo.getEmail()));
        // Consent is looked up through UserSettings, which keys it by the id from getUserInfo2, so
        // this runs after the new object is stored.
        Statistics.enableStatistics(UserSettings.isUserExperiencePlanAccepted(AppGlobals.getAppContext()));
        Statistics.login(userInfo.getUserId());
        // 同步头像到账号模块
        IAccount iAccount = (IAccount) ARouter.getInstance().build("/account/IAccount").navigation();
        // With no IAccount found the avatar sync is skipped; a null avatar is sent as an empty
        // string.
        if (iAccount == null) return;
        iAccount.setAvatarUrl(userInfo.getAvatarUrl() == null ? "" : userInfo.getAvatarUrl());
    }

    /**
     * 仅用于更新用户信息，不抛事件给外面
     */
    public void updateUserInfo(UserInfo userInfo) {
        // The argument must not be null. Unlike setUserInfo, the object is stored even with an
        // empty user id, only the Statistics login is skipped, and consent and avatar are not
        // touched.
        Logs.d("biu biu ----set user info ", userInfo.toString());
        this.userInfo = userInfo;
        this.userInfo.setPhoneNum(UserInfo.decrypt(userInfo.getPhoneNum()));
        this.userInfo.setEmail(UserInfo.decrypt(this.userInfo.getEmail()));
        if (TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        Statistics.login(userInfo.getUserId());
    }

    public static class InstanceHolder {

        public static final UserInfoManager INSTANCE = new UserInfoManager();

        public static UserInfoManager getInstance() {
            return InstanceHolder.INSTANCE;

        }
    }
}
