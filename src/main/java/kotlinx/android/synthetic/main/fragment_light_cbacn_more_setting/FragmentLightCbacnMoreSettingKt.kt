/*
 * Gives typed access to the six CommonCell rows and the TitleBar of the
 * fragment_light_cbacn_more_setting layout. Each accessor is repeated for a ViewOwner, an Activity
 * and a Fragment receiver. Every one ends in ViewOwner.findViewByIdCached with the receiver, a
 * resource ID and the expected class, so the three sets differ only in how they reach a ViewOwner.
 * The ID and class in each line must agree with the layout, and the three same-named accessors
 * must agree with one another.
 */
package kotlinx.android.synthetic.main.fragment_light_cbacn_more_setting

/**
 * The private accessors need no cast because the receiver is already com.cytavel.kace.ViewOwner. No backing
 * field is kept, so every read repeats the call.
 */
private val com.cytavel.kace.ViewOwner.cell_charging_protect: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * All six cells share one type, CommonCell, so only the ID tells them apart. A wrong ID here still
 * compiles.
 */
private val com.cytavel.kace.ViewOwner.cell_child_lock: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

private val com.cytavel.kace.ViewOwner.cell_close_light_on_night: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

private val com.cytavel.kace.ViewOwner.cell_max_power_limit: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * The property names repeat the layout's ID names. Renaming an ID in the layout therefore means
 * renaming the property in all three sets.
 */
private val com.cytavel.kace.ViewOwner.cell_power_cut_memory: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

private val com.cytavel.kace.ViewOwner.cell_warning_tone: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * title_bar is the only accessor in the file typed as TitleBar rather than CommonCell.
 */
private val com.cytavel.kace.ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() = findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

/**
 * Each Activity accessor casts the Activity to com.cytavel.kace.ViewOwner. An Activity that is not one
 * fails with ClassCastException on the first read of any of these properties.
 */
public val android.app.Activity.cell_charging_protect: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * Both the cast receiver and the first argument are the Activity, so findViewByIdCached receives
 * the Activity itself.
 */
public val android.app.Activity.cell_child_lock: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public val android.app.Activity.cell_close_light_on_night: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public val android.app.Activity.cell_max_power_limit: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public val android.app.Activity.cell_power_cut_memory: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public val android.app.Activity.cell_warning_tone: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * Because the property name is the layout ID, importing this package together with another that
 * declares an Activity property of the same name makes unqualified uses ambiguous.
 */
public val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)

/**
 * The Fragment accessors cast the Fragment itself, not its host Activity. The Fragment class must
 * therefore be a com.cytavel.kace.ViewOwner, or a ClassCastException is thrown.
 */
public val androidx.fragment.app.Fragment.cell_charging_protect: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_charging_protect, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * Here the plain first argument is the Fragment as well, not its root View or its host Activity.
 */
public val androidx.fragment.app.Fragment.cell_child_lock: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_child_lock, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public val androidx.fragment.app.Fragment.cell_close_light_on_night: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_close_light_on_night, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public val androidx.fragment.app.Fragment.cell_max_power_limit: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_max_power_limit, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * Any new cell added to the layout needs an entry in each of the three sets, using the same ID and
 * class as here.
 */
public val androidx.fragment.app.Fragment.cell_power_cut_memory: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_power_cut_memory, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

public val androidx.fragment.app.Fragment.cell_warning_tone: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.cell_warning_tone, com.evririo.melnovik.common.ui.cell.CommonCell::class.java)

/**
 * title_bar here and on Activity must keep the TitleBar class, so that both receivers give callers
 * the same type.
 */
public val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
