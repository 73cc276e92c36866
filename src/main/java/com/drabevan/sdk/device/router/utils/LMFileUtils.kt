/*
 * Small file helpers: they read an app asset or a file into a string, and write a string to a file
 * after creating the file and any missing parent folders. Each public method catches its own
 * exceptions and prints them, so callers get an empty string, partial text or false instead of an
 * exception.
 */
package com.drabevan.sdk.device.router.utils

import android.content.Context
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter

object LMFileUtils {

    /**
     * Recurses up to the nearest existing ancestor first, then creates each missing folder on the
     * way back down, so every parent exists before mkdir runs on its child.
     */
    private fun createFolder(file: File) {
        if (!file.exists()) {
            val parent = file.parentFile
            if (parent != null) {
                createFolder(parent)
            }
            file.mkdir()
        }
    }

    fun createFile(filePath: String) {
        val c = File(filePath)
        if (!c.exists()) {
            val parent = c.parentFile
            if (parent != null) {
                createFolder(parent)
            }
            try {
                c.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    fun readAssetFile(context: Context, fileName: String): String {
        val assets = context.assets
        var result = StringBuilder()
        try {
            val bf = assets.open(fileName)
            // A zero-length buffer would make read() return 0 forever
            val buffer = ByteArray(maxOf(bf.available(), 1024))
            // Reads chunks until read returns -1, decoding each chunk as UTF-8 and appending it.
            // The buffer is at least 1024 bytes even when available() reports 0.
            var offset: Int = bf.read(buffer)
            while (offset != -1) {
                result.append(String(buffer, 0, offset, Charsets.UTF_8))
                offset = bf.read(buffer)
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return result.toString()
    }

    fun readStringFromFile(filePath: String) : String {
        var filePathContent = ""
        try {
            val file = File(filePath)
            val reader = BufferedReader(FileReader(file))
            // Lines are joined without line separators, so a file holding "a", a newline, then "b"
            // yields "ab".
            var line = reader.readLine()
            while (line != null) {
                filePathContent = filePathContent + line
                line = reader.readLine()
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return filePathContent
    }

    fun saveStringToFile(content : String, filePath : String) : Boolean {
        try {
            // Creates the file and its folders when missing; FileWriter then replaces any earlier
            // content instead of appending to it.
            createFile(filePath)
            val file = File(filePath)
            val writer = BufferedWriter(FileWriter(file))
            writer.write(content)
            writer.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return false
    }
}
