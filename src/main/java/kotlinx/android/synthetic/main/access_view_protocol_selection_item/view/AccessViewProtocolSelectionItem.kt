/*
 * Gives any View typed accessors for the protocol selection item's child views, each calling
 * ViewFinder.find with the receiver, the ViewIds entry and the view class. No ViewOwner cast is
 * involved, so any View can be the receiver.
 */
package kotlinx.android.synthetic.main.access_view_protocol_selection_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

/**
 * Holds no value: every read of iv_arrow calls ViewFinder.find again.
 */
val View.iv_arrow: ImageView
  get() = ViewFinder.find(this, ViewIds.iv_arrow, ImageView::class.java)

val View.iv_protocol_icon: ImageView
  get() = ViewFinder.find(this, ViewIds.iv_protocol_icon, ImageView::class.java)

val View.root_layout: ShapeConstraintLayout
  get() = ViewFinder.find(this, ViewIds.root_layout, ShapeConstraintLayout::class.java)

val View.tv_current_flag: ShapeTextView
  get() = ViewFinder.find(this, ViewIds.tv_current_flag, ShapeTextView::class.java)

val View.tv_protocol_hint: TextView
  get() = ViewFinder.find(this, ViewIds.tv_protocol_hint, TextView::class.java)

val View.tv_protocol_name: TextView
  get() = ViewFinder.find(this, ViewIds.tv_protocol_name, TextView::class.java)
