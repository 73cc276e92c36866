/*
 * Gives typed access to the widgets of a gallery player layout through three sets of 21 extension
 * properties that use the same ids and widget types. The first set is public on Fragment, the
 * second is public on Activity, and both cast the receiver to com.cytavel.kace.ViewOwner. The
 * third is file-private on com.cytavel.kace.ViewOwner itself. Every getter hands
 * findViewByIdCached the receiver, an id from com.drabevan.module.camera.R and the expected Class,
 * and returns what comes back. Six ids come in pairs with a _landscape twin: iv_play, seek_bar,
 * tv_play_start, tv_play_end, iv_delete and ll_progress_layout.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_local_gallery_player

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryViewPager
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The cast throws ClassCastException when the Fragment is not a com.cytavel.kace.ViewOwner. Each read
 * repeats the lookup, since these getters have no backing field; keep the result in a local when
 * it is used many times in a row.
 */
public val Fragment.iv_fullscreen: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_fullscreen, ImageView::class.java)

/**
 * The Class argument must name the same type as the declared ImageView; if the layout changes this
 * widget's type, both have to change together, in all three sets.
 */
public val Fragment.iv_download: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_download, ImageView::class.java)

public val Fragment.iv_delete: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_delete, ImageView::class.java)

/**
 * RoundProgressBar comes from com.evririo.melnovik.common.ui while the id comes from
 * com.drabevan.module.camera.R, so the layout under this id has to declare that class.
 */
public val Fragment.progress_bar: RoundProgressBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.progress_bar, RoundProgressBar::class.java)

/**
 * tv_play_start and tv_play_start_landscape are separate ids, so text set through this getter does
 * not reach the _landscape view.
 */
public val Fragment.tv_play_start: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_start, TextView::class.java)

/**
 * Returned as SeekBar, so progress, max and a change listener can be set without a cast;
 * seek_bar_landscape is a different id, and nothing in this file copies a value between the two.
 */
public val Fragment.seek_bar: SeekBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar, SeekBar::class.java)

public val Fragment.tv_play_end: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_end, TextView::class.java)

public val Fragment.iv_play: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_play, ImageView::class.java)

/**
 * Declared as LinearLayout rather than View; moving this id to another container type means
 * editing the declared type and the Class argument together.
 */
public val Fragment.ll_progress_layout: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_progress_layout, LinearLayout::class.java)

/**
 * layout_load_state and loading_view are both LinearLayout but have distinct ids, so showing or
 * hiding one leaves the other as it is.
 */
public val Fragment.layout_load_state: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_load_state, LinearLayout::class.java)

public val Fragment.iv_play_landscape: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_play_landscape, ImageView::class.java)

public val Fragment.seek_bar_landscape: SeekBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar_landscape, SeekBar::class.java)

public val Fragment.tv_play_start_landscape: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_start_landscape, TextView::class.java)

public val Fragment.tv_play_end_landscape: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_end_landscape, TextView::class.java)

/**
 * The landscape delete button has its own id, apart from iv_delete, so a click listener set on
 * iv_delete is not attached to this one.
 */
public val Fragment.iv_delete_landscape: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_delete_landscape, ImageView::class.java)

public val Fragment.ll_progress_layout_landscape: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_progress_layout_landscape, LinearLayout::class.java)

/**
 * This TextView's id has no _landscape twin, so the same getter is used whatever the other views
 * are doing.
 */
public val Fragment.tv_load_tips: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_load_tips, TextView::class.java)

/**
 * Typed as TitleBar from com.drabevan.module.camera.ui.titlebar, so its own members are reachable
 * without a cast.
 */
public val Fragment.title_bar: TitleBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.title_bar, TitleBar::class.java)

/**
 * GalleryViewPager comes from com.drabevan.module.camera.lg.uplusbox.ui; the pager's own members
 * are reachable without a cast because the declared type is that class.
 */
public val Fragment.snapshot_pager: GalleryViewPager get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.snapshot_pager, GalleryViewPager::class.java)

public val Fragment.loading_view: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.loading_view, LinearLayout::class.java)

/**
 * Typed as androidx ConstraintLayout, so constraint members are available directly.
 */
public val Fragment.constraintLayout2: ConstraintLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.constraintLayout2, ConstraintLayout::class.java)

/**
 * The same cast rule applies to activities: an Activity that is not a com.cytavel.kace.ViewOwner fails at
 * the cast. These share ids with the Fragment accessors above.
 */
public val Activity.iv_fullscreen: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_fullscreen, ImageView::class.java)

/**
 * The receiver handed to findViewByIdCached is the Activity itself, not any fragment it hosts. The
 * Fragment and Activity extensions can share a name because their receivers differ, so inside a
 * Fragment subclass the plain name resolves to the Fragment version.
 */
public val Activity.iv_download: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_download, ImageView::class.java)

public val Activity.iv_delete: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_delete, ImageView::class.java)

/**
 * Same RoundProgressBar type and id as Fragment.progress_bar, so any change to the id or type has
 * to be made here as well.
 */
public val Activity.progress_bar: RoundProgressBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.progress_bar, RoundProgressBar::class.java)

public val Activity.tv_play_start: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_start, TextView::class.java)

/**
 * As with the Fragment getter, this SeekBar and seek_bar_landscape are two views, and a value set
 * on one is not mirrored to the other here.
 */
public val Activity.seek_bar: SeekBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar, SeekBar::class.java)

public val Activity.tv_play_end: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_end, TextView::class.java)

public val Activity.iv_play: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_play, ImageView::class.java)

public val Activity.ll_progress_layout: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_progress_layout, LinearLayout::class.java)

public val Activity.layout_load_state: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_load_state, LinearLayout::class.java)

/**
 * Pairs with iv_play; a state shown on one of the two play images has to be set on each one
 * separately.
 */
public val Activity.iv_play_landscape: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_play_landscape, ImageView::class.java)

public val Activity.seek_bar_landscape: SeekBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar_landscape, SeekBar::class.java)

public val Activity.tv_play_start_landscape: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_start_landscape, TextView::class.java)

public val Activity.tv_play_end_landscape: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_end_landscape, TextView::class.java)

public val Activity.iv_delete_landscape: ImageView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_delete_landscape, ImageView::class.java)

public val Activity.ll_progress_layout_landscape: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_progress_layout_landscape, LinearLayout::class.java)

public val Activity.tv_load_tips: TextView get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_load_tips, TextView::class.java)

/**
 * TitleBar keeps its own type here too, so Activity code can use its members without a cast.
 */
public val Activity.title_bar: TitleBar get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.title_bar, TitleBar::class.java)

public val Activity.snapshot_pager: GalleryViewPager get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.snapshot_pager, GalleryViewPager::class.java)

public val Activity.loading_view: LinearLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.loading_view, LinearLayout::class.java)

/**
 * Same id and ConstraintLayout type as the Fragment accessor above.
 */
public val Activity.constraintLayout2: ConstraintLayout get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.constraintLayout2, ConstraintLayout::class.java)

/**
 * File-private copies declared on com.cytavel.kace.ViewOwner, so they need no cast and cannot be called
 * from outside this file. They use the same ids and types as the public accessors, so a change to
 * one set has to be repeated in the others.
 */
private val com.cytavel.kace.ViewOwner.iv_fullscreen: ImageView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_fullscreen, ImageView::class.java)

/**
 * Called on the ViewOwner directly, so no cast can fail here; for an object that is both a
 * Fragment and a ViewOwner, the receiver is that same instance.
 */
private val com.cytavel.kace.ViewOwner.iv_download: ImageView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_download, ImageView::class.java)

private val com.cytavel.kace.ViewOwner.iv_delete: ImageView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_delete, ImageView::class.java)

/**
 * Keeps the RoundProgressBar type of the public accessors; if one set changes type while the
 * others do not, the three sets pass different Class arguments for one id.
 */
private val com.cytavel.kace.ViewOwner.progress_bar: RoundProgressBar get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.progress_bar, RoundProgressBar::class.java)

private val com.cytavel.kace.ViewOwner.tv_play_start: TextView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_start, TextView::class.java)

/**
 * Same SeekBar type and id as the public seek_bar accessors.
 */
private val com.cytavel.kace.ViewOwner.seek_bar: SeekBar get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar, SeekBar::class.java)

private val com.cytavel.kace.ViewOwner.tv_play_end: TextView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_end, TextView::class.java)

private val com.cytavel.kace.ViewOwner.iv_play: ImageView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_play, ImageView::class.java)

private val com.cytavel.kace.ViewOwner.ll_progress_layout: LinearLayout get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_progress_layout, LinearLayout::class.java)

private val com.cytavel.kace.ViewOwner.layout_load_state: LinearLayout get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.layout_load_state, LinearLayout::class.java)

/**
 * Landscape twin of the private iv_play getter, using its own id just as the public sets do.
 */
private val com.cytavel.kace.ViewOwner.iv_play_landscape: ImageView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_play_landscape, ImageView::class.java)

private val com.cytavel.kace.ViewOwner.seek_bar_landscape: SeekBar get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.seek_bar_landscape, SeekBar::class.java)

private val com.cytavel.kace.ViewOwner.tv_play_start_landscape: TextView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_start_landscape, TextView::class.java)

private val com.cytavel.kace.ViewOwner.tv_play_end_landscape: TextView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_play_end_landscape, TextView::class.java)

private val com.cytavel.kace.ViewOwner.iv_delete_landscape: ImageView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_delete_landscape, ImageView::class.java)

private val com.cytavel.kace.ViewOwner.ll_progress_layout_landscape: LinearLayout get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.ll_progress_layout_landscape, LinearLayout::class.java)

private val com.cytavel.kace.ViewOwner.tv_load_tips: TextView get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_load_tips, TextView::class.java)

/**
 * Declared as TitleBar, matching the public title_bar accessors.
 */
private val com.cytavel.kace.ViewOwner.title_bar: TitleBar get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.title_bar, TitleBar::class.java)

private val com.cytavel.kace.ViewOwner.snapshot_pager: GalleryViewPager get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.snapshot_pager, GalleryViewPager::class.java)

private val com.cytavel.kace.ViewOwner.loading_view: LinearLayout get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.loading_view, LinearLayout::class.java)

/**
 * Last entry of the private set; adding an id to the layout's public accessors means adding a
 * matching entry here to keep the three sets at 21 each.
 */
private val com.cytavel.kace.ViewOwner.constraintLayout2: ConstraintLayout get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.constraintLayout2, ConstraintLayout::class.java)
