/*
 * Fronts an ISessionDelegate that init creates from a SessionConfig, and the nested Builder
 * assembles that config. Each property reads from and writes to the delegate, so before init every
 * read gives null and every write is dropped. Writing null to a property does nothing and leaves
 * the stored value in place; clear() is the call that empties the session.
 */
package com.drabevan.external.manager.session

import android.app.Application

/**
 * The app's session. Until init has run it holds nothing, and every value reads null.
 */
class SessionManager private constructor() {

    private var mDelegate: ISessionDelegate? = null

    fun init(config: SessionConfig) {
        // Calling init again replaces the delegate with a new one built from the new config.
        mDelegate = SessionDelegateImpl(config)
    }

    var user: ISessionUserInfo?
        get() = mDelegate?.getUser()
        set(value) { value?.let { mDelegate?.setUser(it) } }

    var userToken: ISessionTokenConfig?
        get() = mDelegate?.getUserToken()
        set(value) { value?.let { mDelegate?.setUserToken(it) } }

    var clientConfig: ISessionPushIdConfig?
        get() = mDelegate?.getClientConfig()
        set(value) { value?.let { mDelegate?.setClientConfig(it) } }

    var screenViewConfig: ISessionScreenView?
        get() = mDelegate?.getScreenViewConfig()
        set(value) { value?.let { mDelegate?.setScreenViewConfig(it) } }

    var appConfig: ISessionAppConfig?
        get() = mDelegate?.getAppConfig()
        set(value) { value?.let { mDelegate?.setAppConfig(it) } }

    fun clear() {
        mDelegate?.clear()
    }

    class Builder {
        private var mApplication: Application? = null
        private var mConfigName: String? = null

        fun withContext(application: Application): Builder {
            mApplication = application
            return this
        }

        fun configName(name: String): Builder {
            mConfigName = name
            return this
        }

        /**
         * If withContext or configName was not called, that field of the config stays null.
         */
        fun build(): SessionConfig = SessionConfig(mApplication, mConfigName)
    }

    companion object {
        private val INSTANCE by lazy { SessionManager() }

        @JvmStatic
        fun getInstance(): SessionManager = INSTANCE
    }
}
