package com.drabevan.external.init

/**
 * A module's start hook. LumiCoreManager calls init once with the core's extensions map, which may be null.
 */
interface IInitialization {

    fun init(extraInfo: Map<String, Any>?)
}
