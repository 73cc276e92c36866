package kotlinx.android.synthetic.main.activity_multi_language.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Unlike the Activity and Fragment getters, no cast is made here, so any View works.
 */
public val View.recycler_view: RecyclerView
    get() = d_2.a(this, R.id.recycler_view, RecyclerView::class.java)

public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)
