/*
 * Gives Activity and Fragment receivers the layout's ConstraintLayout container through the
 * ViewOwner cached lookup.
 */
package kotlinx.android.synthetic.main.activity_curtain_range_setting_v2

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The cast throws ClassCastException if the receiver does not implement ViewOwner.
 */
val Activity.container
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, ConstraintLayout::class.java) }

val Fragment.container
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.container, ConstraintLayout::class.java) }

private val ViewOwner.container
    get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)
