/*
 * Gives typed access to the fourteen views of the fragment_wake_up_distance_adjustment layout
 * through three sets of properties that share the same names. One set is private and extends
 * ViewOwner, one is public and extends Activity, and one is public and extends androidx Fragment.
 * Every getter calls findViewByIdCached on a ViewOwner, passing the owner, a generated R.id and
 * the expected class, and returns the result under that type. The Activity and Fragment sets reach
 * ViewOwner through a cast, and Kotlin picks a set by the static type of the receiver.
 */
package kotlinx.android.synthetic.main.fragment_wake_up_distance_adjustment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.GradientSeekBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These ViewOwner versions are private to this file. The receiver is both the object the call is
 * made on and the call's first argument.
 */
private val ViewOwner.cl_seekbar: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_seekbar, ConstraintLayout::class.java)

private val ViewOwner.cl_switch: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_switch, ConstraintLayout::class.java)

private val ViewOwner.divider: View
    get() = findViewByIdCached(this, R.id.divider, View::class.java)

private val ViewOwner.divider_1: View
    get() = findViewByIdCached(this, R.id.divider_1, View::class.java)

private val ViewOwner.divider_2: View
    get() = findViewByIdCached(this, R.id.divider_2, View::class.java)

private val ViewOwner.fragment_root_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

/**
 * GradientSeekBar and TitleBar are project widgets, so the view under each of these ids must be of
 * that class or a subclass for the typed return to hold.
 */
private val ViewOwner.gradient_seek_bar: GradientSeekBar
    get() = findViewByIdCached(this, R.id.gradient_seek_bar, GradientSeekBar::class.java)

private val ViewOwner.iv_desc: ImageView
    get() = findViewByIdCached(this, R.id.iv_desc, ImageView::class.java)

private val ViewOwner.iv_switch: ImageView
    get() = findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)

private val ViewOwner.seek_bar_desc_left: TextView
    get() = findViewByIdCached(this, R.id.seek_bar_desc_left, TextView::class.java)

private val ViewOwner.seek_bar_desc_right: TextView
    get() = findViewByIdCached(this, R.id.seek_bar_desc_right, TextView::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_switch_name: TextView
    get() = findViewByIdCached(this, R.id.tv_switch_name, TextView::class.java)

/**
 * The cast throws ClassCastException on the first read if the Activity does not implement
 * ViewOwner. The Activity itself, not a child view, is passed as the owner argument.
 */
public val Activity.cl_seekbar: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_seekbar, ConstraintLayout::class.java)

public val Activity.cl_switch: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_switch, ConstraintLayout::class.java)

public val Activity.divider: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

public val Activity.divider_1: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_1, View::class.java)

public val Activity.divider_2: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_2, View::class.java)

public val Activity.fragment_root_layout: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

/**
 * For an Activity receiver, this id is looked up with that Activity as owner. A Fragment hosted in
 * it reads the same id through the Fragment set, with the Fragment as owner.
 */
public val Activity.gradient_seek_bar: GradientSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.gradient_seek_bar, GradientSeekBar::class.java)

public val Activity.iv_desc: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_desc, ImageView::class.java)

public val Activity.iv_switch: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)

public val Activity.seek_bar_desc_left: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_desc_left, TextView::class.java)

public val Activity.seek_bar_desc_right: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_desc_right, TextView::class.java)

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tv_desc: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

public val Activity.tv_switch_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_switch_name, TextView::class.java)

/**
 * The Fragment versions follow the same pattern. The Fragment must implement ViewOwner or the cast
 * fails, and the Fragment object itself is the owner passed on.
 */
public val Fragment.cl_seekbar: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_seekbar, ConstraintLayout::class.java)

public val Fragment.cl_switch: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_switch, ConstraintLayout::class.java)

public val Fragment.divider: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider, View::class.java)

public val Fragment.divider_1: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_1, View::class.java)

public val Fragment.divider_2: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_2, View::class.java)

public val Fragment.fragment_root_layout: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fragment_root_layout, ConstraintLayout::class.java)

/**
 * The declared non-null type means callers use the result with no null check, so this id must
 * resolve for the Fragment's owner at the moment it is read.
 */
public val Fragment.gradient_seek_bar: GradientSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.gradient_seek_bar, GradientSeekBar::class.java)

public val Fragment.iv_desc: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_desc, ImageView::class.java)

public val Fragment.iv_switch: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_switch, ImageView::class.java)

public val Fragment.seek_bar_desc_left: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_desc_left, TextView::class.java)

public val Fragment.seek_bar_desc_right: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_desc_right, TextView::class.java)

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.tv_desc: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * This is the last of the fourteen ids. Adding a view to the layout means adding a property with
 * the same id and class to each of the three sets to keep them aligned.
 */
public val Fragment.tv_switch_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_switch_name, TextView::class.java)
