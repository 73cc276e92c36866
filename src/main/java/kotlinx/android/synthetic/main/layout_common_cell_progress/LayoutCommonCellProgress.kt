/*
 * Exposes ten child views of the progress cell layout by name through three parallel sets of
 * extension properties: private ones on ViewOwner, and public ones on Activity and Fragment. Each
 * getter hands the owner, an R.id constant and the expected class to findViewByIdCached. The
 * Activity and Fragment getters first cast the receiver to ViewOwner, so they work only on
 * subclasses that implement it. Getters have no backing field, so any reuse of earlier lookups is
 * left to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.layout_common_cell_progress

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private, so visible only inside this file. The receiver is already a ViewOwner, so no cast is
 * needed. The same object is both the implicit receiver of findViewByIdCached and its first
 * argument.
 */
private val ViewOwner.iv_cell_left: ImageView
    get() = findViewByIdCached(this, R.id.iv_cell_left, ImageView::class.java)

/**
 * Declared as LinearLayout here, unlike the ConstraintLayout property of the same name in the
 * common cell view package.
 */
private val ViewOwner.layout_cell_item: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_cell_item, LinearLayout::class.java)

private val ViewOwner.seek_bar: SeekBar
    get() = findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

private val ViewOwner.tv_cell_left: TextView
    get() = findViewByIdCached(this, R.id.tv_cell_left, TextView::class.java)

private val ViewOwner.tv_cell_left_bottom: TextView
    get() = findViewByIdCached(this, R.id.tv_cell_left_bottom, TextView::class.java)

private val ViewOwner.tv_cell_right: TextView
    get() = findViewByIdCached(this, R.id.tv_cell_right, TextView::class.java)

private val ViewOwner.view_line_bottom: View
    get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val ViewOwner.view_line_top: View
    get() = findViewByIdCached(this, R.id.view_line_top, View::class.java)

/**
 * Unlike the ImageView shadows in the common cell view package, these shadows are typed as plain
 * View.
 */
private val ViewOwner.view_shadow_bottom: View
    get() = findViewByIdCached(this, R.id.view_shadow_bottom, View::class.java)

private val ViewOwner.view_shadow_top: View
    get() = findViewByIdCached(this, R.id.view_shadow_top, View::class.java)

/**
 * The unchecked as cast throws ClassCastException when the activity does not implement ViewOwner.
 * let binds the cast result to it, which is then passed both as the receiver and as the owner
 * argument, the same way the private getters pass this.
 */
val Activity.iv_cell_left: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_cell_left, ImageView::class.java) }

val Activity.layout_cell_item: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_cell_item, LinearLayout::class.java) }

/**
 * Typed as the platform SeekBar, not the CommonSeekBar used by the common cell view package.
 */
val Activity.seek_bar: SeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar, SeekBar::class.java) }

val Activity.tv_cell_left: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cell_left, TextView::class.java) }

val Activity.tv_cell_left_bottom: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cell_left_bottom, TextView::class.java) }

val Activity.tv_cell_right: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cell_right, TextView::class.java) }

val Activity.view_line_bottom: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_bottom, View::class.java) }

val Activity.view_line_top: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_top, View::class.java) }

val Activity.view_shadow_bottom: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_bottom, View::class.java) }

val Activity.view_shadow_top: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_top, View::class.java) }

/**
 * The Fragment getters mirror the Activity ones and throw ClassCastException for a fragment that
 * does not implement ViewOwner. None of the three sets share code, so adding or retyping an id
 * means editing the ViewOwner, Activity and Fragment lists together.
 */
val Fragment.iv_cell_left: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_cell_left, ImageView::class.java) }

val Fragment.layout_cell_item: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_cell_item, LinearLayout::class.java) }

val Fragment.seek_bar: SeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar, SeekBar::class.java) }

val Fragment.tv_cell_left: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cell_left, TextView::class.java) }

val Fragment.tv_cell_left_bottom: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cell_left_bottom, TextView::class.java) }

val Fragment.tv_cell_right: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_cell_right, TextView::class.java) }

val Fragment.view_line_bottom: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_bottom, View::class.java) }

val Fragment.view_line_top: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_line_top, View::class.java) }

val Fragment.view_shadow_bottom: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_bottom, View::class.java) }

/**
 * This ends the Fragment set, which lists the same ten ids in the same order as the Activity and
 * ViewOwner sets, so a missing entry stands out when the lists are compared.
 */
val Fragment.view_shadow_top: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_shadow_top, View::class.java) }
