/*
 * Exposes the widgets of one layout as typed, read-only properties on any View. Each property
 * hands ViewFinder.find the receiver, an id from the camera module's R class and the expected
 * class. No property keeps state, so they can be read in any order, and each result depends only
 * on the View the read starts from. Portrait controls and their landscape twins are separate
 * properties with separate ids, so each one is looked up on its own.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_local_gallery_player.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each accessor is inline and has no backing field, so every read calls ViewFinder.find again with the
 * receiver, the id and the class; nothing is stored on the View. The type argument and the class
 * argument name the same type, so changing a property's type means changing both.
 */
inline val View.constraintLayout2: ConstraintLayout
    get() = ViewFinder.find<ConstraintLayout>(this, R.id.constraintLayout2, ConstraintLayout::class.java)

/**
 * This is the portrait delete button; iv_delete_landscape below resolves a different id.
 */
inline val View.iv_delete: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_delete, ImageView::class.java)

inline val View.iv_delete_landscape: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_delete_landscape, ImageView::class.java)

inline val View.iv_download: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_download, ImageView::class.java)

/**
 * The lock-main set declares a property with the same name, id and type, and the import decides
 * which one a call site uses.
 */
inline val View.iv_fullscreen: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_fullscreen, ImageView::class.java)

/**
 * iv_play and iv_play_landscape resolve separate ids, so each one is looked up by itself.
 */
inline val View.iv_play: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_play, ImageView::class.java)

inline val View.iv_play_landscape: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_play_landscape, ImageView::class.java)

inline val View.layout_load_state: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.layout_load_state, LinearLayout::class.java)

inline val View.ll_progress_layout: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.ll_progress_layout, LinearLayout::class.java)

inline val View.ll_progress_layout_landscape: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

/**
 * It is declared as LinearLayout rather than a progress widget, so callers reach only LinearLayout
 * and View members without a cast.
 */
inline val View.loading_view: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.loading_view, LinearLayout::class.java)

/**
 * RoundProgressBar comes from the common UI package, while its id still comes from the camera
 * module's R.
 */
inline val View.progress_bar: RoundProgressBar
    get() = ViewFinder.find<RoundProgressBar>(this, R.id.progress_bar, RoundProgressBar::class.java)

/**
 * Every read repeats the lookup, so code that reads seek_bar many times in a listener can hold the
 * result in a local val.
 */
inline val View.seek_bar: SeekBar
    get() = ViewFinder.find<SeekBar>(this, R.id.seek_bar, SeekBar::class.java)

inline val View.seek_bar_landscape: SeekBar
    get() = ViewFinder.find<SeekBar>(this, R.id.seek_bar_landscape, SeekBar::class.java)

/**
 * It is declared as GalleryViewPager, so callers get that class's members without a cast.
 */
inline val View.snapshot_pager: GalleryViewPager
    get() = ViewFinder.find<GalleryViewPager>(this, R.id.snapshot_pager, GalleryViewPager::class.java)

/**
 * title_bar also appears in the lock-main set with the same id and the TitleBar type.
 */
inline val View.title_bar: TitleBar
    get() = ViewFinder.find<TitleBar>(this, R.id.title_bar, TitleBar::class.java)

inline val View.tv_load_tips: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_load_tips, TextView::class.java)

inline val View.tv_play_end: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_play_end, TextView::class.java)

inline val View.tv_play_end_landscape: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_play_end_landscape, TextView::class.java)

inline val View.tv_play_start: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_play_start, TextView::class.java)

/**
 * tv_play_start and tv_play_start_landscape each look up their own id, like the other portrait and
 * landscape pairs in this set.
 */
inline val View.tv_play_start_landscape: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_play_start_landscape, TextView::class.java)
