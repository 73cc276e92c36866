package com.cytavel.kace

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Only Activity and Fragment owners are supported; any other ViewOwner throws
 * UnsupportedOperationException. Both callbacks are passed through unchanged.
 */
fun AndroidExtensionsComponent(owner: ViewOwner, onViewDestroy: () -> Unit, onComponentDestroy: () -> Unit): AndroidExtensionsComponent {
    return when (owner) {
        is Activity -> AndroidExtensionsActivity(owner, onViewDestroy, onComponentDestroy)
        is Fragment -> AndroidExtensionsFragment(owner, onViewDestroy, onComponentDestroy)
        else -> throw UnsupportedOperationException()
    }
}

/**
 * Finds the views of one owner. The function above makes it with the owner's destroy callbacks.
 */
interface AndroidExtensionsComponent {

    fun findViewById(id: Int): View?
}
