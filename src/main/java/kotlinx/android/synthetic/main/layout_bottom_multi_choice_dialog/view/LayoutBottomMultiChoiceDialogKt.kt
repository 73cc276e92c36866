/*
 * Exposes the views of the bottom multi-choice dialog layout as read-only properties on any View.
 * Each getter has no backing field, so every read calls ViewFinder.find again with the receiver
 * view, a resource id and the class it expects.
 */
package kotlinx.android.synthetic.main.layout_bottom_multi_choice_dialog.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.MaxHeightRecycleView
import com.evririo.melnovik.R

/**
 * Cancel and confirm are read as TextView here. The multi-select layout reads the same ids as
 * ImageView, so the imported package must match the inflated layout.
 */
val View.btn_cancel: TextView
    get() = ViewFinder.find(this, R.id.btn_cancel, TextView::class.java)

val View.btn_confirm: TextView
    get() = ViewFinder.find(this, R.id.btn_confirm, TextView::class.java)

val View.line_horizontal: View
    get() = ViewFinder.find(this, R.id.line_horizontal, View::class.java)

/**
 * The class passed in must stay the same as the declared type MaxHeightRecycleView.
 */
val View.list: MaxHeightRecycleView
    get() = ViewFinder.find(this, R.id.list, MaxHeightRecycleView::class.java)

val View.tv_subtitle: TextView
    get() = ViewFinder.find(this, R.id.tv_subtitle, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
