package kotlinx.android.synthetic.main.access_item_empty_controller.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * Each read repeats the lookup from the receiving view, since no field here keeps the result.
 */
internal val View.container: CardView
  get() = d_2.a(this, R.id.container, CardView::class.java)

internal val View.iv_device: ImageView
  get() = d_2.a(this, R.id.iv_device, ImageView::class.java)

internal val View.tv_hint: TextView
  get() = d_2.a(this, R.id.tv_hint, TextView::class.java)
