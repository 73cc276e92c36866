/*
 * Exposes the gallery player layout's views as extension properties on View. Each getter passes
 * the receiver, an R.id constant and the expected class to ViewFinder.find. The getters have no
 * backing field, so every read repeats the lookup, and code that reads one view many times can
 * keep it in a local.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_gallery_player.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The class argument matches the declared type, so if the widget under this id changes, the
 * import, the return type and this argument must change together.
 */
val View.cl_play_layout: ConstraintLayout
  get() = ViewFinder.find(this, R.id.cl_play_layout, ConstraintLayout::class.java)

val View.constraintLayout2: ConstraintLayout
  get() = ViewFinder.find(this, R.id.constraintLayout2, ConstraintLayout::class.java)

/**
 * iv_delete and iv_delete_landscape read different ids, so they are separate views, and a state
 * change applied to one is not seen by the other.
 */
val View.iv_delete: ImageView
  get() = ViewFinder.find(this, R.id.iv_delete, ImageView::class.java)

val View.iv_delete_landscape: ImageView
  get() = ViewFinder.find(this, R.id.iv_delete_landscape, ImageView::class.java)

val View.iv_download: ImageView
  get() = ViewFinder.find(this, R.id.iv_download, ImageView::class.java)

val View.iv_fullscreen: ImageView
  get() = ViewFinder.find(this, R.id.iv_fullscreen, ImageView::class.java)

val View.iv_lock_bottom_delete: ImageView
  get() = ViewFinder.find(this, R.id.iv_lock_bottom_delete, ImageView::class.java)

val View.iv_lock_bottom_download: ImageView
  get() = ViewFinder.find(this, R.id.iv_lock_bottom_download, ImageView::class.java)

val View.iv_play: ImageView
  get() = ViewFinder.find(this, R.id.iv_play, ImageView::class.java)

val View.iv_play_landscape: ImageView
  get() = ViewFinder.find(this, R.id.iv_play_landscape, ImageView::class.java)

val View.iv_share: ImageView
  get() = ViewFinder.find(this, R.id.iv_share, ImageView::class.java)

val View.iv_share_landscape: ImageView
  get() = ViewFinder.find(this, R.id.iv_share_landscape, ImageView::class.java)

val View.layout_load_state: LinearLayout
  get() = ViewFinder.find(this, R.id.layout_load_state, LinearLayout::class.java)

val View.ll_progress_layout: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_progress_layout, LinearLayout::class.java)

val View.ll_progress_layout_landscape: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

val View.loading_view: LinearLayout
  get() = ViewFinder.find(this, R.id.loading_view, LinearLayout::class.java)

/**
 * RoundProgressBar comes from the common ui package, but its id still comes from the camera
 * module's R.
 */
val View.progress_bar: RoundProgressBar
  get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

val View.rv_face_list: RecyclerView
  get() = ViewFinder.find(this, R.id.rv_face_list, RecyclerView::class.java)

/**
 * As with the delete icons, the portrait and landscape seek bars are distinct views, so their
 * progress has to be set on each one.
 */
val View.seek_bar: SeekBar
  get() = ViewFinder.find(this, R.id.seek_bar, SeekBar::class.java)

val View.seek_bar_landscape: SeekBar
  get() = ViewFinder.find(this, R.id.seek_bar_landscape, SeekBar::class.java)

/**
 * The lookup passes GalleryViewPager's class, so the result can use that pager's own members
 * without a further cast.
 */
val View.snapshot_pager: GalleryViewPager
  get() = ViewFinder.find(this, R.id.snapshot_pager, GalleryViewPager::class.java)

val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_feedback: TextView
  get() = ViewFinder.find(this, R.id.tv_feedback, TextView::class.java)

val View.tv_load_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_load_tips, TextView::class.java)

val View.tv_play_end: TextView
  get() = ViewFinder.find(this, R.id.tv_play_end, TextView::class.java)

val View.tv_play_end_landscape: TextView
  get() = ViewFinder.find(this, R.id.tv_play_end_landscape, TextView::class.java)

val View.tv_play_start: TextView
  get() = ViewFinder.find(this, R.id.tv_play_start, TextView::class.java)

val View.tv_play_start_landscape: TextView
  get() = ViewFinder.find(this, R.id.tv_play_start_landscape, TextView::class.java)
