/*
 * Exposes the gallery player layout's views as typed, read-only extension properties on any View,
 * so code holding a View can write view.seek_bar instead of calling a lookup by hand. Every getter
 * passes its receiver, one id from the camera module's R class and a class literal of the declared
 * type to ViewFinder.find, and returns the result as a non-null type. No property has a backing
 * field, so each read runs the lookup again and no state is kept between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_player.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Keep the class literal in step with the declared property type, as each getter here does; when a
 * view's class in the layout changes, update both together.
 */
internal val View.constraintLayout2: ConstraintLayout
        get() = ViewFinder.find(this, R.id.constraintLayout2, ConstraintLayout::class.java)

internal val View.title_bar: TitleBar
        get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

internal val View.view_pager: ViewPager2
        get() = ViewFinder.find(this, R.id.view_pager, ViewPager2::class.java)

/**
 * The _landscape properties look up their own id constants, separate from the unsuffixed ones such
 * as tv_play_start below, so each set of controls is reached only through its own properties.
 */
internal val View.tv_play_start_landscape: TextView
        get() = ViewFinder.find(this, R.id.tv_play_start_landscape, TextView::class.java)

internal val View.seek_bar_landscape: SeekBar
        get() = ViewFinder.find(this, R.id.seek_bar_landscape, SeekBar::class.java)

internal val View.tv_play_end_landscape: TextView
        get() = ViewFinder.find(this, R.id.tv_play_end_landscape, TextView::class.java)

internal val View.iv_play_landscape: ImageView
        get() = ViewFinder.find(this, R.id.iv_play_landscape, ImageView::class.java)

internal val View.tv_play_start: TextView
        get() = ViewFinder.find(this, R.id.tv_play_start, TextView::class.java)

internal val View.seek_bar: SeekBar
        get() = ViewFinder.find(this, R.id.seek_bar, SeekBar::class.java)

internal val View.tv_play_end: TextView
        get() = ViewFinder.find(this, R.id.tv_play_end, TextView::class.java)

/**
 * Because every read repeats the lookup, code that touches the same view many times can read it
 * once into a local.
 */
internal val View.iv_fullscreen: ImageView
        get() = ViewFinder.find(this, R.id.iv_fullscreen, ImageView::class.java)

internal val View.iv_play: ImageView
        get() = ViewFinder.find(this, R.id.iv_play, ImageView::class.java)

internal val View.tv_load_tips: TextView
        get() = ViewFinder.find(this, R.id.tv_load_tips, TextView::class.java)

internal val View.ll_progress_layout_landscape: LinearLayout
        get() = ViewFinder.find(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

internal val View.ll_progress_layout: LinearLayout
        get() = ViewFinder.find(this, R.id.ll_progress_layout, LinearLayout::class.java)

/**
 * Returns the module's RoundProgressBar type rather than a framework widget, so its own members
 * are reachable without a cast.
 */
internal val View.progress_bar: RoundProgressBar
        get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

internal val View.loading_view: LinearLayout
        get() = ViewFinder.find(this, R.id.loading_view, LinearLayout::class.java)

internal val View.layout_load_state: LinearLayout
        get() = ViewFinder.find(this, R.id.layout_load_state, LinearLayout::class.java)

/**
 * The delete control has both a landscape and an unsuffixed property, each with its own id, while
 * iv_download has only one.
 */
internal val View.iv_delete_landscape: ImageView
        get() = ViewFinder.find(this, R.id.iv_delete_landscape, ImageView::class.java)

internal val View.iv_download: ImageView
        get() = ViewFinder.find(this, R.id.iv_download, ImageView::class.java)

internal val View.iv_delete: ImageView
        get() = ViewFinder.find(this, R.id.iv_delete, ImageView::class.java)
