/*
 * Exposes the ten views of the single-choice item layout as properties on Activity and Fragment.
 * Each public getter casts its receiver to ViewOwner and reads a matching private ViewOwner
 * property. That property hands the owner, the resource id and the expected class to
 * findViewByIdCached. The lookup runs on every read, because none of these properties stores a
 * value.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_single_choice_item

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// Properties
private inline val ViewOwner.iv_icon: ImageView get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

/**
 * Both title views share the TextView type, so the resource id alone decides which view comes
 * back.
 */
private inline val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private inline val ViewOwner.tv_sub_title: TextView get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private inline val ViewOwner.tv_right_desc: TextView get() = findViewByIdCached(this, R.id.tv_right_desc, TextView::class.java)

private inline val ViewOwner.iv_right: ImageView get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

private inline val ViewOwner.tv_sub_title_suffix: TextView get() = findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

/**
 * Typed as the ConstraintLayout Group, which draws nothing itself; its visibility applies to the
 * views it references, so hiding it hides them together.
 */
private inline val ViewOwner.group_sub_divider: Group get() = findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)

/**
 * sub_divider and pole_left are typed as plain View, so callers get only View members unless they
 * cast the result.
 */
private inline val ViewOwner.sub_divider: View get() = findViewByIdCached(this, R.id.sub_divider, View::class.java)

private inline val ViewOwner.pole_left: View get() = findViewByIdCached(this, R.id.pole_left, View::class.java)

private inline val ViewOwner.iv_divide_line: ImageView get() = findViewByIdCached(this, R.id.iv_divide_line, ImageView::class.java)

// Activity
val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

/**
 * Like every Activity getter here, it holds no backing field, so each read repeats the cast and
 * the lookup.
 */
val Activity.tv_title: TextView
    get() = (this as ViewOwner).tv_title

val Activity.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title

val Activity.tv_right_desc: TextView
    get() = (this as ViewOwner).tv_right_desc

val Activity.iv_right: ImageView
    get() = (this as ViewOwner).iv_right

val Activity.tv_sub_title_suffix: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix

val Activity.group_sub_divider: Group
    get() = (this as ViewOwner).group_sub_divider

val Activity.sub_divider: View
    get() = (this as ViewOwner).sub_divider

val Activity.pole_left: View
    get() = (this as ViewOwner).pole_left

val Activity.iv_divide_line: ImageView
    get() = (this as ViewOwner).iv_divide_line

// Fragment
val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).iv_icon

/**
 * Fragment getters cast the Fragment object itself, not its root view, so the Fragment class must
 * implement ViewOwner or the read throws ClassCastException.
 */
val Fragment.tv_title: TextView
    get() = (this as ViewOwner).tv_title

val Fragment.tv_sub_title: TextView
    get() = (this as ViewOwner).tv_sub_title

val Fragment.tv_right_desc: TextView
    get() = (this as ViewOwner).tv_right_desc

val Fragment.iv_right: ImageView
    get() = (this as ViewOwner).iv_right

val Fragment.tv_sub_title_suffix: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix

val Fragment.group_sub_divider: Group
    get() = (this as ViewOwner).group_sub_divider

val Fragment.sub_divider: View
    get() = (this as ViewOwner).sub_divider

val Fragment.pole_left: View
    get() = (this as ViewOwner).pole_left

/**
 * The Activity and Fragment sets mirror each other name for name, so a view added to one must also
 * be added to the other.
 */
val Fragment.iv_divide_line: ImageView
    get() = (this as ViewOwner).iv_divide_line
