/*
 * Gives typed access to the views of the common cell layout from any Activity or Fragment. Each
 * view has one private inline getter on ViewOwner, which calls findViewByIdCached with the owner,
 * the R.id constant and the Class object of the expected widget type. Each view also has a public
 * Activity getter and a public Fragment getter, which cast the receiver to ViewOwner and forward
 * to that private getter. Nothing is stored here: every read of a property runs the lookup call
 * again, so any reuse of found views is up to findViewByIdCached and the ViewOwner.
 */
package kotlinx.android.synthetic.main.layout_common_cell

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.seekbar.CommonSeekBar

/**
 * Because this getter is private and inline, its body is expanded into the public Activity and
 * Fragment getters that read it. The generic argument and the Class argument name the same type,
 * so both must change together if the view's widget type changes.
 */
private inline val ViewOwner.cell_left_layout
    get() = findViewByIdCached<LinearLayout>(this, R.id.cell_left_layout, LinearLayout::class.java)

/**
 * The property name matches the R.id name, so renaming an id in the layout means renaming it here
 * and in both public wrappers of the same name.
 */
private inline val ViewOwner.common_right_click_hot_zone
    get() = findViewByIdCached<FrameLayout>(this, R.id.common_right_click_hot_zone, FrameLayout::class.java)

/**
 * This is the only lookup typed as EditText, so it is the one property here that exposes the
 * editable text API.
 */
private inline val ViewOwner.et_cell_left
    get() = findViewByIdCached<EditText>(this, R.id.et_cell_left, EditText::class.java)

private inline val ViewOwner.fl_seekbar_container
    get() = findViewByIdCached<FrameLayout>(this, R.id.fl_seekbar_container, FrameLayout::class.java)

private inline val ViewOwner.iv_cell_left
    get() = findViewByIdCached<ImageView>(this, R.id.iv_cell_left, ImageView::class.java)

private inline val ViewOwner.iv_cell_left_bottom
    get() = findViewByIdCached<ImageView>(this, R.id.iv_cell_left_bottom, ImageView::class.java)

private inline val ViewOwner.iv_cell_left_left
    get() = findViewByIdCached<ImageView>(this, R.id.iv_cell_left_left, ImageView::class.java)

private inline val ViewOwner.iv_cell_right
    get() = findViewByIdCached<ImageView>(this, R.id.iv_cell_right, ImageView::class.java)

private inline val ViewOwner.iv_cell_right_adjacent
    get() = findViewByIdCached<ImageView>(this, R.id.iv_cell_right_adjacent, ImageView::class.java)

private inline val ViewOwner.iv_cell_right_text_left
    get() = findViewByIdCached<ImageView>(this, R.id.iv_cell_right_text_left, ImageView::class.java)

private inline val ViewOwner.iv_left_tag
    get() = findViewByIdCached<ImageView>(this, R.id.iv_left_tag, ImageView::class.java)

/**
 * This is typed as ProgressBar despite the iv prefix. The type arguments, not the name, decide the
 * static type that callers get.
 */
private inline val ViewOwner.iv_loading_off
    get() = findViewByIdCached<ProgressBar>(this, R.id.iv_loading_off, ProgressBar::class.java)

/**
 * This is also a ProgressBar lookup, kept separate from iv_loading_off because it uses its own
 * R.id.
 */
private inline val ViewOwner.iv_loading_on
    get() = findViewByIdCached<ProgressBar>(this, R.id.iv_loading_on, ProgressBar::class.java)

/**
 * The lookup is typed to the androidx ConstraintLayout class, not a framework layout class.
 */
private inline val ViewOwner.layout_cell_item
    get() = findViewByIdCached<ConstraintLayout>(this, R.id.layout_cell_item, ConstraintLayout::class.java)

private inline val ViewOwner.left_container
    get() = findViewByIdCached<LinearLayout>(this, R.id.left_container, LinearLayout::class.java)

/**
 * The lookup is typed to the project's CommonSeekBar class, so callers get its members without
 * casting.
 */
private inline val ViewOwner.seek_bar
    get() = findViewByIdCached<CommonSeekBar>(this, R.id.seek_bar, CommonSeekBar::class.java)

/**
 * This and sv_loading_right both look up SpinView, each under its own id.
 */
private inline val ViewOwner.sv_loading
    get() = findViewByIdCached<SpinView>(this, R.id.sv_loading, SpinView::class.java)

private inline val ViewOwner.sv_loading_right
    get() = findViewByIdCached<SpinView>(this, R.id.sv_loading_right, SpinView::class.java)

private inline val ViewOwner.tv_cell_left
    get() = findViewByIdCached<TextView>(this, R.id.tv_cell_left, TextView::class.java)

private inline val ViewOwner.tv_cell_left_bottom
    get() = findViewByIdCached<TextView>(this, R.id.tv_cell_left_bottom, TextView::class.java)

private inline val ViewOwner.tv_cell_left_top_tag
    get() = findViewByIdCached<TextView>(this, R.id.tv_cell_left_top_tag, TextView::class.java)

private inline val ViewOwner.tv_cell_right
    get() = findViewByIdCached<TextView>(this, R.id.tv_cell_right, TextView::class.java)

private inline val ViewOwner.tv_cell_right_above
    get() = findViewByIdCached<TextView>(this, R.id.tv_cell_right_above, TextView::class.java)

private inline val ViewOwner.tv_cell_right_bottom
    get() = findViewByIdCached<TextView>(this, R.id.tv_cell_right_bottom, TextView::class.java)

private inline val ViewOwner.tv_left_dot
    get() = findViewByIdCached<TextView>(this, R.id.tv_left_dot, TextView::class.java)

/**
 * This is typed as plain View, so callers get only the base View API for this element.
 */
private inline val ViewOwner.view_line_bottom
    get() = findViewByIdCached<View>(this, R.id.view_line_bottom, View::class.java)

private inline val ViewOwner.view_line_top
    get() = findViewByIdCached<View>(this, R.id.view_line_top, View::class.java)

private inline val ViewOwner.view_right_container
    get() = findViewByIdCached<LinearLayout>(this, R.id.view_right_container, LinearLayout::class.java)

/**
 * This is an ImageView lookup despite the view_ prefix.
 */
private inline val ViewOwner.view_shadow_bottom
    get() = findViewByIdCached<ImageView>(this, R.id.view_shadow_bottom, ImageView::class.java)

private inline val ViewOwner.view_shadow_top
    get() = findViewByIdCached<ImageView>(this, R.id.view_shadow_top, ImageView::class.java)

/**
 * Each Activity getter casts the receiver to ViewOwner and reads the matching private getter. The
 * cast is needed because the private properties are declared on ViewOwner, not Activity. It throws
 * ClassCastException for an Activity that does not implement ViewOwner. The return type is
 * inferred from the private getter.
 */
public val Activity.cell_left_layout
    get() = (this as ViewOwner).cell_left_layout

public val Activity.common_right_click_hot_zone
    get() = (this as ViewOwner).common_right_click_hot_zone

public val Activity.et_cell_left
    get() = (this as ViewOwner).et_cell_left

public val Activity.fl_seekbar_container
    get() = (this as ViewOwner).fl_seekbar_container

public val Activity.iv_cell_left
    get() = (this as ViewOwner).iv_cell_left

public val Activity.iv_cell_left_bottom
    get() = (this as ViewOwner).iv_cell_left_bottom

public val Activity.iv_cell_left_left
    get() = (this as ViewOwner).iv_cell_left_left

public val Activity.iv_cell_right
    get() = (this as ViewOwner).iv_cell_right

public val Activity.iv_cell_right_adjacent
    get() = (this as ViewOwner).iv_cell_right_adjacent

public val Activity.iv_cell_right_text_left
    get() = (this as ViewOwner).iv_cell_right_text_left

public val Activity.iv_left_tag
    get() = (this as ViewOwner).iv_left_tag

/**
 * This returns a ProgressBar-typed value, as declared by the private getter it forwards to.
 */
public val Activity.iv_loading_off
    get() = (this as ViewOwner).iv_loading_off

public val Activity.iv_loading_on
    get() = (this as ViewOwner).iv_loading_on

public val Activity.layout_cell_item
    get() = (this as ViewOwner).layout_cell_item

public val Activity.left_container
    get() = (this as ViewOwner).left_container

/**
 * Callers get a CommonSeekBar-typed value with no further cast, because the type flows through
 * from the private getter.
 */
public val Activity.seek_bar
    get() = (this as ViewOwner).seek_bar

public val Activity.sv_loading
    get() = (this as ViewOwner).sv_loading

public val Activity.sv_loading_right
    get() = (this as ViewOwner).sv_loading_right

public val Activity.tv_cell_left
    get() = (this as ViewOwner).tv_cell_left

public val Activity.tv_cell_left_bottom
    get() = (this as ViewOwner).tv_cell_left_bottom

public val Activity.tv_cell_left_top_tag
    get() = (this as ViewOwner).tv_cell_left_top_tag

public val Activity.tv_cell_right
    get() = (this as ViewOwner).tv_cell_right

public val Activity.tv_cell_right_above
    get() = (this as ViewOwner).tv_cell_right_above

public val Activity.tv_cell_right_bottom
    get() = (this as ViewOwner).tv_cell_right_bottom

public val Activity.tv_left_dot
    get() = (this as ViewOwner).tv_left_dot

public val Activity.view_line_bottom
    get() = (this as ViewOwner).view_line_bottom

public val Activity.view_line_top
    get() = (this as ViewOwner).view_line_top

public val Activity.view_right_container
    get() = (this as ViewOwner).view_right_container

public val Activity.view_shadow_bottom
    get() = (this as ViewOwner).view_shadow_bottom

/**
 * The Activity wrapper set ends here, one for each private getter above.
 */
public val Activity.view_shadow_top
    get() = (this as ViewOwner).view_shadow_top

/**
 * The Fragment wrappers mirror the Activity ones, with the same names and types, so code reads the
 * same in either kind of owner. Here the Fragment itself is cast to ViewOwner, not its host
 * Activity, so the Fragment class must implement ViewOwner.
 */
public val Fragment.cell_left_layout
    get() = (this as ViewOwner).cell_left_layout

public val Fragment.common_right_click_hot_zone
    get() = (this as ViewOwner).common_right_click_hot_zone

public val Fragment.et_cell_left
    get() = (this as ViewOwner).et_cell_left

public val Fragment.fl_seekbar_container
    get() = (this as ViewOwner).fl_seekbar_container

public val Fragment.iv_cell_left
    get() = (this as ViewOwner).iv_cell_left

public val Fragment.iv_cell_left_bottom
    get() = (this as ViewOwner).iv_cell_left_bottom

public val Fragment.iv_cell_left_left
    get() = (this as ViewOwner).iv_cell_left_left

public val Fragment.iv_cell_right
    get() = (this as ViewOwner).iv_cell_right

public val Fragment.iv_cell_right_adjacent
    get() = (this as ViewOwner).iv_cell_right_adjacent

public val Fragment.iv_cell_right_text_left
    get() = (this as ViewOwner).iv_cell_right_text_left

public val Fragment.iv_left_tag
    get() = (this as ViewOwner).iv_left_tag

/**
 * Like its Activity twin, this yields a ProgressBar despite the iv prefix.
 */
public val Fragment.iv_loading_off
    get() = (this as ViewOwner).iv_loading_off

public val Fragment.iv_loading_on
    get() = (this as ViewOwner).iv_loading_on

public val Fragment.layout_cell_item
    get() = (this as ViewOwner).layout_cell_item

public val Fragment.left_container
    get() = (this as ViewOwner).left_container

/**
 * The result is CommonSeekBar-typed, matching the private getter.
 */
public val Fragment.seek_bar
    get() = (this as ViewOwner).seek_bar

public val Fragment.sv_loading
    get() = (this as ViewOwner).sv_loading

public val Fragment.sv_loading_right
    get() = (this as ViewOwner).sv_loading_right

public val Fragment.tv_cell_left
    get() = (this as ViewOwner).tv_cell_left

public val Fragment.tv_cell_left_bottom
    get() = (this as ViewOwner).tv_cell_left_bottom

public val Fragment.tv_cell_left_top_tag
    get() = (this as ViewOwner).tv_cell_left_top_tag

public val Fragment.tv_cell_right
    get() = (this as ViewOwner).tv_cell_right

public val Fragment.tv_cell_right_above
    get() = (this as ViewOwner).tv_cell_right_above

public val Fragment.tv_cell_right_bottom
    get() = (this as ViewOwner).tv_cell_right_bottom

public val Fragment.tv_left_dot
    get() = (this as ViewOwner).tv_left_dot

/**
 * The result is a plain View, as in the Activity version.
 */
public val Fragment.view_line_bottom
    get() = (this as ViewOwner).view_line_bottom

public val Fragment.view_line_top
    get() = (this as ViewOwner).view_line_top

public val Fragment.view_right_container
    get() = (this as ViewOwner).view_right_container

public val Fragment.view_shadow_bottom
    get() = (this as ViewOwner).view_shadow_bottom

/**
 * This is the last Fragment wrapper. Adding a view to this file needs a private getter plus one
 * Activity and one Fragment wrapper.
 */
public val Fragment.view_shadow_top
    get() = (this as ViewOwner).view_shadow_top
