/*
 * Gives Activities and Fragments typed getters for the curtain profile-edit layout. The layout
 * holds four CommonCell views, three TextViews, a ScrollView, a ConstraintLayout, a Barrier, a
 * plain View, a TitleBar and a VerticalBrightnessControlView. Every public getter casts its
 * receiver to ViewOwner and calls findViewByIdCached with the receiver, the R.id constant and the
 * class its result is typed as. The private helpers, the Activity getters and the Fragment getters
 * each cover the same thirteen ids. When a view is added or removed, all three sets should change
 * together.
 */
package kotlinx.android.synthetic.main.fragment_curtain_profile_edit

import android.app.Activity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Takes the owner as a parameter and passes it both as the call target and as the first argument,
 * the way the public getters pass this.
 */
private fun getBarrier_item(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.barrier_item, Barrier::class.java)

/**
 * The btn_delete id is looked up as a TextView, matching the TextView? type the public getters
 * declare for it.
 */
private fun getBtn_delete(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.btn_delete, TextView::class.java)

private fun getCell_continue_time(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.cell_continue_time, CommonCell::class.java)

private fun getCell_profile_icon(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.cell_profile_icon, CommonCell::class.java)

private fun getCell_profile_name(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.cell_profile_name, CommonCell::class.java)

private fun getCell_speed(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.cell_speed, CommonCell::class.java)

/**
 * The ConstraintLayout and Barrier helpers use androidx.constraintlayout types. The class passed
 * here has to match that package, not a same-named class elsewhere.
 */
private fun getLayout_light_state(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.layout_light_state, ConstraintLayout::class.java)

private fun getLayout_scroll(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.layout_scroll, ScrollView::class.java)

private fun getLine_1(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.line_1, View::class.java)

private fun getTitle_bar(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)

private fun getTv_light_state(owner: ViewOwner) = owner.findViewByIdCached(owner, R.id.tv_light_state, TextView::class.java)

private fun getTv_light_state_value(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.tv_light_state_value, TextView::class.java)

/**
 * Looked up as VerticalBrightnessControlView, imported from a library package rather than this
 * app's common UI package.
 */
private fun getView_static_mode(owner: ViewOwner) = owner.findViewByIdCached(owner,
        R.id.view_static_mode, VerticalBrightnessControlView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner. Any null
 * result therefore comes from the lookup itself.
 */
public fun Activity.getBarrier_item(): Barrier? =
        (this as ViewOwner).findViewByIdCached(this, R.id.barrier_item, Barrier::class.java)

public fun Activity.getBtn_delete(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.btn_delete, TextView::class.java)

public fun Activity.getCell_continue_time(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_continue_time, CommonCell::class.java)

public fun Activity.getCell_profile_icon(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_icon, CommonCell::class.java)

public fun Activity.getCell_profile_name(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_name, CommonCell::class.java)

public fun Activity.getCell_speed(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_speed, CommonCell::class.java)

public fun Activity.getLayout_light_state(): ConstraintLayout? =
        (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_state, ConstraintLayout::class.java)

public fun Activity.getLayout_scroll(): ScrollView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.layout_scroll, ScrollView::class.java)

public fun Activity.getLine_1(): View? =
        (this as ViewOwner).findViewByIdCached(this, R.id.line_1, View::class.java)

public fun Activity.getTitle_bar(): TitleBar? =
        (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public fun Activity.getTv_light_state(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state, TextView::class.java)

public fun Activity.getTv_light_state_value(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state_value, TextView::class.java)

/**
 * Returns the brightness control as its own type, so callers can use its members without casting
 * the result.
 */
public fun Activity.getView_static_mode(): VerticalBrightnessControlView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.view_static_mode, VerticalBrightnessControlView::class.java)

/**
 * Fragment here is the androidx type, so a platform android.app.Fragment gets none of these
 * getters.
 */
public fun Fragment.getBarrier_item(): Barrier? =
        (this as ViewOwner).findViewByIdCached(this, R.id.barrier_item, Barrier::class.java)

public fun Fragment.getBtn_delete(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.btn_delete, TextView::class.java)

public fun Fragment.getCell_continue_time(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_continue_time, CommonCell::class.java)

public fun Fragment.getCell_profile_icon(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_icon, CommonCell::class.java)

public fun Fragment.getCell_profile_name(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_profile_name, CommonCell::class.java)

public fun Fragment.getCell_speed(): CommonCell? =
        (this as ViewOwner).findViewByIdCached(this, R.id.cell_speed, CommonCell::class.java)

public fun Fragment.getLayout_light_state(): ConstraintLayout? =
        (this as ViewOwner).findViewByIdCached(this, R.id.layout_light_state, ConstraintLayout::class.java)

public fun Fragment.getLayout_scroll(): ScrollView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.layout_scroll, ScrollView::class.java)

public fun Fragment.getLine_1(): View? =
        (this as ViewOwner).findViewByIdCached(this, R.id.line_1, View::class.java)

/**
 * Same id and name as getTitle_bar in the more-setting file. The separate packages keep the two
 * functions apart until both are imported by name into one file, where calls become ambiguous.
 */
public fun Fragment.getTitle_bar(): TitleBar? =
        (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public fun Fragment.getTv_light_state(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state, TextView::class.java)

public fun Fragment.getTv_light_state_value(): TextView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.tv_light_state_value, TextView::class.java)

/**
 * Last Fragment getter. Like the rest, it depends on the Fragment implementing ViewOwner at
 * runtime, or the cast throws before any lookup happens.
 */
public fun Fragment.getView_static_mode(): VerticalBrightnessControlView? =
        (this as ViewOwner).findViewByIdCached(this, R.id.view_static_mode, VerticalBrightnessControlView::class.java)
