package com.drabevan.external.manager.session

/**
 * The session user's token.
 */
interface ISessionTokenConfig {
    val userToken: String?
}
