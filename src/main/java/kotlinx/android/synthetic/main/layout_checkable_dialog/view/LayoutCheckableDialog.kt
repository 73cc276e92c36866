package kotlinx.android.synthetic.main.layout_checkable_dialog.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Synthetic view accessors for views inflated from R.layout.layout_checkable_dialog.
 */
val View.content_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.content_layout, LinearLayout::class.java)

/**
 * Extension properties keep no field, so every read calls ViewFinder.find again with the receiver view and
 * id.
 */
val View.rv_checkable_content: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_checkable_content, RecyclerView::class.java)

val View.tv_dialog_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_dialog_btn, TextView::class.java)

val View.tv_sub_title: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

/**
 * Only the View type is requested here, so anything narrower needs a cast by the caller.
 */
val View.view_line: View
    get() = ViewFinder.find(this, R.id.view_line, View::class.java)
