/*
 * Gives Fragments and Activities typed accessors for the children of the single-switch layout.
 * Each lookup is written once, as a private inline ViewOwner extension that passes the receiver, a
 * resource id and the expected class to findViewByIdCached. The public Fragment and Activity
 * properties only cast their receiver to ViewOwner and read that private property. The compiler
 * does not check this cast, so a Fragment or Activity that does not implement ViewOwner throws
 * ClassCastException on first access. Every getter is marked JvmSynthetic, which hides these
 * properties from Java source and leaves them for Kotlin callers.
 */
package kotlinx.android.synthetic.main.fragment_neutral_single_switch

import android.app.Activity
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * This getter is private and inline, so its body is copied into the public Fragment and Activity
 * getters below, and this ViewOwner form cannot be used outside the file.
 */
@get:JvmSynthetic
private inline val ViewOwner.iv_service_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_service_icon, ImageView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.iv_single_switch: ImageView
    get() = findViewByIdCached(this, R.id.iv_single_switch, ImageView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.layout_area_electricity: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_area_electricity, ConstraintLayout::class.java)

@get:JvmSynthetic
private inline val ViewOwner.space_bottom: Space
    get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)

@get:JvmSynthetic
private inline val ViewOwner.space_center: Space
    get() = findViewByIdCached(this, R.id.space_center, Space::class.java)

@get:JvmSynthetic
private inline val ViewOwner.space_upper: Space
    get() = findViewByIdCached(this, R.id.space_upper, Space::class.java)

/**
 * Unlike the double-switch layout, this layout has a single spinner and a single switch image, so
 * there is no left or right variant.
 */
@get:JvmSynthetic
private inline val ViewOwner.sv_cell_loading: SpinView
    get() = findViewByIdCached(this, R.id.sv_cell_loading, SpinView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.tv_electricity_per_day: TextView
    get() = findViewByIdCached(this, R.id.tv_electricity_per_day, TextView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.tv_electricity_per_day_description: TextView
    get() = findViewByIdCached(this, R.id.tv_electricity_per_day_description, TextView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.tv_electricity_per_month: TextView
    get() = findViewByIdCached(this, R.id.tv_electricity_per_month, TextView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.tv_electricity_per_month_description: TextView
    get() = findViewByIdCached(this, R.id.tv_electricity_per_month_description, TextView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.tv_power: TextView
    get() = findViewByIdCached(this, R.id.tv_power, TextView::class.java)

@get:JvmSynthetic
private inline val ViewOwner.tv_power_description: TextView
    get() = findViewByIdCached(this, R.id.tv_power_description, TextView::class.java)

/**
 * The cast runs before any lookup, so the receiver must implement ViewOwner for every property in
 * this group.
 */
@get:JvmSynthetic
public val Fragment.iv_service_icon: ImageView
    get() = (this as ViewOwner).iv_service_icon

@get:JvmSynthetic
public val Fragment.iv_single_switch: ImageView
    get() = (this as ViewOwner).iv_single_switch

@get:JvmSynthetic
public val Fragment.layout_area_electricity: ConstraintLayout
    get() = (this as ViewOwner).layout_area_electricity

@get:JvmSynthetic
public val Fragment.space_bottom: Space
    get() = (this as ViewOwner).space_bottom

@get:JvmSynthetic
public val Fragment.space_center: Space
    get() = (this as ViewOwner).space_center

@get:JvmSynthetic
public val Fragment.space_upper: Space
    get() = (this as ViewOwner).space_upper

@get:JvmSynthetic
public val Fragment.sv_cell_loading: SpinView
    get() = (this as ViewOwner).sv_cell_loading

@get:JvmSynthetic
public val Fragment.tv_electricity_per_day: TextView
    get() = (this as ViewOwner).tv_electricity_per_day

@get:JvmSynthetic
public val Fragment.tv_electricity_per_day_description: TextView
    get() = (this as ViewOwner).tv_electricity_per_day_description

@get:JvmSynthetic
public val Fragment.tv_electricity_per_month: TextView
    get() = (this as ViewOwner).tv_electricity_per_month

@get:JvmSynthetic
public val Fragment.tv_electricity_per_month_description: TextView
    get() = (this as ViewOwner).tv_electricity_per_month_description

@get:JvmSynthetic
public val Fragment.tv_power: TextView
    get() = (this as ViewOwner).tv_power

@get:JvmSynthetic
public val Fragment.tv_power_description: TextView
    get() = (this as ViewOwner).tv_power_description

/**
 * The Activity properties mirror the Fragment ones name for name and reach the same private
 * ViewOwner accessors. A change to an id or a view type only needs the private accessor edited.
 */
@get:JvmSynthetic
public val Activity.iv_service_icon: ImageView
    get() = (this as ViewOwner).iv_service_icon

@get:JvmSynthetic
public val Activity.iv_single_switch: ImageView
    get() = (this as ViewOwner).iv_single_switch

@get:JvmSynthetic
public val Activity.layout_area_electricity: ConstraintLayout
    get() = (this as ViewOwner).layout_area_electricity

@get:JvmSynthetic
public val Activity.space_bottom: Space
    get() = (this as ViewOwner).space_bottom

@get:JvmSynthetic
public val Activity.space_center: Space
    get() = (this as ViewOwner).space_center

@get:JvmSynthetic
public val Activity.space_upper: Space
    get() = (this as ViewOwner).space_upper

@get:JvmSynthetic
public val Activity.sv_cell_loading: SpinView
    get() = (this as ViewOwner).sv_cell_loading

@get:JvmSynthetic
public val Activity.tv_electricity_per_day: TextView
    get() = (this as ViewOwner).tv_electricity_per_day

@get:JvmSynthetic
public val Activity.tv_electricity_per_day_description: TextView
    get() = (this as ViewOwner).tv_electricity_per_day_description

@get:JvmSynthetic
public val Activity.tv_electricity_per_month: TextView
    get() = (this as ViewOwner).tv_electricity_per_month

@get:JvmSynthetic
public val Activity.tv_electricity_per_month_description: TextView
    get() = (this as ViewOwner).tv_electricity_per_month_description

@get:JvmSynthetic
public val Activity.tv_power: TextView
    get() = (this as ViewOwner).tv_power

/**
 * Nothing is stored here; each access calls findViewByIdCached again with the same id, and any
 * reuse of an earlier result depends on that function.
 */
@get:JvmSynthetic
public val Activity.tv_power_description: TextView
    get() = (this as ViewOwner).tv_power_description
