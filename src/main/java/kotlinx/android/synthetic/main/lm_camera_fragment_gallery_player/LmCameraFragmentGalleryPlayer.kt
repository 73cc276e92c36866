/*
 * Exposes each view of the gallery player layout as a typed, non-null property, in three sets
 * keyed on the same resource ids: public ones on Activity and on Fragment, and private ones on
 * ViewOwner. The public getters cast the receiver to ViewOwner and pass it to findViewByIdCached
 * as both receiver and owner, with the id and expected class, while the private set makes that
 * call directly. No getter stores a value, so each read repeats the lookup, and an Activity or
 * Fragment that is not a ViewOwner throws ClassCastException on read.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_gallery_player

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The class token passed along matches the declared property type, so a caller gets a
 * ConstraintLayout back without writing its own cast.
 */
val Activity.constraintLayout2: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.constraintLayout2, ConstraintLayout::class.java) }

/**
 * iv_delete and iv_delete_landscape resolve different ids, so reading one never returns the other;
 * nothing in this file links a portrait control to its landscape twin.
 */
val Activity.iv_delete: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_delete, ImageView::class.java) }

val Activity.iv_delete_landscape: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_delete_landscape, ImageView::class.java) }

/**
 * iv_download and iv_fullscreen have no landscape counterpart in this set, while the play and
 * delete icons, the progress layout, the seek bar and both time labels each come as a portrait and
 * landscape pair.
 */
val Activity.iv_download: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_download, ImageView::class.java) }

val Activity.iv_fullscreen: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_fullscreen, ImageView::class.java) }

val Activity.iv_play: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_play, ImageView::class.java) }

val Activity.iv_play_landscape: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_play_landscape, ImageView::class.java) }

/**
 * layout_load_state, ll_progress_layout, its landscape twin and loading_view share the
 * LinearLayout type; only the resource id tells them apart in the lookup.
 */
val Activity.layout_load_state: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_load_state, LinearLayout::class.java) }

val Activity.ll_progress_layout: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_progress_layout, LinearLayout::class.java) }

val Activity.ll_progress_layout_landscape: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_progress_layout_landscape, LinearLayout::class.java) }

val Activity.loading_view: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.loading_view, LinearLayout::class.java) }

/**
 * RoundProgressBar comes from the shared common UI package instead of the platform, yet goes
 * through the same cast and lookup as the platform widgets.
 */
val Activity.progress_bar: RoundProgressBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.progress_bar, RoundProgressBar::class.java) }

/**
 * seek_bar and seek_bar_landscape are separate SeekBar instances found by separate ids, so
 * progress written through one getter is not mirrored on the other by anything here.
 */
val Activity.seek_bar: SeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar, SeekBar::class.java) }

val Activity.seek_bar_landscape: SeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar_landscape, SeekBar::class.java) }

/**
 * Uses the same R.id.title_bar as the title_bar extension in the gallery_manage package; both are
 * top-level extensions in different packages, so a caller reaches one or the other through its
 * import.
 */
val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

/**
 * tv_load_tips has its own id, apart from the load state and loading containers above, so the
 * getter returns the label itself rather than a parent layout.
 */
val Activity.tv_load_tips: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_load_tips, TextView::class.java) }

/**
 * The end and start time labels follow the same portrait and landscape split as the seek bars,
 * four TextView ids in all.
 */
val Activity.tv_play_end: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_end, TextView::class.java) }

val Activity.tv_play_end_landscape: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_end_landscape, TextView::class.java) }

val Activity.tv_play_start: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_start, TextView::class.java) }

val Activity.tv_play_start_landscape: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_start_landscape, TextView::class.java) }

/**
 * ViewPager2 is the androidx pager widget, returned under its own type so paging calls need no
 * cast.
 */
val Activity.view_pager: ViewPager2
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_pager, ViewPager2::class.java) }

/**
 * The Fragment set repeats the Activity set one for one, with the same ids and types; here the
 * cast needs the Fragment class itself, not its host Activity, to implement ViewOwner, and the
 * Fragment is what gets passed to findViewByIdCached.
 */
val Fragment.constraintLayout2: ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.constraintLayout2, ConstraintLayout::class.java) }

val Fragment.iv_delete: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_delete, ImageView::class.java) }

val Fragment.iv_delete_landscape: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_delete_landscape, ImageView::class.java) }

val Fragment.iv_download: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_download, ImageView::class.java) }

val Fragment.iv_fullscreen: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_fullscreen, ImageView::class.java) }

val Fragment.iv_play: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_play, ImageView::class.java) }

val Fragment.iv_play_landscape: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_play_landscape, ImageView::class.java) }

val Fragment.layout_load_state: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_load_state, LinearLayout::class.java) }

val Fragment.ll_progress_layout: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_progress_layout, LinearLayout::class.java) }

val Fragment.ll_progress_layout_landscape: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_progress_layout_landscape, LinearLayout::class.java) }

val Fragment.loading_view: LinearLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.loading_view, LinearLayout::class.java) }

/**
 * Same RoundProgressBar lookup as the Activity version; only the receiver, and so the object
 * passed as owner, differs.
 */
val Fragment.progress_bar: RoundProgressBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.progress_bar, RoundProgressBar::class.java) }

val Fragment.seek_bar: SeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar, SeekBar::class.java) }

val Fragment.seek_bar_landscape: SeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar_landscape, SeekBar::class.java) }

val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_bar, TitleBar::class.java) }

val Fragment.tv_load_tips: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_load_tips, TextView::class.java) }

val Fragment.tv_play_end: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_end, TextView::class.java) }

val Fragment.tv_play_end_landscape: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_end_landscape, TextView::class.java) }

val Fragment.tv_play_start: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_start, TextView::class.java) }

val Fragment.tv_play_start_landscape: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_play_start_landscape, TextView::class.java) }

/**
 * Last Fragment getter; like the rest it keeps no field, so every access of view_pager reruns the
 * cast and the lookup.
 */
val Fragment.view_pager: ViewPager2
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_pager, ViewPager2::class.java) }

/**
 * The private ViewOwner set repeats each id and type but calls findViewByIdCached on the receiver
 * directly with no cast; being private and top-level, these are visible only inside this file.
 */
private val ViewOwner.constraintLayout2: ConstraintLayout
    get() = findViewByIdCached(this, R.id.constraintLayout2, ConstraintLayout::class.java)

private val ViewOwner.iv_delete: ImageView
    get() = findViewByIdCached(this, R.id.iv_delete, ImageView::class.java)

private val ViewOwner.iv_delete_landscape: ImageView
    get() = findViewByIdCached(this, R.id.iv_delete_landscape, ImageView::class.java)

private val ViewOwner.iv_download: ImageView
    get() = findViewByIdCached(this, R.id.iv_download, ImageView::class.java)

private val ViewOwner.iv_fullscreen: ImageView
    get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private val ViewOwner.iv_play: ImageView
    get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private val ViewOwner.iv_play_landscape: ImageView
    get() = findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

private val ViewOwner.layout_load_state: LinearLayout
    get() = findViewByIdCached(this, R.id.layout_load_state, LinearLayout::class.java)

private val ViewOwner.ll_progress_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_progress_layout, LinearLayout::class.java)

private val ViewOwner.ll_progress_layout_landscape: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_progress_layout_landscape, LinearLayout::class.java)

private val ViewOwner.loading_view: LinearLayout
    get() = findViewByIdCached(this, R.id.loading_view, LinearLayout::class.java)

private val ViewOwner.progress_bar: RoundProgressBar
    get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private val ViewOwner.seek_bar: SeekBar
    get() = findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

private val ViewOwner.seek_bar_landscape: SeekBar
    get() = findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_load_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_load_tips, TextView::class.java)

private val ViewOwner.tv_play_end: TextView
    get() = findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

private val ViewOwner.tv_play_end_landscape: TextView
    get() = findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)

private val ViewOwner.tv_play_start: TextView
    get() = findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

private val ViewOwner.tv_play_start_landscape: TextView
    get() = findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)

/**
 * Closes the private set; its id and type match the public view_pager getters exactly, so all
 * three resolve the same R.id.view_pager.
 */
private val ViewOwner.view_pager: ViewPager2
    get() = findViewByIdCached(this, R.id.view_pager, ViewPager2::class.java)
