package com.drabevan.module.camera.setting.network

/**
 * The camera pages' side of the user's session: whether a page has asked to be told when the
 * session is turned off. The tree names no one who reads it (see the README).
 */
class SessionManager2 private constructor() {
    @Volatile
    var isSessionDisableNotifyStarted: Boolean = false
        private set

    fun startSessionDisableNotify() {
        isSessionDisableNotifyStarted = true
    }

    companion object {
        private val INSTANCE = SessionManager2()

        @JvmStatic
        fun getInstance(): SessionManager2 = INSTANCE
    }
}
