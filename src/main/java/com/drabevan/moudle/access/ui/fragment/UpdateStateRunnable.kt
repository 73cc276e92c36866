/*
 * Runnable that resets a view to AccessState.NORMAL; a non-AccessStateView makes the cast throw.
 */
package com.drabevan.moudle.access.ui.fragment

import android.view.View

import com.drabevan.moudle.access.ui.widget.AccessState
import com.drabevan.moudle.access.ui.widget.AccessStateView

class UpdateStateRunnable(private val mView: View) : Runnable {
    override fun run() {
        (mView as AccessStateView).updateState(AccessState.NORMAL)
    }
}
