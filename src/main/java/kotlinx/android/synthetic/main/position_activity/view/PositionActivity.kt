/*
 * Finds fl_content under a given View through ViewFinder.find each time the property is read.
 */
package kotlinx.android.synthetic.main.position_activity.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.fl_content: android.widget.FrameLayout get() = ViewFinder.find(this, R.id.fl_content, FrameLayout::class.java)
