/*
 * Exposes the child views of the album playback layout as typed, read-only extension properties on
 * View, so callers write view.bt_share instead of looking ids up by hand. Every accessor is a
 * getter with no backing field that hands its receiver, one R.id constant and one class object to
 * ViewFinder.find, so the lookup runs again on each read and nothing is cached or shared between
 * accessors. Which subtree is searched depends on the View the property is read on. No call order
 * is imposed beyond having that View available.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_top_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.layout.ShapeFrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.carmanager.zoomlayout.ZoomImageView

/**
 * Each accessor passes its own id and a class matching its declared type to ViewFinder.find. If a view's
 * type changes in the layout, change the return type and the class argument together, because the
 * cast is fixed here rather than checked at build time.
 */
public val View.bottom_control_layout: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)

/**
 * The landscape and portrait variants use their own ids and are looked up independently of each
 * other and of bottom_control_layout. Code that shows one orientation's controls must handle the
 * other accessor separately.
 */
public val View.bottom_control_layout_landscape: ConstraintLayout
    get() = ViewFinder.find(this, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)

/**
 * The return type is ConstraintLayout, while bottom_control_layout is DetectTouchFrameLayout. The
 * three bottom accessors therefore cannot be swapped for one another without a cast.
 */
public val View.bottom_control_layout_portrait: ConstraintLayout
    get() = ViewFinder.find(this, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java)

/**
 * The six Button accessors that follow share one type but have separate ids. Because the
 * properties are public extensions on View, importing this package puts names such as bt_delete on
 * every View, and a same-named extension imported from another package would make the reference
 * ambiguous.
 */
public val View.bt_delete: Button
    get() = ViewFinder.find(this, R.id.bt_delete, Button::class.java)

public val View.bt_download: Button
    get() = ViewFinder.find(this, R.id.bt_download, Button::class.java)

public val View.bt_feedback: Button
    get() = ViewFinder.find(this, R.id.bt_feedback, Button::class.java)

public val View.bt_reserve: Button
    get() = ViewFinder.find(this, R.id.bt_reserve, Button::class.java)

public val View.bt_reserve_1: Button
    get() = ViewFinder.find(this, R.id.bt_reserve_1, Button::class.java)

public val View.bt_share: Button
    get() = ViewFinder.find(this, R.id.bt_share, Button::class.java)

public val View.empty_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.empty_layout, LinearLayout::class.java)

public val View.fl_play_speed: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_play_speed, FrameLayout::class.java)

/**
 * ShapeFrameLayout comes from the com.hjq.shape library, so this accessor depends on that library
 * being on the classpath even for callers that never read it.
 */
public val View.fl_record_move_time: ShapeFrameLayout
    get() = ViewFinder.find(this, R.id.fl_record_move_time, ShapeFrameLayout::class.java)

public val View.iv_abnormal_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_back: ImageView
    get() = ViewFinder.find(this, R.id.iv_back, ImageView::class.java)

public val View.iv_back_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_back_portrait, ImageView::class.java)

public val View.iv_float: ImageView
    get() = ViewFinder.find(this, R.id.iv_float, ImageView::class.java)

public val View.iv_float_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_float_landscape, ImageView::class.java)

public val View.iv_full_screen_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_full_screen_portrait, ImageView::class.java)

public val View.iv_fullscreen: ImageView
    get() = ViewFinder.find(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.iv_landscape_video_screenshot: ImageView
    get() = ViewFinder.find(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

public val View.iv_more: ImageView
    get() = ViewFinder.find(this, R.id.iv_more, ImageView::class.java)

public val View.iv_more_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_more_landscape, ImageView::class.java)

/**
 * Mute appears three times, as iv_mute, iv_mute_landscape and iv_mute_portrait. Each is its own
 * lookup, so updating a mute icon state on one leaves the other two unchanged unless each is set.
 */
public val View.iv_mute: ImageView
    get() = ViewFinder.find(this, R.id.iv_mute, ImageView::class.java)

public val View.iv_mute_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_mute_landscape, ImageView::class.java)

public val View.iv_mute_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_mute_portrait, ImageView::class.java)

public val View.iv_open_close_panel: ImageView
    get() = ViewFinder.find(this, R.id.iv_open_close_panel, ImageView::class.java)

public val View.iv_play: ImageView
    get() = ViewFinder.find(this, R.id.iv_play, ImageView::class.java)

public val View.iv_play_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_play_landscape, ImageView::class.java)

public val View.iv_screenshot: ImageView
    get() = ViewFinder.find(this, R.id.iv_screenshot, ImageView::class.java)

public val View.iv_thumbnail: ImageView
    get() = ViewFinder.find(this, R.id.iv_thumbnail, ImageView::class.java)

public val View.iv_type_icon_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_type_icon_landscape, ImageView::class.java)

public val View.iv_type_icon_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_type_icon_portrait, ImageView::class.java)

/**
 * Like the bottom and top groups, the left control area has a base id plus landscape and portrait
 * ids. Here all three return FrameLayout.
 */
public val View.left_control_layout: FrameLayout
    get() = ViewFinder.find(this, R.id.left_control_layout, FrameLayout::class.java)

public val View.left_control_layout_landscape: FrameLayout
    get() = ViewFinder.find(this, R.id.left_control_layout_landscape, FrameLayout::class.java)

public val View.left_control_layout_portrait: FrameLayout
    get() = ViewFinder.find(this, R.id.left_control_layout_portrait, FrameLayout::class.java)

public val View.lly_thumbnail: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_thumbnail, LinearLayout::class.java)

public val View.loading_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.loading_layout, LinearLayout::class.java)

public val View.menu_layout: FrameLayout
    get() = ViewFinder.find(this, R.id.menu_layout, FrameLayout::class.java)

public val View.more_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.more_layout, ConstraintLayout::class.java)

public val View.net_speed: TextView
    get() = ViewFinder.find(this, R.id.net_speed, TextView::class.java)

/**
 * The property name is camelCase while most others are snake_case. The name only has to match the
 * R.id constant passed on the next line, so renaming one without the other breaks the build.
 */
public val View.progressBar: ProgressBar
    get() = ViewFinder.find(this, R.id.progressBar, ProgressBar::class.java)

public val View.record_loading: ProgressBar
    get() = ViewFinder.find(this, R.id.record_loading, ProgressBar::class.java)

public val View.rl_abnormal_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

/**
 * Returns the player module's VideoView, not android.widget.VideoView. The imported class decides
 * which one the class argument and return type mean.
 */
public val View.surface_view: VideoView
    get() = ViewFinder.find(this, R.id.surface_view, VideoView::class.java)

/**
 * The top area also has a DetectTouchFrameLayout base plus orientation variants. Here the variants
 * are LinearLayout, with an extra FrameLayout for the full-screen portrait case.
 */
public val View.top_control_layout: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

public val View.top_control_layout_landscape: LinearLayout
    get() = ViewFinder.find(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

public val View.top_control_layout_portrait: LinearLayout
    get() = ViewFinder.find(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

/**
 * This fourth top accessor has no bottom or left counterpart in this file.
 */
public val View.top_control_layout_portrait_full: FrameLayout
    get() = ViewFinder.find(this, R.id.top_control_layout_portrait_full, FrameLayout::class.java)

public val View.tv_abnormal: TextView
    get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

public val View.tv_record_move_time: TextView
    get() = ViewFinder.find(this, R.id.tv_record_move_time, TextView::class.java)

public val View.tv_speed: TextView
    get() = ViewFinder.find(this, R.id.tv_speed, TextView::class.java)

/**
 * The speed choices tv_speed_half, tv_speed_normal and tv_speed_x2 are separate TextViews. Since
 * each read repeats the lookup, code that updates all of them in a loop can keep the results in
 * locals.
 */
public val View.tv_speed_half: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_half, TextView::class.java)

public val View.tv_speed_landscape: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_landscape, TextView::class.java)

public val View.tv_speed_normal: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_normal, TextView::class.java)

public val View.tv_speed_x2: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x2, TextView::class.java)

public val View.tv_thumbnail: TextView
    get() = ViewFinder.find(this, R.id.tv_thumbnail, TextView::class.java)

/**
 * The final accessor returns the ZoomImageView from the carmanager module. Like every other
 * accessor here, its cast is tied to the class argument rather than checked against the layout.
 */
public val View.zoom_iv: ZoomImageView
    get() = ViewFinder.find(this, R.id.zoom_iv, ZoomImageView::class.java)
