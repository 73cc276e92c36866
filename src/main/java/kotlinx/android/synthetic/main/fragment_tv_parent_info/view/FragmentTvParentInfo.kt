package kotlinx.android.synthetic.main.fragment_tv_parent_info.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These use the same ids as the Activity and Fragment getters, but resolve them from this view
 * through ViewFinder.find.
 */
val View.list: RecyclerView
    get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_change_gateway: TextView
    get() = ViewFinder.find(this, R.id.tv_change_gateway, TextView::class.java)
