/*
 * Provides the same eight multi-select dialog views as extension properties on a plain View, for
 * code that holds an inflated root rather than a ViewOwner. Each getter calls ViewFinder.find with
 * the view, id and class on every read, since nothing is stored.
 */
package kotlinx.android.synthetic.main.layout_bottom_multi_select_fragment_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Unlike the multi-choice dialog's view package, this one reads cancel and confirm as ImageView,
 * so the two packages cannot be swapped for each other.
 */
val View.btn_cancel: ImageView
    get() = ViewFinder.find(this, R.id.btn_cancel, ImageView::class.java)

val View.btn_confirm: ImageView
    get() = ViewFinder.find(this, R.id.btn_confirm, ImageView::class.java)

val View.lay_container: FrameLayout
    get() = ViewFinder.find(this, R.id.lay_container, FrameLayout::class.java)

val View.lay_empty_view: LinearLayout
    get() = ViewFinder.find(this, R.id.lay_empty_view, LinearLayout::class.java)

val View.line_horizontal: View
    get() = ViewFinder.find(this, R.id.line_horizontal, View::class.java)

val View.tv_subtitle: TextView
    get() = ViewFinder.find(this, R.id.tv_subtitle, TextView::class.java)

val View.tv_tips: TextView
    get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
