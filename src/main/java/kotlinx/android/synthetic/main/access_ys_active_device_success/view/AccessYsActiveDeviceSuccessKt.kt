/*
 * Exposes the notice image and next button as properties on any View; each read calls ViewFinder
 * with the receiver, the id and the widget class.
 */
package kotlinx.android.synthetic.main.access_ys_active_device_success.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public inline val View.access_ys_notice: ImageView
  get() = ViewFinder.find(this, R.id.access_ys_notice, ImageView::class.java)

public inline val View.btn_next: Button
  get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)
