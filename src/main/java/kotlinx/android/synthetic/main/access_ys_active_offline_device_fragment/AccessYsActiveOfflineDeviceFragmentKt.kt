package kotlinx.android.synthetic.main.access_ys_active_offline_device_fragment

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.a
import com.drabevan.moudle.access.R

/**
 * Each accessor passes the class that matches its declared type, so a new entry must keep its
 * R.id, class and return type in step.
 */
private inline val a.btn_next: Button
  get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

private inline val a.cb_do: CheckBox
  get() = findViewByIdCached(this, R.id.cb_do, CheckBox::class.java)

private inline val a.fl_device: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_device, FrameLayout::class.java)

private inline val a.iv_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private inline val a.iv_offline: ImageView
  get() = findViewByIdCached(this, R.id.iv_offline, ImageView::class.java)

private inline val a.ll_btn_container: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

private inline val a.ll_desc_content: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

private inline val a.tv_serial_no: TextView
  get() = findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

/**
 * Throws ClassCastException unless the Activity is an instance of a.
 */
public val Activity.btn_next: Button
  get() = (this as a).btn_next

public val Activity.cb_do: CheckBox
  get() = (this as a).cb_do

public val Activity.fl_device: FrameLayout
  get() = (this as a).fl_device

public val Activity.iv_device: ImageView
  get() = (this as a).iv_device

public val Activity.iv_offline: ImageView
  get() = (this as a).iv_offline

public val Activity.ll_btn_container: LinearLayout
  get() = (this as a).ll_btn_container

public val Activity.ll_desc_content: LinearLayout
  get() = (this as a).ll_desc_content

public val Activity.tv_serial_no: TextView
  get() = (this as a).tv_serial_no

public val Fragment.btn_next: Button
  get() = (this as a).btn_next

public val Fragment.cb_do: CheckBox
  get() = (this as a).cb_do

public val Fragment.fl_device: FrameLayout
  get() = (this as a).fl_device

public val Fragment.iv_device: ImageView
  get() = (this as a).iv_device

public val Fragment.iv_offline: ImageView
  get() = (this as a).iv_offline

public val Fragment.ll_btn_container: LinearLayout
  get() = (this as a).ll_btn_container

public val Fragment.ll_desc_content: LinearLayout
  get() = (this as a).ll_desc_content

public val Fragment.tv_serial_no: TextView
  get() = (this as a).tv_serial_no
