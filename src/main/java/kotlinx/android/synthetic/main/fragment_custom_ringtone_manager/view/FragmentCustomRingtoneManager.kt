package kotlinx.android.synthetic.main.fragment_custom_ringtone_manager.view

import android.view.View
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.R

/**
 * These getters have no backing field, so every read repeats the lookup through ViewFinder.find, passing the
 * receiver, the layout id and the expected view class.
 */
val View.loading: LoadingLayout get() = ViewFinder.find(this, R.id.loading, LoadingLayout::class.java)
val View.recyclerView: SlideRecyclerView get() = ViewFinder.find(this, R.id.recyclerView, SlideRecyclerView::class.java)
val View.swipe_refresh_layout: SwipeRefreshLayout get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)
val View.tv_empty_ringtone_left: TextView get() = ViewFinder.find(this, R.id.tv_empty_ringtone_left, TextView::class.java)
val View.tv_empty_ringtone_right: TextView get() = ViewFinder.find(this, R.id.tv_empty_ringtone_right, TextView::class.java)
val View.tv_tips: TextView get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
