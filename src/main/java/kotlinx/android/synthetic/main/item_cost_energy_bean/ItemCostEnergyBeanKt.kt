/*
 * Exposes the views of one layout in three matching forms: private extension properties on
 * com.cytavel.kace.ViewOwner, public functions on Activity and public functions on Fragment. Every
 * form ends in the same call, findViewByIdCached, given the owner, an R.id constant and the
 * expected class. The Activity and Fragment forms first cast their receiver to ViewOwner. Eleven
 * ids appear once in each form, in the same order.
 */
package kotlinx.android.synthetic.main.item_cost_energy_bean

import com.evririo.melnovik.R

/**
 * Each JvmName below is used three times: here, for Activity and for Fragment. On the JVM the
 * extension receiver becomes the first parameter, with a different type each time, so the methods
 * overload rather than clash. These file-private properties repeat the lookups of the public
 * functions below, with com.cytavel.kace.ViewOwner as the receiver.
 */
@get:JvmName(name = "getLine_left")
private val com.cytavel.kace.ViewOwner.`line_left`: android.view.View
	get() = findViewByIdCached(this, R.id.line_left, android.view.View::class.java)

/**
 * These properties have no backing field, so the getter runs on every read and each access calls
 * findViewByIdCached again. Any caching is left to that call.
 */
@get:JvmName(name = "getLine_right")
private val com.cytavel.kace.ViewOwner.`line_right`: android.view.View
	get() = findViewByIdCached(this, R.id.line_right, android.view.View::class.java)

/**
 * Asks for TextView, which matches the declared type. Keep the class literal and the property type
 * in step if the view's class in the layout changes.
 */
@get:JvmName(name = "getTv_electricity_per_day")
private val com.cytavel.kace.ViewOwner.`tv_electricity_per_day`: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_electricity_per_day, android.widget.TextView::class.java)

@get:JvmName(name = "getTv_electricity_per_day_description")
private val com.cytavel.kace.ViewOwner.`tv_electricity_per_day_description`: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_electricity_per_day_description, android.widget.TextView::class.java)

@get:JvmName(name = "getTv_electricity_per_month")
private val com.cytavel.kace.ViewOwner.`tv_electricity_per_month`: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_electricity_per_month, android.widget.TextView::class.java)

@get:JvmName(name = "getTv_electricity_per_month_description")
private val com.cytavel.kace.ViewOwner.`tv_electricity_per_month_description`: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_electricity_per_month_description, android.widget.TextView::class.java)

@get:JvmName(name = "getTv_power")
private val com.cytavel.kace.ViewOwner.`tv_power`: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_power, android.widget.TextView::class.java)

@get:JvmName(name = "getTv_power_description")
private val com.cytavel.kace.ViewOwner.`tv_power_description`: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_power_description, android.widget.TextView::class.java)

/**
 * The three view_click ids are typed as plain View. Callers get only View members, such as
 * listeners and visibility, unless they cast.
 */
@get:JvmName(name = "getView_click_one")
private val com.cytavel.kace.ViewOwner.`view_click_one`: android.view.View
	get() = findViewByIdCached(this, R.id.view_click_one, android.view.View::class.java)

/**
 * Entries are ordered by name, which puts three before two. The order has no effect on behaviour.
 */
@get:JvmName(name = "getView_click_three")
private val com.cytavel.kace.ViewOwner.`view_click_three`: android.view.View
	get() = findViewByIdCached(this, R.id.view_click_three, android.view.View::class.java)

@get:JvmName(name = "getView_click_two")
private val com.cytavel.kace.ViewOwner.`view_click_two`: android.view.View
	get() = findViewByIdCached(this, R.id.view_click_two, android.view.View::class.java)

/**
 * The cast throws ClassCastException when this Activity is not also a com.cytavel.kace.ViewOwner. These
 * accessors only work on activities that are. Inside run, the cast object is the receiver, so that
 * object is passed to findViewByIdCached.
 */
@JvmName(name = "getLine_left")
public fun android.app.Activity.getLine_left(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.line_left, android.view.View::class.java) }

/**
 * run returns the lambda's value, so the view found by findViewByIdCached is what this function
 * returns. The cast runs again on every call.
 */
@JvmName(name = "getLine_right")
public fun android.app.Activity.getLine_right(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.line_right, android.view.View::class.java) }

@JvmName(name = "getTv_electricity_per_day")
public fun android.app.Activity.getTv_electricity_per_day(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_day, android.widget.TextView::class.java) }

/**
 * Each description id is looked up separately from its value id, so setting both texts takes two
 * calls.
 */
@JvmName(name = "getTv_electricity_per_day_description")
public fun android.app.Activity.getTv_electricity_per_day_description(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_day_description, android.widget.TextView::class.java) }

@JvmName(name = "getTv_electricity_per_month")
public fun android.app.Activity.getTv_electricity_per_month(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_month, android.widget.TextView::class.java) }

@JvmName(name = "getTv_electricity_per_month_description")
public fun android.app.Activity.getTv_electricity_per_month_description(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_month_description, android.widget.TextView::class.java) }

/**
 * Code in this file that already holds a ViewOwner can read the private tv_power property instead
 * and skip the cast.
 */
@JvmName(name = "getTv_power")
public fun android.app.Activity.getTv_power(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_power, android.widget.TextView::class.java) }

@JvmName(name = "getTv_power_description")
public fun android.app.Activity.getTv_power_description(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_power_description, android.widget.TextView::class.java) }

@JvmName(name = "getView_click_one")
public fun android.app.Activity.getView_click_one(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.view_click_one, android.view.View::class.java) }

@JvmName(name = "getView_click_three")
public fun android.app.Activity.getView_click_three(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.view_click_three, android.view.View::class.java) }

/**
 * This is the last Activity accessor. The Fragment set below mirrors these eleven one for one and
 * differs only in receiver type.
 */
@JvmName(name = "getView_click_two")
public fun android.app.Activity.getView_click_two(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.view_click_two, android.view.View::class.java) }

/**
 * Same cast rule as the Activity versions. A Fragment that is not a com.cytavel.kace.ViewOwner fails here
 * with ClassCastException before any lookup runs.
 */
@JvmName(name = "getLine_left")
public fun androidx.fragment.app.Fragment.getLine_left(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.line_left, android.view.View::class.java) }

/**
 * The cast is applied to the Fragment object itself, not its host Activity. A Fragment whose
 * Activity is a ViewOwner still fails here if the Fragment is not one.
 */
@JvmName(name = "getLine_right")
public fun androidx.fragment.app.Fragment.getLine_right(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.line_right, android.view.View::class.java) }

/**
 * Inside run, this is the cast Fragment, so findViewByIdCached receives the Fragment as owner
 * rather than its view or its Activity.
 */
@JvmName(name = "getTv_electricity_per_day")
public fun androidx.fragment.app.Fragment.getTv_electricity_per_day(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_day, android.widget.TextView::class.java) }

@JvmName(name = "getTv_electricity_per_day_description")
public fun androidx.fragment.app.Fragment.getTv_electricity_per_day_description(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_day_description, android.widget.TextView::class.java) }

@JvmName(name = "getTv_electricity_per_month")
public fun androidx.fragment.app.Fragment.getTv_electricity_per_month(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_month, android.widget.TextView::class.java) }

@JvmName(name = "getTv_electricity_per_month_description")
public fun androidx.fragment.app.Fragment.getTv_electricity_per_month_description(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_electricity_per_month_description, android.widget.TextView::class.java) }

/**
 * Uses the same id as the Activity version, but the owner passed to findViewByIdCached is the
 * Fragment, so the two calls are not interchangeable.
 */
@JvmName(name = "getTv_power")
public fun androidx.fragment.app.Fragment.getTv_power(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_power, android.widget.TextView::class.java) }

@JvmName(name = "getTv_power_description")
public fun androidx.fragment.app.Fragment.getTv_power_description(): android.widget.TextView = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.tv_power_description, android.widget.TextView::class.java) }

/**
 * Typed as plain View, like its Activity and View-receiver counterparts.
 */
@JvmName(name = "getView_click_one")
public fun androidx.fragment.app.Fragment.getView_click_one(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.view_click_one, android.view.View::class.java) }

@JvmName(name = "getView_click_three")
public fun androidx.fragment.app.Fragment.getView_click_three(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.view_click_three, android.view.View::class.java) }

/**
 * This is the final Fragment accessor. A new id in the layout needs adding in all three forms here
 * and in the View-receiver file, or one form will lack it.
 */
@JvmName(name = "getView_click_two")
public fun androidx.fragment.app.Fragment.getView_click_two(): android.view.View = (this as com.cytavel.kace.ViewOwner).run { findViewByIdCached(this, R.id.view_click_two, android.view.View::class.java) }
