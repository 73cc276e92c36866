/*
 * Exposes typed accessors for the views of a playback screen, one per view id, on three receivers:
 * ViewOwner (private to this file), Activity and Fragment (internal to the module). Each getter
 * resolves its widget by passing three things to ViewOwner.findViewByIdCached: the owner, an R.id
 * constant from the camera module's resources, and the expected widget class. The getters keep no
 * state of their own. The Activity and Fragment variants first cast their receiver to ViewOwner,
 * so reading them needs a receiver that implements ViewOwner. The three blocks list the same 46
 * ids in the same order, with matching declared types.
 */
package kotlinx.android.synthetic.main.lm_camera_p2p_playback_top_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

// Cached view lookups for the playback top fragment layout; Activity and Fragment owners are cast to the kace view cache.

private val ViewOwner.top_control_layout: DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

/**
 * Like every getter in this file, it has no backing field, so each read runs findViewByIdCached
 * again with the same three arguments. Any reuse of an earlier result can only come from that
 * method.
 */
private val ViewOwner.iv_back: ImageView
  get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

/**
 * The portrait and landscape top bars have separate ids and separate properties, so showing one
 * and hiding the other takes two lookups. Nothing here links the pair.
 */
private val ViewOwner.top_control_layout_portrait: LinearLayout
  get() = findViewByIdCached(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

private val ViewOwner.iv_type_icon_portrait: ImageView
  get() = findViewByIdCached(this, R.id.iv_type_icon_portrait, ImageView::class.java)

/**
 * R.id constants are shared by name across the camera module's resources. This lookup therefore
 * finds a view with this id in the owner's hierarchy, whichever layout declared it.
 */
private val ViewOwner.top_control_layout_landscape: LinearLayout
  get() = findViewByIdCached(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

/**
 * The property type DetectTouchFrameLayout and the class literal passed in name the same class. If
 * the layout changes this widget's type, both must change together, and likewise in the Activity
 * and Fragment blocks.
 */
private val ViewOwner.bottom_control_layout: DetectTouchFrameLayout
  get() = findViewByIdCached(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)

private val ViewOwner.bottom_control_layout_landscape: LinearLayout
  get() = findViewByIdCached(this, R.id.bottom_control_layout_landscape, LinearLayout::class.java)

private val ViewOwner.iv_float_landscape: ImageView
  get() = findViewByIdCached(this, R.id.iv_float_landscape, ImageView::class.java)

/**
 * iv_float and iv_float_landscape are distinct ids, so a caller updating the float control in both
 * orientations has to address each property.
 */
private val ViewOwner.iv_float: ImageView
  get() = findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

private val ViewOwner.iv_play_landscape: ImageView
  get() = findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

private val ViewOwner.tv_play_start_landscape: TextView
  get() = findViewByIdCached(this, R.id.tv_play_start_landscape, TextView::class.java)

/**
 * The landscape seek bar uses a different id from seek_bar. Progress written through one accessor
 * is not mirrored to the other by anything in this file.
 */
private val ViewOwner.seek_bar_landscape: SeekBar
  get() = findViewByIdCached(this, R.id.seek_bar_landscape, SeekBar::class.java)

private val ViewOwner.tv_play_end_landscape: TextView
  get() = findViewByIdCached(this, R.id.tv_play_end_landscape, TextView::class.java)

private val ViewOwner.iv_more_landscape: ImageView
  get() = findViewByIdCached(this, R.id.iv_more_landscape, ImageView::class.java)

/**
 * The portrait counterpart of this id is iv_mute further down. Both are plain ImageView lookups
 * with no shared state.
 */
private val ViewOwner.iv_mute_landscape: ImageView
  get() = findViewByIdCached(this, R.id.iv_mute_landscape, ImageView::class.java)

private val ViewOwner.bottom_control_layout_portrait: LinearLayout
  get() = findViewByIdCached(this, R.id.bottom_control_layout_portrait, LinearLayout::class.java)

private val ViewOwner.iv_open_close_panel: ImageView
  get() = findViewByIdCached(this, R.id.iv_open_close_panel, ImageView::class.java)

/**
 * The portrait play control. What a read returns before the owner's hierarchy holds this id is
 * decided by findViewByIdCached, not by this getter.
 */
private val ViewOwner.iv_play: ImageView
  get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private val ViewOwner.tv_play_start: TextView
  get() = findViewByIdCached(this, R.id.tv_play_start, TextView::class.java)

private val ViewOwner.seek_bar: SeekBar
  get() = findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)

private val ViewOwner.tv_play_end: TextView
  get() = findViewByIdCached(this, R.id.tv_play_end, TextView::class.java)

/**
 * A FrameLayout, while the speed labels tv_speed and tv_speed_landscape are looked up separately.
 * Each property goes by its own id only.
 */
private val ViewOwner.fl_play_speed: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_play_speed, FrameLayout::class.java)

private val ViewOwner.tv_speed: TextView
  get() = findViewByIdCached(this, R.id.tv_speed, TextView::class.java)

/**
 * iv_fullscreen has no landscape twin in this list, unlike iv_play or iv_more, so the same id is
 * looked up whatever the orientation.
 */
private val ViewOwner.iv_fullscreen: ImageView
  get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private val ViewOwner.iv_snapshot: ImageView
  get() = findViewByIdCached(this, R.id.iv_snapshot, ImageView::class.java)

private val ViewOwner.iv_more: ImageView
  get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

private val ViewOwner.iv_mute: ImageView
  get() = findViewByIdCached(this, R.id.iv_mute, ImageView::class.java)

/**
 * more_layout and the four Button properties after it are five separate lookups. No getter checks
 * visibility, so a button is returned even while its container is hidden.
 */
private val ViewOwner.more_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.more_layout, FrameLayout::class.java)

/**
 * These four use android.widget.Button as both the declared type and the class literal, unlike the
 * ImageView controls elsewhere in the list.
 */
private val ViewOwner.bt_download: Button
  get() = findViewByIdCached(this, R.id.bt_download, Button::class.java)

private val ViewOwner.bt_share: Button
  get() = findViewByIdCached(this, R.id.bt_share, Button::class.java)

private val ViewOwner.bt_feedback: Button
  get() = findViewByIdCached(this, R.id.bt_feedback, Button::class.java)

private val ViewOwner.bt_delete: Button
  get() = findViewByIdCached(this, R.id.bt_delete, Button::class.java)

/**
 * This id and the three after it are resolved independently, so updating all four widgets together
 * costs four calls to findViewByIdCached.
 */
private val ViewOwner.rl_abnormal_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

private val ViewOwner.iv_abnormal_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private val ViewOwner.tv_abnormal: TextView
  get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private val ViewOwner.tv_btn: TextView
  get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

/**
 * loading_layout, net_speed and empty_layout are separate ids, so switching between these states
 * means reading each property. Nothing here enforces that only one of them is visible.
 */
private val ViewOwner.loading_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

private val ViewOwner.net_speed: TextView
  get() = findViewByIdCached(this, R.id.net_speed, TextView::class.java)

private val ViewOwner.empty_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java)

/**
 * Unlike the rest, this id is in camelCase, but the lookup treats it the same way:
 * R.id.progressBar must match the id written in the layout exactly.
 */
private val ViewOwner.progressBar: ProgressBar
  get() = findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

/**
 * VideoView here is the imported com.drabevan.module.player.surface.VideoView, not
 * android.widget.VideoView. The import decides which class literal is passed, and all three blocks
 * rely on the same import.
 */
private val ViewOwner.surface_view: VideoView
  get() = findViewByIdCached(this, R.id.surface_view, VideoView::class.java)

/**
 * ZoomLayout also comes from the player module. Its declared type and class literal must stay in
 * step with the widget the layout places under zoom_iv.
 */
private val ViewOwner.zoom_iv: ZoomLayout
  get() = findViewByIdCached(this, R.id.zoom_iv, ZoomLayout::class.java)

private val ViewOwner.tv_speed_landscape: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_landscape, TextView::class.java)

/**
 * The three speed choices (x2, normal, half) each get their own TextView lookup. Which one is
 * selected is not tracked by any property in this file.
 */
private val ViewOwner.tv_speed_x2: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_x2, TextView::class.java)

private val ViewOwner.tv_speed_normal: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_normal, TextView::class.java)

private val ViewOwner.tv_speed_half: TextView
  get() = findViewByIdCached(this, R.id.tv_speed_half, TextView::class.java)

/**
 * This starts the Activity block. Internal visibility makes these the accessors that other files
 * in the module reach, since the ViewOwner versions above are private to this file.
 */
internal val Activity.top_control_layout: DetectTouchFrameLayout
  get() {
    // The as-cast is not checked by the compiler. An Activity that does not implement ViewOwner
    // throws ClassCastException here, before any view is looked up.
    val __self: ViewOwner = this as ViewOwner
    // __self is both the receiver and the first argument, so the lookup runs against the same
    // owner the property was read on.
    return __self.findViewByIdCached(__self, R.id.top_control_layout, DetectTouchFrameLayout::class.java)
  }

internal val Activity.iv_back: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_back, ImageView::class.java)
  }

internal val Activity.top_control_layout_portrait: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.top_control_layout_portrait, LinearLayout::class.java)
  }

internal val Activity.iv_type_icon_portrait: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_type_icon_portrait, ImageView::class.java)
  }

internal val Activity.top_control_layout_landscape: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.top_control_layout_landscape, LinearLayout::class.java)
  }

/**
 * This is the same id as the ViewOwner property of this name, reached from an Activity. The class
 * literal still has to match the declared DetectTouchFrameLayout type.
 */
internal val Activity.bottom_control_layout: DetectTouchFrameLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)
  }

internal val Activity.bottom_control_layout_landscape: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bottom_control_layout_landscape, LinearLayout::class.java)
  }

/**
 * The id is fixed at R.id.iv_float_landscape. The orientation is therefore chosen by which
 * property the caller reads, not by anything this getter inspects.
 */
internal val Activity.iv_float_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_float_landscape, ImageView::class.java)
  }

internal val Activity.iv_float: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_float, ImageView::class.java)
  }

internal val Activity.iv_play_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_play_landscape, ImageView::class.java)
  }

internal val Activity.tv_play_start_landscape: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_start_landscape, TextView::class.java)
  }

internal val Activity.seek_bar_landscape: SeekBar
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.seek_bar_landscape, SeekBar::class.java)
  }

internal val Activity.tv_play_end_landscape: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_end_landscape, TextView::class.java)
  }

internal val Activity.iv_more_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_more_landscape, ImageView::class.java)
  }

internal val Activity.iv_mute_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_mute_landscape, ImageView::class.java)
  }

internal val Activity.bottom_control_layout_portrait: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bottom_control_layout_portrait, LinearLayout::class.java)
  }

internal val Activity.iv_open_close_panel: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_open_close_panel, ImageView::class.java)
  }

internal val Activity.iv_play: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_play, ImageView::class.java)
  }

internal val Activity.tv_play_start: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_start, TextView::class.java)
  }

/**
 * Every read of seek_bar on an Activity runs the cast and the findViewByIdCached call again. A
 * caller reading it on each progress update pays both costs each time.
 */
internal val Activity.seek_bar: SeekBar
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.seek_bar, SeekBar::class.java)
  }

internal val Activity.tv_play_end: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_end, TextView::class.java)
  }

internal val Activity.fl_play_speed: FrameLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.fl_play_speed, FrameLayout::class.java)
  }

internal val Activity.tv_speed: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed, TextView::class.java)
  }

internal val Activity.iv_fullscreen: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_fullscreen, ImageView::class.java)
  }

internal val Activity.iv_snapshot: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_snapshot, ImageView::class.java)
  }

internal val Activity.iv_more: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_more, ImageView::class.java)
  }

internal val Activity.iv_mute: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_mute, ImageView::class.java)
  }

internal val Activity.more_layout: FrameLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.more_layout, FrameLayout::class.java)
  }

/**
 * Buttons are reached from an Activity the same way. A read on an Activity whose hierarchy lacks
 * this id gets whatever findViewByIdCached returns for that case.
 */
internal val Activity.bt_download: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_download, Button::class.java)
  }

internal val Activity.bt_share: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_share, Button::class.java)
  }

internal val Activity.bt_feedback: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_feedback, Button::class.java)
  }

internal val Activity.bt_delete: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_delete, Button::class.java)
  }

internal val Activity.rl_abnormal_layout: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.rl_abnormal_layout, LinearLayout::class.java)
  }

internal val Activity.iv_abnormal_icon: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_abnormal_icon, ImageView::class.java)
  }

internal val Activity.tv_abnormal: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_abnormal, TextView::class.java)
  }

internal val Activity.tv_btn: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_btn, TextView::class.java)
  }

internal val Activity.loading_layout: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.loading_layout, LinearLayout::class.java)
  }

internal val Activity.net_speed: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.net_speed, TextView::class.java)
  }

internal val Activity.empty_layout: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.empty_layout, LinearLayout::class.java)
  }

internal val Activity.progressBar: ProgressBar
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.progressBar, ProgressBar::class.java)
  }

/**
 * The VideoView accessor for Activities. It uses the same player-module class as the ViewOwner and
 * Fragment variants.
 */
internal val Activity.surface_view: VideoView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.surface_view, VideoView::class.java)
  }

internal val Activity.zoom_iv: ZoomLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.zoom_iv, ZoomLayout::class.java)
  }

internal val Activity.tv_speed_landscape: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_landscape, TextView::class.java)
  }

/**
 * The speed options are reached separately from an Activity as well. Changing one of them through
 * these accessors does nothing to the other two.
 */
internal val Activity.tv_speed_x2: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_x2, TextView::class.java)
  }

internal val Activity.tv_speed_normal: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_normal, TextView::class.java)
  }

internal val Activity.tv_speed_half: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_half, TextView::class.java)
  }

/**
 * This starts the Fragment block, which repeats the Activity block id for id. It casts the
 * Fragment itself rather than its host Activity, so the Fragment class must implement ViewOwner.
 */
internal val Fragment.top_control_layout: DetectTouchFrameLayout
  get() {
    // A Fragment that is not a ViewOwner throws ClassCastException here on the first read of any
    // property in this block.
    val __self: ViewOwner = this as ViewOwner
    // The Fragment is passed as the owner, so the lookup is tied to the Fragment rather than to
    // the Activity hosting it. Which view tree gets searched is up to findViewByIdCached.
    return __self.findViewByIdCached(__self, R.id.top_control_layout, DetectTouchFrameLayout::class.java)
  }

internal val Fragment.iv_back: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_back, ImageView::class.java)
  }

internal val Fragment.top_control_layout_portrait: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.top_control_layout_portrait, LinearLayout::class.java)
  }

internal val Fragment.iv_type_icon_portrait: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_type_icon_portrait, ImageView::class.java)
  }

internal val Fragment.top_control_layout_landscape: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.top_control_layout_landscape, LinearLayout::class.java)
  }

internal val Fragment.bottom_control_layout: DetectTouchFrameLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)
  }

/**
 * For Fragments this is typed LinearLayout, whereas bottom_control_layout is a
 * DetectTouchFrameLayout. The two properties are not interchangeable without changing the expected
 * type.
 */
internal val Fragment.bottom_control_layout_landscape: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bottom_control_layout_landscape, LinearLayout::class.java)
  }

internal val Fragment.iv_float_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_float_landscape, ImageView::class.java)
  }

internal val Fragment.iv_float: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_float, ImageView::class.java)
  }

internal val Fragment.iv_play_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_play_landscape, ImageView::class.java)
  }

internal val Fragment.tv_play_start_landscape: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_start_landscape, TextView::class.java)
  }

internal val Fragment.seek_bar_landscape: SeekBar
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.seek_bar_landscape, SeekBar::class.java)
  }

internal val Fragment.tv_play_end_landscape: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_end_landscape, TextView::class.java)
  }

internal val Fragment.iv_more_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_more_landscape, ImageView::class.java)
  }

internal val Fragment.iv_mute_landscape: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_mute_landscape, ImageView::class.java)
  }

internal val Fragment.bottom_control_layout_portrait: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bottom_control_layout_portrait, LinearLayout::class.java)
  }

internal val Fragment.iv_open_close_panel: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_open_close_panel, ImageView::class.java)
  }

internal val Fragment.iv_play: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_play, ImageView::class.java)
  }

internal val Fragment.tv_play_start: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_start, TextView::class.java)
  }

/**
 * seek_bar exists under the same name on Activity and Fragment, and the receiver type picks the
 * block. Since androidx Fragment and Activity are unrelated classes, the two never clash.
 */
internal val Fragment.seek_bar: SeekBar
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.seek_bar, SeekBar::class.java)
  }

internal val Fragment.tv_play_end: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_play_end, TextView::class.java)
  }

/**
 * fl_play_speed for Fragments is a FrameLayout. The speed texts tv_speed and tv_speed_landscape
 * are read through their own properties.
 */
internal val Fragment.fl_play_speed: FrameLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.fl_play_speed, FrameLayout::class.java)
  }

internal val Fragment.tv_speed: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed, TextView::class.java)
  }

internal val Fragment.iv_fullscreen: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_fullscreen, ImageView::class.java)
  }

internal val Fragment.iv_snapshot: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_snapshot, ImageView::class.java)
  }

internal val Fragment.iv_more: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_more, ImageView::class.java)
  }

internal val Fragment.iv_mute: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_mute, ImageView::class.java)
  }

internal val Fragment.more_layout: FrameLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.more_layout, FrameLayout::class.java)
  }

internal val Fragment.bt_download: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_download, Button::class.java)
  }

internal val Fragment.bt_share: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_share, Button::class.java)
  }

internal val Fragment.bt_feedback: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_feedback, Button::class.java)
  }

/**
 * Like every getter in this file, this only returns the view after the cast and lookup. No getter
 * here attaches listeners or changes view state.
 */
internal val Fragment.bt_delete: Button
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.bt_delete, Button::class.java)
  }

internal val Fragment.rl_abnormal_layout: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.rl_abnormal_layout, LinearLayout::class.java)
  }

internal val Fragment.iv_abnormal_icon: ImageView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.iv_abnormal_icon, ImageView::class.java)
  }

internal val Fragment.tv_abnormal: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_abnormal, TextView::class.java)
  }

internal val Fragment.tv_btn: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_btn, TextView::class.java)
  }

internal val Fragment.loading_layout: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.loading_layout, LinearLayout::class.java)
  }

/**
 * net_speed returns the TextView only. Any text it shows is set by callers, since nothing in this
 * file writes to it.
 */
internal val Fragment.net_speed: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.net_speed, TextView::class.java)
  }

internal val Fragment.empty_layout: LinearLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.empty_layout, LinearLayout::class.java)
  }

internal val Fragment.progressBar: ProgressBar
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.progressBar, ProgressBar::class.java)
  }

/**
 * surface_view for Fragments, typed as the player module's VideoView like the two variants above.
 */
internal val Fragment.surface_view: VideoView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.surface_view, VideoView::class.java)
  }

internal val Fragment.zoom_iv: ZoomLayout
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.zoom_iv, ZoomLayout::class.java)
  }

internal val Fragment.tv_speed_landscape: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_landscape, TextView::class.java)
  }

internal val Fragment.tv_speed_x2: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_x2, TextView::class.java)
  }

internal val Fragment.tv_speed_normal: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_normal, TextView::class.java)
  }

/**
 * This is the last accessor. A new id in the layout needs an entry in each block for every
 * receiver that should reach it, with the same class used for the declared type and the class
 * literal.
 */
internal val Fragment.tv_speed_half: TextView
  get() {
    val __self: ViewOwner = this as ViewOwner
    return __self.findViewByIdCached(__self, R.id.tv_speed_half, TextView::class.java)
  }
