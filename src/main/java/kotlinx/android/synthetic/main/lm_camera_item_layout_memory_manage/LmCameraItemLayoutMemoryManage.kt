/*
 * Looks up the twelve views of the lm_camera_item_layout_memory_manage layout as extension
 * properties on Activity and Fragment. Each property casts its receiver to ViewOwner and hands it,
 * the matching R.id constant and the expected class to findViewByIdCached. The declared type of
 * each property is the class passed in, so the type and the Class argument must be changed
 * together. The Activity and Fragment sets use the same ids and classes, so a change to one view
 * has to be made in both sets.
 */
package kotlinx.android.synthetic.main.lm_camera_item_layout_memory_manage

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView

/**
 * The container is typed as ConstraintLayout, so ConstraintLayout members are available on it
 * without a cast.
 */
val Activity.container: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

/**
 * The three iv_rect_* properties all resolve to plain ImageView, one for each of the free, other
 * and used ids.
 */
val Activity.iv_rect_free: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_free, ImageView::class.java)

val Activity.iv_rect_other: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_other, ImageView::class.java)

val Activity.iv_rect_used: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_used, ImageView::class.java)

/**
 * MemoryPercentView comes from the camera module's memoryspacecell package and is returned typed
 * as that class.
 */
val Activity.memory_percent_view: MemoryPercentView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.memory_percent_view, MemoryPercentView::class.java)

/**
 * The four tv_*_space properties are TextViews, one for each of the free, other, total and used
 * ids.
 */
val Activity.tv_free_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_free_space, TextView::class.java)

val Activity.tv_other_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_other_space, TextView::class.java)

val Activity.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.tv_total_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_total_space, TextView::class.java)

val Activity.tv_used_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_used_space, TextView::class.java)

/**
 * view_line_bottom and view_line_top are typed only as View, so only base View members can be used
 * on them.
 */
val Activity.view_line_bottom: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

val Activity.view_line_top: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_top, View::class.java)

/**
 * A Fragment that does not implement ViewOwner fails the cast with ClassCastException on the first
 * read of any of these properties.
 */
val Fragment.container: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

val Fragment.iv_rect_free: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_free, ImageView::class.java)

val Fragment.iv_rect_other: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_other, ImageView::class.java)

val Fragment.iv_rect_used: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_rect_used, ImageView::class.java)

val Fragment.memory_percent_view: MemoryPercentView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.memory_percent_view, MemoryPercentView::class.java)

val Fragment.tv_free_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_free_space, TextView::class.java)

val Fragment.tv_other_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_other_space, TextView::class.java)

val Fragment.tv_title: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Fragment.tv_total_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_total_space, TextView::class.java)

val Fragment.tv_used_space: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_used_space, TextView::class.java)

val Fragment.view_line_bottom: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

val Fragment.view_line_top: View
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_top, View::class.java)

/**
 * These twelve are private to this file and take a ViewOwner receiver directly, so they call
 * findViewByIdCached without the cast the public properties need.
 */
private val ViewOwner.container: ConstraintLayout
	get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

private val ViewOwner.iv_rect_free: ImageView
	get() = findViewByIdCached(this, R.id.iv_rect_free, ImageView::class.java)

private val ViewOwner.iv_rect_other: ImageView
	get() = findViewByIdCached(this, R.id.iv_rect_other, ImageView::class.java)

private val ViewOwner.iv_rect_used: ImageView
	get() = findViewByIdCached(this, R.id.iv_rect_used, ImageView::class.java)

private val ViewOwner.memory_percent_view: MemoryPercentView
	get() = findViewByIdCached(this, R.id.memory_percent_view, MemoryPercentView::class.java)

private val ViewOwner.tv_free_space: TextView
	get() = findViewByIdCached(this, R.id.tv_free_space, TextView::class.java)

private val ViewOwner.tv_other_space: TextView
	get() = findViewByIdCached(this, R.id.tv_other_space, TextView::class.java)

private val ViewOwner.tv_title: TextView
	get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private val ViewOwner.tv_total_space: TextView
	get() = findViewByIdCached(this, R.id.tv_total_space, TextView::class.java)

private val ViewOwner.tv_used_space: TextView
	get() = findViewByIdCached(this, R.id.tv_used_space, TextView::class.java)

private val ViewOwner.view_line_bottom: View
	get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val ViewOwner.view_line_top: View
	get() = findViewByIdCached(this, R.id.view_line_top, View::class.java)
