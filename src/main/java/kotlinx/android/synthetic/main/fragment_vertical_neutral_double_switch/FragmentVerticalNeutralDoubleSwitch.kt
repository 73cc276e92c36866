/*
 * Maps the views of the double-switch layout to typed extension properties: two switch images, two
 * service icons, one container, four spacers and six power and electricity text views. Each of the
 * fifteen ids appears three times, as a private ViewOwner getter, a public Activity getter and a
 * public Fragment getter. All three call findViewByIdCached with the owner passed as both receiver
 * and first argument. The Activity and Fragment forms cast to ViewOwner, so the owner must
 * implement that interface. No state is held in this file itself.
 */
package kotlinx.android.synthetic.main.fragment_vertical_neutral_double_switch

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The private ViewOwner set uses the same names as the public sets but is reachable only from this
 * file; no cast is done, so the compiler checks the receiver type.
 */
private val ViewOwner.iv_double_switch_nether: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_double_switch_nether, ImageView::class.java)

/**
 * The property name only mirrors the R.id spelling. Renaming the property leaves the lookup
 * intact, while renaming the layout id breaks this line at compile time.
 */
private val ViewOwner.iv_double_switch_uppper: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_double_switch_uppper, ImageView::class.java)

private val ViewOwner.iv_service_icon_nether: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_service_icon_nether, ImageView::class.java)

private val ViewOwner.iv_service_icon_uppper: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_service_icon_uppper, ImageView::class.java)

private val ViewOwner.layout_area_electricity: ConstraintLayout
    get() = this.findViewByIdCached(this, R.id.layout_area_electricity, ConstraintLayout::class.java)

/**
 * Declared as Space rather than View, so the class argument must stay Space to agree with the
 * return type.
 */
private val ViewOwner.space_bottom: Space
    get() = this.findViewByIdCached(this, R.id.space_bottom, Space::class.java)

private val ViewOwner.space_but_text_center: Space
    get() = this.findViewByIdCached(this, R.id.space_but_text_center, Space::class.java)

private val ViewOwner.space_center: Space
    get() = this.findViewByIdCached(this, R.id.space_center, Space::class.java)

private val ViewOwner.space_upper: Space
    get() = this.findViewByIdCached(this, R.id.space_upper, Space::class.java)

/**
 * A value and its description are separate ids, so updating a figure and its label takes two
 * lookups.
 */
private val ViewOwner.tv_electricity_per_day: TextView
    get() = this.findViewByIdCached(this, R.id.tv_electricity_per_day, TextView::class.java)

private val ViewOwner.tv_electricity_per_day_description: TextView
    get() = this.findViewByIdCached(this, R.id.tv_electricity_per_day_description, TextView::class.java)

private val ViewOwner.tv_electricity_per_month: TextView
    get() = this.findViewByIdCached(this, R.id.tv_electricity_per_month, TextView::class.java)

private val ViewOwner.tv_electricity_per_month_description: TextView
    get() = this.findViewByIdCached(this, R.id.tv_electricity_per_month_description, TextView::class.java)

private val ViewOwner.tv_power: TextView
    get() = this.findViewByIdCached(this, R.id.tv_power, TextView::class.java)

private val ViewOwner.tv_power_description: TextView
    get() = this.findViewByIdCached(this, R.id.tv_power_description, TextView::class.java)

/**
 * The cast runs on every read, before the lookup. An Activity that does not implement ViewOwner
 * fails here with ClassCastException rather than yielding null, since the property type is
 * non-null.
 */
val Activity.iv_double_switch_nether: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_double_switch_nether, ImageView::class.java)

val Activity.iv_double_switch_uppper: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_double_switch_uppper, ImageView::class.java)

val Activity.iv_service_icon_nether: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_service_icon_nether, ImageView::class.java)

val Activity.iv_service_icon_uppper: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_service_icon_uppper, ImageView::class.java)

/**
 * Typed as ConstraintLayout, so callers reach constraint-specific members without casting. If the
 * container type changes, this getter, the Fragment getter and the private getter must all change.
 */
val Activity.layout_area_electricity: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_area_electricity, ConstraintLayout::class.java)

val Activity.space_bottom: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_bottom, Space::class.java)

val Activity.space_but_text_center: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_but_text_center, Space::class.java)

val Activity.space_center: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_center, Space::class.java)

val Activity.space_upper: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_upper, Space::class.java)

val Activity.tv_electricity_per_day: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_day, TextView::class.java)

val Activity.tv_electricity_per_day_description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_day_description, TextView::class.java)

val Activity.tv_electricity_per_month: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_month, TextView::class.java)

val Activity.tv_electricity_per_month_description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_month_description, TextView::class.java)

val Activity.tv_power: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_power, TextView::class.java)

val Activity.tv_power_description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_power_description, TextView::class.java)

/**
 * Same cast as the Activity set. The Fragment itself, not its activity, is passed as the owner
 * argument.
 */
val Fragment.iv_double_switch_nether: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_double_switch_nether, ImageView::class.java)

val Fragment.iv_double_switch_uppper: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_double_switch_uppper, ImageView::class.java)

val Fragment.iv_service_icon_nether: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_service_icon_nether, ImageView::class.java)

val Fragment.iv_service_icon_uppper: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_service_icon_uppper, ImageView::class.java)

/**
 * The Activity and Fragment getters share a name, so the receiver's static type at the call site
 * decides which one applies.
 */
val Fragment.layout_area_electricity: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_area_electricity, ConstraintLayout::class.java)

val Fragment.space_bottom: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_bottom, Space::class.java)

val Fragment.space_but_text_center: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_but_text_center, Space::class.java)

val Fragment.space_center: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_center, Space::class.java)

val Fragment.space_upper: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_upper, Space::class.java)

val Fragment.tv_electricity_per_day: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_day, TextView::class.java)

val Fragment.tv_electricity_per_day_description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_day_description, TextView::class.java)

val Fragment.tv_electricity_per_month: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_month, TextView::class.java)

val Fragment.tv_electricity_per_month_description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_electricity_per_month_description, TextView::class.java)

val Fragment.tv_power: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_power, TextView::class.java)

/**
 * All fifteen ids appear in all three sets. An id added to only one set is reachable only through
 * that receiver type.
 */
val Fragment.tv_power_description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_power_description, TextView::class.java)
