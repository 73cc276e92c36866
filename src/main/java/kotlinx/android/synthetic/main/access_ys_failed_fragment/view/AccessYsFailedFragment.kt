package kotlinx.android.synthetic.main.access_ys_failed_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Inlined at each read. Every access calls ViewFinder.find again with this view, the id and the expected
 * class, and nothing is stored in a field.
 */
public val View.btn_connect: Button inline get() = ViewFinder.find(this, R.id.btn_connect, Button::class.java)

public val View.btn_retry: Button inline get() = ViewFinder.find(this, R.id.btn_retry, Button::class.java)

public val View.iv_device: ImageView inline get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

public val View.ll_btn_container: LinearLayout inline get() = ViewFinder.find(this, R.id.ll_btn_container, LinearLayout::class.java)

public val View.tv_failed_hint: TextView inline get() = ViewFinder.find(this, R.id.tv_failed_hint, TextView::class.java)

public val View.tv_failed_reason: TextView inline get() = ViewFinder.find(this, R.id.tv_failed_reason, TextView::class.java)

public val View.tv_serial_no: TextView inline get() = ViewFinder.find(this, R.id.tv_serial_no, TextView::class.java)
