package kotlinx.android.synthetic.main.activity_choose_device_page.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Each read calls d_2.a anew, and the property keeps no value of its own.
 */
val View.rv_device_list: RecyclerView
    get() = d_2.a(this, R.id.rv_device_list, RecyclerView::class.java)

val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)
