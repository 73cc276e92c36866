package kotlinx.android.synthetic.main.activity_setting_page.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Both getters accept any View and pass the expected class to d_2.a.
 */
public val View.rv_items: RecyclerView
    get() = d_2.a(this, R.id.rv_items, RecyclerView::class.java)

public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)
