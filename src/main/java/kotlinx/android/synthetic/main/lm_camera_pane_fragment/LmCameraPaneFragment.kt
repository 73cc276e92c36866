/*
 * Exposes the views of one camera pane layout as typed properties on any Activity or Fragment.
 * Each public getter casts its receiver to ViewOwner and forwards to the private ViewOwner
 * property of the same name. That property passes the owner, a layout resource id and the expected
 * view class to findViewByIdCached. Nothing is stored here, so every read makes that call again,
 * and a property can be read only on a receiver that implements ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_pane_fragment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordPanelLayout

/**
 * The cast is not checked at compile time. Reading this on an Activity that does not implement
 * ViewOwner throws ClassCastException before any view lookup starts. The same holds for every
 * Activity property down to cl_pwd_input_layout.
 */
public val Activity.layout_surface_view_contain: FrameLayout
  get() = (this as ViewOwner).layout_surface_view_contain

public val Activity.iv_abnormal_icon: ImageView
  get() = (this as ViewOwner).iv_abnormal_icon

public val Activity.rl_abnormal_layout: LinearLayout
  get() = (this as ViewOwner).rl_abnormal_layout

public val Activity.tv_abnormal: TextView
  get() = (this as ViewOwner).tv_abnormal

public val Activity.tv_level1: TextView
  get() = (this as ViewOwner).tv_level1

public val Activity.tv_level2: TextView
  get() = (this as ViewOwner).tv_level2

public val Activity.tv_level3: TextView
  get() = (this as ViewOwner).tv_level3

public val Activity.tv_btn: TextView
  get() = (this as ViewOwner).tv_btn

public val Activity.camera_top_controller: ConstraintLayout
  get() = (this as ViewOwner).camera_top_controller

public val Activity.ll_video_resolution: LinearLayout
  get() = (this as ViewOwner).ll_video_resolution

public val Activity.tv_not_wifi_hint: TextView
  get() = (this as ViewOwner).tv_not_wifi_hint

public val Activity.tv_video_type: TextView
  get() = (this as ViewOwner).tv_video_type

public val Activity.tv_net_speed: TextView
  get() = (this as ViewOwner).tv_net_speed

public val Activity.iv_volume: ImageView
  get() = (this as ViewOwner).iv_volume

public val Activity.iv_landscape: ImageView
  get() = (this as ViewOwner).iv_landscape

public val Activity.iv_fullscreen: ImageView
  get() = (this as ViewOwner).iv_fullscreen

/**
 * This is the only Activity property whose type is the module's own CameraPasswordPanelLayout
 * rather than a framework or androidx widget.
 */
public val Activity.cl_pwd_input_layout: CameraPasswordPanelLayout
  get() = (this as ViewOwner).cl_pwd_input_layout

/**
 * The Fragment properties mirror the Activity ones name for name, so call sites read the same in
 * either host. The Fragment must likewise implement ViewOwner, or the cast throws.
 */
public val Fragment.layout_surface_view_contain: FrameLayout
  get() = (this as ViewOwner).layout_surface_view_contain

public val Fragment.iv_abnormal_icon: ImageView
  get() = (this as ViewOwner).iv_abnormal_icon

public val Fragment.rl_abnormal_layout: LinearLayout
  get() = (this as ViewOwner).rl_abnormal_layout

public val Fragment.tv_abnormal: TextView
  get() = (this as ViewOwner).tv_abnormal

public val Fragment.tv_level1: TextView
  get() = (this as ViewOwner).tv_level1

public val Fragment.tv_level2: TextView
  get() = (this as ViewOwner).tv_level2

public val Fragment.tv_level3: TextView
  get() = (this as ViewOwner).tv_level3

public val Fragment.tv_btn: TextView
  get() = (this as ViewOwner).tv_btn

public val Fragment.camera_top_controller: ConstraintLayout
  get() = (this as ViewOwner).camera_top_controller

public val Fragment.ll_video_resolution: LinearLayout
  get() = (this as ViewOwner).ll_video_resolution

public val Fragment.tv_not_wifi_hint: TextView
  get() = (this as ViewOwner).tv_not_wifi_hint

public val Fragment.tv_video_type: TextView
  get() = (this as ViewOwner).tv_video_type

public val Fragment.tv_net_speed: TextView
  get() = (this as ViewOwner).tv_net_speed

public val Fragment.iv_volume: ImageView
  get() = (this as ViewOwner).iv_volume

public val Fragment.iv_landscape: ImageView
  get() = (this as ViewOwner).iv_landscape

public val Fragment.iv_fullscreen: ImageView
  get() = (this as ViewOwner).iv_fullscreen

/**
 * This is the last Fragment property. It forwards to the private getter for the password panel in
 * the same way as the Activity version.
 */
public val Fragment.cl_pwd_input_layout: CameraPasswordPanelLayout
  get() = (this as ViewOwner).cl_pwd_input_layout
/**
 * These private getters are the one place that pairs each property name with its R.id constant and
 * view class. Because they are inline, their bodies are copied into both the Activity and Fragment
 * getters above, so an edit here changes both paths.
 */
private inline val ViewOwner.layout_surface_view_contain: FrameLayout
  get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

private inline val ViewOwner.iv_abnormal_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private inline val ViewOwner.rl_abnormal_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

private inline val ViewOwner.tv_abnormal: TextView
  get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private inline val ViewOwner.tv_level1: TextView
  get() = findViewByIdCached(this, R.id.tv_level1, TextView::class.java)

private inline val ViewOwner.tv_level2: TextView
  get() = findViewByIdCached(this, R.id.tv_level2, TextView::class.java)

private inline val ViewOwner.tv_level3: TextView
  get() = findViewByIdCached(this, R.id.tv_level3, TextView::class.java)

private inline val ViewOwner.tv_btn: TextView
  get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

/**
 * The name, the id and the class change together. If an id is renamed in the layout and not here,
 * the module stops compiling, because R.id entries are generated from the layout ids.
 */
private inline val ViewOwner.camera_top_controller: ConstraintLayout
  get() = findViewByIdCached(this, R.id.camera_top_controller, ConstraintLayout::class.java)

private inline val ViewOwner.ll_video_resolution: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_video_resolution, LinearLayout::class.java)

private inline val ViewOwner.tv_not_wifi_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

private inline val ViewOwner.tv_video_type: TextView
  get() = findViewByIdCached(this, R.id.tv_video_type, TextView::class.java)

private inline val ViewOwner.tv_net_speed: TextView
  get() = findViewByIdCached(this, R.id.tv_net_speed, TextView::class.java)

private inline val ViewOwner.iv_volume: ImageView
  get() = findViewByIdCached(this, R.id.iv_volume, ImageView::class.java)

private inline val ViewOwner.iv_landscape: ImageView
  get() = findViewByIdCached(this, R.id.iv_landscape, ImageView::class.java)

private inline val ViewOwner.iv_fullscreen: ImageView
  get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

/**
 * The lookup is given the custom panel class, so the view with this id in the layout is expected
 * to be a CameraPasswordPanelLayout.
 */
private inline val ViewOwner.cl_pwd_input_layout: CameraPasswordPanelLayout
  get() = findViewByIdCached(this, R.id.cl_pwd_input_layout, CameraPasswordPanelLayout::class.java)
