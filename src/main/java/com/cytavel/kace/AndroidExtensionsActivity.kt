package com.cytavel.kace

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Finds views in the activity's window. An activity with a lifecycle reports its destruction
 * through both callbacks; a plain Activity keeps its views until it is collected.
 */
class AndroidExtensionsActivity(
    private val activity: Activity,
    private val onViewDestroy: () -> Unit,
    private val onComponentDestroy: () -> Unit
) : AndroidExtensionsComponent {

    init {
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        onViewDestroy()
                        onComponentDestroy()
                    }
                }
            })
        }
    }

    override fun findViewById(id: Int): View? = activity.findViewById(id)
}
