/*
 * Gives any inflated View typed getters for five child views of this item layout, each resolving
 * the R.id constant and expected class through ViewFinder.find on the receiver.
 */
package kotlinx.android.synthetic.main.widget_group_vertical_click_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * This is a get() with no backing field, so the lookup runs again on every read.
 */
public val View.bottom_line: View get() = ViewFinder.find(this, R.id.bottom_line, View::class.java)

public val View.iv_left_main: ImageView get() = ViewFinder.find(this, R.id.iv_left_main, ImageView::class.java)

public val View.tv_left_main_info: TextView get() = ViewFinder.find(this, R.id.tv_left_main_info, TextView::class.java)

public val View.tv_left_sub_info: TextView get() = ViewFinder.find(this, R.id.tv_left_sub_info, TextView::class.java)

public val View.vt_right_status: TextView get() = ViewFinder.find(this, R.id.vt_right_status, TextView::class.java)
