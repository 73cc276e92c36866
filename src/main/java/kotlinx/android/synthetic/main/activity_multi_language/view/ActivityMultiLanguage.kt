/*
 * View-based counterparts of the recycler_view and title_bar accessors. Each is resolved through
 * ViewFinder.find on the receiver with the ids from the imported R.
 */
package kotlinx.android.synthetic.main.activity_multi_language.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.recycler_view: RecyclerView
    get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
