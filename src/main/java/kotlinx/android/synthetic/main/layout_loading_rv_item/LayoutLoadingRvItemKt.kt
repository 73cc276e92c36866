/*
 * Gives Activity and Fragment receivers typed properties for the ten views declared in
 * layout_loading_rv_item. Each getter hands its receiver, the R.id constant and the expected Class
 * to ViewOwner.findViewByIdCached and returns the result under the declared type. The public
 * Activity and Fragment groups first cast the receiver to ViewOwner. A private ViewOwner group
 * repeats the same ten lookups without the cast and can be read only inside this file. Adding a
 * view to the layout means adding it to all three groups with the same id and class.
 */
package kotlinx.android.synthetic.main.layout_loading_rv_item

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * Private ViewOwner getters: the receiver is already a ViewOwner, so the call needs no cast, and
 * the private modifier keeps these out of other files.
 */
private val ViewOwner.delete_slide_item: TextView
    get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

private val ViewOwner.fl_content: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)

private val ViewOwner.iv_cell_left: ImageView
    get() = findViewByIdCached(this, R.id.iv_cell_left, ImageView::class.java)

private val ViewOwner.iv_cell_right: ImageView
    get() = findViewByIdCached(this, R.id.iv_cell_right, ImageView::class.java)

private val ViewOwner.ll_content: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)

/**
 * SpinView is the app's own type from its common loading UI package, so the Class argument and the
 * property type must both name it for the lookup to return it typed.
 */
private val ViewOwner.sv_cell_loading: SpinView
    get() = findViewByIdCached(this, R.id.sv_cell_loading, SpinView::class.java)

private val ViewOwner.tv_cell_left: TextView
    get() = findViewByIdCached(this, R.id.tv_cell_left, TextView::class.java)

private val ViewOwner.tv_cell_left_bottom: TextView
    get() = findViewByIdCached(this, R.id.tv_cell_left_bottom, TextView::class.java)

private val ViewOwner.tv_cell_right: TextView
    get() = findViewByIdCached(this, R.id.tv_cell_right, TextView::class.java)

private val ViewOwner.view_line_bottom: View
    get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

/**
 * The cast is unchecked against the Activity's real type. Reading any of these from an Activity
 * that does not implement ViewOwner throws ClassCastException at that read.
 */
val Activity.delete_slide_item: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

val Activity.fl_content: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)

val Activity.iv_cell_left: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_cell_left, ImageView::class.java)

val Activity.iv_cell_right: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_cell_right, ImageView::class.java)

/**
 * fl_content and ll_content are separate ids with different container types, FrameLayout and
 * LinearLayout. Each Class argument has to match its own property's declared type, not the
 * other's.
 */
val Activity.ll_content: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)

val Activity.sv_cell_loading: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.sv_cell_loading, SpinView::class.java)

val Activity.tv_cell_left: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cell_left, TextView::class.java)

val Activity.tv_cell_left_bottom: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cell_left_bottom, TextView::class.java)

val Activity.tv_cell_right: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cell_right, TextView::class.java)

val Activity.view_line_bottom: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

/**
 * Fragment getters keep the same rule as the Activity ones: the Fragment must implement ViewOwner
 * or the cast fails. With no backing field, each property read runs the lookup anew.
 */
val Fragment.delete_slide_item: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

val Fragment.fl_content: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)

val Fragment.iv_cell_left: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_cell_left, ImageView::class.java)

val Fragment.iv_cell_right: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_cell_right, ImageView::class.java)

val Fragment.ll_content: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)

val Fragment.sv_cell_loading: SpinView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.sv_cell_loading, SpinView::class.java)

val Fragment.tv_cell_left: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cell_left, TextView::class.java)

val Fragment.tv_cell_left_bottom: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cell_left_bottom, TextView::class.java)

val Fragment.tv_cell_right: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cell_right, TextView::class.java)

/**
 * This is the last of the ten in each group. Its id and class must stay the same across the
 * private, Activity and Fragment declarations so that all three resolve the same view.
 */
val Fragment.view_line_bottom: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)
