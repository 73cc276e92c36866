/*
 * Exposes child views of any View as typed extension properties, looked up by resource id. Each
 * getter passes the receiver view, an R.id constant and the expected class to ViewFinder.find,
 * then returns that result as the declared type. These getters store nothing, so every read of a
 * property makes a new find call. Because the receiver is a plain View, the properties can be read
 * on any view that contains these ids.
 */
package kotlinx.android.synthetic.main.fragment_neutral_single_switch.view

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

/**
 * The class literal tells find which type to return; for example, view.iv_service_icon becomes
 * ViewFinder.find(view, R.id.iv_service_icon, ImageView::class.java).
 */
public val View.iv_service_icon: ImageView
 get() = ViewFinder.find(this, R.id.iv_service_icon, ImageView::class.java)

public val View.iv_single_switch: ImageView
 get() = ViewFinder.find(this, R.id.iv_single_switch, ImageView::class.java)

public val View.layout_area_electricity: ConstraintLayout
 get() = ViewFinder.find(this, R.id.layout_area_electricity,
    ConstraintLayout::class.java)

public val View.space_bottom: Space
 get() = ViewFinder.find(this, R.id.space_bottom, Space::class.java)

public val View.space_center: Space
 get() = ViewFinder.find(this, R.id.space_center, Space::class.java)

public val View.space_upper: Space
 get() = ViewFinder.find(this, R.id.space_upper, Space::class.java)

/**
 * SpinView is a project type and is looked up the same way as the platform widgets, by its class
 * literal.
 */
public val View.sv_cell_loading: SpinView
 get() = ViewFinder.find(this, R.id.sv_cell_loading, SpinView::class.java)

public val View.tv_electricity_per_day: TextView
 get() = ViewFinder.find(this, R.id.tv_electricity_per_day, TextView::class.java)

public val View.tv_electricity_per_day_description: TextView
 get() = ViewFinder.find(this, R.id.tv_electricity_per_day_description, TextView::class.java)

public val View.tv_electricity_per_month: TextView
 get() = ViewFinder.find(this, R.id.tv_electricity_per_month, TextView::class.java)

public val View.tv_electricity_per_month_description: TextView
 get() = ViewFinder.find(this, R.id.tv_electricity_per_month_description, TextView::class.java)

/**
 * A property's declared type must agree with the class literal in its getter.
 */
public val View.tv_power: TextView
 get() = ViewFinder.find(this, R.id.tv_power, TextView::class.java)

public val View.tv_power_description: TextView
 get() = ViewFinder.find(this, R.id.tv_power_description, TextView::class.java)
