/*
 * Gives typed getters for the four views of the full-width button layout on Activity and Fragment.
 * Each public getter casts its receiver to ViewOwner. It then calls findViewByIdCached, passing
 * that owner as both the receiver and the first argument, along with the id and the expected
 * class. The Activity set, the Fragment set and the private ViewOwner set all use the same four
 * ids with the same types. A change to one id or type therefore has to be made in all three sets.
 */
package kotlinx.android.synthetic.main.layout_full_width_button

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.button: TextView
       get() = findViewByIdCached(this, R.id.button, TextView::class.java)

private val ViewOwner.line_top: View
       get() = findViewByIdCached(this, R.id.line_top, View::class.java)

private val ViewOwner.view_line_bottom: View
       get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val ViewOwner.view_shadow_top: View
       get() = findViewByIdCached(this, R.id.view_shadow_top, View::class.java)

/**
 * Reading this on an Activity that does not implement ViewOwner throws ClassCastException at the
 * cast.
 */
public val Activity.button: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.button, TextView::class.java) }

public val Activity.line_top: View
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.line_top, View::class.java) }

public val Activity.view_line_bottom: View
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_bottom, View::class.java) }

public val Activity.view_shadow_top: View
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_top, View::class.java) }

/**
 * A Fragment that is not a ViewOwner makes this read throw ClassCastException.
 */
public val Fragment.button: TextView
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.button, TextView::class.java) }

public val Fragment.line_top: View
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.line_top, View::class.java) }

public val Fragment.view_line_bottom: View
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_bottom, View::class.java) }

public val Fragment.view_shadow_top: View
       get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_top, View::class.java) }
