package kotlinx.android.synthetic.main.fragment_existed_dynamic_choose.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

// Views of the fragment_existed_dynamic_choose layout, looked up from a root view.
val View.tv_cancel: TextView
    get() = ViewFinder.find(this, R.id.tv_cancel, TextView::class.java)

val View.line_horizontal: View
    get() = ViewFinder.find(this, R.id.line_horizontal, View::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

val View.tv_record: TextView
    get() = ViewFinder.find(this, R.id.tv_record, TextView::class.java)

/**
 * Each read calls ViewFinder.find again. The class passed must match this view's real type in the inflated
 * layout.
 */
val View.recycler_view: RecyclerView
    get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)
