package kotlinx.android.synthetic.main.lm_camera_panel_list_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These getters have no backing field, so every read calls ViewFinder.find again with this view as the first
 * argument. Read a view once into a local when it is used many times. The panorama dialog declares
 * the same property names, so importing both view packages into one file makes them ambiguous.
 */
val View.btn_bottom: Button
  get() = ViewFinder.find(this, R.id.btn_bottom, Button::class.java)

val View.camera_guideline: Guideline
  get() = ViewFinder.find(this, R.id.camera_guideline, Guideline::class.java)

val View.dialog_container: FrameLayout
  get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

val View.iv_add: ImageView
  get() = ViewFinder.find(this, R.id.iv_add, ImageView::class.java)

val View.iv_album_tips: ImageView
  get() = ViewFinder.find(this, R.id.iv_album_tips, ImageView::class.java)

val View.iv_close: ImageView
  get() = ViewFinder.find(this, R.id.iv_close, ImageView::class.java)

val View.iv_edit: ImageView
  get() = ViewFinder.find(this, R.id.iv_edit, ImageView::class.java)

val View.ll_title: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_title, LinearLayout::class.java)

val View.refresh: SwipeRefreshLayout
  get() = ViewFinder.find(this, R.id.refresh, SwipeRefreshLayout::class.java)

val View.rl_list: RecyclerView
  get() = ViewFinder.find(this, R.id.rl_list, RecyclerView::class.java)

val View.tv_dialog_title: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_title, TextView::class.java)

val View.tv_sub_content: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_content, TextView::class.java)
