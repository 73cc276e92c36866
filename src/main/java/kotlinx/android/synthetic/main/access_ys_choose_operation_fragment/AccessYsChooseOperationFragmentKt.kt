/*
 * Binds the six widgets of the access_ys_choose_operation_fragment layout, including connect and
 * reset buttons, to typed properties on Activity and Fragment. Every public getter casts the
 * receiver to ViewOwner and hands the owner, the R.id constant and the widget class to
 * findViewByIdCached. The private ViewOwner variants make the same call without the cast. No value
 * is held in this file, so each access goes back through the owner.
 */
package kotlinx.android.synthetic.main.access_ys_choose_operation_fragment

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.btn_connect: Button
  get() = findViewByIdCached(this, R.id.btn_connect, Button::class.java)

private val ViewOwner.btn_reset: Button
  get() = findViewByIdCached(this, R.id.btn_reset, Button::class.java)

/**
 * Unlike the other layouts' bindings, iv_device is declared here as a material ShapeableImageView.
 * R.id.iv_device is one id shared by name, so importing this package instead of another changes
 * only the class token passed to the lookup.
 */
private val ViewOwner.iv_device: ShapeableImageView
  get() = findViewByIdCached(this, R.id.iv_device, ShapeableImageView::class.java)

private val ViewOwner.ll_btn_container: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

private val ViewOwner.ll_desc_content: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

private val ViewOwner.tv_serial_no: TextView
  get() = findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

val Activity.btn_connect: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_connect, Button::class.java)

val Activity.btn_reset: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_reset, Button::class.java)

/**
 * Callers that need only ImageView members can still use this property, because ShapeableImageView
 * extends ImageView.
 */
val Activity.iv_device: ShapeableImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ShapeableImageView::class.java)

val Activity.ll_btn_container: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

val Activity.ll_desc_content: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

val Activity.tv_serial_no: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

/**
 * The Fragment getters repeat the Activity set one for one, so a Fragment using them must
 * implement ViewOwner too.
 */
val Fragment.btn_connect: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_connect, Button::class.java)

val Fragment.btn_reset: Button
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_reset, Button::class.java)

val Fragment.iv_device: ShapeableImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ShapeableImageView::class.java)

val Fragment.ll_btn_container: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_btn_container, LinearLayout::class.java)

val Fragment.ll_desc_content: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_desc_content, LinearLayout::class.java)

val Fragment.tv_serial_no: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)
