/*
 * Finds the container FrameLayout below any View through ViewFinder.find, without needing a
 * ViewOwner.
 */
package kotlinx.android.synthetic.main.activity_device_count_down.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder

public val View.container: FrameLayout
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.container, FrameLayout::class.java)
