package kotlinx.android.synthetic.main.widget_config_plan_list_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each getter hands the receiver, an id from this layout and the expected class to ViewFinder.find on every
 * read. Nothing is stored here, so the id and class must keep matching the widget in the layout.
 */
val View.group_list: Group
    get() = ViewFinder.find(this, R.id.group_list, Group::class.java)
val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)
val View.iv_loading_off: ProgressBar
    get() = ViewFinder.find(this, R.id.iv_loading_off, ProgressBar::class.java)
val View.iv_loading_on: ProgressBar
    get() = ViewFinder.find(this, R.id.iv_loading_on, ProgressBar::class.java)
val View.layout_title: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_title, ConstraintLayout::class.java)
val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)
val View.switch_view: ImageView
    get() = ViewFinder.find(this, R.id.switch_view, ImageView::class.java)
val View.tv_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)
val View.tv_desc: TextView
    get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)
val View.tv_list_title: TextView
    get() = ViewFinder.find(this, R.id.tv_list_title, TextView::class.java)
val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
/**
 * view_line asks for plain View, so any widget type under that id is accepted.
 */
val View.view_line: View
    get() = ViewFinder.find(this, R.id.view_line, View::class.java)
