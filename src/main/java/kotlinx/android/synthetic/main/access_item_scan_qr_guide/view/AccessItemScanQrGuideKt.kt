/*
 * Gives any View the same three scan guide children as properties. Each getter passes the receiver
 * view, the R.id and the expected class to ViewFinder.find and keeps no state.
 */
package kotlinx.android.synthetic.main.access_item_scan_qr_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.iv_desc: ImageView
  get() = ViewFinder.find(this, R.id.iv_desc, ImageView::class.java)

public val View.tv_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
