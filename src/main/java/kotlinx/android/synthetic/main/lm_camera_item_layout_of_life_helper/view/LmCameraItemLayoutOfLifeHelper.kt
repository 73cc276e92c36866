/*
 * Lets code that holds this layout's root view read its children as typed extension properties on
 * View, such as root.tv_right_info, instead of writing the lookup and cast by hand. No property
 * stores what it finds, so reading the same property twice runs the lookup twice. The properties
 * do not depend on each other and can be read in any order.
 */
package kotlinx.android.synthetic.main.lm_camera_item_layout_of_life_helper.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * Each getter calls ViewFinder.find with this view as the root, one R.id and the expected class, on every
 * access; the property name and the id match letter for letter.
 */
val View.cl_root_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.cl_root_layout, ConstraintLayout::class.java)

/**
 * When the widget type for an id changes in the layout, change the declared type and the class
 * argument together so they stay in step.
 */
val View.iv_avatar_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_avatar_icon, ImageView::class.java)

val View.iv_left_main: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_main, ImageView::class.java)

/**
 * The iv_ prefix notwithstanding, this is requested and returned as a ProgressBar.
 */
val View.iv_loading_on: ProgressBar
    get() = ViewFinder.find(this, R.id.iv_loading_on, ProgressBar::class.java)

val View.iv_right_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_arrow, ImageView::class.java)

val View.iv_right_two: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_two, ImageView::class.java)

val View.left_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.left_layout, ConstraintLayout::class.java)

/**
 * A ConstraintLayout Barrier is a helper and draws nothing; reading it matters mainly for changing
 * its referenced ids or direction at runtime.
 */
val View.right_view_barrier: Barrier
    get() = ViewFinder.find(this, R.id.right_view_barrier, Barrier::class.java)

val View.space_bottom: Space
    get() = ViewFinder.find(this, R.id.space_bottom, Space::class.java)

val View.space_top: Space
    get() = ViewFinder.find(this, R.id.space_top, Space::class.java)

/**
 * This SpinView comes from the common UI loading package, and iv_loading_on is a separate
 * ProgressBar with its own lookup.
 */
val View.spinView: SpinView
    get() = ViewFinder.find(this, R.id.spinView, SpinView::class.java)

val View.switch_view: ImageView
    get() = ViewFinder.find(this, R.id.switch_view, ImageView::class.java)

val View.tv_lef_sub_info: TextView
    get() = ViewFinder.find(this, R.id.tv_lef_sub_info, TextView::class.java)

val View.tv_left_main_info: TextView
    get() = ViewFinder.find(this, R.id.tv_left_main_info, TextView::class.java)

val View.tv_right_info: TextView
    get() = ViewFinder.find(this, R.id.tv_right_info, TextView::class.java)

/**
 * Requests plain View, the broadest type, so callers get only View methods.
 */
val View.view_line_bottom: View
    get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)

val View.view_pole: ImageView
    get() = ViewFinder.find(this, R.id.view_pole, ImageView::class.java)
