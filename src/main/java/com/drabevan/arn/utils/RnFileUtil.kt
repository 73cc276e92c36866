/*
 * Reads stream text, copies bundled assets into the filesystem, writes strings to files, deletes
 * directory trees and downloads a URL to disk with progress, all from one stateless object.
 * Copying and writing stream through fixed byte buffers. Deletion is layered: delFile empties a
 * directory depth-first, and delDir or delFileOrDir decide whether the path itself goes too.
 * downLoadFile does a blocking HTTP fetch on the io scheduler and delivers single-entry progress
 * maps on the main thread. Most methods report failure by printing the stack trace and returning
 * null or false rather than throwing.
 */
package com.drabevan.arn.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import com.drabevan.arn.ArnBridge
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.util.LinkedHashMap

object RnFileUtil {
    /**
     * Decodes the stream in 1024-char chunks using the platform default charset and returns the
     * joined text. Any exception, including the NullPointerException InputStreamReader throws for
     * a null stream, yields null. The stream is closed in every case.
     */
    fun readFileAsString(inputStream: InputStream?): String? {
        var reader: InputStreamReader? = null
        val writer = StringWriter()

        try {
            reader = InputStreamReader(inputStream)

            val buffer = CharArray(1024)
            while (true) {
                val n = reader.read(buffer)
                if (-1 == n) {
                    break
                }
                writer.write(buffer, 0, n)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                // If closing the reader throws, the close of inputStream is skipped; the catch
                // only prints the error.
                reader?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return writer.toString()
    }

    /**
     * Only FileNotFoundException is turned into null here. A null file makes the FileInputStream
     * constructor throw NullPointerException, which propagates to the caller.
     */
    fun readFileAsString(file: File?): String? {
        return try {
            readFileAsString(FileInputStream(file))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies until end of stream and leaves flushing and closing both streams to the caller.
     */
    private fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(1024)
        var byteCount = 0
        while (inputStream.read(buffer).also { byteCount = it } != -1) {
            outputStream.write(buffer, 0, byteCount)
        }
    }

    /**
     * @param desPath： 目的文件夹
     * @param desName：拷贝的文件名
     * @return:是否拷贝成功
     */
    fun copyAssetsFile(assetsFileName: String, desPath: String, desName: String): Boolean {
        // Writes to desPath/desName, creating desPath when it is missing. Returns false when the
        // target file cannot be created or an IOException occurs.
        try {
            val am = ArnBridge.instance.context.assets
            val assetsIs = am.open(assetsFileName)

            val dir = File(desPath)
            val desFile = File(desPath, desName)

            val desDirExist = if (!dir.exists()) {
                dir.mkdirs()
            } else {
                true
            }

            // delDir with false empties the target if it is a directory and then deletes the path
            // itself, so any old file or folder of that name is gone before the copy.
            if (desDirExist) {
                //1.先删除
                delDir("$desPath${File.separator}$desName", false)
                //2.创建
                if (desFile.exists() || desFile.createNewFile()) {
                    val fos: OutputStream = FileOutputStream(desFile)
                    val buffer = ByteArray(1024)
                    var byteCount: Int
                    while (assetsIs.read(buffer).also { byteCount = it } != -1) {
                        fos.write(buffer, 0, byteCount)
                    }
                    fos.flush()
                    assetsIs.close()
                    fos.close()
                    return true
                }
                return false
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Mirrors an asset folder into desDir recursively. An entry whose own listing is non-empty is
     * treated as a subfolder; any other entry is opened as a file. The false result of a nested
     * call is ignored, so the outer call can still return true.
     */
    fun copyDirFromAsset(context: Context, assetFolderName: String, desDir: String): Boolean {
        val assetManager = context.assets
        return try {
            val desDirFile = File(desDir)
            // File.delete only removes a file or an empty directory, so an existing non-empty
            // desDir keeps its contents and is merged into.
            desDirFile.delete()
            desDirFile.mkdirs()

            for (assetName in assetManager.list(assetFolderName)!!) {
                val innerAssets = assetManager.list("$assetFolderName/$assetName")
                if (innerAssets != null && innerAssets.isNotEmpty()) {
                    copyDirFromAsset(context, "$assetFolderName/$assetName", "$desDir/$assetName")
                } else {
                    val input = assetManager.open("$assetFolderName/$assetName")
                    val output: OutputStream = FileOutputStream("$desDir/$assetName")

                    copyFile(input, output)

                    input.close()
                    output.flush()
                    output.close()
                }
            }
            true
        } catch (e: IOException) {
            Log.e("ReactNative", "Failed to get asset file list.", e)
            false
        }
    }

    /**
     * createNewFile makes an empty regular file, not a directory. It returns false when the path
     * already exists or creation fails.
     */
    fun createDir(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) {
            return try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    /**
     * Creates missing parent directories, then replaces the file's contents with the UTF-8 bytes
     * of content. Errors are printed and not rethrown.
     */
    fun writeContentToFile(content: String, targetFilePath: String) {
        var fileOutputStream: FileOutputStream? = null
        try {
            val targetFile = File(targetFilePath)
            val targetFileDir = targetFile.parentFile
            if (targetFileDir != null) {
                if (!targetFileDir.exists()) {
                    targetFileDir.mkdirs()
                }
            }

            if (targetFile.exists() || targetFile.createNewFile()) {
                fileOutputStream = FileOutputStream(targetFile)
                fileOutputStream.write(content.toByteArray())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fileOutputStream?.flush()
            fileOutputStream?.close()
        }
    }

    /**
     * Same as delDir(path, false): empties the directory and then removes it.
     */
    fun delDir(path: String) {
        delDir(path, false)
    }

    /**
     * delFile empties the directory first, because File.delete fails on a non-empty one. The path
     * itself is deleted only when addSelf is false. For example, delDir("/a", true) leaves /a in
     * place but empty.
     */
    fun delDir(path: String, addSelf: Boolean) {
        delFile(path)
        if (!addSelf) {
            File(path).delete()
        }
    }

    /**
     * Plain files are deleted directly and directories go through delDir. A path that is neither,
     * such as a missing one, only logs an error.
     */
    fun delFileOrDir(path: String, addSelf: Boolean) {
        val file = File(path)
        if (file.isFile) {
            file.delete()
        } else if (file.isDirectory) {
            delDir(path, addSelf)
        } else Log.e("FileUtil","！")
    }

    /**
     * Removes everything under path but not path itself. It returns early when path is missing or
     * listFiles gives null, as it does for a plain file. Subdirectories are emptied before their
     * own delete so that the delete can succeed.
     */
    fun delFile(path: String) {
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val children = file.listFiles() ?: return
        for (child in children) {
            if (child.exists() && child.isFile) {
                child.delete()
            } else if (child.exists() && child.isDirectory) {
                delFile(child.absolutePath)
                child.delete()
            }
        }
    }

    /**
     * Each emission is a map holding one entry from a percentage to the output file. An exception
     * thrown inside the lambda reaches subscribers as onError; onComplete is not called here.
     */
    fun downLoadFile(url: String, desFilePath: String, desFileName: String): Flowable<LinkedHashMap<Long,File>> {
        return Flowable.create(FlowableOnSubscribe { e: FlowableEmitter<LinkedHashMap<Long,File>> ->
            val okHttpClient = OkHttpClient()
            // execute blocks, which is why the chain subscribes on Schedulers.io.
            val response = okHttpClient.newCall(Request.Builder().url(url).build()).execute()
            var input: InputStream? = null
            val buffer = ByteArray(2048)
            when (response.isSuccessful) {
                true -> {
                    var output: FileOutputStream? = null
                    try {
                        val des = File(desFilePath)
                        if (!des.exists()){
                            des.mkdirs()
                        }
                        input = response.body!!.byteStream()
                        //文件大小
                        val total = response.body!!.contentLength()
                        val outputFile = File(desFilePath, desFileName)
                        when (outputFile.exists()) {
                            true -> {
                                // An existing file must be removed first. If the delete fails, the
                                // exception goes to the catch below, which deletes the file and
                                // rethrows.
                                if (!outputFile.delete()) {
                                    throw RuntimeException("文件删除失败！")
                                }
                            }
                            false -> {}
                        }
                        output = FileOutputStream(outputFile)
                        var progress : Long
                        var total_progress = 0L
                        var byteCount : Int

                        Log.w("ReactNative", "开始下载")
                        while (input.read(buffer).also { byteCount = it } != -1) {
                            output.write(buffer, 0, byteCount)
                            total_progress += byteCount.toLong()
                            //获取当前下载量
                            progress = Math.ceil((total_progress * 1.0f / total * 100).toDouble()).toLong()
                            Log.w("ReactNative","download progress : $progress")
                            // The rounding up can reach 100 before the last chunk arrives, so 100
                            // is held back here and emitted once after the flush.
                            if (progress != 100L){
                                val map = LinkedHashMap<Long,File>()
                                map[progress] = outputFile

                                e.onNext(map)
                            }
                        }
                        output.flush()
                        val map = LinkedHashMap<Long,File>()
                        map[100L] = outputFile
                        e.onNext(map)

                        Log.w("ReactNative", "下载成功")
                    }catch (ex : Exception){
                        ex.printStackTrace()
                        Log.w("ReactNative", "download failed : ${ex.message}")
                        val file = File(desFilePath, desFileName)
                        if (file.exists()) {
                            file.delete()
                        }
                        throw java.lang.RuntimeException(ex.message)

                    } finally {
                        try {
                            input?.close()
                        } catch (e1 : IOException){
                            e1.printStackTrace()
                            throw java.lang.RuntimeException(e1.message)
                        }

                        try {
                            output?.close()
                        } catch (e1: IOException){
                            e1.printStackTrace()
                            throw java.lang.RuntimeException(e1.message)
                        }
                    }
                }
                // A non-2xx response emits one empty map and nothing else.
                false -> e.onNext(LinkedHashMap())
            }
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Callback shape for download results: a failure carries the OkHttp Call and the exception,
     * and progress arrives as an Int.
     */
    interface OnDownLoadListener {
        fun onFailure(call: Call?, e: Exception?)
        fun onProcess(process: Int)
    }

    /**
     * Returns the external storage root only when the state equals MEDIA_MOUNTED. Any other state,
     * including a read-only mount, gives null.
     */
    fun getExternalStorePath(): String? {
        val state = Environment.getExternalStorageState()
        val path: String
        when (state == Environment.MEDIA_MOUNTED) {
            true -> {
                path = Environment.getExternalStorageDirectory().absolutePath
            }
            false -> return null
        }
        return path
    }

}
