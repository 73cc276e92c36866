package com.drabevan.module.web.ui

import android.content.Context
import com.drabevan.module.web.UrlParamProvider

/**
 * Gives web pages the provider of their URL parameters: the signed-in user and current home
 * (DefaultUrlParamProvider); none without a context.
 */
object UrlParamProviderManager {

    @JvmStatic
    fun getProvider(context: Context?): UrlParamProvider? =
        context?.let { DefaultUrlParamProvider(it.applicationContext) }
}
