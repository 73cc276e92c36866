/*
 * Exposes the widgets of a second layout as read-only extension properties on View. Each property
 * resolves its widget through ViewFinder.find from the receiver, an id in the camera module's R
 * class and the expected class. The set mixes portrait and landscape controls and gives every one
 * its own id. Landscape ones are marked by a landscape_ prefix or a _landscape_ infix. BitmapWave
 * is the one type taken from the player module; the others come from the Android framework,
 * AndroidX or the camera module.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_lock_main.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.player.ui.BitmapWave

/**
 * This set belongs to the lock-main layout, and the package name carries that layout's name. Call
 * sites choose this set through their imports. As in the gallery-player set, each read calls ViewFinder.find
 * again and the property caches nothing.
 */
inline val View.iv_abnormal_icon: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_abnormal_icon, ImageView::class.java)

/**
 * The gallery-player set declares a property with the same name, id and type. A file must import
 * only one of them under this name, or alias one, to call it without ambiguity.
 */
inline val View.iv_fullscreen: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_fullscreen, ImageView::class.java)

/**
 * The landscape record, screenshot and voice-call buttons each have an id apart from
 * iv_record_videos, iv_video_screenshot and iv_voice_call.
 */
inline val View.iv_landscape_video_record: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_landscape_video_record, ImageView::class.java)

inline val View.iv_landscape_video_screenshot: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

inline val View.iv_landscape_voice_call: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_landscape_voice_call, ImageView::class.java)

inline val View.iv_record_time_point: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_record_time_point, ImageView::class.java)

inline val View.iv_record_videos: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_record_videos, ImageView::class.java)

inline val View.iv_thumbnail: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_thumbnail, ImageView::class.java)

inline val View.iv_video_screenshot: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_video_screenshot, ImageView::class.java)

inline val View.iv_voice_call: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_voice_call, ImageView::class.java)

/**
 * iv_vol and landscape_iv_vol resolve different ids, so each orientation's volume icon is looked
 * up separately.
 */
inline val View.iv_vol: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.iv_vol, ImageView::class.java)

inline val View.landscape_iv_vol: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.landscape_iv_vol, ImageView::class.java)

/**
 * Landscape containers here are LinearLayout and RelativeLayout, while the portrait controls are
 * ConstraintLayout. The declared type limits which members callers reach without a cast.
 */
inline val View.landscape_lly_function_list: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.landscape_lly_function_list, LinearLayout::class.java)

inline val View.landscape_nav_return: ImageView
    get() = ViewFinder.find<ImageView>(this, R.id.landscape_nav_return, ImageView::class.java)

/**
 * It is declared as RelativeLayout, unlike its portrait counterpart portrait_top_control, which is
 * declared as ConstraintLayout.
 */
inline val View.landscape_top_control: RelativeLayout
    get() = ViewFinder.find<RelativeLayout>(this, R.id.landscape_top_control, RelativeLayout::class.java)

inline val View.landscape_tv_network_speed: TextView
    get() = ViewFinder.find<TextView>(this, R.id.landscape_tv_network_speed, TextView::class.java)

/**
 * The property only finds this container; it adds and removes no child.
 */
inline val View.layout_surface_view_contain: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.layout_surface_view_contain, LinearLayout::class.java)

inline val View.layout_video: RelativeLayout
    get() = ViewFinder.find<RelativeLayout>(this, R.id.layout_video, RelativeLayout::class.java)

/**
 * ll_loading, loading_img and tv_loading are three separate lookups, each by its own id.
 */
inline val View.ll_loading: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.ll_loading, LinearLayout::class.java)

inline val View.lly_record_time_and_playback: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

inline val View.lly_thumbnail: LinearLayout
    get() = ViewFinder.find<LinearLayout>(this, R.id.lly_thumbnail, LinearLayout::class.java)

/**
 * BitmapWave is the one player-module type here, so both the type argument and the class literal
 * must name it.
 */
inline val View.loading_img: BitmapWave
    get() = ViewFinder.find<BitmapWave>(this, R.id.loading_img, BitmapWave::class.java)

inline val View.portrait_bottom_layout_controller: ConstraintLayout
    get() = ViewFinder.find<ConstraintLayout>(this, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)

inline val View.portrait_top_control: ConstraintLayout
    get() = ViewFinder.find<ConstraintLayout>(this, R.id.portrait_top_control, ConstraintLayout::class.java)

/**
 * Despite the rl_ prefix, the property is declared as ConstraintLayout, and that is the class
 * passed to find.
 */
inline val View.rl_abnormal_layout: ConstraintLayout
    get() = ViewFinder.find<ConstraintLayout>(this, R.id.rl_abnormal_layout, ConstraintLayout::class.java)

/**
 * It has the same name, id and TitleBar type as title_bar in the gallery-player set.
 */
inline val View.title_bar: TitleBar
    get() = ViewFinder.find<TitleBar>(this, R.id.title_bar, TitleBar::class.java)

inline val View.tv_abnormal: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_abnormal, TextView::class.java)

inline val View.tv_auto_back: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_auto_back, TextView::class.java)

/**
 * tv_btn is declared as TextView, so only TextView members are reachable without a cast.
 */
inline val View.tv_btn: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_btn, TextView::class.java)

inline val View.tv_loading: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_loading, TextView::class.java)

inline val View.tv_network_speed: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_network_speed, TextView::class.java)

/**
 * Each property has only a getter, so assigning to it does not compile.
 */
inline val View.tv_not_wifi_hint: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_not_wifi_hint, TextView::class.java)

inline val View.tv_record_time: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_record_time, TextView::class.java)

/**
 * tv_thumbnail and iv_thumbnail share a stem but resolve different ids and different types,
 * TextView and ImageView.
 */
inline val View.tv_thumbnail: TextView
    get() = ViewFinder.find<TextView>(this, R.id.tv_thumbnail, TextView::class.java)
