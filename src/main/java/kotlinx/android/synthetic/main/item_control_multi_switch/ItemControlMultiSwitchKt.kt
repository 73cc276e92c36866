/*
 * Exposes the views of a control item with three parallel buttons as typed properties on
 * ViewOwner, Activity and Fragment. Each button has a Group, a ConstraintLayout background, a
 * SpinView, an ImageView button, a status ImageView and a TextView label. Every getter reads its
 * view by id through findViewByIdCached, passing the owner in. Activity and Fragment reach that
 * call by casting themselves to ViewOwner, so they must implement it. The getters store nothing
 * themselves, and every read goes through the call again.
 */
package kotlinx.android.synthetic.main.item_control_multi_switch

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * A Group is a ConstraintLayout helper: setting its visibility applies to every view it
 * references, so one call can show or hide that button's parts together.
 */
private val ViewOwner.group_button_one: Group
	get() = findViewByIdCached(this, R.id.group_button_one, Group::class.java)

/**
 * Properties are ordered alphabetically, so three comes before two here and in each block below.
 */
private val ViewOwner.group_button_three: Group
	get() = findViewByIdCached(this, R.id.group_button_three, Group::class.java)

private val ViewOwner.group_button_two: Group
	get() = findViewByIdCached(this, R.id.group_button_two, Group::class.java)

/**
 * Requested as ConstraintLayout even though the name starts with iv_, so callers get layout
 * methods, not ImageView ones.
 */
private val ViewOwner.iv_bg_one: ConstraintLayout
	get() = findViewByIdCached(this, R.id.iv_bg_one, ConstraintLayout::class.java)

private val ViewOwner.iv_bg_three: ConstraintLayout
	get() = findViewByIdCached(this, R.id.iv_bg_three, ConstraintLayout::class.java)

private val ViewOwner.iv_bg_two: ConstraintLayout
	get() = findViewByIdCached(this, R.id.iv_bg_two, ConstraintLayout::class.java)

/**
 * Requested as the app's SpinView class, imported from the common loading package.
 */
private val ViewOwner.iv_button_loading_one: SpinView
	get() = findViewByIdCached(this, R.id.iv_button_loading_one, SpinView::class.java)

private val ViewOwner.iv_button_loading_three: SpinView
	get() = findViewByIdCached(this, R.id.iv_button_loading_three, SpinView::class.java)

private val ViewOwner.iv_button_loading_two: SpinView
	get() = findViewByIdCached(this, R.id.iv_button_loading_two, SpinView::class.java)

/**
 * The button image has a different id from iv_button_status_one, so each lookup returns its own
 * view.
 */
private val ViewOwner.iv_button_one: ImageView
	get() = findViewByIdCached(this, R.id.iv_button_one, ImageView::class.java)

private val ViewOwner.iv_button_status_one: ImageView
	get() = findViewByIdCached(this, R.id.iv_button_status_one, ImageView::class.java)

private val ViewOwner.iv_button_status_three: ImageView
	get() = findViewByIdCached(this, R.id.iv_button_status_three, ImageView::class.java)

private val ViewOwner.iv_button_status_two: ImageView
	get() = findViewByIdCached(this, R.id.iv_button_status_two, ImageView::class.java)

private val ViewOwner.iv_button_three: ImageView
	get() = findViewByIdCached(this, R.id.iv_button_three, ImageView::class.java)

private val ViewOwner.iv_button_two: ImageView
	get() = findViewByIdCached(this, R.id.iv_button_two, ImageView::class.java)

/**
 * Labels use the numeric suffixes 1, 2 and 3, where the other views use the words one, two and
 * three.
 */
private val ViewOwner.tv_button_1: TextView
	get() = findViewByIdCached(this, R.id.tv_button_1, TextView::class.java)

private val ViewOwner.tv_button_2: TextView
	get() = findViewByIdCached(this, R.id.tv_button_2, TextView::class.java)

private val ViewOwner.tv_button_3: TextView
	get() = findViewByIdCached(this, R.id.tv_button_3, TextView::class.java)

/**
 * The Activity versions repeat the private list. Each one casts the Activity to ViewOwner and
 * throws ClassCastException if the Activity does not implement it.
 */
val Activity.group_button_one: Group
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_button_one, Group::class.java)

val Activity.group_button_three: Group
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_button_three, Group::class.java)

val Activity.group_button_two: Group
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_button_two, Group::class.java)

/**
 * Typed as ConstraintLayout, like the private iv_bg_one getter, and looked up under the same id.
 */
val Activity.iv_bg_one: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bg_one, ConstraintLayout::class.java)

val Activity.iv_bg_three: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bg_three, ConstraintLayout::class.java)

val Activity.iv_bg_two: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bg_two, ConstraintLayout::class.java)

/**
 * Passes the Activity as both receiver and owner argument, as every Activity getter here does.
 */
val Activity.iv_button_loading_one: SpinView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_loading_one, SpinView::class.java)

val Activity.iv_button_loading_three: SpinView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_loading_three, SpinView::class.java)

val Activity.iv_button_loading_two: SpinView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_loading_two, SpinView::class.java)

val Activity.iv_button_one: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_one, ImageView::class.java)

val Activity.iv_button_status_one: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_status_one, ImageView::class.java)

val Activity.iv_button_status_three: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_status_three, ImageView::class.java)

val Activity.iv_button_status_two: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_status_two, ImageView::class.java)

val Activity.iv_button_three: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_three, ImageView::class.java)

val Activity.iv_button_two: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_two, ImageView::class.java)

/**
 * The Activity's label getters use the same cast and lookup as its image and group properties.
 */
val Activity.tv_button_1: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_button_1, TextView::class.java)

val Activity.tv_button_2: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_button_2, TextView::class.java)

val Activity.tv_button_3: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_button_3, TextView::class.java)

/**
 * The Fragment versions mirror the Activity ones. The cast needs the Fragment itself, not its host
 * Activity, to implement ViewOwner.
 */
val Fragment.group_button_one: Group
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_button_one, Group::class.java)

val Fragment.group_button_three: Group
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_button_three, Group::class.java)

val Fragment.group_button_two: Group
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.group_button_two, Group::class.java)

/**
 * Background for the first button, typed as ConstraintLayout in the same way as the Activity
 * version.
 */
val Fragment.iv_bg_one: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bg_one, ConstraintLayout::class.java)

val Fragment.iv_bg_three: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bg_three, ConstraintLayout::class.java)

val Fragment.iv_bg_two: ConstraintLayout
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_bg_two, ConstraintLayout::class.java)

val Fragment.iv_button_loading_one: SpinView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_loading_one, SpinView::class.java)

val Fragment.iv_button_loading_three: SpinView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_loading_three, SpinView::class.java)

val Fragment.iv_button_loading_two: SpinView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_loading_two, SpinView::class.java)

/**
 * The Fragment's button ImageView, looked up by id with the Fragment as the owner argument.
 */
val Fragment.iv_button_one: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_one, ImageView::class.java)

val Fragment.iv_button_status_one: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_status_one, ImageView::class.java)

val Fragment.iv_button_status_three: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_status_three, ImageView::class.java)

val Fragment.iv_button_status_two: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_status_two, ImageView::class.java)

val Fragment.iv_button_three: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_three, ImageView::class.java)

val Fragment.iv_button_two: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_button_two, ImageView::class.java)

/**
 * The Fragment's label getters follow the same cast-then-lookup path as every other Fragment
 * property in this file.
 */
val Fragment.tv_button_1: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_button_1, TextView::class.java)

val Fragment.tv_button_2: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_button_2, TextView::class.java)

/**
 * Last label getter; like the others it passes the Fragment, its id and the TextView class to
 * findViewByIdCached.
 */
val Fragment.tv_button_3: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_button_3, TextView::class.java)
