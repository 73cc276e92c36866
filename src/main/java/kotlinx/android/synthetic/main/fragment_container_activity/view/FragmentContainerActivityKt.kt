/*
 * Finds the container FrameLayout under any View through ViewFinder.find. The declared result may
 * be null.
 */
package kotlinx.android.synthetic.main.fragment_container_activity.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public fun View.getContainer(): FrameLayout? = ViewFinder.find(this, R.id.container, FrameLayout::class.java)
