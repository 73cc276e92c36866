/*
 * Gives any View properties for the same four ids of this dialog layout.
 */
package kotlinx.android.synthetic.main.layout_bottom_single_btn_select_dialog.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each access hands the receiver, the id and TextView's class to ViewFinder.find, and this file
 * keeps no reference to the result.
 */
val View.btn_cancel: TextView
    get() = ViewFinder.find(this, R.id.btn_cancel, TextView::class.java)

val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

val View.space_view: View
    get() = ViewFinder.find(this, R.id.space_view, View::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
