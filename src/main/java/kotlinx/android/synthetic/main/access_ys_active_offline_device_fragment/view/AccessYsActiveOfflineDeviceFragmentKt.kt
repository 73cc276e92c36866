/*
 * Exposes the same eight widgets as properties on any View receiver. No ViewOwner cast is involved
 * here. Each read calls ViewFinder with the receiver, an R.id constant and the widget class, and
 * the result is typed as that class.
 */
package kotlinx.android.synthetic.main.access_ys_active_offline_device_fragment.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Inline, so each use site contains the ViewFinder call itself.
 */
public inline val View.btn_next: Button
  get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)

public inline val View.cb_do: CheckBox
  get() = ViewFinder.find(this, R.id.cb_do, CheckBox::class.java)

public inline val View.fl_device: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_device, FrameLayout::class.java)

public inline val View.iv_device: ImageView
  get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

public inline val View.iv_offline: ImageView
  get() = ViewFinder.find(this, R.id.iv_offline, ImageView::class.java)

public inline val View.ll_btn_container: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_btn_container, LinearLayout::class.java)

public inline val View.ll_desc_content: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_desc_content, LinearLayout::class.java)

public inline val View.tv_serial_no: TextView
  get() = ViewFinder.find(this, R.id.tv_serial_no, TextView::class.java)
