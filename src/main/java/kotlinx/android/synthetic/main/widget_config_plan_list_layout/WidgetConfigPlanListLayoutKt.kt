/*
 * Maps the twelve views of the widget_config_plan_list_layout layout to properties on Activity and
 * Fragment, using the same two-step pattern as the other layout. A public getter casts its
 * receiver to ViewOwner, and a private inline ViewOwner property hands the owner, the layout id
 * and the expected class to findViewByIdCached. The twelve entries differ only in id and type.
 * Adding a view means adding one private property plus an Activity getter and a Fragment getter.
 */
package kotlinx.android.synthetic.main.widget_config_plan_list_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.tv_title : TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.tv_desc : TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * iv_loading_off and iv_loading_on are typed as ProgressBar despite their iv_ prefix, because the
 * class argument, not the prefix, sets the returned type.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.iv_loading_off : ProgressBar
    get() = findViewByIdCached(this, R.id.iv_loading_off, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.iv_loading_on : ProgressBar
    get() = findViewByIdCached(this, R.id.iv_loading_on, ProgressBar::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.tv_btn : TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

/**
 * switch_view is fetched as a plain ImageView, so callers get only ImageView members from it.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.switch_view : ImageView
    get() = findViewByIdCached(this, R.id.switch_view, ImageView::class.java)

/**
 * view_line is typed as View, the widest type, so anything narrower needs a further cast by the
 * caller.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.view_line : View
    get() = findViewByIdCached(this, R.id.view_line, View::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.iv_icon : ImageView
    get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

/**
 * Only the RecyclerView itself is returned; nothing in this file sets an adapter or layout manager
 * on it.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.list : RecyclerView
    get() = findViewByIdCached(this, R.id.list, RecyclerView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.tv_list_title : TextView
    get() = findViewByIdCached(this, R.id.tv_list_title, TextView::class.java)

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.layout_title : ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_title, ConstraintLayout::class.java)

/**
 * group_list is a ConstraintLayout Group, a helper whose visibility setting is applied to the
 * views it references rather than a container that holds them.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline val ViewOwner.group_list : Group
    get() = findViewByIdCached(this, R.id.group_list, Group::class.java)

/**
 * Throws ClassCastException when the Activity does not implement ViewOwner. The cast also routes
 * the call to the private property instead of back into this one.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_title : TextView
    get() = (this as ViewOwner).tv_title

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_desc : TextView
    get() = (this as ViewOwner).tv_desc

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_loading_off : ProgressBar
    get() = (this as ViewOwner).iv_loading_off

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_loading_on : ProgressBar
    get() = (this as ViewOwner).iv_loading_on

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_btn : TextView
    get() = (this as ViewOwner).tv_btn

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.switch_view : ImageView
    get() = (this as ViewOwner).switch_view

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.view_line : View
    get() = (this as ViewOwner).view_line

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.iv_icon : ImageView
    get() = (this as ViewOwner).iv_icon

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.list : RecyclerView
    get() = (this as ViewOwner).list

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.tv_list_title : TextView
    get() = (this as ViewOwner).tv_list_title

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.layout_title : ConstraintLayout
    get() = (this as ViewOwner).layout_title

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Activity.group_list : Group
    get() = (this as ViewOwner).group_list

/**
 * The Fragment getters mirror the Activity ones and carry the same ViewOwner cast requirement.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_title : TextView
    get() = (this as ViewOwner).tv_title

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_desc : TextView
    get() = (this as ViewOwner).tv_desc

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_loading_off : ProgressBar
    get() = (this as ViewOwner).iv_loading_off

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_loading_on : ProgressBar
    get() = (this as ViewOwner).iv_loading_on

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_btn : TextView
    get() = (this as ViewOwner).tv_btn

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.switch_view : ImageView
    get() = (this as ViewOwner).switch_view

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.view_line : View
    get() = (this as ViewOwner).view_line

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.iv_icon : ImageView
    get() = (this as ViewOwner).iv_icon

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.list : RecyclerView
    get() = (this as ViewOwner).list

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.tv_list_title : TextView
    get() = (this as ViewOwner).tv_list_title

@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.layout_title : ConstraintLayout
    get() = (this as ViewOwner).layout_title

/**
 * Like every getter here, this one repeats the lookup call on each read, so a caller that touches
 * the view often can keep the result in a local variable.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
val Fragment.group_list : Group
    get() = (this as ViewOwner).group_list
