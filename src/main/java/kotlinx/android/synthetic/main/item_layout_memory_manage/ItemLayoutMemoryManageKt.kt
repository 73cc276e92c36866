/*
 * Exposes each view id of the memory-manage item layout as a typed extension property on Activity
 * and Fragment. Both public getters cast the receiver to ViewOwner and call findViewByIdCached
 * with the receiver, the resource id and the class the property declares, so callers need no cast
 * of their own. Beside each such pair sits a private ViewOwner getter with the same lookup,
 * visible only inside this file. None of the properties has a backing field, so every read runs
 * the lookup again.
 */
package kotlinx.android.synthetic.main.item_layout_memory_manage

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.memoryspacecell.MemoryPercentView

/**
 * The name tv_title is also declared for Activity and Fragment in the item_layout_list_title_hint
 * package, so a file importing both needs an import alias to tell them apart.
 */
val Activity.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * A Fragment that does not implement ViewOwner makes this cast throw ClassCastException when the
 * property is read, not when the fragment is created.
 */
val Fragment.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * view_line_top and view_line_bottom are typed as plain View, so callers get no widget-specific
 * methods from them.
 */
val Activity.view_line_top: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_top, View::class.java)

private val ViewOwner.view_line_top: View
	get() = findViewByIdCached(this, R.id.view_line_top, View::class.java)

val Fragment.view_line_top: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_top, View::class.java)

val Activity.view_line_bottom: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val ViewOwner.view_line_bottom: View
	get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

val Fragment.view_line_bottom: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

/**
 * iv_rect_used and tv_used_space, like the free and other pairs below, put an ImageView next to a
 * TextView under matching name parts.
 */
val Activity.iv_rect_used: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_used, ImageView::class.java)

private val ViewOwner.iv_rect_used: ImageView
	get() = findViewByIdCached(this, R.id.iv_rect_used, ImageView::class.java)

val Fragment.iv_rect_used: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_used, ImageView::class.java)

val Activity.tv_used_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_used_space, TextView::class.java)

private val ViewOwner.tv_used_space: TextView
	get() = findViewByIdCached(this, R.id.tv_used_space, TextView::class.java)

val Fragment.tv_used_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_used_space, TextView::class.java)

val Activity.iv_rect_free: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_free, ImageView::class.java)

private val ViewOwner.iv_rect_free: ImageView
	get() = findViewByIdCached(this, R.id.iv_rect_free, ImageView::class.java)

val Fragment.iv_rect_free: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_free, ImageView::class.java)

val Activity.tv_free_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_free_space, TextView::class.java)

private val ViewOwner.tv_free_space: TextView
	get() = findViewByIdCached(this, R.id.tv_free_space, TextView::class.java)

val Fragment.tv_free_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_free_space, TextView::class.java)

val Activity.iv_rect_other: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_other, ImageView::class.java)

private val ViewOwner.iv_rect_other: ImageView
	get() = findViewByIdCached(this, R.id.iv_rect_other, ImageView::class.java)

val Fragment.iv_rect_other: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_other, ImageView::class.java)

val Activity.tv_other_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_other_space, TextView::class.java)

private val ViewOwner.tv_other_space: TextView
	get() = findViewByIdCached(this, R.id.tv_other_space, TextView::class.java)

val Fragment.tv_other_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_other_space, TextView::class.java)

/**
 * This is the only getter in this file whose type comes from the app's own package rather than
 * from android.widget or android.view.
 */
val Activity.memory_percent_view: MemoryPercentView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.memory_percent_view, MemoryPercentView::class.java)

/**
 * Inside this file, a ViewOwner receiver resolves here directly, without the cast that the
 * Activity and Fragment versions need.
 */
private val ViewOwner.memory_percent_view: MemoryPercentView
	get() = findViewByIdCached(this, R.id.memory_percent_view, MemoryPercentView::class.java)

val Fragment.memory_percent_view: MemoryPercentView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.memory_percent_view, MemoryPercentView::class.java)

val Activity.tv_total_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_total_space, TextView::class.java)

private val ViewOwner.tv_total_space: TextView
	get() = findViewByIdCached(this, R.id.tv_total_space, TextView::class.java)

val Fragment.tv_total_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_total_space, TextView::class.java)
