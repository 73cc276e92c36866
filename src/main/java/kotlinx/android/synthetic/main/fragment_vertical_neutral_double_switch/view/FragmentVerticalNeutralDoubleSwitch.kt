/*
 * Exposes children of the fragment_vertical_neutral_double_switch layout as typed extension
 * properties on any View. Each getter passes three things to ViewFinder.find: the receiver, one
 * generated R.id constant and the expected widget class. It returns the result under that declared
 * type, so the receiver must be the inflated layout or a view that contains these ids. Nothing is
 * stored here, and the properties can be read in any order.
 */
package kotlinx.android.synthetic.main.fragment_vertical_neutral_double_switch.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These properties have no backing field, so every read calls ViewFinder.find again for the receiver view.
 * Keep a local reference when the same view is read many times.
 */
public val View.iv_double_switch_nether: ImageView
    get() = ViewFinder.find(this, R.id.iv_double_switch_nether, ImageView::class.java)

/**
 * Each property's name matches its id. When renaming, keep the two in step, because callers use
 * the getter name while find looks up by the id.
 */
public val View.iv_double_switch_uppper: ImageView
    get() = ViewFinder.find(this, R.id.iv_double_switch_uppper, ImageView::class.java)

public val View.iv_service_icon_nether: ImageView
    get() = ViewFinder.find(this, R.id.iv_service_icon_nether, ImageView::class.java)

public val View.iv_service_icon_uppper: ImageView
    get() = ViewFinder.find(this, R.id.iv_service_icon_uppper, ImageView::class.java)

public val View.layout_area_electricity: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_area_electricity, ConstraintLayout::class.java)

/**
 * The four Space properties request the Space class, so the layout entries under these ids must be
 * Space widgets for the typed return to hold.
 */
public val View.space_bottom: Space
    get() = ViewFinder.find(this, R.id.space_bottom, Space::class.java)

public val View.space_but_text_center: Space
    get() = ViewFinder.find(this, R.id.space_but_text_center, Space::class.java)

public val View.space_center: Space
    get() = ViewFinder.find(this, R.id.space_center, Space::class.java)

public val View.space_upper: Space
    get() = ViewFinder.find(this, R.id.space_upper, Space::class.java)

/**
 * The text properties come in value and description pairs, each with its own id. Pointing one at
 * the other's id would make callers write into the wrong TextView.
 */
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

public val View.tv_power_description: TextView
    get() = ViewFinder.find(this, R.id.tv_power_description, TextView::class.java)
