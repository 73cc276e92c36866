/*
 * Gives Activity and Fragment code typed access to the nine views of widget_setting_common_layout,
 * and each read resolves an R.id through com.cytavel.kace.ViewOwner.findViewByIdCached. The same
 * nine ids are declared three times: as private ViewOwner getters, as public Activity getters and
 * as public Fragment getters. Every getter is an inline property, which cannot own a backing
 * field, so nothing is stored here and each read calls findViewByIdCached again. Any reuse of a
 * found view is up to that method. Only the receiver type and the cast differ between the three
 * groups, so adding or renaming an id means editing all three.
 */
package kotlinx.android.synthetic.main.widget_setting_common_layout

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * These private getters take a com.cytavel.kace.ViewOwner receiver directly, so they need no cast. Being
 * private, they can be referenced only from within this file.
 */
private inline val com.cytavel.kace.ViewOwner.iv_right_arrow: android.widget.ImageView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_right_arrow, android.widget.ImageView::class.java)
/**
 * The ViewOwner receiver is also passed as the first argument to findViewByIdCached, so one object
 * is both the call's receiver and its first argument.
 */
private inline val com.cytavel.kace.ViewOwner.tv_left_main_info: android.widget.TextView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_left_main_info, android.widget.TextView::class.java)
private inline val com.cytavel.kace.ViewOwner.tv_status: android.widget.TextView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_status, android.widget.TextView::class.java)
private inline val com.cytavel.kace.ViewOwner.iv_right_two: android.widget.ImageView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_right_two, android.widget.ImageView::class.java)
/**
 * This getter is typed as the constraintlayout Barrier class, so this file, like its Activity and
 * Fragment getters, needs the androidx constraintlayout library on the compile classpath.
 */
private inline val com.cytavel.kace.ViewOwner.left_barrier_of_right_area: androidx.constraintlayout.widget.Barrier get() = findViewByIdCached(this, com.evririo.melnovik.R.id.left_barrier_of_right_area, androidx.constraintlayout.widget.Barrier::class.java)
private inline val com.cytavel.kace.ViewOwner.iv_left_main: android.widget.ImageView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_left_main, android.widget.ImageView::class.java)
private inline val com.cytavel.kace.ViewOwner.tv_right_info: android.widget.TextView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_right_info, android.widget.TextView::class.java)
private inline val com.cytavel.kace.ViewOwner.tv_lef_sub_info: android.widget.TextView get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_lef_sub_info, android.widget.TextView::class.java)
/**
 * Declared as plain android.view.View with View::class.java, so callers get only the base View API
 * here. Narrowing it to a widget class means changing the return type and the class literal
 * together.
 */
private inline val com.cytavel.kace.ViewOwner.divider_bottom: android.view.View get() = findViewByIdCached(this, com.evririo.melnovik.R.id.divider_bottom, android.view.View::class.java)

/**
 * Each Activity getter first casts this to com.cytavel.kace.ViewOwner. An Activity that does not implement
 * it compiles fine but throws ClassCastException on first access.
 */
inline val Activity.iv_right_arrow: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_right_arrow, android.widget.ImageView::class.java)
/**
 * Reading activity.tv_left_main_info expands to (activity as
 * ViewOwner).findViewByIdCached(activity, R.id.tv_left_main_info, TextView::class.java). The cast
 * only selects the method, and the uncast Activity is what goes in as the first argument.
 */
inline val Activity.tv_left_main_info: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_left_main_info, android.widget.TextView::class.java)
inline val Activity.tv_status: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_status, android.widget.TextView::class.java)
inline val Activity.iv_right_two: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_right_two, android.widget.ImageView::class.java)
inline val Activity.left_barrier_of_right_area: androidx.constraintlayout.widget.Barrier get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.left_barrier_of_right_area, androidx.constraintlayout.widget.Barrier::class.java)
inline val Activity.iv_left_main: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_left_main, android.widget.ImageView::class.java)
inline val Activity.tv_right_info: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_right_info, android.widget.TextView::class.java)
inline val Activity.tv_lef_sub_info: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_lef_sub_info, android.widget.TextView::class.java)
/**
 * The cast is repeated on every read rather than done once, since an inline property has no field
 * to keep the cast result in.
 */
inline val Activity.divider_bottom: android.view.View get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.divider_bottom, android.view.View::class.java)


/**
 * The Fragment getters follow the same cast rule as the Activity ones. The Fragment subclass must
 * implement com.cytavel.kace.ViewOwner, or access throws ClassCastException.
 */
inline val Fragment.iv_right_arrow: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_right_arrow, android.widget.ImageView::class.java)
/**
 * Here the Fragment itself, not its host Activity or a root View, is passed to findViewByIdCached
 * as the first argument.
 */
inline val Fragment.tv_left_main_info: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_left_main_info, android.widget.TextView::class.java)
inline val Fragment.tv_status: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_status, android.widget.TextView::class.java)
inline val Fragment.iv_right_two: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_right_two, android.widget.ImageView::class.java)
inline val Fragment.left_barrier_of_right_area: androidx.constraintlayout.widget.Barrier get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.left_barrier_of_right_area, androidx.constraintlayout.widget.Barrier::class.java)
inline val Fragment.iv_left_main: android.widget.ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_left_main, android.widget.ImageView::class.java)
inline val Fragment.tv_right_info: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_right_info, android.widget.TextView::class.java)
inline val Fragment.tv_lef_sub_info: android.widget.TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_lef_sub_info, android.widget.TextView::class.java)
/**
 * The Fragment getters cover the same nine ids, in the same order, as the Activity getters, so
 * keep the two lists in step when the layout changes.
 */
inline val Fragment.divider_bottom: android.view.View get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.divider_bottom, android.view.View::class.java)
