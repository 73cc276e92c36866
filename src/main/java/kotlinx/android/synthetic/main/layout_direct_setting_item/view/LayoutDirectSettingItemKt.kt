/*
 * These are the View-receiver counterparts of the direct-setting-item properties. Each getter
 * hands the receiver, the id and the class to ViewFinder.find, so they work on an inflated item
 * view that is neither an Activity nor a Fragment.
 */
package kotlinx.android.synthetic.main.layout_direct_setting_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public inline val View.iv_left: ImageView
  get() = ViewFinder.find(this, R.id.iv_left, ImageView::class.java)

public inline val View.iv_right: ImageView
  get() = ViewFinder.find(this, R.id.iv_right, ImageView::class.java)

public inline val View.tv_center: TextView
  get() = ViewFinder.find(this, R.id.tv_center, TextView::class.java)

public inline val View.view: LinearLayout
  get() = ViewFinder.find(this, R.id.view, LinearLayout::class.java)
