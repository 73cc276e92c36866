/*
 * Gives typed Activity and Fragment access to the two widgets of the access_ys_add_fragment
 * layout, iv_device and tv_serial_no. Each getter delegates to findViewByIdCached exactly as the
 * active online device bindings do.
 */
package kotlinx.android.synthetic.main.access_ys_add_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.iv_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private val ViewOwner.tv_serial_no: TextView
  get() = findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

/**
 * The receiver is cast to ViewOwner, so calling these from a class that does not implement it
 * throws ClassCastException.
 */
val Activity.iv_device: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

val Activity.tv_serial_no: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)

val Fragment.iv_device: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

val Fragment.tv_serial_no: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_serial_no, TextView::class.java)
