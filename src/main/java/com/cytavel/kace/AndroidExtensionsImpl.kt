package com.cytavel.kace

import android.view.View

/**
 * Keeps one owner's found views by id. The owner's component is made on the first lookup; the
 * cache is cleared when the owner's view is destroyed and dropped with the owner.
 */
class AndroidExtensionsImpl : AndroidExtensions {

    private val viewCache = HashMap<Int, View>()

    private var component: AndroidExtensionsComponent? = null

    override fun <T : View> findViewByIdCached(owner: ViewOwner, id: Int, viewClass: Class<T>): T? {
        val component = component ?: AndroidExtensionsComponent(
            owner,
            onViewDestroy = { viewCache.clear() },
            onComponentDestroy = {
                viewCache.clear()
                component = null
            }
        ).also { component = it }
        val view = viewCache[id] ?: component.findViewById(id)?.also { viewCache[id] = it }
        return viewClass.cast(view)
    }
}
