package kotlinx.android.synthetic.main.activity_room_select.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * With no backing field, every read of these properties repeats the lookup.
 */
public val View.recycler_view: RecyclerView
    get() = d_2.a(this, R.id.recycler_view, RecyclerView::class.java)
public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)
