package kotlinx.android.synthetic.main.fragment_existed_dynamic_choose.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

// Views of the fragment_existed_dynamic_choose layout, looked up from a root view.
val View.tv_cancel: TextView
    get() = d_2.a(this, R.id.tv_cancel, TextView::class.java)

val View.line_horizontal: View
    get() = d_2.a(this, R.id.line_horizontal, View::class.java)

val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)

val View.tv_record: TextView
    get() = d_2.a(this, R.id.tv_record, TextView::class.java)

/**
 * Each read calls d_2.a again. The class passed must match this view's real type in the inflated
 * layout.
 */
val View.recycler_view: RecyclerView
    get() = d_2.a(this, R.id.recycler_view, RecyclerView::class.java)
