/*
 * Exposes the same four widget ids on any View through ViewFinder.find, which is given the
 * receiver, the R.id value and the expected class. Unlike the Activity and Fragment variants,
 * these getters make no ViewOwner cast, so any View receiver works.
 */
package kotlinx.android.synthetic.main.widget_vertical_click_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

public val View.bottom_line: View get() = ViewFinder.find(this, ViewIds.bottom_line, View::class.java)

public val View.iv_left_main: ImageView get() = ViewFinder.find(this, ViewIds.iv_left_main, ImageView::class.java)

public val View.iv_right_arrow: ImageView get() = ViewFinder.find(this, ViewIds.iv_right_arrow, ImageView::class.java)

public val View.tv_left_main_info: TextView get() = ViewFinder.find(this, ViewIds.tv_left_main_info, TextView::class.java)
