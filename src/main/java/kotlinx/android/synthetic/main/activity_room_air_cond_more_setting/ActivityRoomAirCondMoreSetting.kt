/*
 * Supplies typed getters for four views, three CommonCell rows and a TitleBar, in three forms:
 * file-private ones on ViewOwner, and public ones on Activity and on Fragment. Each getter hands
 * its owner, an id from com.evririo.melnovik.R and the expected class to findViewByIdCached. The
 * lookup repeats on every read because no getter stores a field. The Activity and Fragment forms
 * need their host to implement ViewOwner, or the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_room_air_cond_more_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.cell_change_name:CommonCell
    get() = findViewByIdCached(this, R.id.cell_change_name, CommonCell::class.java)

private val ViewOwner.cell_change_position:CommonCell
    get() = findViewByIdCached(this, R.id.cell_change_position, CommonCell::class.java)

private val ViewOwner.cell_switch_show_main_page:CommonCell
    get() = findViewByIdCached(this, R.id.cell_switch_show_main_page, CommonCell::class.java)

private val ViewOwner.title_bar:TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * The Activity is both the receiver of the cast and the first argument to findViewByIdCached.
 */
val Activity.cell_change_name:CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_change_name, CommonCell::class.java)

val Activity.cell_change_position:CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_change_position, CommonCell::class.java)

val Activity.cell_switch_show_main_page:CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_switch_show_main_page, CommonCell::class.java)

val Activity.title_bar:TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * These mirror the Activity getters, with the Fragment acting as the owner.
 */
val Fragment.cell_change_name:CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_change_name, CommonCell::class.java)

val Fragment.cell_change_position:CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_change_position, CommonCell::class.java)

val Fragment.cell_switch_show_main_page:CommonCell
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_switch_show_main_page, CommonCell::class.java)

val Fragment.title_bar:TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
