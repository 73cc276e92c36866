package kotlinx.android.synthetic.main.access_ys_failed_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * Inlined at each read. Every access calls d_2.a again with this view, the id and the expected
 * class, and nothing is stored in a field.
 */
public val View.btn_connect: Button inline get() = d_2.a(this, R.id.btn_connect, Button::class.java)

public val View.btn_retry: Button inline get() = d_2.a(this, R.id.btn_retry, Button::class.java)

public val View.iv_device: ImageView inline get() = d_2.a(this, R.id.iv_device, ImageView::class.java)

public val View.ll_btn_container: LinearLayout inline get() = d_2.a(this, R.id.ll_btn_container, LinearLayout::class.java)

public val View.tv_failed_hint: TextView inline get() = d_2.a(this, R.id.tv_failed_hint, TextView::class.java)

public val View.tv_failed_reason: TextView inline get() = d_2.a(this, R.id.tv_failed_reason, TextView::class.java)

public val View.tv_serial_no: TextView inline get() = d_2.a(this, R.id.tv_serial_no, TextView::class.java)
