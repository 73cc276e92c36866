/*
 * Exposes the curtain more-setting views as typed extension getters on Activity and Fragment: four
 * CommonCell views, a TitleBar, a TextView and two plain Views. Each public getter casts its
 * receiver to ViewOwner and calls findViewByIdCached. It passes the receiver twice, once as the
 * object the call runs on and once as the first argument, with an R.id constant and the expected
 * class. The Activity and Fragment overloads share names, and the receiver's static type picks
 * between them. The private helpers do the same lookup on an owner passed as a parameter.
 */
package kotlinx.android.synthetic.main.fragment_curtain_more_setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Same lookup as the public getter of the same name, but the owner comes in already typed as
 * ViewOwner, so no cast is needed.
 */
private fun getCell_open_close_manual(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.cell_open_close_manual, CommonCell::class.java)

private fun getCell_open_type(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.cell_open_type, CommonCell::class.java)

private fun getCell_reverse_curtain(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.cell_reverse_curtain, CommonCell::class.java)

private fun getCell_setting_guide(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.cell_setting_guide, CommonCell::class.java)

private fun getTitle_bar(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)

private fun getTv_clear_curtain_range(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.tv_clear_curtain_range, TextView::class.java)

private fun getView_clear_curtain_bottom_shadow(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.view_clear_curtain_bottom_shadow, View::class.java)

private fun getView_clear_curtain_top_shadow(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.view_clear_curtain_top_shadow, View::class.java)

/**
 * The as cast throws ClassCastException when the Activity does not implement ViewOwner. A null
 * result can therefore come only from findViewByIdCached, never from the cast.
 */
public fun Activity.getCell_open_close_manual(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_open_close_manual, CommonCell::class.java)

public fun Activity.getCell_open_type(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_open_type, CommonCell::class.java)

public fun Activity.getCell_reverse_curtain(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_reverse_curtain, CommonCell::class.java)

public fun Activity.getCell_setting_guide(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_setting_guide, CommonCell::class.java)

/**
 * The profile-edit file uses the same R.id.title_bar constant for its getTitle_bar. The two live
 * in separate packages, but importing both by name into one file makes calls ambiguous.
 */
public fun Activity.getTitle_bar(): TitleBar? =
        (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public fun Activity.getTv_clear_curtain_range(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_clear_curtain_range, TextView::class.java)

/**
 * The result is typed only as View, so callers get no narrower members from it.
 */
public fun Activity.getView_clear_curtain_bottom_shadow(): View? =
        (this as ViewOwner).findViewByIdCached(this, R.id.view_clear_curtain_bottom_shadow, View::class.java)

public fun Activity.getView_clear_curtain_top_shadow(): View? =
        (this as ViewOwner).findViewByIdCached(this, R.id.view_clear_curtain_top_shadow, View::class.java)

/**
 * Fragment overloads mirror the Activity ones id for id. Keep both sets in step when adding or
 * removing an id, and the Fragment must implement ViewOwner or the cast throws.
 */
public fun Fragment.getCell_open_close_manual(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_open_close_manual, CommonCell::class.java)

public fun Fragment.getCell_open_type(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_open_type, CommonCell::class.java)

public fun Fragment.getCell_reverse_curtain(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_reverse_curtain, CommonCell::class.java)

public fun Fragment.getCell_setting_guide(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_setting_guide, CommonCell::class.java)

public fun Fragment.getTitle_bar(): TitleBar? =
        (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public fun Fragment.getTv_clear_curtain_range(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_clear_curtain_range, TextView::class.java)

public fun Fragment.getView_clear_curtain_bottom_shadow(): View? =
        (this as ViewOwner).findViewByIdCached(this, R.id.view_clear_curtain_bottom_shadow, View::class.java)

/**
 * Last Fragment getter. The shadow Views are looked up with View::class.java, so the class
 * argument adds no narrowing.
 */
public fun Fragment.getView_clear_curtain_top_shadow(): View? =
        (this as ViewOwner).findViewByIdCached(this, R.id.view_clear_curtain_top_shadow, View::class.java)
