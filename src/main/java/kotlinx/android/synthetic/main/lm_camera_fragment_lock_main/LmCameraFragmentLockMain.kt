package kotlinx.android.synthetic.main.lm_camera_fragment_lock_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.player.ui.BitmapWave

/**
 * Provides synthetic view access for the view identified by id iv_vol.
 */
private val ViewOwner.iv_vol: ImageView
 get() = findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_voice_call.
 */
private val ViewOwner.iv_voice_call: ImageView
 get() = findViewByIdCached(this, R.id.iv_voice_call, ImageView::class.java)

/**
 * This is a definition for synthetics view in Activity to get view with id [iv_vol].
 */
val Activity.iv_vol: ImageView
 get() {
    // The cast uses `as`, not `as?`, so reading this property on an Activity that is not also an
    // `a` throws ClassCastException at the point of access, not at compile time. Every Activity
    // getter in this file shares this precondition.
    val owner = this as ViewOwner
    // The same object is both the receiver and the first argument of the lookup call. The class
    // argument must stay in step with the declared property type, ImageView here, because the call
    // site relies on that class to produce the returned type.
    return owner.findViewByIdCached(owner, R.id.iv_vol, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_voice_call].
 */
val Activity.iv_voice_call: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_voice_call, ImageView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id iv_video_screenshot.
 */
private val ViewOwner.iv_video_screenshot: ImageView
 get() = findViewByIdCached(this, R.id.iv_video_screenshot, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_record_videos.
 */
private val ViewOwner.iv_record_videos: ImageView
 get() = findViewByIdCached(this, R.id.iv_record_videos, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id tv_record_time.
 */
private val ViewOwner.tv_record_time: TextView
 get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_record_time_point.
 */
private val ViewOwner.iv_record_time_point: ImageView
 get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_video_screenshot].
 */
val Activity.iv_video_screenshot: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_video_screenshot, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_record_videos].
 */
val Activity.iv_record_videos: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_record_videos, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_record_time].
 */
val Activity.tv_record_time: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_record_time, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_record_time_point].
 */
val Activity.iv_record_time_point: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_record_time_point, ImageView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id portrait_top_control.
 */
private val ViewOwner.portrait_top_control: ConstraintLayout
 get() = findViewByIdCached(this, R.id.portrait_top_control, ConstraintLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id title_bar.
 */
private val ViewOwner.title_bar: TitleBar
 get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
/**
 * Provides synthetic view access for the view identified by id ll_loading.
 */
private val ViewOwner.ll_loading: LinearLayout
 get() = findViewByIdCached(this, R.id.ll_loading, LinearLayout::class.java)
/**
 * This is a definition for synthetics view in Activity to get view with id [portrait_top_control].
 */
val Activity.portrait_top_control: ConstraintLayout
 get() {
    // The portrait top control is declared as ConstraintLayout, while the landscape one further
    // down is a RelativeLayout. Code that handles both bars alike can only rely on what the two
    // classes share.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.portrait_top_control, ConstraintLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [title_bar].
 */
val Activity.title_bar: TitleBar
 get() {
    // This returns the module's own TitleBar type rather than a platform widget, so changing the
    // tag in the layout means changing the class argument here as well.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [ll_loading].
 */
val Activity.ll_loading: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_loading, LinearLayout::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id lly_record_time_and_playback.
 */
private val ViewOwner.lly_record_time_and_playback: LinearLayout
 get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id layout_video.
 */
private val ViewOwner.layout_video: RelativeLayout
 get() = findViewByIdCached(this, R.id.layout_video, RelativeLayout::class.java)
/**
 * This is a definition for synthetics view in Activity to get view with id [lly_record_time_and_playback].
 */
val Activity.lly_record_time_and_playback: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lly_record_time_and_playback, LinearLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [layout_video].
 */
val Activity.layout_video: RelativeLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_video, RelativeLayout::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id tv_network_speed.
 */
private val ViewOwner.tv_network_speed: TextView
 get() = findViewByIdCached(this, R.id.tv_network_speed, TextView::class.java)
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_network_speed].
 */
val Activity.tv_network_speed: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_network_speed, TextView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id loading_img.
 */
private val ViewOwner.loading_img: BitmapWave
 get() = findViewByIdCached(this, R.id.loading_img, BitmapWave::class.java)
/**
 * This is a definition for synthetics view in Activity to get view with id [loading_img].
 */
val Activity.loading_img: BitmapWave
 get() {
    // The loading image is typed as BitmapWave, not ImageView, despite the `img` suffix. The class
    // argument is what defines the type callers see.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.loading_img, BitmapWave::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id tv_loading.
 */
private val ViewOwner.tv_loading: TextView
 get() = findViewByIdCached(this, R.id.tv_loading, TextView::class.java)
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_loading].
 */
val Activity.tv_loading: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_loading, TextView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id landscape_top_control.
 */
private val ViewOwner.landscape_top_control: RelativeLayout
 get() = findViewByIdCached(this, R.id.landscape_top_control, RelativeLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id landscape_nav_return.
 */
private val ViewOwner.landscape_nav_return: ImageView
 get() = findViewByIdCached(this, R.id.landscape_nav_return, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id landscape_tv_network_speed.
 */
private val ViewOwner.landscape_tv_network_speed: TextView
 get() = findViewByIdCached(this, R.id.landscape_tv_network_speed, TextView::class.java)
/**
 * Provides synthetic view access for the view identified by id landscape_iv_vol.
 */
private val ViewOwner.landscape_iv_vol: ImageView
 get() = findViewByIdCached(this, R.id.landscape_iv_vol, ImageView::class.java)
/**
 * This is a definition for synthetics view in Activity to get view with id [landscape_top_control].
 */
val Activity.landscape_top_control: RelativeLayout
 get() {
    // This is the RelativeLayout counterpart of portrait_top_control, which is a ConstraintLayout.
    // Keep the class argument matched to the layout, not to the portrait version.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_top_control, RelativeLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [landscape_nav_return].
 */
val Activity.landscape_nav_return: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_nav_return, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [landscape_tv_network_speed].
 */
val Activity.landscape_tv_network_speed: TextView
 get() {
    // This is a separate id from tv_network_speed. Text set on one does not appear on the other,
    // so both must be updated if both orientations show the speed.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_tv_network_speed, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [landscape_iv_vol].
 */
val Activity.landscape_iv_vol: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_iv_vol, ImageView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id iv_vol.
 */
val Fragment.iv_vol: ImageView
 get() {
    // For Fragment getters, the cast is applied to the Fragment itself, not to its host Activity.
    // A Fragment hosted by an Activity that is an `a` still fails here unless the Fragment is one
    // too.
    val owner = this as ViewOwner
    // Extension properties cannot hold a backing field. Each read of this property repeats the
    // cast and the lookup call, so code that uses the view often may keep the result in a local.
    return owner.findViewByIdCached(owner, R.id.iv_vol, ImageView::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id iv_voice_call.
 */
val Fragment.iv_voice_call: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_voice_call, ImageView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id iv_video_screenshot.
 */
val Fragment.iv_video_screenshot: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_video_screenshot, ImageView::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id iv_record_videos.
 */
val Fragment.iv_record_videos: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_record_videos, ImageView::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id tv_record_time.
 */
val Fragment.tv_record_time: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_record_time, TextView::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id iv_record_time_point.
 */
val Fragment.iv_record_time_point: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_record_time_point, ImageView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id portrait_top_control.
 */
val Fragment.portrait_top_control: ConstraintLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.portrait_top_control, ConstraintLayout::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id title_bar.
 */
val Fragment.title_bar: TitleBar
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id ll_loading.
 */
val Fragment.ll_loading: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_loading, LinearLayout::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id lly_record_time_and_playback.
 */
val Fragment.lly_record_time_and_playback: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lly_record_time_and_playback, LinearLayout::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id layout_video.
 */
val Fragment.layout_video: RelativeLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_video, RelativeLayout::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id tv_network_speed.
 */
val Fragment.tv_network_speed: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_network_speed, TextView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id loading_img.
 */
val Fragment.loading_img: BitmapWave
 get() {
    // This is the Fragment form of loading_img, with the same BitmapWave type as the Activity
    // form. The two cannot diverge without breaking callers that switch between them.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.loading_img, BitmapWave::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id tv_loading.
 */
val Fragment.tv_loading: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_loading, TextView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id landscape_top_control.
 */
val Fragment.landscape_top_control: RelativeLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_top_control, RelativeLayout::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id landscape_nav_return.
 */
val Fragment.landscape_nav_return: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_nav_return, ImageView::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id landscape_tv_network_speed.
 */
val Fragment.landscape_tv_network_speed: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_tv_network_speed, TextView::class.java)
  }
/**
 * Provides synthetic view access for the view identified by id landscape_iv_vol.
 */
val Fragment.landscape_iv_vol: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_iv_vol, ImageView::class.java)
  }

/**
 * Provides synthetic view access for the view identified by id iv_abnormal_icon.
 */
private val ViewOwner.iv_abnormal_icon: ImageView
 get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_fullscreen.
 */
private val ViewOwner.iv_fullscreen: ImageView
 get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_landscape_video_record.
 */
private val ViewOwner.iv_landscape_video_record: ImageView
 get() = findViewByIdCached(this, R.id.iv_landscape_video_record, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_landscape_video_screenshot.
 */
private val ViewOwner.iv_landscape_video_screenshot: ImageView
 get() = findViewByIdCached(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_landscape_voice_call.
 */
private val ViewOwner.iv_landscape_voice_call: ImageView
 get() = findViewByIdCached(this, R.id.iv_landscape_voice_call, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id iv_thumbnail.
 */
private val ViewOwner.iv_thumbnail: ImageView
 get() = findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)
/**
 * Provides synthetic view access for the view identified by id landscape_lly_function_list.
 */
private val ViewOwner.landscape_lly_function_list: LinearLayout
 get() = findViewByIdCached(this, R.id.landscape_lly_function_list, LinearLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id tv_not_wifi_hint.
 */
private val ViewOwner.tv_not_wifi_hint: TextView
 get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
/**
 * Provides synthetic view access for the view identified by id tv_thumbnail.
 */
private val ViewOwner.tv_thumbnail: TextView
 get() = findViewByIdCached(this, R.id.tv_thumbnail, TextView::class.java)
/**
 * Provides synthetic view access for the view identified by id tv_btn.
 */
private val ViewOwner.tv_btn: TextView
 get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
/**
 * Provides synthetic view access for the view identified by id lly_thumbnail.
 */
private val ViewOwner.lly_thumbnail: LinearLayout
 get() = findViewByIdCached(this, R.id.lly_thumbnail, LinearLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id layout_surface_view_contain.
 */
private val ViewOwner.layout_surface_view_contain: LinearLayout
 get() = findViewByIdCached(this, R.id.layout_surface_view_contain, LinearLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id portrait_bottom_layout_controller.
 */
private val ViewOwner.portrait_bottom_layout_controller: ConstraintLayout
 get() = findViewByIdCached(this, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id rl_abnormal_layout.
 */
private val ViewOwner.rl_abnormal_layout: ConstraintLayout
 get() = findViewByIdCached(this, R.id.rl_abnormal_layout, ConstraintLayout::class.java)
/**
 * Provides synthetic view access for the view identified by id tv_abnormal.
 */
private val ViewOwner.tv_abnormal: TextView
 get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
/**
 * Provides synthetic view access for the view identified by id tv_auto_back.
 */
private val ViewOwner.tv_auto_back: TextView
 get() = findViewByIdCached(this, R.id.tv_auto_back, TextView::class.java)

/**
 * This is a definition for synthetics view in Activity to get view with id [iv_abnormal_icon].
 */
val Activity.iv_abnormal_icon: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_abnormal_icon, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_fullscreen].
 */
val Activity.iv_fullscreen: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_fullscreen, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_landscape_video_record].
 */
val Activity.iv_landscape_video_record: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_landscape_video_record, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_landscape_video_screenshot].
 */
val Activity.iv_landscape_video_screenshot: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_landscape_video_screenshot, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_landscape_voice_call].
 */
val Activity.iv_landscape_voice_call: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_landscape_voice_call, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [iv_thumbnail].
 */
val Activity.iv_thumbnail: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_thumbnail, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [landscape_lly_function_list].
 */
val Activity.landscape_lly_function_list: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_lly_function_list, LinearLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_not_wifi_hint].
 */
val Activity.tv_not_wifi_hint: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_not_wifi_hint, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_thumbnail].
 */
val Activity.tv_thumbnail: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_thumbnail, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_btn].
 */
val Activity.tv_btn: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_btn, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [lly_thumbnail].
 */
val Activity.lly_thumbnail: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lly_thumbnail, LinearLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [layout_surface_view_contain].
 */
val Activity.layout_surface_view_contain: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_surface_view_contain, LinearLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [portrait_bottom_layout_controller].
 */
val Activity.portrait_bottom_layout_controller: ConstraintLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [rl_abnormal_layout].
 */
val Activity.rl_abnormal_layout: ConstraintLayout
 get() {
    // The `rl` prefix does not match the type: this id is read as a ConstraintLayout. Go by the
    // class argument, not the name, when casting or changing layout params.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rl_abnormal_layout, ConstraintLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_abnormal].
 */
val Activity.tv_abnormal: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_abnormal, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Activity to get view with id [tv_auto_back].
 */
val Activity.tv_auto_back: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_auto_back, TextView::class.java)
  }

/**
 * This is a definition for synthetics view in Fragment to get view with id [iv_abnormal_icon].
 */
val Fragment.iv_abnormal_icon: ImageView
 get() {
    // The Fragment getters from here down reuse the same ids and classes as the Activity getters
    // above. A change to a view's type must be made in both groups, and in the private `a`
    // property, to keep them consistent.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_abnormal_icon, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [iv_fullscreen].
 */
val Fragment.iv_fullscreen: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_fullscreen, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [iv_landscape_video_record].
 */
val Fragment.iv_landscape_video_record: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_landscape_video_record, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [iv_landscape_video_screenshot].
 */
val Fragment.iv_landscape_video_screenshot: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_landscape_video_screenshot, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [iv_landscape_voice_call].
 */
val Fragment.iv_landscape_voice_call: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_landscape_voice_call, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [iv_thumbnail].
 */
val Fragment.iv_thumbnail: ImageView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_thumbnail, ImageView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [landscape_lly_function_list].
 */
val Fragment.landscape_lly_function_list: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.landscape_lly_function_list, LinearLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [tv_not_wifi_hint].
 */
val Fragment.tv_not_wifi_hint: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_not_wifi_hint, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [tv_thumbnail].
 */
val Fragment.tv_thumbnail: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_thumbnail, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [tv_btn].
 */
val Fragment.tv_btn: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_btn, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [lly_thumbnail].
 */
val Fragment.lly_thumbnail: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lly_thumbnail, LinearLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [layout_surface_view_contain].
 */
val Fragment.layout_surface_view_contain: LinearLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.layout_surface_view_contain, LinearLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [portrait_bottom_layout_controller].
 */
val Fragment.portrait_bottom_layout_controller: ConstraintLayout
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.portrait_bottom_layout_controller, ConstraintLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [rl_abnormal_layout].
 */
val Fragment.rl_abnormal_layout: ConstraintLayout
 get() {
    // This is the Fragment twin of the Activity getter for the same id, also typed as
    // ConstraintLayout despite the `rl` prefix.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.rl_abnormal_layout, ConstraintLayout::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [tv_abnormal].
 */
val Fragment.tv_abnormal: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_abnormal, TextView::class.java)
  }
/**
 * This is a definition for synthetics view in Fragment to get view with id [tv_auto_back].
 */
val Fragment.tv_auto_back: TextView
 get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_auto_back, TextView::class.java)
  }
