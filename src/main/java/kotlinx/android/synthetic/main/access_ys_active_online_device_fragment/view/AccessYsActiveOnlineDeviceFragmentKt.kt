/*
 * Gives any View typed access to the same eight widgets of the active online device layout, for
 * code that holds an inflated root view rather than an Activity or Fragment. Each getter calls
 * ViewFinder.find with the receiver as the root, the R.id constant and the widget class. It keeps
 * no state, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.access_ys_active_online_device_fragment.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.btn_next: Button
  get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

val View.cb_do: CheckBox
  get() = ViewFinder.find(this, R.id.cb_do, CheckBox::class.java)

val View.fl_device: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_device, FrameLayout::class.java)

val View.iv_device: ImageView
  get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

val View.iv_online: ImageView
  get() = ViewFinder.find(this, R.id.iv_online, ImageView::class.java)

val View.ll_btn_container: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_btn_container, LinearLayout::class.java)

val View.ll_desc_content: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_desc_content, LinearLayout::class.java)

val View.tv_serial_no: TextView
  get() = ViewFinder.find(this, R.id.tv_serial_no, TextView::class.java)
