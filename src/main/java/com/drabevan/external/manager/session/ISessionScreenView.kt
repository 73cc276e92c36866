package com.drabevan.external.manager.session

/**
 * The screen view the session's requests report.
 */
interface ISessionScreenView {
    val screenView: String?
}
