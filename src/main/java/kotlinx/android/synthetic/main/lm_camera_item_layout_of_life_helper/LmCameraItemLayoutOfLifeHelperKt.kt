/*
 * Gives typed access to the views of one item layout by declaring the same resource ids three
 * times: as file-private properties on ViewOwner, and as public properties on Activity and on
 * Fragment. Every getter is inline and ends in findViewByIdCached with an owner, the id and the
 * expected widget class. The Activity and Fragment versions first cast their receiver to
 * ViewOwner, so that interface supplies the lookup for them. All return types are non-null, and
 * reading a property again calls the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_item_layout_of_life_helper

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * These are file-private, so only code in this file can read them. The call has no explicit
 * receiver, so findViewByIdCached resolves on the ViewOwner itself and also gets that same owner
 * as its first argument.
 */
private val ViewOwner.cl_root_layout: ConstraintLayout
  inline get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

private val ViewOwner.iv_avatar_icon: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

private val ViewOwner.iv_left_main: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

/**
 * Typed as ProgressBar, so callers can use its progress members directly without a further cast.
 */
private val ViewOwner.iv_loading_on: ProgressBar
  inline get() = findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

private val ViewOwner.iv_right_arrow: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

private val ViewOwner.iv_right_two: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

private val ViewOwner.left_layout: ConstraintLayout
  inline get() = findViewByIdCached(this, R.id.left_layout, ConstraintLayout::class.java)

/**
 * Barrier is a ConstraintLayout helper that is not drawn. Its position follows the views it
 * references, so changing those views moves whatever is constrained to it.
 */
private val ViewOwner.right_view_barrier: Barrier
  inline get() = findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

/**
 * Space draws nothing and only takes up room, so these two matter for their size and visibility,
 * not for content.
 */
private val ViewOwner.space_bottom: Space
  inline get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)

private val ViewOwner.space_top: Space
  inline get() = findViewByIdCached(this, R.id.space_top, Space::class.java)

private val ViewOwner.spinView: SpinView
  inline get() = findViewByIdCached(this, R.id.spinView, SpinView::class.java)

private val ViewOwner.switch_view: ImageView
  inline get() = findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

private val ViewOwner.tv_lef_sub_info: TextView
  inline get() = findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

private val ViewOwner.tv_left_main_info: TextView
  inline get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

private val ViewOwner.tv_right_info: TextView
  inline get() = findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

private val ViewOwner.view_line_bottom: View
  inline get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

private val ViewOwner.view_pole: ImageView
  inline get() = findViewByIdCached(this, R.id.view_pole, ImageView::class.java)

/**
 * The cast requires the Activity to implement ViewOwner. For an Activity that does not, reading
 * any of these properties throws ClassCastException before any lookup runs. These calls go
 * straight to findViewByIdCached on the cast owner and do not use the private ViewOwner properties
 * above.
 */
public val Activity.cl_root_layout: ConstraintLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

public val Activity.iv_avatar_icon: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

public val Activity.iv_left_main: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

public val Activity.iv_loading_on: ProgressBar
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

public val Activity.iv_right_arrow: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

public val Activity.iv_right_two: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

public val Activity.left_layout: ConstraintLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.left_layout, ConstraintLayout::class.java)

public val Activity.right_view_barrier: Barrier
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

public val Activity.space_bottom: Space
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_bottom, Space::class.java)

public val Activity.space_top: Space
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_top, Space::class.java)

public val Activity.spinView: SpinView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.spinView, SpinView::class.java)

public val Activity.switch_view: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

public val Activity.tv_lef_sub_info: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

public val Activity.tv_left_main_info: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

public val Activity.tv_right_info: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

/**
 * Typed as plain View here too, so only View members are available without a further cast.
 */
public val Activity.view_line_bottom: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

public val Activity.view_pole: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_pole, ImageView::class.java)

/**
 * The Fragment versions mirror the Activity ones, with the same ids, classes and cast requirement.
 * The Fragment itself is passed as the owner, so what a read returns, including a read before the
 * Fragment's view exists, depends entirely on that ViewOwner lookup.
 */
public val Fragment.cl_root_layout: ConstraintLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

public val Fragment.iv_avatar_icon: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

public val Fragment.iv_left_main: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

public val Fragment.iv_loading_on: ProgressBar
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

public val Fragment.iv_right_arrow: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

public val Fragment.iv_right_two: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

public val Fragment.left_layout: ConstraintLayout
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.left_layout, ConstraintLayout::class.java)

public val Fragment.right_view_barrier: Barrier
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

public val Fragment.space_bottom: Space
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_bottom, Space::class.java)

public val Fragment.space_top: Space
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_top, Space::class.java)

public val Fragment.spinView: SpinView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.spinView, SpinView::class.java)

public val Fragment.switch_view: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

public val Fragment.tv_lef_sub_info: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

public val Fragment.tv_left_main_info: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

public val Fragment.tv_right_info: TextView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

/**
 * This uses the same R.id.view_line_bottom constant as the memory-manage accessors, so the owner
 * passed in decides which layout's line is found.
 */
public val Fragment.view_line_bottom: View
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

/**
 * view_pole is typed ImageView rather than View, so a layout that declares this id as another
 * widget will not match the requested class.
 */
public val Fragment.view_pole: ImageView
  inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_pole, ImageView::class.java)
