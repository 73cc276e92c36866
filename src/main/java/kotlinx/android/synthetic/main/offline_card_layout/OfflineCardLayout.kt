/*
 * Exposes the seekbar_cell_layout LinearLayout on Activity and Fragment by casting the receiver to
 * ViewOwner and calling findViewByIdCached on each read.
 */
package kotlinx.android.synthetic.main.offline_card_layout

import android.app.Activity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.seekbar_cell_layout: android.widget.LinearLayout get() = findViewByIdCached(this, R.id.seekbar_cell_layout, LinearLayout::class.java)
/**
 * The read throws ClassCastException if this Activity does not implement ViewOwner.
 */
val Activity.seekbar_cell_layout: android.widget.LinearLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.seekbar_cell_layout, LinearLayout::class.java) }
val Fragment.seekbar_cell_layout: android.widget.LinearLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.seekbar_cell_layout, LinearLayout::class.java) }
