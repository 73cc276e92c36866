package com.drabevan.external.manager.session

/**
 * The push client id of the session.
 */
interface ISessionPushIdConfig {
    val clientId: String?
}
