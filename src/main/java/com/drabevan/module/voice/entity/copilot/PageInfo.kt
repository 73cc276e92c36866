/*
 * Paging counters: the total item count, the current page and the total number of pages.
 */
package com.drabevan.module.voice.entity.copilot

import androidx.annotation.Keep

@Keep
data class PageInfo(
    var total_count: Int,
    var page: Int,
    var total_pages: Int
)
