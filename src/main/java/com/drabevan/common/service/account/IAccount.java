package com.drabevan.common.service.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Account service ("/account/IAccount"): the signed-in user's profile. Each getter returns null
 * when the value is unknown, e.g. before sign-in.
 */
public interface IAccount extends IProvider {

    String getUserId();

    /**
     * The account name the user signs in with.
     */
    String getUserAccount();

    String getNickName();

    String getAvatarUrl();

    void setAvatarUrl(String avatarUrl);

    String getPhoneNum();

    String getEmail();
}
