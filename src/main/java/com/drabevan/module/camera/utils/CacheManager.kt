/*
 * Keeps a directory of cached files under a size limit by deleting the least recently modified
 * files first. The total size is unknown (-1) until a first scan runs on a shared single-thread
 * daemon executor. Writes through cacheFile add to a running byte count, and each time that count
 * reaches checkFrequency a cleanup runs. Reads through accessFile refresh a file's modification
 * time, which is the order cleanup deletes in. Public methods and the background scan all lock the
 * same instance.
 */
package com.drabevan.module.camera.utils

import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CacheManager(
    private val cacheDir: File,
    private val checkFrequency: Long,
    private val maxCacheSize: Long,
) {

    companion object {
        private const val MB = 1024 * 1024f

        // 专用IO线程池
        private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "CacheManager-IO").apply {
                isDaemon = true // 设为守护线程，避免阻止进程退出
            }
        }

        private val TAG = CacheManager::class.java.simpleName
        private const val DEBUG = false
    }


    /**
     * -1 means unknown and 0 means a scan is pending. Cleanup does nothing while the value is
     * either of these.
     */
    @Volatile private var currentCacheSize: Long = -1
    /**
     * Bytes written since the last cleanup; this is what decides when cleanup runs next.
     */
    private var accumulatedSize: Long = 0
    /**
     * Makes sure the first write or first access triggers a cleanup regardless of how many bytes
     * have been written.
     */
    private var hasCheckOnFirstTime = false


    /**
     * 清除空目录
     */
    private fun clearEmptyDirectories(directory: File) {
        // Recurses before testing, so nested empty folders collapse from the bottom up; cacheDir
        // itself is never deleted.
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                clearEmptyDirectories(file)
                if (file.listFiles()?.isEmpty() == true) {
                    file.delete()
                }
            }
        }
    }

    /**
     * 异步获取缓存大小，首次调用时触发计算
     */
    @Synchronized
    private fun ensureCacheSizeInitialized() {
        // Setting 0 before scheduling stops later calls from queueing a second scan while the
        // first runs.
        if (currentCacheSize == -1L) {
            currentCacheSize = 0L // 避免重复触发计算
            ioExecutor.execute {
                try {
                    val size = getDirSize(cacheDir)
                    synchronized(this@CacheManager) {
                        currentCacheSize = size
                    }
                } catch (e: Exception) {
                    synchronized(this@CacheManager) {
                        // Going back to -1 lets the next call schedule a new scan.
                        currentCacheSize = -1
                    }
                }
            }
        }
    }

    /**
     * 安全获取缓存大小（非阻塞）
     */
    @Synchronized
    private fun getCacheSize(): Long {
        ensureCacheSizeInitialized()
        return currentCacheSize
    }

    /**
     * Unreadable directories count as 0 bytes.
     */
    private fun getDirSize(dir: File): Long {
        return dir.listFiles()?.sumOf { file ->
            if (file.isDirectory) getDirSize(file) else file.length()
        } ?: 0L
    }

    /**
     * 获取目录下所有文件的递归列表
     */
    private fun listAllFiles(dir: File): List<File> {
        val files = mutableListOf<File>()
        dir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                files.addAll(listAllFiles(file))
            } else {
                files.add(file)
            }
        }
        // Oldest modification time first, which gives the deletion order in cleanup.
        return files.sortedBy { it.lastModified() }
    }

    /**
     * 执行LRU算法，清理过期缓存
     */
    @Synchronized
    private fun manageCacheLRU() {
        ensureCacheSizeInitialized()
        // 更新当前缓存大小，以重新计算的结果为准
        if (currentCacheSize <= 0 || currentCacheSize < maxCacheSize) {
            return
        }
        // Rescans synchronously so the decision does not rest on a running count that skipped
        // writes made while the size was unknown.
        currentCacheSize = getDirSize(cacheDir)
        if (currentCacheSize < maxCacheSize) {
            return
        }
        val allFiles = listAllFiles(cacheDir)
        // Trims below the limit by two check intervals, e.g. max 100 MB and checkFrequency 10 MB
        // give a target of 80 MB, so cleanup does not fire again right after the next write.
        val targetCacheSize = maxCacheSize - 2 * checkFrequency

        for (file in allFiles) {
            if (currentCacheSize <= targetCacheSize) {
                break
            }
            val fileSize = file.length()
            currentCacheSize -= fileSize
            file.delete()
        }
        // 清除空目录
        clearEmptyDirectories(cacheDir)
    }

    /**
     * 更新文件的访问时间，即刷新其在LRU队列中的位置
     */
    private fun updateFileAccessTime(file: File) {
        // Modification time stands in for last-access time in the LRU order.
        file.setLastModified(System.currentTimeMillis())
    }

    /**
     * 提供文件访问接口，如果文件存在则更新其访问时间
     */
    @Synchronized
    fun accessFile(file: File): File? {
        if (file.exists()) {
            updateFileAccessTime(file)
            // Only the first successful access runs cleanup; later accesses just touch the file.
            if (!hasCheckOnFirstTime) {
                manageCacheLRU()
                hasCheckOnFirstTime = true
            }
            return file
        }
        return null
    }

    /**
     * 保存文件到缓存目录
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    @Synchronized
    fun cacheFile(file: File, data: ByteArray) {
        // Plain string prefix test; a file outside cacheDir is neither written nor counted, and no
        // error is raised.
        if (file.path.startsWith(cacheDir.path)) {
            file.writeBytes(data)
            val fileSize = file.length()
            accumulatedSize += fileSize
            // When the size is unknown or pending, the new bytes are left for the scan to count.
            if (currentCacheSize > 0) {
                currentCacheSize += fileSize
            }

            // The flag is set before cleanup so that a cleanup that returns early still counts as
            // the first check.
            if (accumulatedSize >= checkFrequency || !hasCheckOnFirstTime) {
                hasCheckOnFirstTime = true
                manageCacheLRU()
                accumulatedSize = 0
            }
        }
    }
}
