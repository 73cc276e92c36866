/*
 * Gives any View properties for the three ids of this dialog layout through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.layout_bottom_single_check_with_enable_item_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.line_horizontal: View
    get() = ViewFinder.find(this, R.id.line_horizontal, View::class.java)

val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

/**
 * Each access calls ViewFinder.find again, and no result is kept in this file.
 */
val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
