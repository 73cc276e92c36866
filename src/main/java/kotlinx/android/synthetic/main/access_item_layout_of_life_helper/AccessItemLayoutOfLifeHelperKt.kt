/*
 * Exposes fourteen children of the life helper item layout on Activity and Fragment receivers.
 * Each id appears in code only once, in a private ViewOwner property that calls findViewByIdCached
 * with the owner, the R.id constant and the expected class. The public Activity and Fragment
 * properties cast their receiver to ViewOwner and read the matching private property, so changing
 * an id or a type means editing only the private one. Nothing is stored here, and every read goes
 * back through the lookup.
 */
package kotlinx.android.synthetic.main.access_item_layout_of_life_helper

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * item_layout is typed as ConstraintLayout, so callers get its constraint API without a cast.
 */
private val ViewOwner.item_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.item_layout, ConstraintLayout::class.java)

private val ViewOwner.iv_avatar_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

private val ViewOwner.iv_left_main: ImageView
  get() = findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

private val ViewOwner.iv_right_arrow: ImageView
  get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

private val ViewOwner.iv_right_two: ImageView
  get() = findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

/**
 * A Barrier is a ConstraintLayout helper whose position follows the views it references; exposing
 * it lets code adjust it like any other child.
 */
private val ViewOwner.right_view_barrier: Barrier
  get() = findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

/**
 * Declared as ImageView rather than a compound button, so only ImageView methods are available on
 * it.
 */
private val ViewOwner.switch_view: ImageView
  get() = findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

/**
 * The property keeps the id's spelling, tv_lef_sub_info, and its Activity and Fragment wrappers
 * use the same name.
 */
private val ViewOwner.tv_lef_sub_info: TextView
  get() = findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

private val ViewOwner.tv_left_main_info: TextView
  get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

private val ViewOwner.tv_right_info: TextView
  get() = findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

/**
 * Typed as plain View, like v_marking and view_line_bottom, so only base View methods apply
 * without a cast.
 */
private val ViewOwner.v_item_marking: View
  get() = findViewByIdCached(this, R.id.v_item_marking, View::class.java)

private val ViewOwner.v_marking: View
  get() = findViewByIdCached(this, R.id.v_marking, View::class.java)

private val ViewOwner.view_line_bottom: View
  get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val ViewOwner.view_pole: ImageView
  get() = findViewByIdCached(this, R.id.view_pole, ImageView::class.java)

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner, and every
 * Activity property below shares this precondition.
 */
internal val Activity.item_layout: ConstraintLayout
  get() = (this as ViewOwner).item_layout

internal val Activity.iv_avatar_icon: ImageView
  get() = (this as ViewOwner).iv_avatar_icon

internal val Activity.iv_left_main: ImageView
  get() = (this as ViewOwner).iv_left_main

internal val Activity.iv_right_arrow: ImageView
  get() = (this as ViewOwner).iv_right_arrow

internal val Activity.iv_right_two: ImageView
  get() = (this as ViewOwner).iv_right_two

internal val Activity.right_view_barrier: Barrier
  get() = (this as ViewOwner).right_view_barrier

internal val Activity.switch_view: ImageView
  get() = (this as ViewOwner).switch_view

internal val Activity.tv_lef_sub_info: TextView
  get() = (this as ViewOwner).tv_lef_sub_info

internal val Activity.tv_left_main_info: TextView
  get() = (this as ViewOwner).tv_left_main_info

internal val Activity.tv_right_info: TextView
  get() = (this as ViewOwner).tv_right_info

internal val Activity.v_item_marking: View
  get() = (this as ViewOwner).v_item_marking

internal val Activity.v_marking: View
  get() = (this as ViewOwner).v_marking

internal val Activity.view_line_bottom: View
  get() = (this as ViewOwner).view_line_bottom

internal val Activity.view_pole: ImageView
  get() = (this as ViewOwner).view_pole

/**
 * The Fragment wrappers mirror the Activity ones one for one and carry the same ViewOwner cast
 * requirement.
 */
internal val Fragment.item_layout: ConstraintLayout
  get() = (this as ViewOwner).item_layout

internal val Fragment.iv_avatar_icon: ImageView
  get() = (this as ViewOwner).iv_avatar_icon

internal val Fragment.iv_left_main: ImageView
  get() = (this as ViewOwner).iv_left_main

internal val Fragment.iv_right_arrow: ImageView
  get() = (this as ViewOwner).iv_right_arrow

internal val Fragment.iv_right_two: ImageView
  get() = (this as ViewOwner).iv_right_two

internal val Fragment.right_view_barrier: Barrier
  get() = (this as ViewOwner).right_view_barrier

internal val Fragment.switch_view: ImageView
  get() = (this as ViewOwner).switch_view

internal val Fragment.tv_lef_sub_info: TextView
  get() = (this as ViewOwner).tv_lef_sub_info

internal val Fragment.tv_left_main_info: TextView
  get() = (this as ViewOwner).tv_left_main_info

internal val Fragment.tv_right_info: TextView
  get() = (this as ViewOwner).tv_right_info

internal val Fragment.v_item_marking: View
  get() = (this as ViewOwner).v_item_marking

internal val Fragment.v_marking: View
  get() = (this as ViewOwner).v_marking

internal val Fragment.view_line_bottom: View
  get() = (this as ViewOwner).view_line_bottom

internal val Fragment.view_pole: ImageView
  get() = (this as ViewOwner).view_pole
