package com.drabevan.module.router.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * Tablet route white list: a jump from one route to another that is replaced by overrideTo on a
 * tablet. A later put for the same from/to pair replaces the earlier one.
 */
class TabletWhiteListManager private constructor() {

    companion object {
        val instance: TabletWhiteListManager by lazy { TabletWhiteListManager() }
    }

    private val overrides = ConcurrentHashMap<Pair<String, String>, String>()

    fun put(from: String, to: String, overrideTo: String) {
        overrides[from to to] = overrideTo
    }
}
