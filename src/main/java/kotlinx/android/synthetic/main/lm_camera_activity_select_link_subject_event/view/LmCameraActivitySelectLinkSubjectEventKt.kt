/*
 * Looks up the same two ids as the Activity and Fragment accessors, but from any View receiver,
 * through ViewFinder.find on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_select_link_subject_event.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

val View.rv_items: SlideRecyclerView get() = ViewFinder.find(this, R.id.rv_items, SlideRecyclerView::class.java)

val View.title_bar: TitleBar get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
