/*
 * Adds typed read-only properties to any View for the ids of the album list layout. Each getter
 * hands the receiver, an R.id value from the camera module and the expected widget class to
 * ViewFinder.find. The caller picks which View the search starts from, and no property keeps state
 * of its own. The declared type of each property and the class literal it passes are kept
 * identical, so a widget change in the layout means editing both.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment.view

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * 基于View生成的扩展属性
 */
val android.view.View.fl_container: android.widget.FrameLayout
  get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)

/**
 * Each read calls ViewFinder.find again with this view. Nothing is stored in the property itself.
 */
val android.view.View.iv_empty_data: android.widget.ImageView
  get() = ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)

val android.view.View.public_empty_layout: android.widget.LinearLayout
  get() = ViewFinder.find(this, R.id.public_empty_layout, LinearLayout::class.java)

val android.view.View.rv_items: androidx.recyclerview.widget.RecyclerView
  get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

val android.view.View.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
  get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

/**
 * tv_btn and tv_tips are both TextView and differ only in the id they pass, so a swapped id still
 * compiles and returns the other widget.
 */
val android.view.View.tv_btn: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

val android.view.View.tv_tips: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
