package com.drabevan.external.manager.session

/**
 * The signed-in user as the host app reports it. The getters are read on every use.
 */
interface ILumiUserInfo {

    fun getUserId(): String

    fun getUserToken(): String

    fun getArea(): String

    fun getCountry(): String

    fun getLanguage(): String

    fun getSupportDeviceArea(): String

    /**
     * No CoAP server unless the host app names one.
     */
    fun getCoapServer(): String = ""

    fun is12HourFormat(): Boolean = false
}
