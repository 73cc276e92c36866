package kotlinx.android.synthetic.main.layout_bottom_single_check_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Unlike the Activity and Fragment versions, nothing is cast to `a` here, so any View receiver is
 * accepted.
 */
val View.line_horizontal: View
    get() = d_2.a(this, R.id.line_horizontal, View::class.java)

val View.list: RecyclerView
    get() = d_2.a(this, R.id.list, RecyclerView::class.java)

val View.tv_cancel: TextView
    get() = d_2.a(this, R.id.tv_cancel, TextView::class.java)

val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
