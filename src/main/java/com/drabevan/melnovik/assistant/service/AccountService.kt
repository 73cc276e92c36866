package com.drabevan.melnovik.assistant.service

import android.content.Context
import app.network2.UserInfoManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.account.IAccount
import com.drabevan.external.LumiConfigWrapper

/**
 * The signed-in user as the session holds it: the id initNative gave, and the phone, email and
 * avatar of UserInfoManager's user. No nickname is held.
 */
@Route(path = "/account/IAccount")
class AccountService : IAccount {

    private val user get() = UserInfoManager.getInstance().userInfo2

    override fun init(context: Context?) {
    }

    override fun getUserId(): String? = LumiConfigWrapper.getUserId().ifEmpty { null }

    /**
     * An account is a mobile number or an email address (IAccountType).
     */
    override fun getUserAccount(): String? = getPhoneNum() ?: getEmail()

    override fun getNickName(): String? = null

    override fun getAvatarUrl(): String? = user.avatarUrl?.ifEmpty { null }

    override fun setAvatarUrl(avatarUrl: String?) {
        user.avatarUrl = avatarUrl
    }

    override fun getPhoneNum(): String? = user.phoneNum?.ifEmpty { null }

    override fun getEmail(): String? = user.email?.ifEmpty { null }
}
