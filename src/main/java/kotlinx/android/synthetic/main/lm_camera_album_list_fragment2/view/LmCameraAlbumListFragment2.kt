/*
 * Adds typed properties to any View for the second album list layout, each passing the receiver,
 * an R.id value and the expected class to ViewFinder.find. The names match those in the Fragment
 * and Activity file of the sibling package. The import a caller chooses therefore decides whether
 * the search starts from a given View or goes through a ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_album_list_fragment2.view

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.NestedScrollableHost

/**
 * 基于View生成的扩展属性
 */
val android.view.View.iv_empty_data: android.widget.ImageView
  get() = ViewFinder.find(this, R.id.iv_empty_data, ImageView::class.java)

/**
 * Each read calls ViewFinder.find with this view again. Nothing is cached in the property itself.
 */
val android.view.View.nsh_list_layout: com.drabevan.module.camera.melnovik.album.NestedScrollableHost
  get() = ViewFinder.find(this, R.id.nsh_list_layout, NestedScrollableHost::class.java)

/**
 * public_tips_layout is typed ConstraintLayout here and in the Fragment and Activity variants, so
 * a layout change must update all three declarations.
 */
val android.view.View.public_tips_layout: androidx.constraintlayout.widget.ConstraintLayout
  get() = ViewFinder.find(this, R.id.public_tips_layout, ConstraintLayout::class.java)

val android.view.View.rv_items: androidx.recyclerview.widget.RecyclerView
  get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

val android.view.View.swipe_refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
  get() = ViewFinder.find(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val android.view.View.tv_tips: android.widget.TextView
  get() = ViewFinder.find(this, R.id.tv_tips, TextView::class.java)
