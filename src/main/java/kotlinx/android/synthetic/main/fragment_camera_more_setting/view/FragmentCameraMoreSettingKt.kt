/*
 * View-receiver versions of recycler_view and title_bar. Each calls ViewFinder.find on the given
 * view with its id and expected class, and returns a nullable result.
 */
package kotlinx.android.synthetic.main.fragment_camera_more_setting.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.recycler_view: RecyclerView?
    get() = ViewFinder.find(this, R.id.recycler_view, RecyclerView::class.java)

val View.title_bar: TitleBar?
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
