package com.drabevan.module.account

import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.manager.session.ILumiUserInfo

/**
 * The signed-in account as the core was given it: the user info, its token and its id. Before
 * sign-in the user info is null and the token and id are empty.
 */
class AccountManager private constructor() {
    companion object : SingletonHolder<AccountManager>(::AccountManager)

    fun getUserInfo(): ILumiUserInfo? = LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo

    fun getUserToken(): String = LumiConfigWrapper.getUserToken()

    fun getUserId(): String = LumiConfigWrapper.getUserId()
}
