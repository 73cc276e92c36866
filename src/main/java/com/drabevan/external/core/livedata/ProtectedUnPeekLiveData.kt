package com.drabevan.external.core.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * LiveData that does not replay: an observer only receives values set after it was registered,
 * never the value that was current when it subscribed. Values can be read and observed here;
 * UnPeekLiveData is the subclass that may set them.
 */
open class ProtectedUnPeekLiveData<T> : LiveData<T>() {

    private val currentVersion = AtomicInteger(0)

    /**
     * Caller's observer -> the wrapper registered with LiveData, so removeObserver finds it.
     */
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    /** Observes for as long as the fragment's view lives. */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData itself removes the wrapper when the owner is destroyed; callers pass their own
        // observer. Both forms drop the mapping.
        val wrapper = wrappers.remove(observer)
            ?: wrappers.entries.firstOrNull { it.value === observer }?.let { wrappers.remove(it.key) }
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    override fun setValue(value: T) {
        currentVersion.incrementAndGet()
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        wrappers[observer]?.let { return it }
        val registeredVersion = currentVersion.get()
        val wrapper = Observer<T> { value ->
            if (currentVersion.get() > registeredVersion) {
                observer.onChanged(value)
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }
}
