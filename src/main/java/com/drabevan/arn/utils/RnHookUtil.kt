package com.drabevan.arn.utils

import com.facebook.react.ReactInstanceManager
import com.facebook.react.devsupport.BundleDownloader
import com.drabevan.external.utils.log.Logs
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Replaces parts of React Native that it gives no setter for.
 */
object RnHookUtil {

    /**
     * Puts downloader in place of the bundle downloader of the manager's developer support. Only
     * the developer support implementation has one; anything else is left as it is.
     */
    @JvmStatic
    fun hookBundleDownLoader(manager: ReactInstanceManager, downloader: BundleDownloader) {
        try {
            val devSupportManager = manager.devSupportManager ?: return
            val field = devSupportManager.javaClass.getDeclaredField("mBundleDownloader")
            field.isAccessible = true
            field.set(devSupportManager, downloader)
        } catch (e: Exception) {
            Logs.d("hookBundleDownLoader skipped: ${e.message}")
        }
    }

    /**
     * Downloads development bundles with longer time-outs than React Native's own client.
     */
    class AhBundleDownloader : BundleDownloader(
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    )
}
