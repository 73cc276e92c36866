package com.drabevan.arn

/**
 * The host app's LAN link, as the React Native pages use it.
 */
interface IRNLanLinkBridge {

    fun addLanLinkStateListener(key: String, listener: (String) -> Unit)

    fun removeLanLinkStateListener(key: String)

    fun getSpecDescLocal(params: HashMap<String, Any>): Array<String>

    fun isLanLinkConnected(): Boolean

    fun isSupportLanLinkLog(params: HashMap<String, Any>): Boolean

    fun fetchAllLogSpecConfig(callback: (String) -> Unit)

    fun fetchLog(params: HashMap<String, Any>, callback: (String) -> Unit)

    fun deleteLog(params: HashMap<String, Any>, callback: (String) -> Unit)
}
