/*
 * Pairs a page id key with its title; either may be null.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class AppPage(var key: String?, var title: String?) //key 为页面id
