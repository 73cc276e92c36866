package com.drabevan.module.camera.melnovik.album

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

/**
 * Album helpers of the camera's local video pages.
 */
class AlbumUtils {
    /**
     * Asks the media scanner to index the clips downloaded from the camera (Movies/cameraclips,
     * where the download connector writes them), so the phone's gallery lists them.
     */
    fun notifySystemAlbum(context: Context?) {
        context ?: return
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "cameraclips")
        val files = dir.listFiles()?.map { it.absolutePath }?.toTypedArray() ?: return
        MediaScannerConnection.scanFile(context, files, null, null)
    }
}
