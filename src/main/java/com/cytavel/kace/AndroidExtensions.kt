/*
 * Gives each implementing type a ViewOwner whose cached view lookup throws IllegalStateException
 * on every call.
 */
package com.cytavel.kace

import android.view.View

interface AndroidExtensions : ViewOwner {

    override fun <T : View> findViewByIdCached(owner: ViewOwner, id: Int, viewClass: Class<T>): T? {
        throw IllegalStateException("Never called.")
    }
}
