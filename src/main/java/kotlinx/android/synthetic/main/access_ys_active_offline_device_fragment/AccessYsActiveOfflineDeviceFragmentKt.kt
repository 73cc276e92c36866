/*
 * Exposes eight widgets as typed properties on both Activity and Fragment. Each public getter
 * casts its receiver to ViewOwner and then reads a private inline ViewOwner property. That
 * property calls findViewByIdCached with the receiver, an R.id constant and the class the result
 * is typed as. The receiver must therefore implement ViewOwner, or the cast throws
 * ClassCastException on first access. The Activity and Fragment sets list the same names, ids and
 * types, so a caller uses identical names on either host.
 */
package kotlinx.android.synthetic.main.access_ys_active_offline_device_fragment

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
 * Private and inline, so the lookup call is copied into each public getter below and stays out of
 * the file's visible API.
 */
private inline val ViewOwner.btn_next: Button
  get() = findViewByIdCached(this, R.id.btn_next, Button::class.java)

private inline val ViewOwner.cb_do: CheckBox
  get() = findViewByIdCached(this, R.id.cb_do, CheckBox::class.java)

private inline val ViewOwner.fl_device: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_device, FrameLayout::class.java)

private inline val ViewOwner.iv_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private inline val ViewOwner.iv_offline: ImageView
  get() = findViewByIdCached(this, R.id.iv_offline, ImageView::class.java)

private inline val ViewOwner.ll_btn_container: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

private inline val ViewOwner.ll_desc_content: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

private inline val ViewOwner.tv_serial_no: TextView
  get() = findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

/**
 * This is a plain cast, not a safe cast. An Activity that is not a ViewOwner fails here rather
 * than yielding null.
 */
public val Activity.btn_next: Button
  get() = (this as ViewOwner).btn_next

public val Activity.cb_do: CheckBox
  get() = (this as ViewOwner).cb_do

public val Activity.fl_device: FrameLayout
  get() = (this as ViewOwner).fl_device

public val Activity.iv_device: ImageView
  get() = (this as ViewOwner).iv_device

public val Activity.iv_offline: ImageView
  get() = (this as ViewOwner).iv_offline

public val Activity.ll_btn_container: LinearLayout
  get() = (this as ViewOwner).ll_btn_container

public val Activity.ll_desc_content: LinearLayout
  get() = (this as ViewOwner).ll_desc_content

public val Activity.tv_serial_no: TextView
  get() = (this as ViewOwner).tv_serial_no

/**
 * Mirrors the Activity getters, and a Fragment receiver gets the same cast and the same lookups.
 */
public val Fragment.btn_next: Button
  get() = (this as ViewOwner).btn_next

public val Fragment.cb_do: CheckBox
  get() = (this as ViewOwner).cb_do

public val Fragment.fl_device: FrameLayout
  get() = (this as ViewOwner).fl_device

public val Fragment.iv_device: ImageView
  get() = (this as ViewOwner).iv_device

public val Fragment.iv_offline: ImageView
  get() = (this as ViewOwner).iv_offline

public val Fragment.ll_btn_container: LinearLayout
  get() = (this as ViewOwner).ll_btn_container

public val Fragment.ll_desc_content: LinearLayout
  get() = (this as ViewOwner).ll_desc_content

public val Fragment.tv_serial_no: TextView
  get() = (this as ViewOwner).tv_serial_no
