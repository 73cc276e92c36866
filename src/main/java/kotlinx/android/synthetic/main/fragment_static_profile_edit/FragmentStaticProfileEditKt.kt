/*
 * Gives any Activity or Fragment nullable, typed getters for ten views found by their R.id
 * constants. These include a scroll container, two CommonCell rows, a
 * VerticalBrightnessControlView, a ConstraintLayout holding two labels, and a delete control. Each
 * public getter casts its receiver to ViewOwner and calls a matching private inline helper, which
 * hands the owner, id and expected class to findViewByIdCached. Activity and Fragment getters
 * share these helpers, so editing an id or type in one helper changes both getter families.
 */
package kotlinx.android.synthetic.main.fragment_static_profile_edit

import android.app.Activity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Activity extensions
 */
val Activity.title_bar: TitleBar?
    get() = (this as ViewOwner).title_bar()
/**
 * Like every Activity getter here, this throws ClassCastException if the Activity does not
 * implement ViewOwner.
 */
val Activity.layout_scroll: ScrollView?
    get() = (this as ViewOwner).layout_scroll()
val Activity.space_top: View?
    get() = (this as ViewOwner).space_top()
val Activity.cell_profile_icon: CommonCell?
    get() = (this as ViewOwner).cell_profile_icon()
val Activity.cell_profile_name: CommonCell?
    get() = (this as ViewOwner).cell_profile_name()
/**
 * The brightness control type comes from a separate SDK package, unlike the TitleBar and
 * CommonCell types from the app's common UI package.
 */
val Activity.view_static_mode: VerticalBrightnessControlView?
    get() = (this as ViewOwner).view_static_mode()
val Activity.layout_light_state: ConstraintLayout?
    get() = (this as ViewOwner).layout_light_state()
val Activity.tv_light_state: TextView?
    get() = (this as ViewOwner).tv_light_state()
val Activity.tv_light_state_value: TextView?
    get() = (this as ViewOwner).tv_light_state_value()
/**
 * The delete control is declared as a TextView. Its helper's class argument must stay in step with
 * this declared type.
 */
val Activity.btn_delete: TextView?
    get() = (this as ViewOwner).btn_delete()

/**
 * Fragment extensions
 */
val Fragment.title_bar: TitleBar?
    get() = (this as ViewOwner).title_bar()
/**
 * Fragment getters mirror the Activity list one for one and call the same helpers, so a Fragment
 * must also implement ViewOwner.
 */
val Fragment.layout_scroll: ScrollView?
    get() = (this as ViewOwner).layout_scroll()
val Fragment.space_top: View?
    get() = (this as ViewOwner).space_top()
val Fragment.cell_profile_icon: CommonCell?
    get() = (this as ViewOwner).cell_profile_icon()
val Fragment.cell_profile_name: CommonCell?
    get() = (this as ViewOwner).cell_profile_name()
val Fragment.view_static_mode: VerticalBrightnessControlView?
    get() = (this as ViewOwner).view_static_mode()
val Fragment.layout_light_state: ConstraintLayout?
    get() = (this as ViewOwner).layout_light_state()
val Fragment.tv_light_state: TextView?
    get() = (this as ViewOwner).tv_light_state()
val Fragment.tv_light_state_value: TextView?
    get() = (this as ViewOwner).tv_light_state_value()
val Fragment.btn_delete: TextView?
    get() = (this as ViewOwner).btn_delete()

/**
 * Each helper is private and inline, so its call is expanded into the getter. It passes this
 * owner, the id and the expected class, and returns the nullable result unchanged.
 */
private inline fun ViewOwner.title_bar(): TitleBar? {
    return findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
}

private inline fun ViewOwner.layout_scroll(): ScrollView? {
    return findViewByIdCached(this, R.id.layout_scroll, ScrollView::class.java)
}

/**
 * View::class.java is the widest type asked for in this file, so callers of space_top get only
 * View methods without a further cast.
 */
private inline fun ViewOwner.space_top(): View? {
    return findViewByIdCached(this, R.id.space_top, View::class.java)
}

private inline fun ViewOwner.cell_profile_icon(): CommonCell? {
    return findViewByIdCached(this, R.id.cell_profile_icon, CommonCell::class.java)
}

private inline fun ViewOwner.cell_profile_name(): CommonCell? {
    return findViewByIdCached(this, R.id.cell_profile_name, CommonCell::class.java)
}

/**
 * The class argument must equal the type the public getters declare, because the helper's result
 * is returned as that type.
 */
private inline fun ViewOwner.view_static_mode(): VerticalBrightnessControlView? {
    return findViewByIdCached(this, R.id.view_static_mode, VerticalBrightnessControlView::class.java)
}

private inline fun ViewOwner.layout_light_state(): ConstraintLayout? {
    return findViewByIdCached(this, R.id.layout_light_state, ConstraintLayout::class.java)
}

private inline fun ViewOwner.tv_light_state(): TextView? {
    return findViewByIdCached(this, R.id.tv_light_state, TextView::class.java)
}

private inline fun ViewOwner.tv_light_state_value(): TextView? {
    return findViewByIdCached(this, R.id.tv_light_state_value, TextView::class.java)
}

private inline fun ViewOwner.btn_delete(): TextView? {
    return findViewByIdCached(this, R.id.btn_delete, TextView::class.java)
}
