package com.cytavel.kace

import android.view.View

/**
 * Finds views beneath a View receiver. Nothing is cached: each call searches the view again.
 * A missing id throws NullPointerException, as the accessors declare their views non-null.
 */
object ViewFinder {

    @JvmStatic
    fun <T : View> find(view: View, id: Int, viewClass: Class<T>): T =
        viewClass.cast(view.findViewById<View>(id))
            ?: throw NullPointerException("View ID $id for '${viewClass.name}' not found.")
}

/**
 * The same lookup for accessors that call it as a function.
 */
fun <T : View> findViewByIdCached(view: View, id: Int, viewClass: Class<T>): T =
    ViewFinder.find(view, id, viewClass)
