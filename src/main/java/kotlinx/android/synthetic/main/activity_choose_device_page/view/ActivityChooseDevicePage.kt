package kotlinx.android.synthetic.main.activity_choose_device_page.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Each read calls ViewFinder.find anew, and the property keeps no value of its own.
 */
val View.rv_device_list: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_device_list, RecyclerView::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
