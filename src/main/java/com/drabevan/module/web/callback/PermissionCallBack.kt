package com.drabevan.module.web.callback

/**
 * The answer to a page's request for device resources (camera, microphone...): true grants what
 * was asked, false denies it.
 */
fun interface PermissionCallBack {
    fun onResult(granted: Boolean)
}
