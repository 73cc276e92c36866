/*
 * Runs the cache and repository injectors' onCreate in parallel on the IO dispatcher, suspends
 * until both finish, then logs and returns the log call's result.
 */
package com.drabevan.arms.base

import android.app.Application
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * IO线程初始化任务执行器
 * 
 * 在IO线程并行初始化缓存和仓库，全部完成后输出日志
 */
suspend fun AppDelegate.runIoTasks(
    scope: CoroutineScope, 
    application: Application
): Int {
    // 启动IO线程异步任务
    listOf(
        // 初始化缓存
        scope.async(Dispatchers.IO) {
            // A null injector makes this task finish at once with null.
            mCacheInjector?.onCreate(application)
        },
        // 初始化仓库
        scope.async(Dispatchers.IO) {
            mRepositoryInjector?.onCreate(application)
        }
    ).awaitAll()  // 等待所有IO任务完成

    // Log.d returns an Int, which becomes this function's result.
    return Log.d(TAG, "IO tasks completed, now executing main thread tasks")
}
