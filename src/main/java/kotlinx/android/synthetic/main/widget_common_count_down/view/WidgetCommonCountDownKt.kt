/*
 * Gives any View typed properties for four views of this layout; each getter calls ViewFinder.find
 * on the receiver with an id and a view class and returns its result.
 */
package kotlinx.android.synthetic.main.widget_common_count_down.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Every read calls ViewFinder.find again, and no value is kept between reads.
 */
public val View.iv_left_main: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_main, ImageView::class.java)

public val View.iv_right_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_arrow, ImageView::class.java)

public val View.tv_left_main_info: TextView
    get() = ViewFinder.find(this, R.id.tv_left_main_info, TextView::class.java)

public val View.tv_right_info: TextView
    get() = ViewFinder.find(this, R.id.tv_right_info, TextView::class.java)
