/*
 * Typed extension getters for nine views of a countdown control layout: five text fields, two
 * images and two ConstraintLayout barriers. Each getter resolves one R.id entry through
 * findViewByIdCached, passing the receiver, the id and the class that matches its declared return
 * type. Activity and Fragment receivers are cast to ViewOwner before the call, while the private
 * set is declared on ViewOwner directly.
 */
package kotlinx.android.synthetic.main.layout_bg_icon_countdown_control

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * Barrier is a ConstraintLayout helper whose position follows the views it references. These
 * getters therefore return a layout helper rather than visible content, and the class argument
 * must be Barrier to fit the declared type.
 */
private fun ViewOwner.getBarrier_bottom(): Barrier =
  findViewByIdCached(this, ViewIds.barrier_bottom, Barrier::class.java);

private fun ViewOwner.getBarrier_top(): Barrier =
  findViewByIdCached(this, ViewIds.barrier_top, Barrier::class.java);

private fun ViewOwner.getIv_device_view(): ImageView =
  findViewByIdCached(this, ViewIds.iv_device_view, ImageView::class.java);

/**
 * Like every private getter in this set, this one calls findViewByIdCached on the ViewOwner
 * receiver with no cast.
 */
private fun ViewOwner.getIv_icon(): ImageView = findViewByIdCached(this, ViewIds.iv_icon, ImageView::class.java);

private fun ViewOwner.getTv_countdown(): TextView =
  findViewByIdCached(this, ViewIds.tv_countdown, TextView::class.java);

private fun ViewOwner.getTv_desc(): TextView = findViewByIdCached(this, ViewIds.tv_desc, TextView::class.java);

private fun ViewOwner.getTv_status(): TextView = findViewByIdCached(this, ViewIds.tv_status, TextView::class.java);

private fun ViewOwner.getTv_temp(): TextView = findViewByIdCached(this, ViewIds.tv_temp, TextView::class.java);

private fun ViewOwner.getTv_unit(): TextView = findViewByIdCached(this, ViewIds.tv_unit, TextView::class.java);

/**
 * Public Activity getters require the Activity to implement ViewOwner; otherwise the cast throws
 * ClassCastException before any lookup. The Activity is passed both as the object called and as
 * the first argument.
 */
fun Activity.getTv_unit(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_unit, TextView::class.java);

fun Activity.getTv_temp(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_temp, TextView::class.java);

fun Activity.getTv_status(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_status, TextView::class.java);

fun Activity.getTv_desc(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_desc, TextView::class.java);

fun Activity.getTv_countdown(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_countdown, TextView::class.java);

fun Activity.getIv_icon(): ImageView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_icon, ImageView::class.java);

fun Activity.getIv_device_view(): ImageView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_device_view, ImageView::class.java);

/**
 * The barrier getters use the same cast and pass Barrier::class.java, so the result is typed as
 * the helper and not as a plain View.
 */
fun Activity.getBarrier_top(): Barrier =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.barrier_top, Barrier::class.java);

fun Activity.getBarrier_bottom(): Barrier =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.barrier_bottom, Barrier::class.java);

/**
 * Fragment getters repeat the Activity set one for one and carry the same rule: a Fragment that is
 * not a ViewOwner fails the cast with ClassCastException.
 */
fun Fragment.getTv_unit(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_unit, TextView::class.java);

fun Fragment.getTv_temp(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_temp, TextView::class.java);

fun Fragment.getTv_status(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_status, TextView::class.java);

fun Fragment.getTv_desc(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_desc, TextView::class.java);

fun Fragment.getTv_countdown(): TextView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_countdown, TextView::class.java);

fun Fragment.getIv_icon(): ImageView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_icon, ImageView::class.java);

fun Fragment.getIv_device_view(): ImageView =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_device_view, ImageView::class.java);

fun Fragment.getBarrier_top(): Barrier =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.barrier_top, Barrier::class.java);

fun Fragment.getBarrier_bottom(): Barrier =
  (this as ViewOwner).findViewByIdCached(this, ViewIds.barrier_bottom, Barrier::class.java);
