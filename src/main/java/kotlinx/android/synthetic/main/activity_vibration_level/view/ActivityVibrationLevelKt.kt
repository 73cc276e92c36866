/*
 * Looks up recycler_view and title_bar under any View by passing the receiver, the R id and the
 * target class to ViewFinder.find, with no ViewOwner cast involved.
 */
package kotlinx.android.synthetic.main.activity_vibration_level.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.recycler_view: RecyclerView
    get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
