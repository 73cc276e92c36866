/*
 * Gives typed, named access to the views of one layout from any View receiver. Each extension
 * property passes its receiver, one R.id constant from the camera module's R class and the Class
 * of its declared type to ViewFinder.find, then returns that result as the declared type. Nothing
 * is stored, so no state is shared and no call order is required.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_camera_local.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each property is an extension getter with no backing field, so every read calls ViewFinder.find again with
 * this receiver, the id and the expected class. Keep the result in a local when one method uses
 * the same view many times.
 */
public val View.black_view: View
    get() = ViewFinder.find(this, R.id.black_view, View::class.java)

/**
 * In every getter here, the declared type and the Class argument name the same widget class. If
 * the layout changes a widget's class, both must change together.
 */
public val View.btn_call: Button
    get() = ViewFinder.find(this, R.id.btn_call, Button::class.java)

public val View.camera_top_controller: LinearLayout
    get() = ViewFinder.find(this, R.id.camera_top_controller, LinearLayout::class.java)

public val View.iv_abnormal_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_more: ImageView
    get() = ViewFinder.find(this, R.id.iv_more, ImageView::class.java)

public val View.iv_video_pause: ImageView
    get() = ViewFinder.find(this, R.id.iv_video_pause, ImageView::class.java)

public val View.iv_volume: ImageView
    get() = ViewFinder.find(this, R.id.iv_volume, ImageView::class.java)

/**
 * layout_surface_view_contain, black_view and the other names shared with the playback_top package
 * use the same R.id constants and declared types there. A file importing both packages therefore
 * sees two properties with one name and must pick one import.
 */
public val View.layout_surface_view_contain: FrameLayout
    get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val View.ll_toolbar_right: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_toolbar_right, LinearLayout::class.java)

public val View.ll_video_resolution: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_video_resolution, LinearLayout::class.java)

public val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

public val View.rl_abnormal_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val View.root_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.root_layout, ConstraintLayout::class.java)

public val View.tv_abnormal: TextView
    get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

/**
 * tv_level1 to tv_level3 are three separate lookups with distinct ids; this package has no
 * tv_level4.
 */
public val View.tv_level1: TextView
    get() = ViewFinder.find(this, R.id.tv_level1, TextView::class.java)

public val View.tv_level2: TextView
    get() = ViewFinder.find(this, R.id.tv_level2, TextView::class.java)

public val View.tv_level3: TextView
    get() = ViewFinder.find(this, R.id.tv_level3, TextView::class.java)

/**
 * The playback_top package has no tv_net_speed; its speed texts are tv_network_speed and its
 * variants.
 */
public val View.tv_net_speed: TextView
    get() = ViewFinder.find(this, R.id.tv_net_speed, TextView::class.java)

public val View.tv_video_type: TextView
    get() = ViewFinder.find(this, R.id.tv_video_type, TextView::class.java)
