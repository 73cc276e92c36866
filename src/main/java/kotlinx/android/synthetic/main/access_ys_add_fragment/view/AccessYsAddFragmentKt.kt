package kotlinx.android.synthetic.main.access_ys_add_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * Any View receiver works, with no cast to a.
 */
val View.iv_device: ImageView
  get() = d_2.a(this, R.id.iv_device, ImageView::class.java)

val View.tv_serial_no: TextView
  get() = d_2.a(this, R.id.tv_serial_no, TextView::class.java)
