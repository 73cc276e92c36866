package kotlinx.android.synthetic.main.layout_bottom_single_check_with_enable_item_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Keep each class argument equal to the property's declared type, here View.
 */
val View.line_horizontal: View
    get() = d_2.a(this, R.id.line_horizontal, View::class.java)

val View.list: RecyclerView
    get() = d_2.a(this, R.id.list, RecyclerView::class.java)

val View.tv_title: TextView
    get() = d_2.a(this, R.id.tv_title, TextView::class.java)
