/*
 * Exposes the views of one layout as typed extension properties on three receivers: ViewOwner,
 * Activity and Fragment. None of the getters has a backing field, so each read calls
 * findViewByIdCached again. Each call passes the receiver, a resource id from the camera module's
 * R, and the Class of the property's declared type. The Activity and Fragment getters first cast
 * the receiver to ViewOwner and pass that same object as the first argument, so all three sets go
 * through one lookup path. Each id appears once per receiver, which gives three parallel sets of
 * the same views.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_detection_fragment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The ViewOwner set is private, so only code in this file can read it; the owner is both the call
 * receiver and the first argument. The LinearLayout class token must agree with the declared
 * property type, and the same pairing holds for every getter below, so a change to one side must
 * be made to the other.
 */
private val ViewOwner.clSettingMain: LinearLayout
    get() = findViewByIdCached(this, R.id.clSettingMain, LinearLayout::class.java)

/**
 * Same pattern as clSettingMain with its own id; both settings containers are declared as
 * LinearLayout, so callers get only the LinearLayout API without a cast.
 */
private val ViewOwner.clSettingOther: LinearLayout
    get() = findViewByIdCached(this, R.id.clSettingOther, LinearLayout::class.java)

/**
 * The cl_ prefix does not fix the type. clSettingMain and clSettingOther are LinearLayout, while
 * this and the other cl_ views are ConstraintLayout.
 */
private val ViewOwner.cl_camera_cloud_setting: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_camera_cloud_setting, ConstraintLayout::class.java)

private val ViewOwner.cl_camera_detection_setting: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_camera_detection_setting, ConstraintLayout::class.java)

private val ViewOwner.cl_camera_push_setting: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_camera_push_setting, ConstraintLayout::class.java)

/**
 * The property name and the R.id name are written separately in each getter, so renaming the
 * property leaves the id passed to the lookup unchanged.
 */
private val ViewOwner.cl_camera_title_sence_area: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_camera_title_sence_area, ConstraintLayout::class.java)

/**
 * Separate id from cl_camera_title_sence_area even though the names share a prefix; each getter
 * resolves exactly the one id it names.
 */
private val ViewOwner.cl_camera_title_sence_area_move: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_camera_title_sence_area_move, ConstraintLayout::class.java)

private val ViewOwner.cl_sence_sensitivity_old: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_sence_sensitivity_old, ConstraintLayout::class.java)

private val ViewOwner.cl_sence_time_frame: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_sence_time_frame, ConstraintLayout::class.java)

/**
 * This id is spelled sense where the neighbouring ids are spelled sence. Each getter must name the
 * exact entry in R, so the two spellings are not interchangeable here or in the Activity and
 * Fragment copies.
 */
private val ViewOwner.cl_sense_time_interval: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_sense_time_interval, ConstraintLayout::class.java)

/**
 * Declared as plain View with View::class.java, so callers that need a more specific type must
 * cast the result themselves.
 */
private val ViewOwner.include_appbar: View
    get() = findViewByIdCached(this, R.id.include_appbar, View::class.java)

/**
 * The arrow and image getters that follow all pair ImageView with ImageView::class.java; changing
 * one view's type in the layout means updating both the property type and the class token.
 */
private val ViewOwner.iv_arrow: ImageView
    get() = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

private val ViewOwner.iv_arrow_human: ImageView
    get() = findViewByIdCached(this, R.id.iv_arrow_human, ImageView::class.java)

private val ViewOwner.iv_camera_title_sence_sensitivity_old: ImageView
    get() = findViewByIdCached(this, R.id.iv_camera_title_sence_sensitivity_old, ImageView::class.java)

private val ViewOwner.iv_camera_title_sence_time_frame: ImageView
    get() = findViewByIdCached(this, R.id.iv_camera_title_sence_time_frame, ImageView::class.java)

private val ViewOwner.iv_device_sense_time_interval: ImageView
    get() = findViewByIdCached(this, R.id.iv_device_sense_time_interval, ImageView::class.java)

/**
 * right_arrow is looked up by its own id, separate from iv_arrow and iv_arrow_human.
 */
private val ViewOwner.right_arrow: ImageView
    get() = findViewByIdCached(this, R.id.right_arrow, ImageView::class.java)

private val ViewOwner.tv_camera_title_sence_sensitivity_old: TextView
    get() = findViewByIdCached(this, R.id.tv_camera_title_sence_sensitivity_old, TextView::class.java)

/**
 * This text view shares the sense spelling with cl_sense_time_interval and
 * iv_device_sense_time_interval, and each getter uses its own id.
 */
private val ViewOwner.tv_device_sense_time_interval: TextView
    get() = findViewByIdCached(this, R.id.tv_device_sense_time_interval, TextView::class.java)

private val ViewOwner.tv_sence_area_human: TextView
    get() = findViewByIdCached(this, R.id.tv_sence_area_human, TextView::class.java)

private val ViewOwner.tv_sence_area_move: TextView
    get() = findViewByIdCached(this, R.id.tv_sence_area_move, TextView::class.java)

private val ViewOwner.tv_sence_sensitivity_value: TextView
    get() = findViewByIdCached(this, R.id.tv_sence_sensitivity_value, TextView::class.java)

private val ViewOwner.tv_sence_time_frame_value: TextView
    get() = findViewByIdCached(this, R.id.tv_sence_time_frame_value, TextView::class.java)

/**
 * Last getter of the private ViewOwner set; the Activity and Fragment sets below repeat the same
 * ids and types in the same order.
 */
private val ViewOwner.tv_title: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The cast to ViewOwner succeeds only when the Activity also implements ViewOwner. Otherwise every
 * getter in this set throws ClassCastException on read, before any lookup happens. The Activity is
 * passed both as the call receiver and as the first argument.
 */
public val Activity.clSettingMain: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clSettingMain, LinearLayout::class.java)

public val Activity.clSettingOther: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clSettingOther, LinearLayout::class.java)

/**
 * Same id and ConstraintLayout type as the ViewOwner getter of this name, so a change to the
 * layout type has to be applied in all three sets.
 */
public val Activity.cl_camera_cloud_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_cloud_setting, ConstraintLayout::class.java)

public val Activity.cl_camera_detection_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_detection_setting, ConstraintLayout::class.java)

public val Activity.cl_camera_push_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_push_setting, ConstraintLayout::class.java)

public val Activity.cl_camera_title_sence_area: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_title_sence_area, ConstraintLayout::class.java)

public val Activity.cl_camera_title_sence_area_move: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_title_sence_area_move, ConstraintLayout::class.java)

public val Activity.cl_sence_sensitivity_old: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_sence_sensitivity_old, ConstraintLayout::class.java)

public val Activity.cl_sence_time_frame: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_sence_time_frame, ConstraintLayout::class.java)

public val Activity.cl_sense_time_interval: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_sense_time_interval, ConstraintLayout::class.java)

/**
 * As in the ViewOwner set, include_appbar comes back only as View and callers must cast it for
 * anything more specific.
 */
public val Activity.include_appbar: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.include_appbar, View::class.java)

public val Activity.iv_arrow: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

public val Activity.iv_arrow_human: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_arrow_human, ImageView::class.java)

public val Activity.iv_camera_title_sence_sensitivity_old: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_camera_title_sence_sensitivity_old, ImageView::class.java)

public val Activity.iv_camera_title_sence_time_frame: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_camera_title_sence_time_frame, ImageView::class.java)

/**
 * Uses the sense spelling, matching its ViewOwner counterpart; the id must stay identical across
 * the three receiver sets.
 */
public val Activity.iv_device_sense_time_interval: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device_sense_time_interval, ImageView::class.java)

public val Activity.right_arrow: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_arrow, ImageView::class.java)

public val Activity.tv_camera_title_sence_sensitivity_old: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_camera_title_sence_sensitivity_old, TextView::class.java)

public val Activity.tv_device_sense_time_interval: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_device_sense_time_interval, TextView::class.java)

public val Activity.tv_sence_area_human: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_area_human, TextView::class.java)

public val Activity.tv_sence_area_move: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_area_move, TextView::class.java)

public val Activity.tv_sence_sensitivity_value: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_sensitivity_value, TextView::class.java)

public val Activity.tv_sence_time_frame_value: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_time_frame_value, TextView::class.java)

/**
 * Ends the Activity set; every Activity getter shares the cast precondition stated at
 * clSettingMain.
 */
public val Activity.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The Fragment set has the same rule as the Activity set: the Fragment must implement ViewOwner,
 * or the cast throws ClassCastException on each read. The Fragment itself is passed as the first
 * argument to findViewByIdCached.
 */
public val Fragment.clSettingMain: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clSettingMain, LinearLayout::class.java)

public val Fragment.clSettingOther: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.clSettingOther, LinearLayout::class.java)

public val Fragment.cl_camera_cloud_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_cloud_setting, ConstraintLayout::class.java)

public val Fragment.cl_camera_detection_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_detection_setting, ConstraintLayout::class.java)

public val Fragment.cl_camera_push_setting: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_push_setting, ConstraintLayout::class.java)

/**
 * Same ConstraintLayout pairing and id as the Activity and ViewOwner versions of
 * cl_camera_title_sence_area.
 */
public val Fragment.cl_camera_title_sence_area: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_title_sence_area, ConstraintLayout::class.java)

public val Fragment.cl_camera_title_sence_area_move: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_camera_title_sence_area_move, ConstraintLayout::class.java)

public val Fragment.cl_sence_sensitivity_old: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_sence_sensitivity_old, ConstraintLayout::class.java)

public val Fragment.cl_sence_time_frame: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_sence_time_frame, ConstraintLayout::class.java)

/**
 * Keeps the sense spelling of the id, like the other two copies of this getter.
 */
public val Fragment.cl_sense_time_interval: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_sense_time_interval, ConstraintLayout::class.java)

/**
 * Declared as View on Fragment too, so the three include_appbar getters return the same static
 * type.
 */
public val Fragment.include_appbar: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.include_appbar, View::class.java)

public val Fragment.iv_arrow: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

public val Fragment.iv_arrow_human: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_arrow_human, ImageView::class.java)

public val Fragment.iv_camera_title_sence_sensitivity_old: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_camera_title_sence_sensitivity_old, ImageView::class.java)

public val Fragment.iv_camera_title_sence_time_frame: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_camera_title_sence_time_frame, ImageView::class.java)

public val Fragment.iv_device_sense_time_interval: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device_sense_time_interval, ImageView::class.java)

/**
 * Looked up by right_arrow's own id, independent of the other arrow image views in this set.
 */
public val Fragment.right_arrow: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.right_arrow, ImageView::class.java)

public val Fragment.tv_camera_title_sence_sensitivity_old: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_camera_title_sence_sensitivity_old, TextView::class.java)

public val Fragment.tv_device_sense_time_interval: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_device_sense_time_interval, TextView::class.java)

public val Fragment.tv_sence_area_human: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_area_human, TextView::class.java)

public val Fragment.tv_sence_area_move: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_area_move, TextView::class.java)

public val Fragment.tv_sence_sensitivity_value: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_sensitivity_value, TextView::class.java)

public val Fragment.tv_sence_time_frame_value: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sence_time_frame_value, TextView::class.java)

/**
 * Last getter of the file. Each read repeats the cast and the findViewByIdCached call, because the
 * property stores nothing between reads.
 */
public val Fragment.tv_title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
