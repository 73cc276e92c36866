/*
 * Gives any View typed accessors for the children of the double-switch layout, each found by its
 * resource id under that view. Every getter passes the receiver, the id and the expected class to
 * ViewFinder.find and returns the result as the declared non-null type. None of these properties
 * has a backing field, so each read calls ViewFinder.find again.
 */
package kotlinx.android.synthetic.main.fragment_neutral_double_switch.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * The receiver is the view that gets searched; the left and right switch images have separate ids,
 * so each side is looked up on its own.
 */
public val View.iv_double_switch_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_double_switch_left, ImageView::class.java)

public val View.iv_double_switch_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_double_switch_right, ImageView::class.java)

public val View.iv_service_icon_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_service_icon_left, ImageView::class.java)

public val View.iv_service_icon_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_service_icon_right, ImageView::class.java)

public val View.layout_area_electricity: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_area_electricity, ConstraintLayout::class.java)

public val View.space_bottom: Space
    get() = ViewFinder.find(this, R.id.space_bottom, Space::class.java)

public val View.space_but_text_center: Space
    get() = ViewFinder.find(this, R.id.space_but_text_center, Space::class.java)

public val View.space_center: Space
    get() = ViewFinder.find(this, R.id.space_center, Space::class.java)

public val View.space_upper: Space
    get() = ViewFinder.find(this, R.id.space_upper, Space::class.java)

/**
 * The loading spinners also come as a left and right pair, typed as SpinView, so each side's
 * spinner is reached through its own property.
 */
public val View.sv_left_loading: SpinView
    get() = ViewFinder.find(this, R.id.sv_left_loading, SpinView::class.java)

public val View.sv_right_loading: SpinView
    get() = ViewFinder.find(this, R.id.sv_right_loading, SpinView::class.java)

public val View.tv_electricity_per_day: TextView
    get() = ViewFinder.find(this, R.id.tv_electricity_per_day, TextView::class.java)

public val View.tv_electricity_per_day_description: TextView
    get() = ViewFinder.find(this, R.id.tv_electricity_per_day_description, TextView::class.java)

public val View.tv_electricity_per_month: TextView
    get() = ViewFinder.find(this, R.id.tv_electricity_per_month, TextView::class.java)

public val View.tv_electricity_per_month_description: TextView
    get() = ViewFinder.find(this, R.id.tv_electricity_per_month_description, TextView::class.java)

public val View.tv_power: TextView
    get() = ViewFinder.find(this, R.id.tv_power, TextView::class.java)

/**
 * The description texts follow the naming of the value texts above: the same id prefix with a
 * _description suffix, each looked up separately.
 */
public val View.tv_power_description: TextView
    get() = ViewFinder.find(this, R.id.tv_power_description, TextView::class.java)
