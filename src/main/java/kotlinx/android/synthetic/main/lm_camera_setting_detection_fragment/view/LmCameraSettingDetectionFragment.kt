/*
 * Gives any View nullable, typed shortcuts to the children of a camera detection settings layout,
 * one property for each resource id in R.id. Each getter passes its receiver, the id and the
 * expected widget class to ViewFinder.find and returns that result unchanged. Nothing is stored
 * between reads, so every access repeats the lookup. The properties share no state and need no
 * call order, and callers must handle a null result at every use.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_detection_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The class literal matches the declared type LinearLayout. If the layout element changes type,
 * edit both together so the lookup asks for the class the caller expects.
 */
public val View.clSettingMain: LinearLayout?
    get() = ViewFinder.find(this, R.id.clSettingMain, android.widget.LinearLayout::class.java)

public val View.clSettingOther: LinearLayout?
    get() = ViewFinder.find(this, R.id.clSettingOther, android.widget.LinearLayout::class.java)

/**
 * Each read runs a fresh lookup. Code that touches the same child several times in a row can keep
 * the result in a local val instead of repeating the search.
 */
public val View.cl_camera_cloud_setting: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_camera_cloud_setting, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.cl_camera_detection_setting: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_camera_detection_setting, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.cl_camera_push_setting: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_camera_push_setting, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.cl_camera_title_sence_area: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_camera_title_sence_area, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.cl_camera_title_sence_area_move: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_camera_title_sence_area_move, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.cl_sence_sensitivity_old: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_sence_sensitivity_old, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.cl_sence_time_frame: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_sence_time_frame, androidx.constraintlayout.widget.ConstraintLayout::class.java)

public val View.cl_sense_time_interval: ConstraintLayout?
    get() = ViewFinder.find(this, R.id.cl_sense_time_interval, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Typed as plain View, so callers need their own cast before using any widget-specific members.
 */
public val View.include_appbar: View?
    get() = ViewFinder.find(this, R.id.include_appbar, android.view.View::class.java)

public val View.iv_arrow: ImageView?
    get() = ViewFinder.find(this, R.id.iv_arrow, android.widget.ImageView::class.java)

public val View.iv_arrow_human: ImageView?
    get() = ViewFinder.find(this, R.id.iv_arrow_human, android.widget.ImageView::class.java)

public val View.iv_camera_title_sence_sensitivity_old: ImageView?
    get() = ViewFinder.find(this, R.id.iv_camera_title_sence_sensitivity_old, android.widget.ImageView::class.java)

public val View.iv_camera_title_sence_time_frame: ImageView?
    get() = ViewFinder.find(this, R.id.iv_camera_title_sence_time_frame, android.widget.ImageView::class.java)

public val View.iv_device_sense_time_interval: ImageView?
    get() = ViewFinder.find(this, R.id.iv_device_sense_time_interval, android.widget.ImageView::class.java)

/**
 * The names right_arrow and tv_title are also declared as View extensions in the item layout's
 * view package. A file that imports both by name gets an ambiguous call, so import only one of
 * them or alias it.
 */
public val View.right_arrow: ImageView?
    get() = ViewFinder.find(this, R.id.right_arrow, android.widget.ImageView::class.java)

public val View.tv_camera_title_sence_sensitivity_old: TextView?
    get() = ViewFinder.find(this, R.id.tv_camera_title_sence_sensitivity_old, android.widget.TextView::class.java)

public val View.tv_device_sense_time_interval: TextView?
    get() = ViewFinder.find(this, R.id.tv_device_sense_time_interval, android.widget.TextView::class.java)

public val View.tv_sence_area_human: TextView?
    get() = ViewFinder.find(this, R.id.tv_sence_area_human, android.widget.TextView::class.java)

public val View.tv_sence_area_move: TextView?
    get() = ViewFinder.find(this, R.id.tv_sence_area_move, android.widget.TextView::class.java)

public val View.tv_sence_sensitivity_value: TextView?
    get() = ViewFinder.find(this, R.id.tv_sence_sensitivity_value, android.widget.TextView::class.java)

public val View.tv_sence_time_frame_value: TextView?
    get() = ViewFinder.find(this, R.id.tv_sence_time_frame_value, android.widget.TextView::class.java)

/**
 * As with every property here, null must be handled at each use.
 */
public val View.tv_title: TextView?
    get() = ViewFinder.find(this, R.id.tv_title, android.widget.TextView::class.java)
