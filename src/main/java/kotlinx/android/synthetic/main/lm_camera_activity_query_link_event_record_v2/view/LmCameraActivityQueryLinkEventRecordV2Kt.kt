/*
 * Exposes the views of one layout as extension properties on any View. Each getter passes the
 * receiver, an id from R.id and the expected class to ViewFinder.find, and returns the result
 * typed as declared. Nothing is stored, so every access repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record_v2.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * No backing field: every read calls ViewFinder.find again with the receiver, this id and the declared
 * class.
 */
val View.empty_view: FrameLayout get() = ViewFinder.find(this, R.id.empty_view, FrameLayout::class.java)

val View.fab_add_event: ImageButton get() = ViewFinder.find(this, R.id.fab_add_event, ImageButton::class.java)

/**
 * Typed as plain View, so callers get only View members unless they cast.
 */
val View.iv_empty_view_for_has_pay: View get() = ViewFinder.find(this, R.id.iv_empty_view_for_has_pay, View::class.java)

val View.iv_empty_view_for_need_pay: View get() = ViewFinder.find(this, R.id.iv_empty_view_for_need_pay, View::class.java)

val View.rv_items: SlideRecyclerView get() = ViewFinder.find(this, R.id.rv_items, SlideRecyclerView::class.java)

val View.title_bar: TitleBar get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_pay_hint: TextView get() = ViewFinder.find(this, R.id.tv_pay_hint, TextView::class.java)
