/*
 * Exposes six views of one layout, among them a CommonSeekBar, two TextViews and two plain Views,
 * as properties on Activity and Fragment. Every public getter casts its receiver to ViewOwner and
 * delegates to a matching private inline property, which calls findViewByIdCached with the
 * resource id and class. The Activity and Fragment sets mirror each other, so adding a view takes
 * one private property plus one wrapper for each receiver type.
 */
package kotlinx.android.synthetic.main.layout_volume_cell

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.CommonSeekBar

/**
 * iv_indic and both line views are typed as plain View, so callers get only View members from
 * them.
 */
private inline val ViewOwner.iv_indic: View
    get() = findViewByIdCached(this, R.id.iv_indic, View::class.java)

private inline val ViewOwner.seek_bar: CommonSeekBar
    get() = findViewByIdCached(this, R.id.seek_bar, CommonSeekBar::class.java)

private inline val ViewOwner.tv_left: TextView
    get() = findViewByIdCached(this, R.id.tv_left, TextView::class.java)

private inline val ViewOwner.tv_right: TextView
    get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

private inline val ViewOwner.view_line_bottom: View
    get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private inline val ViewOwner.view_line_top: View
    get() = findViewByIdCached(this, R.id.view_line_top, View::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, and the
 * Fragment wrappers below work the same way.
 */
val Activity.iv_indic: View
    get() = (this as ViewOwner).iv_indic

val Activity.seek_bar: CommonSeekBar
    get() = (this as ViewOwner).seek_bar

val Activity.tv_left: TextView
    get() = (this as ViewOwner).tv_left

val Activity.tv_right: TextView
    get() = (this as ViewOwner).tv_right

val Activity.view_line_bottom: View
    get() = (this as ViewOwner).view_line_bottom

val Activity.view_line_top: View
    get() = (this as ViewOwner).view_line_top

val Fragment.iv_indic: View
    get() = (this as ViewOwner).iv_indic

val Fragment.seek_bar: CommonSeekBar
    get() = (this as ViewOwner).seek_bar

val Fragment.tv_left: TextView
    get() = (this as ViewOwner).tv_left

val Fragment.tv_right: TextView
    get() = (this as ViewOwner).tv_right

val Fragment.view_line_bottom: View
    get() = (this as ViewOwner).view_line_bottom

val Fragment.view_line_top: View
    get() = (this as ViewOwner).view_line_top
