/*
 * Gives any View typed access to the five children of the device search item layout by passing the
 * receiver, an R.id constant and the expected class to ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.access_item_device_search_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * The names match the Activity and Fragment properties in the parent package, so the import
 * decides which receiver kind is used.
 */
internal val View.group_scan_timeout: Group
  get() = ViewFinder.find(this, R.id.group_scan_timeout, Group::class.java)

internal val View.iv_round_circle: ImageView
  get() = ViewFinder.find(this, R.id.iv_round_circle, ImageView::class.java)

internal val View.tv_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)

internal val View.tv_select_tip: TextView
  get() = ViewFinder.find(this, R.id.tv_select_tip, TextView::class.java)

internal val View.tv_select_tip_2: TextView
  get() = ViewFinder.find(this, R.id.tv_select_tip_2, TextView::class.java)
