/*
 * Gives any View typed access to the empty controller item's container card, device image and hint
 * text. Each read calls ViewFinder.find with the receiver, the R.id constant and the expected
 * class.
 */
package kotlinx.android.synthetic.main.access_item_empty_controller.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

internal val View.container: CardView
  get() = ViewFinder.find(this, R.id.container, CardView::class.java)

internal val View.iv_device: ImageView
  get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

internal val View.tv_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
