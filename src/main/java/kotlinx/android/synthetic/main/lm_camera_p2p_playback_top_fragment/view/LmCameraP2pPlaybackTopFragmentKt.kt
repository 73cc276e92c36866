/*
 * Declares read-only View extension properties for the playback top fragment layout: the player's
 * VideoView, a ZoomLayout, portrait and landscape control bars, ImageView icons, SeekBars,
 * TextView labels and Button views. Every getter passes the receiver, a camera module R.id and a
 * class literal matching its return type to ViewFinder.find, and returns the result with no
 * caching. The JvmName annotation sets the Java facade class, so Java code calls
 * LmCameraP2pPlaybackTopFragmentKt.getIv_play(view). Two names, loading_layout and progressBar,
 * repeat the bottom fragment file in another package.
 */
@file:JvmName("LmCameraP2pPlaybackTopFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_p2p_playback_top_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomLayout

/**
 * The receiver is any View, so nothing at compile time ties it to this layout. Which view the id
 * resolves against is left to ViewFinder.find at run time.
 */
val View.bottom_control_layout: DetectTouchFrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.bottom_control_layout, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)

/**
 * The portrait and landscape control bars have separate ids, so each is looked up on its own and
 * changing one through its property does not touch the other.
 */
val View.bottom_control_layout_landscape: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.bottom_control_layout_landscape, android.widget.LinearLayout::class.java)

val View.bottom_control_layout_portrait: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.bottom_control_layout_portrait, android.widget.LinearLayout::class.java)

/**
 * bt_delete, bt_download, bt_feedback and bt_share are typed as android.widget.Button; if the
 * layout changes their widget type, the return type and the class literal both need the same edit.
 */
val View.bt_delete: Button
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.bt_delete, android.widget.Button::class.java)

val View.bt_download: Button
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.bt_download, android.widget.Button::class.java)

val View.bt_feedback: Button
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.bt_feedback, android.widget.Button::class.java)

val View.bt_share: Button
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.bt_share, android.widget.Button::class.java)

val View.empty_layout: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.empty_layout, android.widget.LinearLayout::class.java)

val View.fl_play_speed: FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.fl_play_speed, android.widget.FrameLayout::class.java)

val View.iv_abnormal_icon: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_abnormal_icon, android.widget.ImageView::class.java)

val View.iv_back: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_back, android.widget.ImageView::class.java)

val View.iv_float: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_float, android.widget.ImageView::class.java)

/**
 * iv_float, iv_more, iv_mute and iv_play each have a separate _landscape twin id, so code that
 * sets an icon or listener on one does not reach its twin.
 */
val View.iv_float_landscape: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_float_landscape, android.widget.ImageView::class.java)

val View.iv_fullscreen: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_fullscreen, android.widget.ImageView::class.java)

val View.iv_more: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_more, android.widget.ImageView::class.java)

val View.iv_more_landscape: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_more_landscape, android.widget.ImageView::class.java)

val View.iv_mute: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_mute, android.widget.ImageView::class.java)

val View.iv_mute_landscape: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_mute_landscape, android.widget.ImageView::class.java)

val View.iv_open_close_panel: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_open_close_panel, android.widget.ImageView::class.java)

val View.iv_play: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_play, android.widget.ImageView::class.java)

val View.iv_play_landscape: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_play_landscape, android.widget.ImageView::class.java)

val View.iv_snapshot: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_snapshot, android.widget.ImageView::class.java)

val View.iv_type_icon_portrait: ImageView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.iv_type_icon_portrait, android.widget.ImageView::class.java)

/**
 * Same id and type as loading_layout in the bottom fragment package; with both packages
 * star-imported the name is ambiguous, so import one of them explicitly.
 */
val View.loading_layout: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.loading_layout, android.widget.LinearLayout::class.java)

val View.more_layout: FrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.more_layout, android.widget.FrameLayout::class.java)

val View.net_speed: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.net_speed, android.widget.TextView::class.java)

/**
 * progressBar repeats the bottom fragment declaration too, with the same id and ProgressBar type,
 * and the same import clash applies.
 */
val View.progressBar: ProgressBar
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.progressBar, android.widget.ProgressBar::class.java)

/**
 * rl_abnormal_layout is typed as a LinearLayout; go by this type when calling members on it.
 */
val View.rl_abnormal_layout: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)

/**
 * seek_bar and seek_bar_landscape are two separate SeekBar lookups, and nothing here mirrors
 * progress or listeners set on one onto the other.
 */
val View.seek_bar: SeekBar
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.seek_bar, android.widget.SeekBar::class.java)

val View.seek_bar_landscape: SeekBar
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.seek_bar_landscape, android.widget.SeekBar::class.java)

/**
 * VideoView here is the player module's class from com.drabevan.module.player.surface, not
 * android.widget.VideoView; the import and the class literal must keep naming the same class.
 */
val View.surface_view: VideoView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.surface_view, com.drabevan.module.player.surface.VideoView::class.java)

/**
 * top_control_layout shares the DetectTouchFrameLayout type with bottom_control_layout, while
 * their portrait and landscape children are plain LinearLayouts.
 */
val View.top_control_layout: DetectTouchFrameLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.top_control_layout, com.drabevan.module.camera.ui.DetectTouchFrameLayout::class.java)

val View.top_control_layout_landscape: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.top_control_layout_landscape, android.widget.LinearLayout::class.java)

val View.top_control_layout_portrait: LinearLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.top_control_layout_portrait, android.widget.LinearLayout::class.java)

val View.tv_abnormal: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_abnormal, android.widget.TextView::class.java)

val View.tv_btn: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_btn, android.widget.TextView::class.java)

/**
 * tv_play_end and tv_play_start each have a _landscape twin with its own id, so a time label set
 * on one is not copied to the other.
 */
val View.tv_play_end: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_play_end, android.widget.TextView::class.java)

val View.tv_play_end_landscape: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_play_end_landscape, android.widget.TextView::class.java)

val View.tv_play_start: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_play_start, android.widget.TextView::class.java)

val View.tv_play_start_landscape: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_play_start_landscape, android.widget.TextView::class.java)

/**
 * tv_speed and tv_speed_landscape are separate lookups; tv_speed_half, tv_speed_normal and
 * tv_speed_x2 are three more TextViews, each with its own id.
 */
val View.tv_speed: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_speed, android.widget.TextView::class.java)

val View.tv_speed_half: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_speed_half, android.widget.TextView::class.java)

val View.tv_speed_landscape: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_speed_landscape, android.widget.TextView::class.java)

val View.tv_speed_normal: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_speed_normal, android.widget.TextView::class.java)

val View.tv_speed_x2: TextView
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.tv_speed_x2, android.widget.TextView::class.java)

/**
 * zoom_iv returns the player module's ZoomLayout, not an ImageView, so ImageView members are not
 * available on it.
 */
val View.zoom_iv: ZoomLayout
    get() = com.cytavel.kace.ViewFinder.find(this, R.id.zoom_iv, com.drabevan.module.player.zoomlayout.ZoomLayout::class.java)
