/*
 * Holds the current session in memory: the user, the token, the push-client, screen-view and app
 * configs. SharedPreferences is opened only for clearing persisted data. Each setter simply
 * replaces one nullable field and each getter returns it, so the values last only as long as this
 * instance. The preferences file is opened once at construction and exists only if the
 * SessionConfig supplied an application.
 */
package com.drabevan.external.manager.session

import android.content.Context
import android.content.SharedPreferences

/**
 * [ISessionDelegate] 的实现类
 */
class SessionDelegateImpl(private val mSessionConfig: SessionConfig) : ISessionDelegate {

    private var mSharedPreferences: SharedPreferences? = null
    private var mUserInfo: ISessionUserInfo? = null      // 用户信息
    private var mAppConfig: ISessionAppConfig? = null // 用户 App 的配置
    private var mClientIdConfig: ISessionPushIdConfig? = null   // 用户推送 Id 的信息
    private var mScreenViewConfig: ISessionScreenView? = null
    private var mTokenConfig: ISessionTokenConfig? = null

    /**
     * With no application, mSharedPreferences stays null and clear() skips the storage step. With
     * no configName, the file is named after the package plus ".session", for example
     * "com.example.app.session".
     */
    init {
        val application = mSessionConfig.application // 从 SessionConfig 获取 Application
        if (application != null) {
            val name = mSessionConfig.configName     // SharedPreferences 的名称
            mSharedPreferences = application.getSharedPreferences(name ?: application.packageName + ".session", Context.MODE_PRIVATE)
        }
    }

    /**
     * Resets only mUserInfo; the token and the push, screen and app configs keep their values.
     * apply() writes the emptied preferences asynchronously.
     */
    override fun clear() {
        mUserInfo = null // 销毁用户信息
        mSharedPreferences?.run { edit().clear().apply() } // 清除本地数据
    }

    override fun setUser(user: ISessionUserInfo) {
        mUserInfo = user
    }

    override fun getUser() = mUserInfo

    override fun setUserToken(token: ISessionTokenConfig) {
        mTokenConfig = token
    }

    override fun getUserToken() = mTokenConfig

    override fun isLogin(): Boolean = getUser() == null

    override fun setClientConfig(config: ISessionPushIdConfig) {
        mClientIdConfig = config
    }

    override fun getClientConfig(): ISessionPushIdConfig? = mClientIdConfig

    override fun setScreenViewConfig(config: ISessionScreenView) {
        mScreenViewConfig = config
    }

    override fun getScreenViewConfig(): ISessionScreenView? = mScreenViewConfig

    override fun setAppConfig(config: ISessionAppConfig) {
        mAppConfig = config
    }

    override fun getAppConfig(): ISessionAppConfig? = mAppConfig

}
