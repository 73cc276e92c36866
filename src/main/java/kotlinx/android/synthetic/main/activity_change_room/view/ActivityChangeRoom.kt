/*
 * Gives any View the same three ids without a ViewOwner cast, passing the View, the id and the
 * expected class to ViewFinder.find. These getters keep no state, so each read repeats the call.
 */
package kotlinx.android.synthetic.main.activity_change_room.view

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.rv_room_list: SlideRecyclerView
    get() = ViewFinder.find(this, R.id.rv_room_list, SlideRecyclerView::class.java)

val View.swipe_2_refresh_layout: SwipeRefreshLayout
    get() = ViewFinder.find(this, R.id.swipe_2_refresh_layout, SwipeRefreshLayout::class.java)

val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
