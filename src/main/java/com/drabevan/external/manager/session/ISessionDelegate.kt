package com.drabevan.external.manager.session

/**
 * Keeps the session: user, token, push client id, screen view and app configuration.
 */
interface ISessionDelegate {

    fun clear()

    fun setUser(user: ISessionUserInfo)

    fun getUser(): ISessionUserInfo?

    fun setUserToken(token: ISessionTokenConfig)

    fun getUserToken(): ISessionTokenConfig?

    fun isLogin(): Boolean

    fun setClientConfig(config: ISessionPushIdConfig)

    fun getClientConfig(): ISessionPushIdConfig?

    fun setScreenViewConfig(config: ISessionScreenView)

    fun getScreenViewConfig(): ISessionScreenView?

    fun setAppConfig(config: ISessionAppConfig)

    fun getAppConfig(): ISessionAppConfig?
}
