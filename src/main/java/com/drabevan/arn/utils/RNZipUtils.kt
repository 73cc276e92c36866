package com.drabevan.arn.utils

import com.drabevan.external.utils.log.Logs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Zip and unzip for bundles and the files React Native pages handle.
 */
object RNZipUtils {

    /**
     * Unpacks zipPath into targetDir; false when the archive is missing, unsafe or unreadable.
     */
    @JvmStatic
    fun unzip(zipPath: String, targetDir: String): Boolean {
        return try {
            ZipUtils.unzip(zipPath, targetDir)
        } catch (e: Exception) {
            Logs.e("unzip $zipPath failed: ${e.message}")
            false
        }
    }

    /**
     * Packs sourcePath (a file, or a directory with everything under it) into outputPath/outputName
     * and returns the archive's path, or "" when it fails.
     */
    @JvmStatic
    fun zipFile(sourcePath: String, outputPath: String, outputName: String): String {
        val source = File(sourcePath)
        if (!source.exists() || !ZipUtils.isSafePath(outputName)) return ""
        val outputDir = File(outputPath)
        if (!outputDir.exists()) outputDir.mkdirs()
        val outputFile = File(outputDir, outputName)
        return try {
            ZipOutputStream(FileOutputStream(outputFile)).use { zos ->
                addToZip(zos, source, source.name)
            }
            outputFile.absolutePath
        } catch (e: Exception) {
            Logs.e("zip $sourcePath failed: ${e.message}")
            outputFile.delete()
            ""
        }
    }

    private fun addToZip(zos: ZipOutputStream, file: File, entryName: String) {
        if (file.isDirectory) {
            zos.putNextEntry(ZipEntry("$entryName/"))
            zos.closeEntry()
            file.listFiles()?.forEach { addToZip(zos, it, "$entryName/${it.name}") }
        } else {
            zos.putNextEntry(ZipEntry(entryName))
            FileInputStream(file).use { it.copyTo(zos) }
            zos.closeEntry()
        }
    }
}
