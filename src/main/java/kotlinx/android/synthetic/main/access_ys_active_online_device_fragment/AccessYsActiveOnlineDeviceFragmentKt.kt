/*
 * Exposes the widgets of the access_ys_active_online_device_fragment layout as typed extension
 * properties on Activity and Fragment, so screen code can write btn_next instead of looking the
 * view up by id. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached
 * on it. It passes the receiver again, the R.id constant and the expected widget class. Nothing is
 * stored in this file, so every read goes back through the owner.
 */
package kotlinx.android.synthetic.main.access_ys_active_online_device_fragment

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * The private ViewOwner variants make the same call with the owner as receiver, so they need no
 * cast, and being private they can only be reached from inside this file.
 */
private val ViewOwner.btn_next: Button
  get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

private val ViewOwner.cb_do: CheckBox
  get() = findViewByIdCached(this, R.id.cb_do, CheckBox::class.java)

private val ViewOwner.fl_device: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_device, FrameLayout::class.java)

/**
 * These property names also appear in the access_ys_add_fragment and
 * access_ys_choose_operation_fragment packages. R.id values are shared by name across layouts, so
 * the imported package decides only the declared widget type. Star-importing two of these packages
 * makes a use such as iv_device ambiguous and fails to compile.
 */
private val ViewOwner.iv_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private val ViewOwner.iv_online: ImageView
  get() = findViewByIdCached(this, R.id.iv_online, ImageView::class.java)

private val ViewOwner.ll_btn_container: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

private val ViewOwner.ll_desc_content: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

private val ViewOwner.tv_serial_no: TextView
  get() = findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

/**
 * The cast to ViewOwner is unchecked at compile time. An Activity that does not implement
 * ViewOwner still compiles, but it throws ClassCastException the first time one of these
 * properties is read.
 */
val Activity.btn_next: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_next, Button::class.java)

val Activity.cb_do: CheckBox
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cb_do, CheckBox::class.java)

val Activity.fl_device: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_device, FrameLayout::class.java)

val Activity.iv_device: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

val Activity.iv_online: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_online, ImageView::class.java)

val Activity.ll_btn_container: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

val Activity.ll_desc_content: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

val Activity.tv_serial_no: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

/**
 * Fragment getters follow the same path as the Activity ones, with the Fragment itself passed as
 * the owner and the same ViewOwner requirement.
 */
val Fragment.btn_next: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_next, Button::class.java)

val Fragment.cb_do: CheckBox
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cb_do, CheckBox::class.java)

val Fragment.fl_device: FrameLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_device, FrameLayout::class.java)

val Fragment.iv_device: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

val Fragment.iv_online: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_online, ImageView::class.java)

val Fragment.ll_btn_container: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

val Fragment.ll_desc_content: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

val Fragment.tv_serial_no: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)
