/*
 * Exposes the views of one layout as typed properties on three receivers: ViewOwner (private to
 * this file), Activity and Fragment, with 24 properties in each group. Every getter is inline and
 * hands a layout id and the expected Java class to ViewOwner's findViewByIdCached, so each
 * property read makes that call again rather than storing a result in this file. The Activity and
 * Fragment getters first cast their receiver to ViewOwner and then pass that same receiver as the
 * first argument. They therefore only work on screens that implement ViewOwner. No state is kept
 * in this file.
 */
package kotlinx.android.synthetic.main.item_layout_of_life_helper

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
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * These ViewOwner variants are private, so code outside this file reaches the same views only
 * through the Activity and Fragment properties further down. Only this first annotation also lists
 * UNUSED; the others list just the cast and inline suppressions.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE", "UNUSED")
private val ViewOwner.cl_root_layout: ConstraintLayout
   /**
    * The receiver is both the call target and the first argument, followed by the generated id and
    * the class the result is expected to have. Keep that class literal equal to the declared
    * property type when editing any getter here.
    */
   inline get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_avatar_icon: ImageView
   inline get() = findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_left_main: ImageView
   inline get() = findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_loading_off: ProgressBar
   /**
    * Typed as ProgressBar, as is iv_loading_on below, so callers get ProgressBar methods and not
    * ImageView ones; changing the widget in the layout means changing both the declared type and
    * the class literal.
    */
   inline get() = findViewByIdCached(this, R.id.iv_loading_off, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_loading_on: ProgressBar
   inline get() = findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_right_action: ImageView
   inline get() = findViewByIdCached(this, R.id.iv_right_action, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_right_arrow: ImageView
   inline get() = findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_right_two: ImageView
   inline get() = findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.iv_state: ImageView
   inline get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.left_layout: ConstraintLayout
   inline get() = findViewByIdCached(this, R.id.left_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.right_text_layout: ConstraintLayout
   inline get() = findViewByIdCached(this, R.id.right_text_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.right_view_barrier: Barrier
   /**
    * Barrier is a ConstraintLayout helper that is itself a View subclass, so it is looked up by id
    * the same way as the visible widgets.
    */
   inline get() = findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.space_bottom: Space
   inline get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.space_top: Space
   inline get() = findViewByIdCached(this, R.id.space_top, Space::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.spinView: SpinView
   /**
    * SpinView is a project class from common.ui.loading; the lookup only needs its Class object,
    * so nothing about how it behaves is relied on here.
    */
   inline get() = findViewByIdCached(this, R.id.spinView, SpinView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.switch_view: ImageView
   inline get() = findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.tv_lef_sub_info: TextView
   /**
    * R.id.tv_lef_sub_info is generated from the id written in the layout resource, so the property
    * name and the resource id must be renamed together or the file stops compiling.
    */
   inline get() = findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.tv_left_main_info: TextView
   inline get() = findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.tv_left_main_info_mark: TextView
   /**
    * tv_left_main_info_mark and tv_left_main_info are separate ids, so each needs its own getter
    * even though both are TextView.
    */
   inline get() = findViewByIdCached(this, R.id.tv_left_main_info_mark, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.tv_right_action: TextView
   inline get() = findViewByIdCached(this, R.id.tv_right_action, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.tv_right_info: TextView
   inline get() = findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.view_divider_bottom: View
   inline get() = findViewByIdCached(this, R.id.view_divider_bottom, View::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.view_line_bottom: View
   inline get() = findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private val ViewOwner.view_pole: ImageView
   inline get() = findViewByIdCached(this, R.id.view_pole, ImageView::class.java)

/**
 * The public Activity variants. The as-cast throws ClassCastException when the Activity does not
 * implement ViewOwner, so use these only from activities that do.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.cl_root_layout: ConstraintLayout
   /**
    * The argument this is the same Activity object that was cast to become the call target, so the
    * lookup receives the screen both as ViewOwner and as the first parameter.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_avatar_icon: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_left_main: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_loading_off: ProgressBar
   /**
    * Reading iv_loading_off never returns the iv_loading_on view: each getter passes its own id,
    * and both are declared as ProgressBar.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading_off, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_loading_on: ProgressBar
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_right_action: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_action, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_right_arrow: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_right_two: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_state: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.left_layout: ConstraintLayout
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.left_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.right_text_layout: ConstraintLayout
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_text_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.right_view_barrier: Barrier
   /**
    * The non-null Barrier type gives this getter no way to tell a caller that the id is missing,
    * so read it only on screens whose view tree contains this layout.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.space_bottom: Space
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_bottom, Space::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.space_top: Space
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_top, Space::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.spinView: SpinView
   /**
    * Being inline, each read of spinView from an Activity expands into a fresh cast and lookup
    * call at the call site, so a caller that uses it many times in a row may keep it in a local
    * variable.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.spinView, SpinView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.switch_view: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_lef_sub_info: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_left_main_info: TextView
   /**
    * As with every getter in this group, the id passed here is the one named by the property, so
    * repeated reads target the same view.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_left_main_info_mark: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info_mark, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_right_action: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_action, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_right_info: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.view_divider_bottom: View
   /**
    * view_divider_bottom is declared as plain View, so callers get only View members; a more
    * specific type would need both the declaration and the class literal changed.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_divider_bottom, View::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.view_line_bottom: View
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.view_pole: ImageView
   /**
    * Last of the 24 Activity properties; the Fragment group that follows mirrors this list name
    * for name.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_pole, ImageView::class.java)

/**
 * The public Fragment variants have the same shape as the Activity ones: the Fragment must
 * implement ViewOwner or the as-cast throws ClassCastException. Which view tree is searched for a
 * Fragment is decided inside findViewByIdCached, not here.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.cl_root_layout: ConstraintLayout
   /**
    * The Fragment itself is passed as the first argument after the cast, matching the Activity
    * getters so that findViewByIdCached always receives the screen object.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_avatar_icon: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_avatar_icon, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_left_main: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_left_main, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_loading_off: ProgressBar
   /**
    * Same ProgressBar typing as the Activity variant; the two receiver groups must stay in step if
    * the widget type changes.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading_off, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_loading_on: ProgressBar
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_right_action: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_action, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_right_arrow: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_arrow, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_right_two: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right_two, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_state: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.left_layout: ConstraintLayout
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.left_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.right_text_layout: ConstraintLayout
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_text_layout, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.right_view_barrier: Barrier
   /**
    * Returns the Barrier helper for this Fragment's layout; as in the Activity group, the property
    * type is non-null.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_view_barrier, Barrier::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.space_bottom: Space
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_bottom, Space::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.space_top: Space
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_top, Space::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.spinView: SpinView
   /**
    * Each read expands inline into a cast and a lookup call, so the cost of finding SpinView is
    * paid on every access from the Fragment side as well.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.spinView, SpinView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.switch_view: ImageView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_lef_sub_info: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_lef_sub_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_left_main_info: TextView
   /**
    * tv_left_main_info is distinct from tv_left_main_info_mark and tv_lef_sub_info; all three are
    * TextView and differ only in the id they pass.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_left_main_info_mark: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_left_main_info_mark, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_right_action: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_action, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_right_info: TextView
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_right_info, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.view_divider_bottom: View
   /**
    * Declared as plain View, like its Activity counterpart; the class literal View::class.java
    * must match if the type is narrowed.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_divider_bottom, View::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.view_line_bottom: View
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_line_bottom, View::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.view_pole: ImageView
   /**
    * Last of the 24 Fragment properties. A new view in the layout needs a getter in each receiver
    * group that is meant to expose it, with the same id and class literal in all of them.
    */
   inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_pole, ImageView::class.java)
