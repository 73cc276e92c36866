/*
 * Offers the same recycler view and title bar lookups on any View, for code that holds an inflated
 * scene_relate_multi_layout root rather than an Activity or Fragment. Each read calls
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.scene_relate_multi_layout.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.`recyclerview_add`: RecyclerView
    get() = ViewFinder.find(this, R.id.recyclerview_add,
                                    RecyclerView::class.java)

public val View.`title_bar`: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar,
                                    TitleBar::class.java)
