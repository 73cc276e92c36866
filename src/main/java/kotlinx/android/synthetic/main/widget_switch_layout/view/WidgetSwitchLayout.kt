/*
 * Plain View counterparts of the layout's accessors. Each resolves a child of the receiving View
 * by R.id via ViewFinder.find with the expected class, needing no ViewOwner and storing nothing
 * between reads.
 */
package kotlinx.android.synthetic.main.widget_switch_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.iv_left_main: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_main, ImageView::class.java)

/**
 * Requested as ProgressBar, as in the Activity and Fragment variants for this layout.
 */
val View.iv_loading_off: ProgressBar
    get() = ViewFinder.find(this, R.id.iv_loading_off, ProgressBar::class.java)

val View.iv_loading_on: ProgressBar
    get() = ViewFinder.find(this, R.id.iv_loading_on, ProgressBar::class.java)

val View.iv_right_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_arrow, ImageView::class.java)

val View.iv_right_two: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_two, ImageView::class.java)

/**
 * Typed ImageView here too, matching the ViewOwner-based accessor.
 */
val View.switch_view: ImageView
    get() = ViewFinder.find(this, R.id.switch_view, ImageView::class.java)

val View.tv_lef_sub_info: TextView
    get() = ViewFinder.find(this, R.id.tv_lef_sub_info, TextView::class.java)

val View.tv_left_main_info: TextView
    get() = ViewFinder.find(this, R.id.tv_left_main_info, TextView::class.java)

val View.tv_right_info: TextView
    get() = ViewFinder.find(this, R.id.tv_right_info, TextView::class.java)
