/*
 * Reads iv_left_status and tv_main_info beneath a given View, each access calling ViewFinder.find
 * with the view, the matching R.id and the expected widget class.
 */
package kotlinx.android.synthetic.main.item_layout_add_gateway_status_log.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_left_status: ImageView get() = ViewFinder.find(this, R.id.iv_left_status, ImageView::class.java)

val View.tv_main_info: TextView get() = ViewFinder.find(this, R.id.tv_main_info, TextView::class.java)
