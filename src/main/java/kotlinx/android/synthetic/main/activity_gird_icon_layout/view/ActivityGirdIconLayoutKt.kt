/*
 * View-based lookups for the same two ids, for code that holds a parent View instead of an
 * Activity or Fragment. Each read goes through ViewFinder.find.
 */
package kotlinx.android.synthetic.main.activity_gird_icon_layout.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.recyclerview: RecyclerView
get() = ViewFinder.find(this, R.id.recyclerview, RecyclerView::class.java)

public val View.title_bar: TitleBar
get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
