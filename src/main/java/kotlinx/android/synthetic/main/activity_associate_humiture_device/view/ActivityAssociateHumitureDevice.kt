/*
 * Reads the container FrameLayout from any View through ViewFinder.find with R.id.container, on
 * every access.
 */
package kotlinx.android.synthetic.main.activity_associate_humiture_device.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.container: android.widget.FrameLayout
                       get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)
