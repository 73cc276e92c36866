/*
 * Exposes each view of the lm_camera_fragment_melnovik_gallery_player layout as an extension
 * property on both Activity and Fragment. Each property is typed to the widget class declared for
 * it. Every public property casts its receiver to ViewOwner and reads a private inline property of
 * the same name. That private property hands the receiver, the R.id constant and the expected
 * class to findViewByIdCached. Nothing here holds state; whatever the lookup keeps belongs to
 * findViewByIdCached and the ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_gallery_player

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
import com.drabevan.module.camera.ui.titlebar.TitleBar

// Cached view lookups for the views of this layout; Activity and Fragment owners are cast to the cache owner.

private inline val ViewOwner.cl_play_layout
  get() = findViewByIdCached(this, R.id.cl_play_layout, ConstraintLayout::class.java)

/**
 * These private getters are inline, so their bodies are copied into each public getter that reads
 * them. The class literal passed beside the id is the only type information the lookup receives.
 * It has to stay in step with the widget type the layout declares for that id.
 */
private inline val ViewOwner.constraintLayout2
  get() = findViewByIdCached(this, R.id.constraintLayout2, ConstraintLayout::class.java)

private inline val ViewOwner.iv_delete
  get() = findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

/**
 * Portrait and landscape variants such as iv_delete and iv_delete_landscape use separate ids and
 * separate lookups. Nothing here falls back from one to the other when the current layout lacks
 * one of them.
 */
private inline val ViewOwner.iv_delete_landscape
  get() = findViewByIdCached(this, R.id.iv_delete_landscape, ImageView::class.java)

private inline val ViewOwner.iv_download
  get() = findViewByIdCached(this, R.id.iv_download, ImageView::class.java)

private inline val ViewOwner.iv_fullscreen
  get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private inline val ViewOwner.iv_lock_bottom_delete
  get() = findViewByIdCached(this, R.id.iv_lock_bottom_delete, ImageView::class.java)

private inline val ViewOwner.iv_lock_bottom_download
  get() = findViewByIdCached(this, R.id.iv_lock_bottom_download, ImageView::class.java)

private inline val ViewOwner.iv_play
  get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private inline val ViewOwner.iv_play_landscape
  get() = findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

private inline val ViewOwner.iv_share
  get() = findViewByIdCached(this, R.id.iv_share, ImageView::class.java)

private inline val ViewOwner.iv_share_landscape
  get() = findViewByIdCached(this, R.id.iv_share_landscape, ImageView::class.java)

private inline val ViewOwner.layout_load_state
  get() = findViewByIdCached(this, R.id.layout_load_state, LinearLayout::class.java)

private inline val ViewOwner.ll_progress_layout
  get() = findViewByIdCached(this, R.id.ll_progress_layout, LinearLayout::class.java)

private inline val ViewOwner.ll_progress_layout_landscape
  get() = findViewByIdCached(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

private inline val ViewOwner.loading_view
  get() = findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)

private inline val ViewOwner.progress_bar
  get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private inline val ViewOwner.rv_face_list
  get() = findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)

/**
 * Typed as android.widget.SeekBar, so callers get its progress and listener API without a further
 * cast, provided the class literal matches the layout.
 */
private inline val ViewOwner.seek_bar
  get() = findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

private inline val ViewOwner.seek_bar_landscape
  get() = findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)

private inline val ViewOwner.snapshot_pager
  get() = findViewByIdCached(this, R.id.snapshot_pager, GalleryViewPager::class.java)

private inline val ViewOwner.title_bar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tv_feedback
  get() = findViewByIdCached(this, R.id.tv_feedback, TextView::class.java)

private inline val ViewOwner.tv_load_tips
  get() = findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)

private inline val ViewOwner.tv_play_end
  get() = findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

private inline val ViewOwner.tv_play_end_landscape
  get() = findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)

private inline val ViewOwner.tv_play_start
  get() = findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

private inline val ViewOwner.tv_play_start_landscape
  get() = findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)

/**
 * The cast to ViewOwner makes the same-named property resolve to the private ViewOwner extension
 * above. Without it, cl_play_layout on an Activity would pick this getter itself and recurse until
 * the stack overflows.
 */
public val Activity.cl_play_layout
  get() = (this as ViewOwner).cl_play_layout

/**
 * The cast is not checked at compile time. An Activity that does not implement ViewOwner compiles
 * against these properties but throws ClassCastException on its first read.
 */
public val Activity.constraintLayout2
  get() = (this as ViewOwner).constraintLayout2

public val Activity.iv_delete
  get() = (this as ViewOwner).iv_delete

public val Activity.iv_delete_landscape
  get() = (this as ViewOwner).iv_delete_landscape

public val Activity.iv_download
  get() = (this as ViewOwner).iv_download

public val Activity.iv_fullscreen
  get() = (this as ViewOwner).iv_fullscreen

public val Activity.iv_lock_bottom_delete
  get() = (this as ViewOwner).iv_lock_bottom_delete

public val Activity.iv_lock_bottom_download
  get() = (this as ViewOwner).iv_lock_bottom_download

public val Activity.iv_play
  get() = (this as ViewOwner).iv_play

public val Activity.iv_play_landscape
  get() = (this as ViewOwner).iv_play_landscape

public val Activity.iv_share
  get() = (this as ViewOwner).iv_share

public val Activity.iv_share_landscape
  get() = (this as ViewOwner).iv_share_landscape

public val Activity.layout_load_state
  get() = (this as ViewOwner).layout_load_state

public val Activity.ll_progress_layout
  get() = (this as ViewOwner).ll_progress_layout

public val Activity.ll_progress_layout_landscape
  get() = (this as ViewOwner).ll_progress_layout_landscape

public val Activity.loading_view
  get() = (this as ViewOwner).loading_view

/**
 * These properties have no backing field, so every read repeats the cast and the
 * findViewByIdCached call, however the lookup itself is served.
 */
public val Activity.progress_bar
  get() = (this as ViewOwner).progress_bar

public val Activity.rv_face_list
  get() = (this as ViewOwner).rv_face_list

public val Activity.seek_bar
  get() = (this as ViewOwner).seek_bar

public val Activity.seek_bar_landscape
  get() = (this as ViewOwner).seek_bar_landscape

public val Activity.snapshot_pager
  get() = (this as ViewOwner).snapshot_pager

public val Activity.title_bar
  get() = (this as ViewOwner).title_bar

public val Activity.tv_feedback
  get() = (this as ViewOwner).tv_feedback

public val Activity.tv_load_tips
  get() = (this as ViewOwner).tv_load_tips

public val Activity.tv_play_end
  get() = (this as ViewOwner).tv_play_end

public val Activity.tv_play_end_landscape
  get() = (this as ViewOwner).tv_play_end_landscape

public val Activity.tv_play_start
  get() = (this as ViewOwner).tv_play_start

public val Activity.tv_play_start_landscape
  get() = (this as ViewOwner).tv_play_start_landscape

/**
 * The Fragment properties mirror the Activity ones one for one and differ only in receiver type.
 * Both sets land in the same private ViewOwner getters, so changing an id or class there affects
 * both.
 */
public val Fragment.cl_play_layout
  get() = (this as ViewOwner).cl_play_layout

/**
 * A Fragment must implement ViewOwner as well. The cast runs on each read, so a Fragment without
 * it fails at the first property used, not when it is created or attached.
 */
public val Fragment.constraintLayout2
  get() = (this as ViewOwner).constraintLayout2

public val Fragment.iv_delete
  get() = (this as ViewOwner).iv_delete

public val Fragment.iv_delete_landscape
  get() = (this as ViewOwner).iv_delete_landscape

public val Fragment.iv_download
  get() = (this as ViewOwner).iv_download

public val Fragment.iv_fullscreen
  get() = (this as ViewOwner).iv_fullscreen

public val Fragment.iv_lock_bottom_delete
  get() = (this as ViewOwner).iv_lock_bottom_delete

public val Fragment.iv_lock_bottom_download
  get() = (this as ViewOwner).iv_lock_bottom_download

public val Fragment.iv_play
  get() = (this as ViewOwner).iv_play

public val Fragment.iv_play_landscape
  get() = (this as ViewOwner).iv_play_landscape

public val Fragment.iv_share
  get() = (this as ViewOwner).iv_share

public val Fragment.iv_share_landscape
  get() = (this as ViewOwner).iv_share_landscape

public val Fragment.layout_load_state
  get() = (this as ViewOwner).layout_load_state

public val Fragment.ll_progress_layout
  get() = (this as ViewOwner).ll_progress_layout

public val Fragment.ll_progress_layout_landscape
  get() = (this as ViewOwner).ll_progress_layout_landscape

public val Fragment.loading_view
  get() = (this as ViewOwner).loading_view

public val Fragment.progress_bar
  get() = (this as ViewOwner).progress_bar

public val Fragment.rv_face_list
  get() = (this as ViewOwner).rv_face_list

public val Fragment.seek_bar
  get() = (this as ViewOwner).seek_bar

public val Fragment.seek_bar_landscape
  get() = (this as ViewOwner).seek_bar_landscape

/**
 * These getters do not check the Fragment's lifecycle. Whether a read succeeds before its view
 * exists or after it is destroyed depends entirely on how its ViewOwner serves findViewByIdCached.
 */
public val Fragment.snapshot_pager
  get() = (this as ViewOwner).snapshot_pager

public val Fragment.title_bar
  get() = (this as ViewOwner).title_bar

public val Fragment.tv_feedback
  get() = (this as ViewOwner).tv_feedback

public val Fragment.tv_load_tips
  get() = (this as ViewOwner).tv_load_tips

public val Fragment.tv_play_end
  get() = (this as ViewOwner).tv_play_end

public val Fragment.tv_play_end_landscape
  get() = (this as ViewOwner).tv_play_end_landscape

public val Fragment.tv_play_start
  get() = (this as ViewOwner).tv_play_start

/**
 * Adding a view takes three declarations: the private ViewOwner getter with its id and class, plus
 * an Activity wrapper and a Fragment wrapper that cast and delegate to it. All three must keep the
 * same name so that resolution after the cast finds the private getter.
 */
public val Fragment.tv_play_start_landscape
  get() = (this as ViewOwner).tv_play_start_landscape
