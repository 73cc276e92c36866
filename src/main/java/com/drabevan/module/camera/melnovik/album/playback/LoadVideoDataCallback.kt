/*
 * An OperationCallback whose success and error handlers do nothing, so codes and exceptions are
 * dropped.
 */
package com.drabevan.module.camera.melnovik.album.playback

import com.drabevan.module.camera.utils.OperationCallback
import java.lang.Exception

class LoadVideoDataCallback : OperationCallback {
    override fun onSuccess(code: Int) {
    }

    override fun onError(code: Int, ex: Exception?) {
    }
}
