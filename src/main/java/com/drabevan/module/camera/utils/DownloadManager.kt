/*
 * Keeps at most five downloads running, each tracked in a first-in, first-out queue of (url,
 * Disposable) pairs. startDownloadTask ignores a URL that is already queued and disposes the
 * oldest entry when the queue is full. It then subscribes the caller's observable on IoScheduler
 * and queues the new pair. doFinally takes the pair off the queue when the stream ends or is
 * disposed, and cancelAllTask disposes and clears every entry.
 */
package com.drabevan.module.camera.utils

import android.util.Pair
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import schedulers.IoScheduler
import java.util.LinkedList
import java.util.Queue

class DownloadManager {
    /**
     * 定义一个队列来跟踪任务
     */
    private val disposableQueue: Queue<Pair<String, Disposable>> = LinkedList()

    fun cancelAllTask() {
        disposableQueue.forEach {
            it.second.dispose()
        }
        disposableQueue.clear()
    }

    /**
     * 开始下载任务
     * @param url 下载链接
     * @param onDownloadStart 下载结果回调
     * @param onDownloadError 下载错误回调
     */
    fun startDownloadTask(
        url: String,
        downloadAction: DownloadAction,
        onDownloadStart: Consumer<in String>?,
        onDownloadError: Consumer<in Throwable>?
    ) {
        // 检查是否已经在队列中，如果已经在队列中，则不创建新的下载任务。
        if (disposableQueue.any { it.first == url }) {
            // A repeated URL keeps the running task, so this caller's callbacks are never attached
            // to it.
            return
        }

        // 检查是否需要取消旧的任务
        if (disposableQueue.size >= MAX_CONCURRENT_DOWNLOADS) {
            // With five entries queued, a sixth URL disposes the head. That task's doFinally then
            // finds no matching pair, because poll has already removed it.
            disposableQueue.poll()?.second?.dispose() // 取消最先加入的下载
        }

        // 创建并订阅新的下载任务
        val disposable =
            downloadAction.createDownloadObservable(url)
                .subscribeOn(IoScheduler.scheduler())
                .observeOn(IoScheduler.scheduler())
                .doFinally {
                    // 下载完成后移除 Disposable
                    disposableQueue.firstOrNull { it.first == url }?.let { disposableQueue.remove(it) }
                }
                .doOnComplete {

                }
                .subscribe(
                    onDownloadStart,
                    onDownloadError
                )

        // The pair is queued after subscribing and stays until doFinally removes it, which is what
        // lets the duplicate check above see running URLs.
        disposableQueue.offer(Pair(url, disposable)) // 将新的下载添加到队列中
    }

    interface DownloadAction {
        fun createDownloadObservable(url: String?): Observable<String>
    }

    companion object {
        private const val MAX_CONCURRENT_DOWNLOADS = 5
    }
}
