package kotlinx.android.synthetic.main.access_fragment_choose_mode.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * View lookups for the access_fragment_choose_mode layout.
 */
internal val View.btn_next: android.widget.Button
    get() = ViewFinder.find(this, R.id.btn_next, android.widget.Button::class.java)

/**
 * Each getter has no backing field, so every read calls ViewFinder.find again with this view, the layout id
 * and the expected widget class. No result is stored on the view here.
 */
internal val View.btn_pre: android.widget.Button
    get() = ViewFinder.find(this, R.id.btn_pre, android.widget.Button::class.java)

internal val View.iv_nav: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_nav, android.widget.ImageView::class.java)

internal val View.listView: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.find(this, R.id.listView, androidx.recyclerview.widget.RecyclerView::class.java)

internal val View.tv_sub_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, android.widget.TextView::class.java)

internal val View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
