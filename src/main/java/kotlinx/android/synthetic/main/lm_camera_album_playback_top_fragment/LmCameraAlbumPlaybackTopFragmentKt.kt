/*
 * Gives typed access to the 58 views of one layout as extension properties, so an Activity or
 * Fragment can write bt_delete instead of doing its own view lookup. Each name is defined three
 * times. A private inline getter on ViewOwner passes the receiver, an id from the imported R class
 * and the Class of the view's type to findViewByIdCached. Public Activity and Fragment getters
 * cast their receiver to ViewOwner and call that private getter. Extension properties have no
 * backing field, so every read runs the lookup again, and the JvmName annotation names the Java
 * class that holds all the compiled static getters, LmCameraAlbumPlaybackTopFragmentKt.
 */
@file:JvmName("LmCameraAlbumPlaybackTopFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_album_playback_top_fragment

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeFrameLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.carmanager.zoomlayout.ZoomImageView

/**
 * Being private and inline, its body is copied into each public getter that reads it, and code
 * outside this file cannot call it. It hands findViewByIdCached three things: this ViewOwner, the
 * id and the Class of its declared type, DetectTouchFrameLayout.
 */
private inline val ViewOwner.bottom_control_layout: DetectTouchFrameLayout
    get() = findViewByIdCached(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)

/**
 * The landscape and portrait variants each have their own id and their own lookup. Neither getter
 * refers to the other or to bottom_control_layout above, so nothing here keeps the three views in
 * step.
 */
private inline val ViewOwner.bottom_control_layout_landscape: ConstraintLayout
    get() = findViewByIdCached(this, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)

private inline val ViewOwner.bottom_control_layout_portrait: ConstraintLayout
    get() = findViewByIdCached(this, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java)

/**
 * Every getter in this block keeps two rules: the property name equals the R.id field name, and
 * the Class argument equals the declared type. Renaming the property does not rename the id, and
 * changing the type means changing both the declared type and the Class argument.
 */
private inline val ViewOwner.bt_delete: Button
    get() = findViewByIdCached(this, R.id.bt_delete, Button::class.java)

private inline val ViewOwner.bt_download: Button
    get() = findViewByIdCached(this, R.id.bt_download, Button::class.java)

private inline val ViewOwner.bt_feedback: Button
    get() = findViewByIdCached(this, R.id.bt_feedback, Button::class.java)

/**
 * bt_reserve and bt_reserve_1 below pass two different ids, so they are two separate Button
 * lookups even though one name extends the other.
 */
private inline val ViewOwner.bt_reserve: Button
    get() = findViewByIdCached(this, R.id.bt_reserve, Button::class.java)

private inline val ViewOwner.bt_reserve_1: Button
    get() = findViewByIdCached(this, R.id.bt_reserve_1, Button::class.java)

private inline val ViewOwner.bt_share: Button
    get() = findViewByIdCached(this, R.id.bt_share, Button::class.java)

/**
 * empty_layout and loading_layout further down are both LinearLayout. If their ids were swapped,
 * the code would still compile, and the mistake would show only at run time.
 */
private inline val ViewOwner.empty_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java)

private inline val ViewOwner.fl_play_speed: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_play_speed, FrameLayout::class.java)

/**
 * Typed as the imported ShapeFrameLayout rather than android.widget.FrameLayout, so callers reach
 * its own members with no cast. fl_play_speed above stays a plain FrameLayout.
 */
private inline val ViewOwner.fl_record_move_time: ShapeFrameLayout
    get() = findViewByIdCached(this, R.id.fl_record_move_time, ShapeFrameLayout::class.java)

private inline val ViewOwner.iv_abnormal_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private inline val ViewOwner.iv_back: ImageView
    get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

private inline val ViewOwner.iv_back_portrait: ImageView
    get() = findViewByIdCached(this, R.id.iv_back_portrait, ImageView::class.java)

private inline val ViewOwner.iv_float: ImageView
    get() = findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

private inline val ViewOwner.iv_float_landscape: ImageView
    get() = findViewByIdCached(this, R.id.iv_float_landscape, ImageView::class.java)

/**
 * The id here is iv_full_screen_portrait, while the next one is iv_fullscreen with no underscore
 * between full and screen. Both spellings are used exactly as they stand in the R class, so a
 * search for one spelling will not find the other.
 */
private inline val ViewOwner.iv_full_screen_portrait: ImageView
    get() = findViewByIdCached(this, R.id.iv_full_screen_portrait, ImageView::class.java)

private inline val ViewOwner.iv_fullscreen: ImageView
    get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private inline val ViewOwner.iv_landscape_video_screenshot: ImageView
    get() = findViewByIdCached(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

private inline val ViewOwner.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

private inline val ViewOwner.iv_more_landscape: ImageView
    get() = findViewByIdCached(this, R.id.iv_more_landscape, ImageView::class.java)

/**
 * iv_mute, iv_mute_landscape and iv_mute_portrait are three separate ImageView lookups. The same
 * split holds for iv_float, iv_more and iv_play, whose plain and landscape names each get their
 * own id.
 */
private inline val ViewOwner.iv_mute: ImageView
    get() = findViewByIdCached(this, R.id.iv_mute, ImageView::class.java)

private inline val ViewOwner.iv_mute_landscape: ImageView
    get() = findViewByIdCached(this, R.id.iv_mute_landscape, ImageView::class.java)

private inline val ViewOwner.iv_mute_portrait: ImageView
    get() = findViewByIdCached(this, R.id.iv_mute_portrait, ImageView::class.java)

/**
 * Unlike iv_mute or iv_play, iv_open_close_panel has a single id and no orientation variant.
 */
private inline val ViewOwner.iv_open_close_panel: ImageView
    get() = findViewByIdCached(this, R.id.iv_open_close_panel, ImageView::class.java)

private inline val ViewOwner.iv_play: ImageView
    get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private inline val ViewOwner.iv_play_landscape: ImageView
    get() = findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

private inline val ViewOwner.iv_screenshot: ImageView
    get() = findViewByIdCached(this, R.id.iv_screenshot, ImageView::class.java)

/**
 * iv_thumbnail is an ImageView, while tv_thumbnail and lly_thumbnail elsewhere in this block are a
 * TextView and a LinearLayout, each with its own id.
 */
private inline val ViewOwner.iv_thumbnail: ImageView
    get() = findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)

private inline val ViewOwner.iv_type_icon_landscape: ImageView
    get() = findViewByIdCached(this, R.id.iv_type_icon_landscape, ImageView::class.java)

private inline val ViewOwner.iv_type_icon_portrait: ImageView
    get() = findViewByIdCached(this, R.id.iv_type_icon_portrait, ImageView::class.java)

/**
 * left_control_layout and its two orientation variants are all FrameLayout. This differs from the
 * top and bottom families, whose members use more than one layout type.
 */
private inline val ViewOwner.left_control_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.left_control_layout, FrameLayout::class.java)

private inline val ViewOwner.left_control_layout_landscape: FrameLayout
    get() = findViewByIdCached(this, R.id.left_control_layout_landscape, FrameLayout::class.java)

private inline val ViewOwner.left_control_layout_portrait: FrameLayout
    get() = findViewByIdCached(this, R.id.left_control_layout_portrait, FrameLayout::class.java)

private inline val ViewOwner.lly_thumbnail: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_thumbnail, LinearLayout::class.java)

/**
 * loading_layout and record_loading are a LinearLayout and a ProgressBar with separate ids, and
 * both go through the same lookup call.
 */
private inline val ViewOwner.loading_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

private inline val ViewOwner.menu_layout: FrameLayout
    get() = findViewByIdCached(this, R.id.menu_layout, FrameLayout::class.java)

private inline val ViewOwner.more_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.more_layout, ConstraintLayout::class.java)

private inline val ViewOwner.net_speed: TextView
    get() = findViewByIdCached(this, R.id.net_speed, TextView::class.java)

/**
 * progressBar is the only name in camelCase. The property keeps the exact spelling of its R.id
 * field, which is what the getter passes.
 */
private inline val ViewOwner.progressBar: ProgressBar
    get() = findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

private inline val ViewOwner.record_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

private inline val ViewOwner.rl_abnormal_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

/**
 * This VideoView is com.drabevan.module.player.surface.VideoView, not android.widget.VideoView. The
 * import decides which one the Class argument and the property type refer to, so changing the
 * import changes both at once.
 */
private inline val ViewOwner.surface_view: VideoView
    get() = findViewByIdCached(this, R.id.surface_view, VideoView::class.java)

/**
 * top_control_layout is a DetectTouchFrameLayout, but its landscape and portrait variants below
 * are LinearLayout, and top_control_layout_portrait_full is a FrameLayout. Code written against
 * one member of this family cannot take another without a type change.
 */
private inline val ViewOwner.top_control_layout: DetectTouchFrameLayout
    get() = findViewByIdCached(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

private inline val ViewOwner.top_control_layout_landscape: LinearLayout
    get() = findViewByIdCached(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

private inline val ViewOwner.top_control_layout_portrait: LinearLayout
    get() = findViewByIdCached(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

private inline val ViewOwner.top_control_layout_portrait_full: FrameLayout
    get() = findViewByIdCached(this, R.id.top_control_layout_portrait_full, FrameLayout::class.java)

private inline val ViewOwner.tv_abnormal: TextView
    get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private inline val ViewOwner.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private inline val ViewOwner.tv_record_move_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

private inline val ViewOwner.tv_speed: TextView
    get() = findViewByIdCached(this, R.id.tv_speed, TextView::class.java)

/**
 * tv_speed_half, tv_speed_normal and tv_speed_x2 are three TextView lookups with separate ids.
 * With tv_speed and tv_speed_landscape, five speed-named labels are reachable in all.
 */
private inline val ViewOwner.tv_speed_half: TextView
    get() = findViewByIdCached(this, R.id.tv_speed_half, TextView::class.java)

private inline val ViewOwner.tv_speed_landscape: TextView
    get() = findViewByIdCached(this, R.id.tv_speed_landscape, TextView::class.java)

private inline val ViewOwner.tv_speed_normal: TextView
    get() = findViewByIdCached(this, R.id.tv_speed_normal, TextView::class.java)

private inline val ViewOwner.tv_speed_x2: TextView
    get() = findViewByIdCached(this, R.id.tv_speed_x2, TextView::class.java)

private inline val ViewOwner.tv_thumbnail: TextView
    get() = findViewByIdCached(this, R.id.tv_thumbnail, TextView::class.java)

/**
 * ZoomImageView comes from com.drabevan.module.player.zoomlayout rather than android.widget. Callers
 * get that type directly, with no cast of their own.
 */
private inline val ViewOwner.zoom_iv: ZoomImageView
    get() = findViewByIdCached(this, R.id.zoom_iv, ZoomImageView::class.java)

/**
 * The cast to ViewOwner gives the receiver the static type that the private getter needs, so the
 * call below resolves to it. Without the cast, the name would resolve to this Activity getter
 * itself and recurse until the stack overflows. An Activity that does not implement ViewOwner
 * fails the cast with ClassCastException on the first read.
 */
public val Activity.bottom_control_layout: DetectTouchFrameLayout
    get() = (this as ViewOwner).bottom_control_layout

public val Activity.bottom_control_layout_landscape: ConstraintLayout
    get() = (this as ViewOwner).bottom_control_layout_landscape

public val Activity.bottom_control_layout_portrait: ConstraintLayout
    get() = (this as ViewOwner).bottom_control_layout_portrait

/**
 * The Activity getters for the Buttons return what the ViewOwner getter returns, with no null
 * check or fallback of their own.
 */
public val Activity.bt_delete: Button
    get() = (this as ViewOwner).bt_delete

public val Activity.bt_download: Button
    get() = (this as ViewOwner).bt_download

public val Activity.bt_feedback: Button
    get() = (this as ViewOwner).bt_feedback

public val Activity.bt_reserve: Button
    get() = (this as ViewOwner).bt_reserve

public val Activity.bt_reserve_1: Button
    get() = (this as ViewOwner).bt_reserve_1

public val Activity.bt_share: Button
    get() = (this as ViewOwner).bt_share

public val Activity.empty_layout: LinearLayout
    get() = (this as ViewOwner).empty_layout

public val Activity.fl_play_speed: FrameLayout
    get() = (this as ViewOwner).fl_play_speed

/**
 * Returns ShapeFrameLayout, so Activity callers get the same library type that the private getter
 * declares, not a plain FrameLayout.
 */
public val Activity.fl_record_move_time: ShapeFrameLayout
    get() = (this as ViewOwner).fl_record_move_time

public val Activity.iv_abnormal_icon: ImageView
    get() = (this as ViewOwner).iv_abnormal_icon

public val Activity.iv_back: ImageView
    get() = (this as ViewOwner).iv_back

public val Activity.iv_back_portrait: ImageView
    get() = (this as ViewOwner).iv_back_portrait

public val Activity.iv_float: ImageView
    get() = (this as ViewOwner).iv_float

public val Activity.iv_float_landscape: ImageView
    get() = (this as ViewOwner).iv_float_landscape

public val Activity.iv_full_screen_portrait: ImageView
    get() = (this as ViewOwner).iv_full_screen_portrait

public val Activity.iv_fullscreen: ImageView
    get() = (this as ViewOwner).iv_fullscreen

public val Activity.iv_landscape_video_screenshot: ImageView
    get() = (this as ViewOwner).iv_landscape_video_screenshot

public val Activity.iv_more: ImageView
    get() = (this as ViewOwner).iv_more

public val Activity.iv_more_landscape: ImageView
    get() = (this as ViewOwner).iv_more_landscape

public val Activity.iv_mute: ImageView
    get() = (this as ViewOwner).iv_mute

public val Activity.iv_mute_landscape: ImageView
    get() = (this as ViewOwner).iv_mute_landscape

public val Activity.iv_mute_portrait: ImageView
    get() = (this as ViewOwner).iv_mute_portrait

public val Activity.iv_open_close_panel: ImageView
    get() = (this as ViewOwner).iv_open_close_panel

public val Activity.iv_play: ImageView
    get() = (this as ViewOwner).iv_play

public val Activity.iv_play_landscape: ImageView
    get() = (this as ViewOwner).iv_play_landscape

public val Activity.iv_screenshot: ImageView
    get() = (this as ViewOwner).iv_screenshot

public val Activity.iv_thumbnail: ImageView
    get() = (this as ViewOwner).iv_thumbnail

public val Activity.iv_type_icon_landscape: ImageView
    get() = (this as ViewOwner).iv_type_icon_landscape

public val Activity.iv_type_icon_portrait: ImageView
    get() = (this as ViewOwner).iv_type_icon_portrait

public val Activity.left_control_layout: FrameLayout
    get() = (this as ViewOwner).left_control_layout

public val Activity.left_control_layout_landscape: FrameLayout
    get() = (this as ViewOwner).left_control_layout_landscape

public val Activity.left_control_layout_portrait: FrameLayout
    get() = (this as ViewOwner).left_control_layout_portrait

public val Activity.lly_thumbnail: LinearLayout
    get() = (this as ViewOwner).lly_thumbnail

public val Activity.loading_layout: LinearLayout
    get() = (this as ViewOwner).loading_layout

public val Activity.menu_layout: FrameLayout
    get() = (this as ViewOwner).menu_layout

public val Activity.more_layout: ConstraintLayout
    get() = (this as ViewOwner).more_layout

public val Activity.net_speed: TextView
    get() = (this as ViewOwner).net_speed

public val Activity.progressBar: ProgressBar
    get() = (this as ViewOwner).progressBar

public val Activity.record_loading: ProgressBar
    get() = (this as ViewOwner).record_loading

public val Activity.rl_abnormal_layout: LinearLayout
    get() = (this as ViewOwner).rl_abnormal_layout

public val Activity.surface_view: VideoView
    get() = (this as ViewOwner).surface_view

public val Activity.top_control_layout: DetectTouchFrameLayout
    get() = (this as ViewOwner).top_control_layout

public val Activity.top_control_layout_landscape: LinearLayout
    get() = (this as ViewOwner).top_control_layout_landscape

public val Activity.top_control_layout_portrait: LinearLayout
    get() = (this as ViewOwner).top_control_layout_portrait

public val Activity.top_control_layout_portrait_full: FrameLayout
    get() = (this as ViewOwner).top_control_layout_portrait_full

public val Activity.tv_abnormal: TextView
    get() = (this as ViewOwner).tv_abnormal

public val Activity.tv_btn: TextView
    get() = (this as ViewOwner).tv_btn

public val Activity.tv_record_move_time: TextView
    get() = (this as ViewOwner).tv_record_move_time

public val Activity.tv_speed: TextView
    get() = (this as ViewOwner).tv_speed

public val Activity.tv_speed_half: TextView
    get() = (this as ViewOwner).tv_speed_half

public val Activity.tv_speed_landscape: TextView
    get() = (this as ViewOwner).tv_speed_landscape

public val Activity.tv_speed_normal: TextView
    get() = (this as ViewOwner).tv_speed_normal

public val Activity.tv_speed_x2: TextView
    get() = (this as ViewOwner).tv_speed_x2

public val Activity.tv_thumbnail: TextView
    get() = (this as ViewOwner).tv_thumbnail

public val Activity.zoom_iv: ZoomImageView
    get() = (this as ViewOwner).zoom_iv

/**
 * The Fragment getters start here and mirror the Activity ones name for name. The receiver is
 * androidx.fragment.app.Fragment, so an android.app.Fragment does not get these properties. On the
 * JVM, each Activity and Fragment pair compiles to static getters with the same name that differ
 * only in parameter type, so both fit in the one class named by JvmName.
 */
public val Fragment.bottom_control_layout: DetectTouchFrameLayout
    get() = (this as ViewOwner).bottom_control_layout

public val Fragment.bottom_control_layout_landscape: ConstraintLayout
    get() = (this as ViewOwner).bottom_control_layout_landscape

public val Fragment.bottom_control_layout_portrait: ConstraintLayout
    get() = (this as ViewOwner).bottom_control_layout_portrait

public val Fragment.bt_delete: Button
    get() = (this as ViewOwner).bt_delete

public val Fragment.bt_download: Button
    get() = (this as ViewOwner).bt_download

public val Fragment.bt_feedback: Button
    get() = (this as ViewOwner).bt_feedback

public val Fragment.bt_reserve: Button
    get() = (this as ViewOwner).bt_reserve

public val Fragment.bt_reserve_1: Button
    get() = (this as ViewOwner).bt_reserve_1

public val Fragment.bt_share: Button
    get() = (this as ViewOwner).bt_share

public val Fragment.empty_layout: LinearLayout
    get() = (this as ViewOwner).empty_layout

public val Fragment.fl_play_speed: FrameLayout
    get() = (this as ViewOwner).fl_play_speed

public val Fragment.fl_record_move_time: ShapeFrameLayout
    get() = (this as ViewOwner).fl_record_move_time

public val Fragment.iv_abnormal_icon: ImageView
    get() = (this as ViewOwner).iv_abnormal_icon

public val Fragment.iv_back: ImageView
    get() = (this as ViewOwner).iv_back

public val Fragment.iv_back_portrait: ImageView
    get() = (this as ViewOwner).iv_back_portrait

public val Fragment.iv_float: ImageView
    get() = (this as ViewOwner).iv_float

public val Fragment.iv_float_landscape: ImageView
    get() = (this as ViewOwner).iv_float_landscape

public val Fragment.iv_full_screen_portrait: ImageView
    get() = (this as ViewOwner).iv_full_screen_portrait

public val Fragment.iv_fullscreen: ImageView
    get() = (this as ViewOwner).iv_fullscreen

public val Fragment.iv_landscape_video_screenshot: ImageView
    get() = (this as ViewOwner).iv_landscape_video_screenshot

public val Fragment.iv_more: ImageView
    get() = (this as ViewOwner).iv_more

public val Fragment.iv_more_landscape: ImageView
    get() = (this as ViewOwner).iv_more_landscape

public val Fragment.iv_mute: ImageView
    get() = (this as ViewOwner).iv_mute

public val Fragment.iv_mute_landscape: ImageView
    get() = (this as ViewOwner).iv_mute_landscape

public val Fragment.iv_mute_portrait: ImageView
    get() = (this as ViewOwner).iv_mute_portrait

public val Fragment.iv_open_close_panel: ImageView
    get() = (this as ViewOwner).iv_open_close_panel

public val Fragment.iv_play: ImageView
    get() = (this as ViewOwner).iv_play

public val Fragment.iv_play_landscape: ImageView
    get() = (this as ViewOwner).iv_play_landscape

public val Fragment.iv_screenshot: ImageView
    get() = (this as ViewOwner).iv_screenshot

public val Fragment.iv_thumbnail: ImageView
    get() = (this as ViewOwner).iv_thumbnail

public val Fragment.iv_type_icon_landscape: ImageView
    get() = (this as ViewOwner).iv_type_icon_landscape

public val Fragment.iv_type_icon_portrait: ImageView
    get() = (this as ViewOwner).iv_type_icon_portrait

public val Fragment.left_control_layout: FrameLayout
    get() = (this as ViewOwner).left_control_layout

public val Fragment.left_control_layout_landscape: FrameLayout
    get() = (this as ViewOwner).left_control_layout_landscape

public val Fragment.left_control_layout_portrait: FrameLayout
    get() = (this as ViewOwner).left_control_layout_portrait

public val Fragment.lly_thumbnail: LinearLayout
    get() = (this as ViewOwner).lly_thumbnail

public val Fragment.loading_layout: LinearLayout
    get() = (this as ViewOwner).loading_layout

public val Fragment.menu_layout: FrameLayout
    get() = (this as ViewOwner).menu_layout

public val Fragment.more_layout: ConstraintLayout
    get() = (this as ViewOwner).more_layout

public val Fragment.net_speed: TextView
    get() = (this as ViewOwner).net_speed

public val Fragment.progressBar: ProgressBar
    get() = (this as ViewOwner).progressBar

public val Fragment.record_loading: ProgressBar
    get() = (this as ViewOwner).record_loading

public val Fragment.rl_abnormal_layout: LinearLayout
    get() = (this as ViewOwner).rl_abnormal_layout

/**
 * Fragment callers get the same imported VideoView type as the Activity getter and the private
 * getter, and all three read R.id.surface_view.
 */
public val Fragment.surface_view: VideoView
    get() = (this as ViewOwner).surface_view

public val Fragment.top_control_layout: DetectTouchFrameLayout
    get() = (this as ViewOwner).top_control_layout

public val Fragment.top_control_layout_landscape: LinearLayout
    get() = (this as ViewOwner).top_control_layout_landscape

public val Fragment.top_control_layout_portrait: LinearLayout
    get() = (this as ViewOwner).top_control_layout_portrait

public val Fragment.top_control_layout_portrait_full: FrameLayout
    get() = (this as ViewOwner).top_control_layout_portrait_full

public val Fragment.tv_abnormal: TextView
    get() = (this as ViewOwner).tv_abnormal

public val Fragment.tv_btn: TextView
    get() = (this as ViewOwner).tv_btn

public val Fragment.tv_record_move_time: TextView
    get() = (this as ViewOwner).tv_record_move_time

public val Fragment.tv_speed: TextView
    get() = (this as ViewOwner).tv_speed

public val Fragment.tv_speed_half: TextView
    get() = (this as ViewOwner).tv_speed_half

public val Fragment.tv_speed_landscape: TextView
    get() = (this as ViewOwner).tv_speed_landscape

public val Fragment.tv_speed_normal: TextView
    get() = (this as ViewOwner).tv_speed_normal

public val Fragment.tv_speed_x2: TextView
    get() = (this as ViewOwner).tv_speed_x2

public val Fragment.tv_thumbnail: TextView
    get() = (this as ViewOwner).tv_thumbnail

/**
 * This is the last of the 58 Fragment getters. Its Activity twin and the private getter read
 * R.id.zoom_iv too. Adding a view here means writing all three definitions; leaving out the
 * private one breaks the two public ones.
 */
public val Fragment.zoom_iv: ZoomImageView
    get() = (this as ViewOwner).zoom_iv
