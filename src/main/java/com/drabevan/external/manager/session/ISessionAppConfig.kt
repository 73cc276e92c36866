package com.drabevan.external.manager.session

/**
 * The app identity and area the session's requests use.
 */
interface ISessionAppConfig {
    val appId: String?
    val area: String?
}
