/*
 * Exposes the title bar and three CommonCell views of the service settings page layout as
 * extension properties on Activity and Fragment. Each public getter casts its receiver to
 * ViewOwner and calls findViewByIdCached on it with that owner, the R.id of the same name and the
 * expected class. Nothing is stored, so each read repeats the cast and the call.
 */
package kotlinx.android.synthetic.main.fragment_service_settting_page_layout

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

// Lookups made directly on the view owner
private val ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.cell_switch_show_main_page: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, R.id.cell_switch_show_main_page, CommonCell::class.java)

private val ViewOwner.cell_change_icon: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, R.id.cell_change_icon, CommonCell::class.java)

private val ViewOwner.cell_color_setting: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = findViewByIdCached(this, R.id.cell_color_setting, CommonCell::class.java)

/**
 * This title_bar has the same receiver types and name as the one in the fragment_sensity_setting
 * package, so a file importing both needs an import alias to pick one.
 */
public val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.title_bar, TitleBar::class.java)
  }

/**
 * Throws ClassCastException if the Activity does not implement ViewOwner. The cast happens on
 * every read, not once.
 */
public val android.app.Activity.cell_switch_show_main_page:
    com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_switch_show_main_page,
        CommonCell::class.java)
  }

public val android.app.Activity.cell_change_icon: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_change_icon, CommonCell::class.java)
  }

public val android.app.Activity.cell_color_setting: com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_color_setting, CommonCell::class.java)
  }

public val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.title_bar, TitleBar::class.java)
  }

/**
 * The Fragment receiver, not its Activity, must implement ViewOwner. Ids and classes match the
 * Activity forms one to one, so a changed view type must be updated in both.
 */
public val androidx.fragment.app.Fragment.cell_switch_show_main_page:
    com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_switch_show_main_page,
        CommonCell::class.java)
  }

public val androidx.fragment.app.Fragment.cell_change_icon:
    com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_change_icon, CommonCell::class.java)
  }

public val androidx.fragment.app.Fragment.cell_color_setting:
    com.evririo.melnovik.common.ui.cell.CommonCell
  get() {
    val _owner = this as ViewOwner
    return _owner.findViewByIdCached(_owner, R.id.cell_color_setting, CommonCell::class.java)
  }
