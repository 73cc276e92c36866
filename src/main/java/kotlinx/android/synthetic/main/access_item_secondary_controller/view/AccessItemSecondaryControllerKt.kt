/*
 * Offers the seven secondary controller children as properties on any View, so they can be read
 * from an inflated item view without an Activity or Fragment host. Each getter hands the receiver,
 * the R.id and the expected class to ViewFinder.find and keeps no state, so repeated reads repeat
 * the lookup.
 */
package kotlinx.android.synthetic.main.access_item_secondary_controller.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.AccessStateView

public val View.container: ConstraintLayout
  get() = ViewFinder.find(this, R.id.container, ConstraintLayout::class.java)

public val View.iv_arrow: ImageView
  get() = ViewFinder.find(this, R.id.iv_arrow, ImageView::class.java)

public val View.iv_device: ImageView
  get() = ViewFinder.find(this, R.id.iv_device, ImageView::class.java)

public val View.tv_device_name: TextView
  get() = ViewFinder.find(this, R.id.tv_device_name, TextView::class.java)

public val View.tv_room: TextView
  get() = ViewFinder.find(this, R.id.tv_room, TextView::class.java)

public val View.view_state: AccessStateView
  get() = ViewFinder.find(this, R.id.view_state, AccessStateView::class.java)

public val View.view_underline: View
  get() = ViewFinder.find(this, R.id.view_underline, View::class.java)
