/*
 * Gives any Activity or Fragment nullable, typed getters for five views, each found by its R.id
 * constant. Each public getter casts its receiver to ViewOwner and calls a private inline helper,
 * which passes the owner, the id and the expected class to findViewByIdCached. The Activity and
 * Fragment getters share those helpers.
 */
package kotlinx.android.synthetic.main.fragment_smoke_gas_more_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Activity extensions
 */
val Activity.title_bar: TitleBar?
    get() = (this as ViewOwner).title_bar()
/**
 * The cast to ViewOwner is checked only at run time: an Activity that does not implement ViewOwner
 * throws ClassCastException here, as with every getter in this file.
 */
val Activity.iv_bottom: ImageView?
    get() = (this as ViewOwner).iv_bottom()
val Activity.tv_list_title: TextView?
    get() = (this as ViewOwner).tv_list_title()
val Activity.cell_device_self_detect: CommonCell?
    get() = (this as ViewOwner).cell_device_self_detect()
val Activity.cell_alarm_opportunity: CommonCell?
    get() = (this as ViewOwner).cell_alarm_opportunity()

/**
 * Fragment extensions
 */
val Fragment.title_bar: TitleBar?
    get() = (this as ViewOwner).title_bar()
/**
 * These getters mirror the Activity list one for one and reach the same helpers, so a Fragment
 * must also implement ViewOwner.
 */
val Fragment.iv_bottom: ImageView?
    get() = (this as ViewOwner).iv_bottom()
val Fragment.tv_list_title: TextView?
    get() = (this as ViewOwner).tv_list_title()
val Fragment.cell_device_self_detect: CommonCell?
    get() = (this as ViewOwner).cell_device_self_detect()
val Fragment.cell_alarm_opportunity: CommonCell?
    get() = (this as ViewOwner).cell_alarm_opportunity()

/**
 * The helper is private and inline, so its body is expanded into each getter. The class argument
 * must match the type the getter declares, and the nullable result is returned unchanged for
 * callers to check.
 */
private inline fun ViewOwner.title_bar(): TitleBar? {
    return findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
}

private inline fun ViewOwner.iv_bottom(): ImageView? {
    return findViewByIdCached(this, R.id.iv_bottom, ImageView::class.java)
}

private inline fun ViewOwner.tv_list_title(): TextView? {
    return findViewByIdCached(this, R.id.tv_list_title, TextView::class.java)
}

private inline fun ViewOwner.cell_device_self_detect(): CommonCell? {
    return findViewByIdCached(this, R.id.cell_device_self_detect, CommonCell::class.java)
}

private inline fun ViewOwner.cell_alarm_opportunity(): CommonCell? {
    return findViewByIdCached(this, R.id.cell_alarm_opportunity, CommonCell::class.java)
}
