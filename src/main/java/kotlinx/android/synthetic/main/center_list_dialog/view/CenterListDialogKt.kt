/*
 * View-rooted versions of the center_list_dialog getters, with the same four ids and types. Each
 * is fetched by passing the receiving View to ViewFinder.find, so a View from that layout works
 * without any ViewOwner cast.
 */
package kotlinx.android.synthetic.main.center_list_dialog.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val View.fl_root: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_root, FrameLayout::class.java)

val View.root: LinearLayout
    get() = ViewFinder.find(this, R.id.root, LinearLayout::class.java)

val View.rv_item_content: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_item_content, RecyclerView::class.java)

val View.tv_bottom_dialog_title: TextView
    get() = ViewFinder.find(this, R.id.tv_bottom_dialog_title, TextView::class.java)
