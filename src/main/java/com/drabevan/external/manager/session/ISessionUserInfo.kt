package com.drabevan.external.manager.session

/**
 * The signed-in user of the session.
 */
interface ISessionUserInfo {
    val userId: String?
}
