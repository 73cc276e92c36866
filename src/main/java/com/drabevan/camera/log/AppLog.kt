package com.drabevan.camera.log

import com.drabevan.external.utils.log.Logs

/**
 * Camera module logging through the core Logs. Each line is tagged with its group (e.g.
 * "GROUP_CAMERA_PLAYER") and the simple name of the class that logs it, e.g.
 * "GROUP_CAMERA_PLAYER|CameraFragment". A null message is logged as "null".
 */
object AppLog {

    fun d(clazz: Class<*>, group: String, msg: String?) {
        Logs.dTag(tag(clazz, group), msg.toString())
    }

    fun i(clazz: Class<*>, group: String, msg: String?) {
        Logs.iTag(tag(clazz, group), msg.toString())
    }

    fun w(clazz: Class<*>, group: String, msg: String?) {
        Logs.wTag(tag(clazz, group), msg.toString())
    }

    fun e(clazz: Class<*>, group: String, msg: String?) {
        Logs.eTag(tag(clazz, group), msg.toString())
    }

    /**
     * Same as e.
     */
    fun logE(clazz: Class<*>, group: String, msg: String?) {
        e(clazz, group, msg)
    }

    private fun tag(clazz: Class<*>, group: String): String = "$group|${clazz.simpleName}"
}
