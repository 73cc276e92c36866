/*
 * Sends ACTION_VIEW intents with FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context such as
 * the application start them; jumpToOwnMarket tells the caller through its result whether a market
 * took the link, so the caller can then try openUrl with a web page.
 */
package com.drabevan.moudle.access.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 去应用市场更新本 App；没有能打开的市场时改为打开网页。
 */
class MarketUtils private constructor() {

    /**
     * Opens this app's page in an app market; false when none could be opened.
     */
    fun jumpToOwnMarket(context: Context?): Boolean {
        context ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {
        /**
         * The class holds no fields, so one lazily built instance serves every caller of
         * getInstance.
         */
        private val market by lazy { MarketUtils() }

        @JvmStatic
        fun getInstance(): MarketUtils = market

        @JvmStatic
        fun openUrl(context: Context?, url: String) {
            context ?: return
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // When no app can open the address, the failure is only logged and the caller is
                // not told.
                e.printStackTrace()
            }
        }
    }
}
