package kotlinx.android.synthetic.main.activity_setting_page.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Both getters accept any View and pass the expected class to ViewFinder.find.
 */
public val View.rv_items: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
