package com.drabevan.external.manager.session

/**
 * The current home (position) as the host app reports it.
 */
interface ILumiPositionInfo {

    fun getHomeId(): String

    fun getHomeName(): String = ""

    fun getHomeTimeZone(): String = ""

    fun isHomeManager(): Boolean = false
}
