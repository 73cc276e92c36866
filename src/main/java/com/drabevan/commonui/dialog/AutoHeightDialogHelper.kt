package com.drabevan.commonui.dialog

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps a dialog's container no taller than a maximum: once the dialog is shown (on start) and
 * after each layout of the container, a taller container is cut to the maximum. Both the
 * container and the maximum are read when needed.
 */
class AutoHeightDialogHelper(
    private val containerProvider: () -> View?,
    private val maxHeightProvider: () -> Int
) : DefaultLifecycleObserver {

    private var mContainer: View? = null

    private val mLayoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> limit(view) }

    override fun onStart(owner: LifecycleOwner) {
        val container = containerProvider() ?: return
        if (mContainer !== container) {
            mContainer?.removeOnLayoutChangeListener(mLayoutListener)
            container.addOnLayoutChangeListener(mLayoutListener)
            mContainer = container
        }
        container.post { limit(container) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mContainer?.removeOnLayoutChangeListener(mLayoutListener)
        mContainer = null
    }

    private fun limit(container: View) {
        val maxHeight = maxHeightProvider()
        if (maxHeight > 0 && container.height > maxHeight) {
            container.layoutParams = container.layoutParams?.apply { height = maxHeight }
        }
    }
}
