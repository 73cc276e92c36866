package com.drabevan.external.utils

import java.io.File

/**
 * Reads and writes whole text files (UTF-8).
 */
object FileIOUtils {

    /**
     * The file's text, or null when it is missing or can't be read.
     */
    @JvmStatic
    fun readFile2String(file: File?): String? {
        if (file == null || !file.isFile) return null
        return runCatching { file.readText() }.getOrNull()
    }

    /**
     * Writes the text to the file at the path, replacing it (making its folders); false on failure.
     */
    @JvmStatic
    fun writeFileFromString(filePath: String?, content: String?): Boolean {
        if (filePath.isNullOrBlank() || content == null) return false
        return runCatching {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            file.writeText(content)
        }.isSuccess
    }
}
