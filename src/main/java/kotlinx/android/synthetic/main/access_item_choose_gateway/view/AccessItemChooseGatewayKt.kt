/*
 * Gives any View iv_leftImg and tv_left_info properties, each getter passing this view, its access
 * id and the widget class to ViewFinder.find, with no backing field to hold the result.
 */
package kotlinx.android.synthetic.main.access_item_choose_gateway.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

val View.iv_leftImg: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_leftImg, ImageView::class.java)

val View.tv_left_info: TextView
    get() = ViewFinder.find(this, ViewIds.tv_left_info, TextView::class.java)
