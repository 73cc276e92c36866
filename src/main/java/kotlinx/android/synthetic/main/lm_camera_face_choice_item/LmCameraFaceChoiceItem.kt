/*
 * Gives Activity and Fragment receivers typed properties for ten views identified by R.id
 * constants of the camera module. Each public property casts its receiver to ViewOwner and hands
 * off to a private ViewOwner extension, which calls findViewByIdCached with the owner, the id and
 * the expected view class. The Activity and Fragment versions of a name share one getter, so the
 * lookup for each id is defined in one place. The cast needs the receiver to implement ViewOwner;
 * on any other Activity or Fragment, reading a property throws ClassCastException before any
 * lookup happens.
 */
package kotlinx.android.synthetic.main.lm_camera_face_choice_item

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The suppressions only silence compiler warnings and change nothing at runtime; the getter
 * repeats the cast and the lookup call on every read rather than storing a result here.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.checkbox: CheckBox
    get() = (this as ViewOwner).getCheckbox()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.content_layout: ConstraintLayout
    get() = (this as ViewOwner).getContent_layout()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.group_sub_divider: Group
    get() = (this as ViewOwner).getGroup_sub_divider()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.iv_divide_line: ImageView
    get() = (this as ViewOwner).getIv_divide_line()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).getIv_icon()

/**
 * Typed as plain View, so callers get no subclass API without a cast of their own.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.pole_left: View
    get() = (this as ViewOwner).getPole_left()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.sub_divider: View
    get() = (this as ViewOwner).getSub_divider()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.tv_sub_content: TextView
    get() = (this as ViewOwner).getTv_sub_content()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.tv_sub_title_suffix: TextView
    get() = (this as ViewOwner).getTv_sub_title_suffix()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Activity.tv_title: TextView
    get() = (this as ViewOwner).getTv_title()

/**
 * Fragment counterpart of the Activity properties above; it goes through the same private getter,
 * so both receivers resolve R.id.checkbox with the same class argument.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.checkbox: CheckBox
    get() = (this as ViewOwner).getCheckbox()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.content_layout: ConstraintLayout
    get() = (this as ViewOwner).getContent_layout()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.group_sub_divider: Group
    get() = (this as ViewOwner).getGroup_sub_divider()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.iv_divide_line: ImageView
    get() = (this as ViewOwner).getIv_divide_line()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).getIv_icon()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.pole_left: View
    get() = (this as ViewOwner).getPole_left()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.sub_divider: View
    get() = (this as ViewOwner).getSub_divider()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.tv_sub_content: TextView
    get() = (this as ViewOwner).getTv_sub_content()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.tv_sub_title_suffix: TextView
    get() = (this as ViewOwner).getTv_sub_title_suffix()

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).getTv_title()

/**
 * Private to this file, so other layout files must declare their own getters even for the same
 * owner type; the Class argument tells findViewByIdCached which type the result is expected to
 * have.
 */
private fun ViewOwner.getCheckbox(): CheckBox = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private fun ViewOwner.getContent_layout(): ConstraintLayout =
        findViewByIdCached(this, R.id.content_layout, ConstraintLayout::class.java)

private fun ViewOwner.getGroup_sub_divider(): Group = findViewByIdCached(this, R.id.group_sub_divider, Group::class.java)

private fun ViewOwner.getIv_divide_line(): ImageView = findViewByIdCached(this, R.id.iv_divide_line, ImageView::class.java)

private fun ViewOwner.getIv_icon(): ImageView = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

/**
 * Passes View::class.java, the widest class, matching the plain View type declared for pole_left
 * and sub_divider.
 */
private fun ViewOwner.getPole_left(): View = findViewByIdCached(this, R.id.pole_left, View::class.java)

private fun ViewOwner.getSub_divider(): View = findViewByIdCached(this, R.id.sub_divider, View::class.java)

private fun ViewOwner.getTv_sub_content(): TextView = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

private fun ViewOwner.getTv_sub_title_suffix(): TextView =
        findViewByIdCached(this, R.id.tv_sub_title_suffix, TextView::class.java)

/**
 * Last getter; a new view id for this layout needs a getter here plus one Activity property and
 * one Fragment property that call it.
 */
private fun ViewOwner.getTv_title(): TextView = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
