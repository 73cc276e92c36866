/*
 * Exposes six views of a picker dialog layout as typed extension getters, each resolved by an id
 * from the app's R.id class. Every getter hands findViewByIdCached the receiver, one id and the
 * view class that matches its declared return type. The public Activity and Fragment sets cast the
 * receiver to ViewOwner first, while the private set is declared on ViewOwner itself.
 */
package kotlinx.android.synthetic.main.layout_base_picker_dialog_new_ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * Because these private getters are declared on ViewOwner, they call findViewByIdCached without
 * any cast and pass the owner as its own first argument.
 */
private fun ViewOwner.getBottom_line(): View = findViewByIdCached(this, ViewIds.bottom_line, View::class.java);

private fun ViewOwner.getFl_custom_layout(): FrameLayout =
  findViewByIdCached(this, ViewIds.fl_custom_layout, FrameLayout::class.java);

private fun ViewOwner.getLayout_center_view(): FrameLayout =
  findViewByIdCached(this, ViewIds.layout_center_view, FrameLayout::class.java);

private fun ViewOwner.getTv_dialog_left(): TextView =
  findViewByIdCached(this, ViewIds.tv_dialog_left, TextView::class.java);

private fun ViewOwner.getTv_dialog_right(): TextView =
  findViewByIdCached(this, ViewIds.tv_dialog_right, TextView::class.java);

private fun ViewOwner.getTv_dialog_title(): TextView =
  findViewByIdCached(this, ViewIds.tv_dialog_title, TextView::class.java);

/**
 * The cast requires the Activity to implement ViewOwner. Any other Activity throws
 * ClassCastException here, before a lookup is made. The receiver is passed twice: once as the
 * object called and once as the first argument.
 */
fun Activity.getFl_custom_layout(): FrameLayout =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.fl_custom_layout, FrameLayout::class.java);

fun Activity.getTv_dialog_title(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_dialog_title, TextView::class.java);

fun Activity.getTv_dialog_right(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_dialog_right, TextView::class.java);

fun Activity.getTv_dialog_left(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_dialog_left, TextView::class.java);

fun Activity.getLayout_center_view(): FrameLayout =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.layout_center_view, FrameLayout::class.java);

fun Activity.getBottom_line(): View =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.bottom_line, View::class.java);

/**
 * Fragment getters follow the same rule: a Fragment that is not a ViewOwner throws
 * ClassCastException on the cast.
 */
fun Fragment.getFl_custom_layout(): FrameLayout =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.fl_custom_layout, FrameLayout::class.java);

fun Fragment.getTv_dialog_title(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_dialog_title, TextView::class.java);

fun Fragment.getTv_dialog_right(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_dialog_right, TextView::class.java);

fun Fragment.getTv_dialog_left(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_dialog_left, TextView::class.java);

fun Fragment.getLayout_center_view(): FrameLayout =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.layout_center_view, FrameLayout::class.java);

fun Fragment.getBottom_line(): View =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.bottom_line, View::class.java);
