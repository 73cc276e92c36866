/*
 * Typed getters for eight views, each keyed by an id from com.evririo.melnovik.R and the class
 * that view is returned as. Three sets repeat the same eight names: private getters on
 * com.cytavel.kace.ViewOwner, and public inline getters on android.app.Activity and
 * androidx.fragment.app.Fragment. The Activity and Fragment getters cast their receiver to
 * ViewOwner and hand it to findViewByIdCached, so every lookup goes through that one method
 * whatever receiver the caller holds. None of the getters stores a field; each read calls
 * findViewByIdCached again, and any caching is left to that method.
 */
package kotlinx.android.synthetic.main.fragment_more_setting

/**
 * These private accessors take the receiver already typed as com.cytavel.kace.ViewOwner, so no cast is
 * needed. They pass the same ids and classes as the public Activity and Fragment getters below and
 * must stay in step with them.
 */
private val com.cytavel.kace.ViewOwner.cell_charging_protect : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
// With no receiver written, the call resolves on this ViewOwner, the same method the public
// getters call explicitly on receiver, and the owner is also passed as the first argument.
return findViewByIdCached(this, com.evririo.melnovik.R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

private val com.cytavel.kace.ViewOwner.cell_child_lock : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
return findViewByIdCached(this, com.evririo.melnovik.R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

private val com.cytavel.kace.ViewOwner.cell_close_light_on_night : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
return findViewByIdCached(this, com.evririo.melnovik.R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

private val com.cytavel.kace.ViewOwner.cell_convert_to_wireless : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
return findViewByIdCached(this, com.evririo.melnovik.R.id.cell_convert_to_wireless, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

private val com.cytavel.kace.ViewOwner.cell_max_power_limit : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
return findViewByIdCached(this, com.evririo.melnovik.R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

private val com.cytavel.kace.ViewOwner.cell_power_cut_memory : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
return findViewByIdCached(this, com.evririo.melnovik.R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

private val com.cytavel.kace.ViewOwner.cell_warning_tone : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
return findViewByIdCached(this, com.evririo.melnovik.R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

private val com.cytavel.kace.ViewOwner.title_bar : com.evririo.melnovik.common.ui.titlebar.TitleBar
        get() {
// title_bar is the only view in the set returned as TitleBar rather than CommonCell.
return findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
}

/**
 * Because the getter is public and inline, its body, including the R.id field and the
 * findViewByIdCached call, is compiled into each caller. A change to the id or class reaches a
 * caller only when that caller is recompiled.
 */
public inline val android.app.Activity.cell_charging_protect : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
// The compiler cannot check this cast, so an Activity that does not implement ViewOwner throws
// ClassCastException here, before any lookup is made.
val receiver = this as com.cytavel.kace.ViewOwner
// The owner is passed twice, as the call target and as the first argument, matching what the
// private accessor does with this.
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.app.Activity.cell_child_lock : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.app.Activity.cell_close_light_on_night : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.app.Activity.cell_convert_to_wireless : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_convert_to_wireless, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.app.Activity.cell_max_power_limit : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.app.Activity.cell_power_cut_memory : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.app.Activity.cell_warning_tone : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val android.app.Activity.title_bar : com.evririo.melnovik.common.ui.titlebar.TitleBar
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
}

/**
 * The Fragment getters mirror the Activity getters id for id and class for class, so a change to
 * one set has to be repeated in the other.
 */
public inline val androidx.fragment.app.Fragment.cell_charging_protect : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
// As with Activity, a Fragment that is not also a com.cytavel.kace.ViewOwner fails this cast with
// ClassCastException.
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val androidx.fragment.app.Fragment.cell_child_lock : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val androidx.fragment.app.Fragment.cell_close_light_on_night : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val androidx.fragment.app.Fragment.cell_convert_to_wireless : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_convert_to_wireless, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val androidx.fragment.app.Fragment.cell_max_power_limit : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
// Like the other cell getters, this one is typed as CommonCell, so code that needs a narrower type
// must cast the result itself.
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val androidx.fragment.app.Fragment.cell_power_cut_memory : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val androidx.fragment.app.Fragment.cell_warning_tone : com.evririo.melnovik.common.ui.cell.CommonCell
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)
}

public inline val androidx.fragment.app.Fragment.title_bar : com.evririo.melnovik.common.ui.titlebar.TitleBar
        get() {
val receiver = this as com.cytavel.kace.ViewOwner
// The Fragment title_bar differs from the cell getters only in its class argument, the same
// TitleBar class the Activity getter uses.
return receiver.findViewByIdCached(receiver, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
}
