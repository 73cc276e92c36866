package com.cytavel.kace

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Finds views in the fragment's view. onViewDestroy runs each time that view is destroyed, and
 * onComponentDestroy once when the fragment is destroyed.
 */
class AndroidExtensionsFragment(
    private val fragment: Fragment,
    private val onViewDestroy: () -> Unit,
    private val onComponentDestroy: () -> Unit
) : AndroidExtensionsComponent {

    // The view lifecycle owner goes back to null once the fragment's view is destroyed.
    private val viewOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
        if (viewOwner == null) onViewDestroy()
    }

    // A view may be looked up first from a worker thread (a network callback); the lifecycles are
    // watched from the main thread.
    init {
        val watch = Runnable {
            fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            fragment.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
                        onComponentDestroy()
                    }
                }
            })
        }
        if (Looper.myLooper() == Looper.getMainLooper()) watch.run() else Handler(Looper.getMainLooper()).post(watch)
    }

    override fun findViewById(id: Int): View? = fragment.view?.findViewById(id)
}
