package kotlinx.android.synthetic.main.layout_simple_rv_item.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each getter passes the view, the id from R and the expected class to ViewFinder.find. Nothing is stored in
 * the property, so every read repeats the call.
 */
val View.delete_slide_item: TextView
    get() = ViewFinder.find(this, R.id.delete_slide_item, TextView::class.java)

val View.fl_content: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_content, FrameLayout::class.java)

val View.iv_cell_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_left, ImageView::class.java)

val View.iv_cell_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_cell_right, ImageView::class.java)

val View.ll_content: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_content, LinearLayout::class.java)

val View.tv_cell_left: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_left, TextView::class.java)

val View.tv_cell_left_bottom: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_left_bottom, TextView::class.java)

val View.tv_cell_right: TextView
    get() = ViewFinder.find(this, R.id.tv_cell_right, TextView::class.java)

/**
 * Typed as plain View, so callers need a cast for any widget-specific members.
 */
val View.view_line_bottom: View
    get() = ViewFinder.find(this, R.id.view_line_bottom, View::class.java)
