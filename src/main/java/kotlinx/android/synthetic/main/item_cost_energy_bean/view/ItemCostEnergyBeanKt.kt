package kotlinx.android.synthetic.main.item_cost_energy_bean.view

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * These names match the functions in the parent package, but they take a View receiver and call
 * ViewFinder.find. The import decides which set is used. Both sets can be imported together, since View,
 * Activity and Fragment receivers never overlap. Both file classes are named ItemCostEnergyBeanKt,
 * and they do not collide because their packages differ.
 */
@JvmName(name = "getLine_left")
public fun android.view.View.getLine_left(): android.view.View = ViewFinder.find(this, R.id.line_left, android.view.View::class.java)

@JvmName(name = "getLine_right")
public fun android.view.View.getLine_right(): android.view.View = ViewFinder.find(this, R.id.line_right, android.view.View::class.java)

/**
 * The id and the class argument must match the return type.
 */
@JvmName(name = "getTv_electricity_per_day")
public fun android.view.View.getTv_electricity_per_day(): android.widget.TextView = ViewFinder.find(this, R.id.tv_electricity_per_day, android.widget.TextView::class.java)

@JvmName(name = "getTv_electricity_per_day_description")
public fun android.view.View.getTv_electricity_per_day_description(): android.widget.TextView = ViewFinder.find(this, R.id.tv_electricity_per_day_description, android.widget.TextView::class.java)

@JvmName(name = "getTv_electricity_per_month")
public fun android.view.View.getTv_electricity_per_month(): android.widget.TextView = ViewFinder.find(this, R.id.tv_electricity_per_month, android.widget.TextView::class.java)

@JvmName(name = "getTv_electricity_per_month_description")
public fun android.view.View.getTv_electricity_per_month_description(): android.widget.TextView = ViewFinder.find(this, R.id.tv_electricity_per_month_description, android.widget.TextView::class.java)

@JvmName(name = "getTv_power")
public fun android.view.View.getTv_power(): android.widget.TextView = ViewFinder.find(this, R.id.tv_power, android.widget.TextView::class.java)

@JvmName(name = "getTv_power_description")
public fun android.view.View.getTv_power_description(): android.widget.TextView = ViewFinder.find(this, R.id.tv_power_description, android.widget.TextView::class.java)

@JvmName(name = "getView_click_one")
public fun android.view.View.getView_click_one(): android.view.View = ViewFinder.find(this, R.id.view_click_one, android.view.View::class.java)

@JvmName(name = "getView_click_three")
public fun android.view.View.getView_click_three(): android.view.View = ViewFinder.find(this, R.id.view_click_three, android.view.View::class.java)

@JvmName(name = "getView_click_two")
public fun android.view.View.getView_click_two(): android.view.View = ViewFinder.find(this, R.id.view_click_two, android.view.View::class.java)
