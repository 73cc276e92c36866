/*
 * Copies an image file into a camera folder under DCIM so the gallery can show it, and shares a
 * file through the system chooser. saveFile2Gallery writes to the app-specific DCIM directory on
 * API 29+ under scoped storage, and to the public DCIM directory otherwise. It streams the bytes
 * across, then registers the copy through a MediaStore insert or a media scan. shareFile wraps the
 * path in a FileProvider content URI, grants read access to each matching receiver, and opens a
 * chooser.
 */
package com.drabevan.arn.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.drabevan.arms.lifecycle.delegate.getApp
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object RnMediaUtils {
    fun saveFile2Gallery(context: Context, url: String): Boolean {

        val sourceFile = File(url)
        // 目标文件路径
        val filePath = if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
            getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM)
                .toString() + File.separator + "MelnovikHome" + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".jpg"
        } else {
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            )
                .toString() + File.separator + "MelnovikHome" + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".jpg"
        }
        val targetFile = File(filePath)
        // Creating missing parent folders first keeps FileOutputStream from failing when the
        // camera subfolder does not exist yet.
        if (targetFile.parentFile != null && !targetFile.parentFile.exists()) {
            targetFile.parentFile?.mkdirs()
        }

        // 创建输入流和输出流对象
        var fc: FileInputStream? = null
        var fc2: FileOutputStream? = null
        try {
            fc = FileInputStream(sourceFile)
            fc2 = FileOutputStream(targetFile)
            val bt = ByteArray(1024)
            // Copies in 1024-byte chunks and writes only the count actually read, so a final
            // partial chunk adds no stale bytes; read returns -1 at end of stream.
            while (true) {
                val count = fc.read(bt)
                if (-1 == count) {
                    break
                }
                fc2.write(bt, 0, count)
            }
            targetFile.setLastModified(System.currentTimeMillis())
        } catch (e: Exception) {
            // A failure while opening or copying returns false before the gallery registration
            // step, and the finally block still closes both streams.
            return false
        } finally {
            try {
                fc?.close()
                fc2?.flush()
                fc2?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Uses the same storage-mode test as the path choice, so each branch registers the file
        // where it was written.
        if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                targetFile.absolutePath,
                targetFile.getPath(),
                null
            )
        } else {
            MediaScannerConnection.scanFile(
                context, arrayOf(targetFile.absolutePath),
                null, null
            )
        }
        return true
    }


    fun shareFile(context: Context, fileType: String, filePath: String, title: String) {
        val intent = Intent(Intent.ACTION_SEND)
        val shareFile = File(filePath)
        val uri =
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".fileprovider",
                shareFile
            )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = fileType

        val resInfoList = context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooserIntent = Intent.createChooser(intent, title)
        // The chooser starts only if some activity resolves the send intent; otherwise the method
        // does nothing. NEW_TASK lets it start from a non-activity context.
        if (intent.resolveActivity(context.packageManager) != null) {
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(chooserIntent)
        }
    }
}
