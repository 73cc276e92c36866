/*
 * These are View-receiver versions of the add layout's two widgets, each resolved through
 * ViewFinder.find from the receiver as root on every read.
 */
package kotlinx.android.synthetic.main.access_ys_add_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

val View.iv_device: ImageView
  get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

val View.tv_serial_no: TextView
  get() = ViewFinder.find(this, R.id.tv_serial_no, TextView::class.java)
