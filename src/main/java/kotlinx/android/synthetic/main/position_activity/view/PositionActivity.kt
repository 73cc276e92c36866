package kotlinx.android.synthetic.main.position_activity.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * View receiver, so no cast is needed; computed on every read.
 */
val View.fl_content: android.widget.FrameLayout get() = d_2.a(this, R.id.fl_content, FrameLayout::class.java)
