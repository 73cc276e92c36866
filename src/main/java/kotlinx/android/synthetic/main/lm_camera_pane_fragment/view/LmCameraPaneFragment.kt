/*
 * Gives any View typed, read-only access to the children of one camera pane layout. Each extension
 * getter passes its receiver, an R.id constant from the camera module and the expected class to
 * ViewFinder.find, and returns that result. The receiver therefore decides which view tree is
 * searched. Nothing is stored between reads, and no call order is required.
 */
package kotlinx.android.synthetic.main.lm_camera_pane_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordPanelLayout

/**
 * There is no backing field, so every read calls ViewFinder.find again with this view, the id and the class.
 * Keep the result in a local when it is used several times in a row.
 */
public val View.camera_top_controller: ConstraintLayout
  get() = ViewFinder.find(this, R.id.camera_top_controller, ConstraintLayout::class.java)

/**
 * Asks for the module's own CameraPasswordPanelLayout class. In every getter here the class
 * argument and the declared property type are the same, so changing one means changing the other.
 */
public val View.cl_pwd_input_layout: CameraPasswordPanelLayout
  get() = ViewFinder.find(this, R.id.cl_pwd_input_layout, CameraPasswordPanelLayout::class.java)

public val View.iv_abnormal_icon: ImageView
  get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_fullscreen: ImageView
  get() = ViewFinder.find(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.iv_landscape: ImageView
  get() = ViewFinder.find(this, R.id.iv_landscape, ImageView::class.java)

public val View.iv_volume: ImageView
  get() = ViewFinder.find(this, R.id.iv_volume, ImageView::class.java)

public val View.layout_surface_view_contain: FrameLayout
  get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val View.ll_video_resolution: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_video_resolution, LinearLayout::class.java)

/**
 * This is declared and looked up as LinearLayout; the class argument, not the name prefix, fixes
 * the returned type.
 */
public val View.rl_abnormal_layout: LinearLayout
  get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val View.tv_abnormal: TextView
  get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView
  get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

/**
 * The three level labels are separate ids, so setting all three costs three ViewFinder.find calls
 * on the same receiver.
 */
public val View.tv_level1: TextView
  get() = ViewFinder.find(this, R.id.tv_level1, TextView::class.java)

public val View.tv_level2: TextView
  get() = ViewFinder.find(this, R.id.tv_level2, TextView::class.java)

public val View.tv_level3: TextView
  get() = ViewFinder.find(this, R.id.tv_level3, TextView::class.java)

public val View.tv_net_speed: TextView
  get() = ViewFinder.find(this, R.id.tv_net_speed, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val View.tv_video_type: TextView
  get() = ViewFinder.find(this, R.id.tv_video_type, TextView::class.java)
