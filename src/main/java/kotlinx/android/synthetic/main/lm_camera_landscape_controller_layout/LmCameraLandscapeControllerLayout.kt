/*
 * Gives an Activity or Fragment typed access to the landscape controller layout: five
 * ShapeImageView controls and a LinearLayout with id root_layout. Private inline getters on
 * ViewOwner resolve each view through findViewByIdCached with the module resource id and the
 * expected class. The public Activity and Fragment getters only cast their receiver to ViewOwner
 * and forward. These getters keep no state of their own, so any reuse of found views depends on
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_landscape_controller_layout

import android.app.Activity

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner

/**
 * Views caches extensions for `lm_camera_landscape_controller_layout.xml` layout file.
 */
@Suppress("ClassName")
private inline val ViewOwner.iv_all_cameras: com.hjq.shape.view.ShapeImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_all_cameras, com.hjq.shape.view.ShapeImageView::class.java)

@Suppress("ClassName")
private inline val ViewOwner.iv_record_videos: com.hjq.shape.view.ShapeImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_record_videos, com.hjq.shape.view.ShapeImageView::class.java)

@Suppress("ClassName")
private inline val ViewOwner.iv_video_pause: com.hjq.shape.view.ShapeImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_video_pause, com.hjq.shape.view.ShapeImageView::class.java)

@Suppress("ClassName")
private inline val ViewOwner.iv_video_screenshot: com.hjq.shape.view.ShapeImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_video_screenshot, com.hjq.shape.view.ShapeImageView::class.java)

@Suppress("ClassName")
private inline val ViewOwner.iv_voice_call: com.hjq.shape.view.ShapeImageView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.iv_voice_call, com.hjq.shape.view.ShapeImageView::class.java)

/**
 * Typed LinearLayout, so callers get layout-specific methods such as setOrientation without
 * casting.
 */
@Suppress("ClassName")
private inline val ViewOwner.root_layout: android.widget.LinearLayout
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.root_layout, android.widget.LinearLayout::class.java)

/**
 * Requires the Activity to implement ViewOwner; otherwise the cast throws ClassCastException when
 * the property is read, not when the Activity is created.
 */
@Suppress("ClassName")
val Activity.iv_all_cameras: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_all_cameras

@Suppress("ClassName")
val Activity.iv_record_videos: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_record_videos

@Suppress("ClassName")
val Activity.iv_video_pause: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_video_pause

@Suppress("ClassName")
val Activity.iv_video_screenshot: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_video_screenshot

@Suppress("ClassName")
val Activity.iv_voice_call: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_voice_call

@Suppress("ClassName")
val Activity.root_layout: android.widget.LinearLayout
  get() = (this as ViewOwner).root_layout

/**
 * A Fragment must implement ViewOwner for the cast to succeed. The lookup then receives the
 * Fragment itself as the owner, not its host Activity.
 */
@Suppress("ClassName")
val Fragment.iv_all_cameras: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_all_cameras

@Suppress("ClassName")
val Fragment.iv_record_videos: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_record_videos

@Suppress("ClassName")
val Fragment.iv_video_pause: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_video_pause

@Suppress("ClassName")
val Fragment.iv_video_screenshot: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_video_screenshot

@Suppress("ClassName")
val Fragment.iv_voice_call: com.hjq.shape.view.ShapeImageView
  get() = (this as ViewOwner).iv_voice_call

@Suppress("ClassName")
val Fragment.root_layout: android.widget.LinearLayout
  get() = (this as ViewOwner).root_layout
